/*
 * Creates the connection pool for a database section and returns {:datasource pool}, the shape
 * clojure.java.jdbc accepts as a db spec. hikari-spec supplies the pool settings, which become a
 * Hikari config with pool name and metric registry added. Migrations get their own spec derived
 * from connection-spec alone. The pool library receives the config, the migration settings,
 * init-fn and the connection timeout, and does the connecting, migrating and init.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Builds the HikariCP pool for a database config section with delayed init and returns it as
 * {:datasource pool}: the pool library connects in the background, retrying until the database
 * answers, applies the migrations under migration-dir with the migration credentials, then calls
 * init-fn. The connection timeout also bounds how long a connection asked for before then waits.
 */
public final class database$pooled_datasource extends AFunction
{
    static final Var HIKARI_SPEC = RT.var("galvotor.code-manager.database", "hikari-spec");
    static final Var CONNECTION_SPEC = RT.var("galvotor.code-manager.database", "connection-spec");
    static final Var DEFAULT_POOL_NAME = RT.var("galvotor.code-manager.database", "default-pool-name");
    static final Var MIGRATION_DIR = RT.var("galvotor.code-manager.database", "migration-dir");
    static final Var OPTIONS_TO_CONFIG = RT.var("galvotor.jdbc-util.pool", "options->hikari-config");
    static final Var DELAYED_INIT_POOL = RT.var("galvotor.jdbc-util.pool", "connection-pool-with-delayed-init");
    static final Var MIGRATION_DB_SPEC = RT.var("galvotor.jdbc-util.core", "spec->migration-db-spec");
    static final Keyword POOL_NAME = RT.keyword(null, "pool-name");
    static final Keyword METRIC_REGISTRY = RT.keyword(null, "metric-registry");
    static final Keyword CONNECTION_TIMEOUT = RT.keyword(null, "connection-timeout");
    static final Keyword MIGRATION_DB = RT.keyword(null, "migration-db");
    static final Keyword MIGRATION_DIR_KEY = RT.keyword(null, "migration-dir");
    static final Keyword DATASOURCE = RT.keyword(null, "datasource");

    @Override
    public Object invoke(Object db, Object poolName, Object metricsRegistry, Object initFn) {
        // The merged spec is computed once and used both for the Hikari config and to read the
        // connection timeout.
        Object spec = ((IFn) HIKARI_SPEC.getRawRoot()).invoke(db);
        // A nil pool name falls back to default-pool-name; the metric registry is passed through
        // as given, nil included.
        Object config = ((IFn) OPTIONS_TO_CONFIG.getRawRoot()).invoke(RT.assoc(RT.assoc(spec, POOL_NAME,
                poolName != null ? poolName : DEFAULT_POOL_NAME.getRawRoot()), METRIC_REGISTRY, metricsRegistry));
        // The migration spec is built from the connection settings only, not from the pool
        // options, and is converted by spec->migration-db-spec.
        Object migrations = RT.map(MIGRATION_DB,
                ((IFn) MIGRATION_DB_SPEC.getRawRoot()).invoke(((IFn) CONNECTION_SPEC.getRawRoot()).invoke(db)),
                MIGRATION_DIR_KEY, MIGRATION_DIR.getRawRoot());
        // :connection-timeout comes from the merged spec, so a section's own value overrides
        // default-hikari-options.
        return RT.map(DATASOURCE, ((IFn) DELAYED_INIT_POOL.getRawRoot()).invoke(config, migrations, initFn,
                RT.get(spec, CONNECTION_TIMEOUT)));
    }
}
