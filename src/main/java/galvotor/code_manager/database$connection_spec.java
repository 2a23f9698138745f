/*
 * Builds a database's connection settings by taking only the identifying keys of a config section
 * and laying them over the default spec.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The settings of a database config section that identify the database (the keys in
 * connection-spec-keys), over default-db-spec's subprotocol and driver class.
 */
public final class database$connection_spec extends AFunction
{
    static final Var MERGE = RT.var("clojure.core", "merge");
    static final Var SELECT_KEYS = RT.var("clojure.core", "select-keys");
    static final Var DEFAULT_DB_SPEC = RT.var("galvotor.code-manager.database", "default-db-spec");
    static final Var KEYS = RT.var("galvotor.code-manager.database", "connection-spec-keys");

    @Override
    public Object invoke(Object db) {
        // merge lets later maps win, so a section that sets a key in connection-spec-keys
        // overrides the default, and keys it omits keep default-db-spec's values.
        return ((IFn) MERGE.getRawRoot()).invoke(DEFAULT_DB_SPEC.getRawRoot(),
                ((IFn) SELECT_KEYS.getRawRoot()).invoke(db, KEYS.getRawRoot()));
    }
}
