/*
 * Forwards the five-argument call to database-storage-common's make-db-pool unchanged; init passes
 * its post-migration closure as the last argument, and the root is looked up again on every call.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * database-storage-common's make-db-pool under this namespace's name.
 */
public final class database_storage_service$make_db_pool extends AFunction {
    static final Var MAKE_DB_POOL = RT.var("galvotor.services.ca.database-storage-common", "make-db-pool");

    @Override
    public Object invoke(Object dbConfig, Object dbTimeoutMs, Object registry, Object serverId, Object postMigrationFn) {
        return ((IFn) MAKE_DB_POOL.getRawRoot()).invoke(dbConfig, dbTimeoutMs, registry, serverId, postMigrationFn);
    }
}
