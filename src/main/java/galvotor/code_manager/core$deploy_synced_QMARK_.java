/*
 * Decides whether a client holds the deploy's published commit. file-sync-commit gives that
 * commit, the deploy type picks the projects or environments repo id, and the client's commit for
 * that repo is read from data. An exact match is enough; otherwise reachable? on the file-sync
 * service decides, and when there is no service only an exact match counts.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * True when a client's sync data ({repo-id commit}) holds the commit the deploy was published as,
 * that commit itself or a later one descending from it in the storage's repository.
 */
public final class core$deploy_synced_QMARK_ extends AFunction
{
    static final Var FILE_SYNC_COMMIT = RT.var("galvotor.code-manager.core", "file-sync-commit");
    static final Var REACHABLE = RT.var("galvotor.enterprise.file-sync-storage", "reachable?");

    @Override
    public Object invoke(Object fileSyncService, Object config, Object deploy, Object data) {
        Object commit = ((IFn) FILE_SYNC_COMMIT.getRawRoot()).invoke(deploy);
        boolean project = RT.keyword(null, "project").equals(RT.get(deploy, RT.keyword(null, "type")));
        Object repoId = RT.get(RT.get(config, RT.keyword(null, "file-sync")), RT.keyword(null, project ? "projects-repo-id" : "repo-id"));
        Object held = RT.get(data, repoId);
        // A deploy with no published commit, or a client with nothing for that repo, is never
        // considered synced.
        if (commit == null || held == null) {
            return false;
        }
        return commit.equals(held) || fileSyncService != null && RT.booleanCast(((IFn) REACHABLE.getRawRoot()).invoke(fileSyncService, repoId, commit, held));
    }
}
