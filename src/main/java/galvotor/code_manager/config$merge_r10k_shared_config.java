/*
 * Fills a section from the top-level config: select-keys keeps just the shared keys, and merge
 * lays the section over them.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * An environments or projects section with the top-level config's shared deploy-tool keys (git,
 * git-provider, private-key, forge, proxy, invalid-branches, download-pool-size, purge-levels and
 * purge-allowlist) filled in where the section does not set them.
 */
public final class config$merge_r10k_shared_config extends AFunction
{
	static final Var MERGE = RT.var("clojure.core", "merge");
	static final Var SELECT_KEYS = RT.var("clojure.core", "select-keys");
	static final Object SHARED_KEYS = RT.vector(RT.keyword(null, "git"), RT.keyword(null, "git-provider"),
		RT.keyword(null, "private-key"), RT.keyword(null, "forge"), RT.keyword(null, "proxy"), RT.keyword(null, "invalid-branches"),
		RT.keyword(null, "download-pool-size"), RT.keyword(null, "purge-levels"), RT.keyword(null, "purge-allowlist"));

	@Override
	public Object invoke(Object config, Object r10kGlobalConfig) {
		// The section wins key by key, even with a nil value, and whole maps such as :git are
		// replaced, not merged; top-level {:proxy p :git g :sources s} with section {:proxy q}
		// gives {:proxy q :git g}, since keys such as :sources are never inherited.
		return ((IFn) MERGE.getRawRoot()).invoke(((IFn) SELECT_KEYS.getRawRoot()).invoke(r10kGlobalConfig, SHARED_KEYS), config);
	}
}
