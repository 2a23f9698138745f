/*
 * Prepares galvotor.services.ca.ica-csr-validation to load by referring clojure.core and then
 * requiring its three dependencies in a single require call.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.ica-csr-validation: with the compiler's
 * loader bound to this class's loader, it refers clojure.core and requires schema.core (the
 * RuleResult schema), the ssl-utils stand-in (extensions, CN, SAN, PEM) and the certificate
 * authority namespace whose BasicConstraints OID this one copies while loading.
 */
public final class ica_csr_validation$loading__6814__auto____76306 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    @Override
    public Object invoke() {
        // The LOADER binding is thread-local and is pushed before any require, so the classes of
        // the required namespaces are loaded through this class's loader.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            return REQUIRE.invoke(Symbol.intern(null, "schema.core"), Symbol.intern(null, "galvotor.ssl-utils.core"),
                    Symbol.intern(null, "galvotor.puppetserver.certificate-authority"));
        }
        finally {
            // Popped in finally, so a require that throws does not leave the binding on the
            // thread.
            Var.popThreadBindings();
        }
    }
}
