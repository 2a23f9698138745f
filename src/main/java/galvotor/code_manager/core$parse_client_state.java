/*
 * Reads two maps deep into a client's reported state, and a missing level at any point gives nil.
 * For example {:repos {"r" {:latest-commit {:commit "c1"}}}} with "r" gives "c1".
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * The commit a file-sync client's reported state holds of repo-id (its :repos entry's
 * :latest-commit), or nil.
 */
public final class core$parse_client_state extends AFunction
{
    @Override
    public Object invoke(Object state, Object repoId) {
        Object repo = RT.get(RT.get(state, RT.keyword(null, "repos")), repoId);
        return RT.get(RT.get(repo, RT.keyword(null, "latest-commit")), RT.keyword(null, "commit"));
    }
}
