package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining build-r10k-config: interns the Var with its arglists and doc and binds
 * it to the function below.
 */
public final class config$fn__54810 extends AFunction
{
	/**
	 * Defines build-r10k-config, the step both the environments and projects configs end in. It
	 * reads the section's CM-named keys, passes git, forge and sources through the renaming
	 * functions, and assembles the deploy-tool map with underscored keys; basedir reaches only the
	 * sources, and cachedir is copied as given.
	 */
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "build-r10k-config");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "section"),
			Symbol.intern(null, "basedir"), Symbol.intern(null, "cachedir")))), RT.keyword(null, "doc"),
			"The deploy tool's config (R10KConfig) for an environments or projects section already merged with the\n  shared top-level keys: its sources deployed under `basedir`, its git, forge, proxy, purge settings and\n  download pool size, and `cachedir` when given."));
		v.bindRoot(new build_r10k_config());
		return v;
	}

	/**
	 * Builds the R10KConfig map. The git map takes :git-provider and :private-key of the section where
	 * it sets no provider or private key of its own; exclude_spec is always true.
	 */
	public static final class build_r10k_config extends AFunction
	{
		static final Var GIT = RT.var("galvotor.code-manager.config", "cm->r10k-git");
		static final Var FORGE = RT.var("galvotor.code-manager.config", "cm->r10k-forge");
		static final Var SOURCES = RT.var("galvotor.code-manager.config", "cm->r10k-sources");
		static final Var ADD_SOURCE_CONFIG = RT.var("galvotor.code-manager.config", "add-source-config");
		static final Keyword PROVIDER = RT.keyword(null, "provider");
		static final Keyword PRIVATE_KEY = RT.keyword(null, "private-key");

		/**
		 * RT.keyword returns the interned keyword, so building one per lookup still compares equal
		 * to the keys in the section.
		 */
		static Object kw(String name) {
			return RT.keyword(null, name);
		}

		static Object vec(Object coll) {
			// nil becomes an empty vector and any other collection is copied into a vector, so the
			// purge settings are always vectors.
			return coll == null ? PersistentVector.EMPTY : PersistentVector.create(RT.seq(coll));
		}

		@Override
		public Object invoke(Object section, Object basedir, Object cachedir) {
			// A section without :git starts from an empty map, so the renamed git map is never
			// nil.
			Object git = RT.get(section, kw("git"), PersistentArrayMap.EMPTY);
			// Both fallbacks test the CM names before cm->r10k-git renames :private-key, and a nil
			// :provider in git counts as unset; e.g. :git {} with :git-provider p gives :git
			// {:provider p}.
			if (RT.get(git, PROVIDER) == null && RT.get(section, kw("git-provider")) != null) {
				git = RT.assoc(git, PROVIDER, RT.get(section, kw("git-provider")));
			}
			if (RT.get(git, PRIVATE_KEY) == null && RT.get(section, PRIVATE_KEY) != null) {
				git = RT.assoc(git, PRIVATE_KEY, RT.get(section, PRIVATE_KEY));
			}
			// :pool_size is always present, nil when the section gives no :download-pool-size,
			// while cachedir, sources, forge and proxy appear only when non-nil.
			Object r10k = RT.map(kw("git"), ((IFn) GIT.getRawRoot()).invoke(git),
				kw("deploy"), RT.map(kw("purge_levels"), vec(RT.get(section, kw("purge-levels"))),
					kw("purge_allowlist"), vec(RT.get(section, kw("purge-allowlist"))), kw("exclude_spec"), Boolean.TRUE),
				kw("pool_size"), RT.get(section, kw("download-pool-size")));
			if (cachedir != null) {
				r10k = RT.assoc(r10k, kw("cachedir"), cachedir);
			}
			Object sources = RT.get(section, kw("sources"));
			if (sources != null) {
				// Renaming comes first so that add-source-config sets :basedir and
				// :invalid_branches on maps already in deploy-tool form; the section's
				// :invalid-branches is read under its CM name.
				r10k = RT.assoc(r10k, kw("sources"), ((IFn) ADD_SOURCE_CONFIG.getRawRoot()).invoke(basedir,
					RT.get(section, kw("invalid-branches")), ((IFn) SOURCES.getRawRoot()).invoke(sources)));
			}
			Object forge = RT.get(section, kw("forge"));
			if (forge != null) {
				r10k = RT.assoc(r10k, kw("forge"), ((IFn) FORGE.getRawRoot()).invoke(forge));
			}
			Object proxy = RT.get(section, kw("proxy"));
			// The proxy value is copied as it is, without renaming.
			return proxy == null ? r10k : RT.assoc(r10k, kw("proxy"), proxy);
		}
	}
}
