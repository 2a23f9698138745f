/*
 * Builds the init function the pool runs after migrations, choosing its behavior by replication
 * mode. On a replica it skips sequence reconciliation and only logs. On every other node it
 * reconciles sequences against the db it is given.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The pool's init fn for a replication mode: on a replica it only logs that reconciliation is
 * skipped; otherwise it runs reconcile-sequences! on the db it is given, logging any failure
 * instead of throwing, so that the pool never parks in :error over it.
 */
public final class database$post_migration_init extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.database");
    static final Var RECONCILE_SEQUENCES = RT.var("galvotor.code-manager.database", "reconcile-sequences!");
    static final Keyword REPLICA = RT.keyword(null, "replica");

    @Override
    public Object invoke(Object mode) {
        // The returned function captures mode, so the mode is fixed when the pool is built, not
        // looked up again at init time.
        return new AFunction() {
            @Override
            public Object invoke(Object db) {
                // Only the :replica keyword skips reconciliation; :none, :source, nil or any other
                // value goes on to reconcile.
                if (REPLICA.equals(mode)) {
                    LOG.info("Replica: sequence reconciliation skipped");
                    return null;
                }
                try {
                    return ((IFn) RECONCILE_SEQUENCES.getRawRoot()).invoke(db);
                }
                catch (Exception e) {
                    LOG.warn("Sequence reconciliation failed; a duplicate id may follow a promotion", e);
                    return null;
                }
            }
        };
    }
}
