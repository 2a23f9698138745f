/*
 * Supplies this service's messages and error kind to the shared migration wait, which does the
 * polling. It returns what that wait returns and lets its timeout exception pass through.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Waits through database-storage-common's await-migrations! for CaMigrationService to apply every
 * migration in {@code migration-dir}, throwing {@code ::migration-wait-timeout} with a message
 * naming CaMigrationService when {@code timeout-ms} passes first.
 */
public final class database_storage_service$await_migrations_BANG_ extends AFunction {
    static final Var AWAIT = RT.var("galvotor.services.ca.database-storage-common", "await-migrations!");

    @Override
    public Object invoke(Object migrationDb, Object migrationDir, Object timeoutMs) {
        // The timeout kind is a namespace-qualified keyword, so callers must match it in full.
        // Both messages name the migration directory, and the timeout message also gives the
        // configured milliseconds.
        return ((IFn) AWAIT.getRawRoot()).invoke(migrationDb, migrationDir, timeoutMs, RT.map(
                RT.keyword(null, "timeout-kind"),
                RT.keyword("galvotor.services.ca.database-storage-service", "migration-wait-timeout"),
                RT.keyword(null, "timeout-msg"), "DatabaseStorageService gave up after " + timeoutMs
                        + " ms waiting for CaMigrationService to apply the CA schema migrations in " + migrationDir
                        + "; check that CaMigrationService is in bootstrap.cfg and that its migrations succeeded",
                RT.keyword(null, "waiting-msg"), "DatabaseStorageService is waiting for CaMigrationService to apply"
                        + " the CA schema migrations in " + migrationDir));
    }
}
