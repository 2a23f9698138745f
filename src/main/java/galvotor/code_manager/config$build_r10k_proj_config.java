/*
 * Reads the :projects section, lets merge-r10k-shared-config fill in the shared keys from the
 * whole config, and hands the result to build-r10k-config with the section's :projectsdir as
 * basedir and the top-level :cachedir.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The deploy tool's config (R10KConfig) for projects: the :projects section over the shared
 * top-level keys, deployed under its :projectsdir.
 */
public final class config$build_r10k_proj_config extends AFunction
{
	static final Var MERGE_SHARED = RT.var("galvotor.code-manager.config", "merge-r10k-shared-config");
	static final Var BUILD = RT.var("galvotor.code-manager.config", "build-r10k-config");

	@Override
	public Object invoke(Object conf) {
		// Without :projects this is nil, so the section holds only the shared keys and basedir is
		// nil; unlike the environments config, no top-level :sources is borrowed.
		Object projects = RT.get(conf, RT.keyword(null, "projects"));
		return ((IFn) BUILD.getRawRoot()).invoke(((IFn) MERGE_SHARED.getRawRoot()).invoke(projects, conf),
			RT.get(projects, RT.keyword(null, "projectsdir")), RT.get(conf, RT.keyword(null, "cachedir")));
	}
}
