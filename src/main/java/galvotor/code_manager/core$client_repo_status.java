/*
 * Reads the latest commit that one client reports for the repo and the storage's latest commit for
 * the same repo from the file-sync status, and compares them with Util.equiv. The deployed list is
 * built from the map that get-submodule-data returns for that client.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IMapEntry;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * What one client holds of repo-id: {:synced? (its latest commit is the storage's, both nil when
 * storage has no such repo) :deployed
 * [{:environment :deploy-signature}]} from the client states in the file-sync status.
 */
public final class core$client_repo_status extends AFunction
{
    static final Var SUBMODULES = RT.var("galvotor.code-manager.core", "get-submodule-data");
    static final Keyword REPOS = RT.keyword(null, "repos");
    static final Keyword LATEST = RT.keyword(null, "latest-commit");
    static final Keyword COMMIT = RT.keyword(null, "commit");

    @Override
    public Object invoke(Object repoId, Object clientName, Object fileSyncStatus) {
        Object client = RT.get(RT.get(fileSyncStatus, RT.keyword(null, "clients")), clientName);
        // Every level goes through RT.get, so any missing level yields nil; when the client and
        // the storage both lack the repo, nil equals nil and the client counts as synced.
        Object held = RT.get(RT.get(RT.get(RT.get(client, REPOS), repoId), LATEST), COMMIT);
        Object latest = RT.get(RT.get(RT.get(RT.get(fileSyncStatus, REPOS), repoId), LATEST), COMMIT);
        PersistentVector deployed = PersistentVector.EMPTY;
        // Each entry becomes {:environment key :deploy-signature val}. For example, {"prod" "abc"}
        // gives [{:environment "prod" :deploy-signature "abc"}], and a nil or empty result gives
        // an empty vector.
        for (ISeq s = RT.seq(((IFn) SUBMODULES.getRawRoot()).invoke(repoId, client)); s != null; s = s.next()) {
            IMapEntry e = (IMapEntry) s.first();
            deployed = deployed.cons(RT.map(RT.keyword(null, "environment"), e.key(), RT.keyword(null, "deploy-signature"), e.val()));
        }
        return RT.map(RT.keyword(null, "synced?"), Util.equiv(held, latest), RT.keyword(null, "deployed"), deployed);
    }
}
