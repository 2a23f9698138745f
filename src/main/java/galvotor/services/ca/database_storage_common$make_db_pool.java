/*
 * Turns a database config into a connection pool whose start is deferred. The JDBC keys from
 * jdbc-spec are extended with pool options, converted into a Hikari config, and handed to
 * connection-pool-with-delayed-init together with the post-migration callback.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Builds the HikariCP pool of {@code db-config} through the pool stand-in, named
 * {@code galvotor.<server-id>.ca-storage} so that the pool's metrics in {@code registry} land under
 * the filtered prefix, with {@code db-timeout-ms} as its connection timeout. The pool applies no
 * migrations; once the database answers it calls {@code post-migration-fn} with
 * {@code {:datasource <HikariDataSource>}}. Returns {@code {:datasource <PoolLifetime>}}.
 */
public final class database_storage_common$make_db_pool extends AFunction {
    static final Var JDBC_SPEC = RT.var("galvotor.services.ca.database-storage-common", "jdbc-spec");
    static final Var HIKARI_CONFIG = RT.var("galvotor.jdbc-util.pool", "options->hikari-config");
    static final Var DELAYED_POOL = RT.var("galvotor.jdbc-util.pool", "connection-pool-with-delayed-init");

    @Override
    public Object invoke(Object dbConfig, Object dbTimeoutMs, Object registry, Object serverId, Object postMigrationFn) {
        // The pool name embeds the server id; for example, ca1 gives galvotor.ca1.ca-storage. That
        // is the same prefix as the timers that init-metrics-and-status! registers.
        Object opts = RT.assoc(RT.assoc(((IFn) JDBC_SPEC.getRawRoot()).invoke(dbConfig),
                RT.keyword(null, "connection-timeout"), dbTimeoutMs),
                RT.keyword(null, "pool-name"), "galvotor." + serverId + ".ca-storage");
        // The metric registry option is set only when a registry is given. Without one, the option
        // map has no such key.
        if (registry != null) {
            opts = RT.assoc(opts, RT.keyword(null, "metric-registry"), registry);
        }
        Object config = ((IFn) HIKARI_CONFIG.getRawRoot()).invoke(opts);
        // Wrapped under :datasource, the key that init-metrics-and-status! reads from db when it
        // asks for the pool status. db-timeout-ms is passed to the pool function a second time, as
        // its last argument.
        return RT.map(RT.keyword(null, "datasource"),
                ((IFn) DELAYED_POOL.getRawRoot()).invoke(config, PersistentArrayMap.EMPTY, postMigrationFn, dbTimeoutMs));
    }
}
