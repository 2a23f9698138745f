/*
 * Binds the compiler's class loader for the span of two calls, refer and then require, and always
 * drops that binding afterwards.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.protocols.ca-storage: with the compiler's
 * loader bound to this class's loader, it refers clojure.core and requires schema.core, whose
 * Vars the namespace's schemas read while loading.
 */
public final class ca_storage$loading__6814__auto____63884 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");
    static final Symbol CORE = Symbol.intern(null, "clojure.core");
    static final Symbol SCHEMA = Symbol.intern(null, "schema.core");

    @Override
    public Object invoke() {
        // With LOADER bound to this class's loader, require resolves schema.core through the
        // loader that loaded this namespace.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(CORE);
            return REQUIRE.invoke(SCHEMA);
        }
        finally {
            // Popping in finally restores the previous bindings even if require throws, so a
            // failed load leaves no binding on this thread.
            Var.popThreadBindings();
        }
    }
}
