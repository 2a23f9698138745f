/*
 * Checks the storage service's configuration in two steps. It first requires a database section,
 * then delegates the migration-wait-timeout check to the shared common validator along with this
 * namespace's error keyword.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Throws {@code ::missing-database-config} when certificate-authority.database is absent, and
 * {@code ::invalid-migration-wait-timeout} through the shared check when its
 * migration-wait-timeout-ms is present but not a positive integer or above 30 minutes. Returns nil.
 */
public final class database_storage_service$validate_db_config_BANG_ extends AFunction {
    static final String NS = "galvotor.services.ca.database-storage-service";
    static final Var VALIDATE_TIMEOUT = RT.var("galvotor.services.ca.database-storage-common", "validate-migration-wait-timeout!");

    @Override
    public Object invoke(Object config) {
        // Only the presence of the section is checked here, so a database map that lacks subname,
        // user or password still passes this step.
        if (RT.get(RT.get(config, RT.keyword(null, "certificate-authority")), RT.keyword(null, "database")) == null) {
            throw new ExceptionInfo("DatabaseStorageService requires a certificate-authority.database section"
                    + " (subname, user, password) in its configuration",
                    RT.map(RT.keyword(null, "kind"), RT.keyword(NS, "missing-database-config")));
        }
        // The kind keyword is namespaced to this service, so the shared validator's error names
        // the service that rejected the timeout. Whatever the validator returns is passed straight
        // through.
        return ((IFn) VALIDATE_TIMEOUT.getRawRoot()).invoke(config, RT.keyword(NS, "invalid-migration-wait-timeout"));
    }
}
