/*
 * Reads the two ids from :file-sync in a fixed order, repo-id then projects-repo-id; a missing
 * section or id leaves nil in its slot, e.g. [nil nil].
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * The file-sync repo ids the config deploys to: [repo-id projects-repo-id] of its :file-sync.
 */
public final class config$get_repo_ids extends AFunction
{
	@Override
	public Object invoke(Object config) {
		Object fileSync = RT.get(config, RT.keyword(null, "file-sync"));
		return RT.vector(RT.get(fileSync, RT.keyword(null, "repo-id")), RT.get(fileSync, RT.keyword(null, "projects-repo-id")));
	}
}
