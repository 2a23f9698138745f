/*
 * Assembles the full pool configuration for one database config section from three layers:
 * defaults, pool options and connection settings.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The spec handed to HikariCP: default-hikari-options, overridden by the section's pool settings
 * that the pool library's option filter recognizes, plus the connection spec. Any other key of
 * the section is dropped.
 */
public final class database$hikari_spec extends AFunction
{
    static final Var MERGE = RT.var("clojure.core", "merge");
    static final Var SELECT_POOL_OPTIONS = RT.var("galvotor.jdbc-util.pool", "select-pool-options");
    static final Var DEFAULT_HIKARI_OPTIONS = RT.var("galvotor.code-manager.database", "default-hikari-options");
    static final Var CONNECTION_SPEC = RT.var("galvotor.code-manager.database", "connection-spec");

    @Override
    public Object invoke(Object db) {
        // merge applies left to right, so a section's pool option overrides the matching default,
        // and a connection-spec key overrides both when names collide.
        return ((IFn) MERGE.getRawRoot()).invoke(DEFAULT_HIKARI_OPTIONS.getRawRoot(),
                ((IFn) SELECT_POOL_OPTIONS.getRawRoot()).invoke(db),
                ((IFn) CONNECTION_SPEC.getRawRoot()).invoke(db));
    }
}
