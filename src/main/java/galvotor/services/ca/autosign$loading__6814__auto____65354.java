/*
 * Prepares the namespace while it loads: refers clojure.core into it and requires schema.core, the
 * CA storage protocol namespace and the shell utilities, then returns require's result.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.autosign: with the compiler's loader
 * bound to this class's loader, it refers clojure.core and requires schema.core, the CA storage
 * protocol (autosign rules) and the shell-utils stand-in (script runs).
 */
public final class autosign$loading__6814__auto____65354 extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    @Override
    public Object invoke() {
        // Binding Compiler.LOADER to this class's loader makes the required namespaces load
        // through the same loader as this code. The binding holds only on the current thread.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            return REQUIRE.invoke(Symbol.intern(null, "schema.core"),
                    Symbol.intern(null, "galvotor.services.protocols.ca-storage"),
                    Symbol.intern(null, "galvotor.puppetserver.shell-utils"));
        } finally {
            // Popped in finally, so a failed require cannot leave the loader binding on the
            // thread.
            Var.popThreadBindings();
        }
    }
}
