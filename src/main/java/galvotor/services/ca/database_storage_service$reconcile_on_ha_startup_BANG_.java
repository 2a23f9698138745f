/*
 * Called from init's post-migration step with the raw db and the mode that was already validated.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reconciles the BIGSERIAL sequences when {@code replication-mode} is not :none, logging the
 * start and the end at INFO, or a failure at ERROR before rethrowing it. Does nothing on a
 * standalone primary.
 */
public final class database_storage_service$reconcile_on_ha_startup_BANG_ extends AFunction {
    static final Logger LOG = LoggerFactory.getLogger("galvotor.services.ca.database-storage-service");
    static final Var RECONCILE = RT.var("galvotor.services.ca.database-storage-service", "reconcile-bigserial-sequences!");

    @Override
    public Object invoke(Object db, Object replicationMode) {
        // Only the exact keyword :none skips the work; any other value, nil included, leads to
        // reconciliation.
        if (RT.keyword(null, "none").equals(replicationMode)) {
            return null;
        }
        LOG.info("Replication mode {}: reconciling the CA tables' BIGSERIAL sequences", replicationMode);
        // The failure is logged with its replication mode and then rethrown unchanged, so the
        // post-migration step aborts and the migration-complete flag is never set.
        try {
            ((IFn) RECONCILE.getRawRoot()).invoke(db);
        } catch (Exception e) {
            LOG.error("Reconciling the CA tables' BIGSERIAL sequences failed (replication mode {})", replicationMode, e);
            throw e;
        }
        // The success line is reached only when reconcile-bigserial-sequences! returned without
        // throwing.
        LOG.info("Reconciled the CA tables' BIGSERIAL sequences");
        return null;
    }
}
