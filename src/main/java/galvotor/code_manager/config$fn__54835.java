/*
 * Defines build-r10k-env-config, the environments counterpart of build-r10k-proj-config. It
 * borrows the top-level :sources when needed, merges in the shared keys and calls
 * build-r10k-config with the section's :environmentdir as basedir and the top-level :cachedir.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining build-r10k-env-config: interns the Var with its arglists and doc and
 * binds it to the function below.
 */
public final class config$fn__54835 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "build-r10k-env-config");
		// The arglists show a destructured map, but the function takes the whole config as its one
		// argument.
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null, "keys"),
			Tuple.create(Symbol.intern(null, "environments"), Symbol.intern(null, "cachedir")), RT.keyword(null, "as"), Symbol.intern(null, "conf"))))),
			RT.keyword(null, "doc"), "The deploy tool's config (R10KConfig) for environments: the :environments section over the\n  shared top-level keys, with the top-level :sources when the section has none, deployed under its\n  :environmentdir."));
		v.bindRoot(new build_r10k_env_config());
		return v;
	}

	/**
	 * Merges the environments section with the shared keys and builds its deploy-tool config.
	 */
	public static final class build_r10k_env_config extends AFunction
	{
		static final Var MERGE_SHARED = RT.var("galvotor.code-manager.config", "merge-r10k-shared-config");
		static final Var BUILD = RT.var("galvotor.code-manager.config", "build-r10k-config");
		static final Keyword SOURCES = RT.keyword(null, "sources");

		@Override
		public Object invoke(Object conf) {
			Object env = RT.get(conf, RT.keyword(null, "environments"));
			// merge-r10k-shared-config does not carry :sources, so the fallback is done here,
			// before the merge; with no :environments the section becomes a map holding only
			// :sources.
			if (RT.get(env, SOURCES) == null && RT.get(conf, SOURCES) != null) {
				env = RT.assoc(env, SOURCES, RT.get(conf, SOURCES));
			}
			Object section = ((IFn) MERGE_SHARED.getRawRoot()).invoke(env, conf);
			// basedir is read from the section only; a top-level :environmentdir is not consulted
			// here.
			return ((IFn) BUILD.getRawRoot()).invoke(section, RT.get(env, RT.keyword(null, "environmentdir")),
				RT.get(conf, RT.keyword(null, "cachedir")));
		}
	}
}
