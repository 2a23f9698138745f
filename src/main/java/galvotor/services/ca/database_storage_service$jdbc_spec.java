/*
 * Forwards the one-argument call to database-storage-common's jdbc-spec, looking up the Var's root
 * on each call so that a redefinition takes effect at once.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * database-storage-common's jdbc-spec under this namespace's name.
 */
public final class database_storage_service$jdbc_spec extends AFunction {
    static final Var JDBC_SPEC = RT.var("galvotor.services.ca.database-storage-common", "jdbc-spec");

    @Override
    public Object invoke(Object dbConfig) {
        return ((IFn) JDBC_SPEC.getRawRoot()).invoke(dbConfig);
    }
}
