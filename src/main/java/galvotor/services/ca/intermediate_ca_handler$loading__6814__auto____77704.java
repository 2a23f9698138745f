/*
 * Loads what the intermediate CA handler namespace depends on. For the duration, Compiler.LOADER
 * is bound to this class's loader. It refers clojure.core, then requires the five namespaces in
 * one call and returns require's result.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.intermediate-ca-handler: with the
 * compiler's loader bound to this class's loader, it refers clojure.core and requires schema.core,
 * certificate-authority (the settings schemas, CSR guards and storage helpers), autosign, the CA
 * storage protocol and the ssl-utils stand-in (CSR reading).
 */
public final class intermediate_ca_handler$loading__6814__auto____77704 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    @Override
    public Object invoke() {
        // The binding is pushed here and popped in finally, so it never outlives this call on the
        // thread, even when a require throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            // The RT.var lookups in the handler classes have bound roots only once these
            // namespaces have loaded.
            return REQUIRE.invoke(Symbol.intern(null, "schema.core"),
                    Symbol.intern(null, "galvotor.puppetserver.certificate-authority"),
                    Symbol.intern(null, "galvotor.services.ca.autosign"),
                    Symbol.intern(null, "galvotor.services.protocols.ca-storage"),
                    Symbol.intern(null, "galvotor.ssl-utils.core"));
        }
        finally {
            Var.popThreadBindings();
        }
    }
}
