/*
 * Makes the names of clojure.core and of three other namespaces available to versioned-code-core.
 * require loads each of those namespaces only if it is not already loaded.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.versioned-code-service.versioned-code-core:
 * with the compiler's loader bound to this class's loader, it refers clojure.core and requires
 * schema.core, the certificate authority's namespace (TTLDuration, duration-str->sec) and the
 * versioned-code protocol namespace (CodeVersionPolicy), whose Vars the namespace reads while
 * loading.
 */
public final class versioned_code_core$loading__6814__auto____73767 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    @Override
    public Object invoke() {
        // Binding Compiler.LOADER makes require resolve those namespaces through this class's
        // loader. The binding is per thread and must be popped, which the finally block does even
        // when require throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            // Returns whatever require returns.
            return REQUIRE.invoke(Symbol.intern(null, "schema.core"), Symbol.intern(null, "galvotor.puppetserver.certificate-authority"),
                    Symbol.intern(null, "galvotor.services.protocols.versioned-code"));
        }
        finally {
            Var.popThreadBindings();
        }
    }
}
