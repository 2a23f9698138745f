/*
 * Prepares the namespace while it loads: refers clojure.core and requires the kitchensink time
 * namespace and the jdbc-util pool namespace, then returns require's result.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.database-storage-common: with the
 * compiler's loader bound to this class's loader, it refers clojure.core and requires the time
 * helpers (min->ms is read while loading) and the pool stand-in the pool and migration gate use.
 */
public final class database_storage_common$loading__6814__auto____75740 extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    @Override
    public Object invoke() {
        // The loader is bound only on this thread while requiring, so the required namespaces load
        // their classes through this class's loader.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            return REQUIRE.invoke(Symbol.intern(null, "galvotor.kitchensink.time"),
                    Symbol.intern(null, "galvotor.jdbc-util.pool"));
        } finally {
            // Released in finally, so a failing require cannot leave the binding pushed.
            Var.popThreadBindings();
        }
    }
}
