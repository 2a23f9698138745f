/*
 * Builds a per-client sync report by calling client-repo-status for every pair of client name and
 * repo id. It ANDs the :synced? flags and concatenates the :deployed entries. Clients may be given
 * directly or behind anything deref-able; a map contributes its keys as names. The per-client map
 * is a PersistentTreeMap, so it is ordered by client name, and :all-synced is the AND over all
 * clients.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentTreeMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * {:all-synced bool :file-sync-clients {name {:synced bool :deployed [...]}}}: for each client of
 * the storage (file-sync-clients, a map or collection of names, or an atom of one), whether it
 * holds the latest commit of every repo in repo-ids and the environments it holds.
 */
public final class core$client_file_sync_status__GT_response extends AFunction
{
    static final Var CLIENT_REPO_STATUS = RT.var("galvotor.code-manager.core", "client-repo-status");
    static final Var CONCAT = RT.var("clojure.core", "concat");

    @Override
    public Object invoke(Object fileSyncStatus, Object fileSyncClients, Object repoIds) {
        Object clients = fileSyncClients instanceof IDeref ? ((IDeref) fileSyncClients).deref() : fileSyncClients;
        if (clients instanceof IPersistentMap) {
            clients = RT.keys(clients);
        }
        // This starts as true, so having no clients gives :all-synced true with an empty map, and
        // a client with no repo ids counts as synced with nothing deployed.
        boolean all = true;
        IPersistentMap out = PersistentTreeMap.EMPTY;
        for (ISeq c = RT.seq(clients); c != null; c = c.next()) {
            boolean synced = true;
            Object deployed = PersistentVector.EMPTY;
            for (ISeq r = RT.seq(repoIds); r != null; r = r.next()) {
                Object st = ((IFn) CLIENT_REPO_STATUS.getRawRoot()).invoke(r.first(), c.first(), fileSyncStatus);
                synced &= RT.booleanCast(RT.get(st, RT.keyword(null, "synced?")));
                // concat nests lazily; the PersistentVector.create call below realizes the result
                // into a single vector.
                deployed = ((IFn) CONCAT.getRawRoot()).invoke(deployed, RT.get(st, RT.keyword(null, "deployed")));
            }
            all &= synced;
            out = out.assoc(c.first(), RT.map(RT.keyword(null, "synced"), synced,
                    RT.keyword(null, "deployed"), PersistentVector.create(RT.seq(deployed))));
        }
        return RT.map(RT.keyword(null, "all-synced"), all, RT.keyword(null, "file-sync-clients"), out);
    }
}
