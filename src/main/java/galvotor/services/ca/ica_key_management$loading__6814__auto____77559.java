/*
 * Loads what galvotor.services.ca.ica-key-management depends on before its top-level forms run.
 * Requiring ica-csr-validation also loads the namespaces that it requires in turn.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.ica-key-management: with the compiler's
 * loader bound to this class's loader, it refers clojure.core and requires schema.core, the
 * ssl-utils stand-in (ValidX500Name, CSR generation, PEM writing) and ica-csr-validation (the
 * extension OIDs).
 */
public final class ica_key_management$loading__6814__auto____77559 extends AFunction
{
static final Var REFER = RT.var("clojure.core", "refer");
static final Var REQUIRE = RT.var("clojure.core", "require");

@Override
public Object invoke() {
    // The compiler's class loader is bound for this thread only and is pushed before refer and
    // require run.
    Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
    try {
        REFER.invoke(Symbol.intern(null, "clojure.core"));
        return REQUIRE.invoke(Symbol.intern(null, "schema.core"), Symbol.intern(null, "galvotor.ssl-utils.core"),
                Symbol.intern(null, "galvotor.services.ca.ica-csr-validation"));
    }
    finally {
        // Popped in finally, so a failed require leaves no binding behind on the thread.
        Var.popThreadBindings();
    }
}
}
