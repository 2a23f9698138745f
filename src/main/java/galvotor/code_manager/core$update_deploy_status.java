/*
 * Runs when a file-sync client reports its sync data, and updates the deploy store to match. It
 * walks the store's unsynced deploys and keeps those whose code the data holds, using
 * deploy-synced? against file-sync storage. For each of these it adds the client to the deploy's
 * synced clients and compares that set with every known file-sync client. Once the set covers them
 * all, the deploy is marked synced and a :sync timer records how long it took since it was queued.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.time.Duration;
import java.time.Instant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records client against every complete, unsynced deploy whose code its sync data ({repo-id
 * commit}) holds (deploy-synced?, asked of the file-sync storage outside the store write, which
 * is a set union), and marks synced each deploy that every known file-sync client now holds,
 * timing it as :sync from its queue time. Returns the ids recorded for client.
 */
public final class core$update_deploy_status extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.core");
    static final Var SYNCED = RT.var("galvotor.code-manager.core", "deploy-synced?");
    static final Var UNSYNCED = RT.var("galvotor.code-manager.deploy-store", "unsynced-deploys");
    static final Var ADD_CLIENT = RT.var("galvotor.code-manager.deploy-store", "add-synced-client!");
    static final Var MARK_SYNCED = RT.var("galvotor.code-manager.deploy-store", "mark-synced!");
    static final Var UPDATE_TIMER = RT.var("galvotor.code-manager.status", "update-timer");

    @Override
    public Object invoke(Object context, Object client, Object data) {
        Object deploys = RT.get(context, RT.keyword(null, "deploys"));
        Object config = RT.get(context, RT.keyword(null, "config"));
        Object storage = RT.get(RT.get(context, RT.keyword(null, "services")), RT.keyword(null, "file-sync-storage"));
        Object clients = RT.get(context, RT.keyword(null, "file-sync-clients"));
        // The known clients may sit behind a ref or atom, and may be a map; in that case only its
        // keys, the client ids, are compared against synced clients.
        clients = clients instanceof IDeref ? ((IDeref) clients).deref() : clients;
        clients = clients instanceof IPersistentMap ? RT.keys(clients) : clients;
        PersistentVector recorded = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(((IFn) UNSYNCED.getRawRoot()).invoke(deploys)); s != null; s = s.next()) {
            Object deploy = s.first();
            // A deploy whose code this client's data lacks is left untouched and not recorded.
            if (!RT.booleanCast(((IFn) SYNCED.getRawRoot()).invoke(storage, config, deploy, data))) {
                continue;
            }
            Object id = RT.get(deploy, RT.keyword(null, "id"));
            // The updated record returned here, not the earlier deploy, supplies :synced-clients,
            // so the client just added is counted.
            Object updated = ((IFn) ADD_CLIENT.getRawRoot()).invoke(deploys, id, client);
            recorded = recorded.cons(id);
            Object have = RT.get(updated, RT.keyword(null, "synced-clients"));
            boolean all = true;
            // Every known client must be present; with no known clients, all stays true and the
            // deploy is marked synced on its first record.
            for (ISeq c = RT.seq(clients); c != null; c = c.next()) {
                all &= RT.booleanCast(RT.contains(have, c.first()));
            }
            if (all) {
                ((IFn) MARK_SYNCED.getRawRoot()).invoke(deploys, id);
                // :queued-at must be an Instant; a deploy queued 1500 ms ago records 1500 on the
                // :sync timer, and one without it skips the timer but is still marked.
                Object queuedAt = RT.get(deploy, RT.keyword(null, "queued-at"));
                if (queuedAt != null) {
                    ((IFn) UPDATE_TIMER.getRawRoot()).invoke(RT.get(context, RT.keyword(null, "metrics")), RT.keyword(null, "sync"),
                            Duration.between((Instant) queuedAt, Instant.now()).toMillis());
                }
                LOG.info("Deploy {} of {} is synced to every file-sync client", id, RT.get(deploy, RT.keyword(null, "corrected-name")));
            }
        }
        // The ids are in the order the store listed the deploys, including those marked synced.
        return recorded;
    }
}
