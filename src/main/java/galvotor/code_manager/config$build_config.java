/*
 * Munges the user section first and then merges it over the defaults, so config-defaults can
 * supply :datadir before the cache default is worked out from it.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The code-manager config the service runs on: the user's section, munged, over config-defaults,
 * with :cachedir defaulted under :datadir. Not validated here; see detect-errors.
 */
public final class config$build_config extends AFunction
{
	static final Var MUNGE_USER_CONFIG = RT.var("galvotor.code-manager.config", "munge-user-config");
	static final Var MERGE_DEFAULTS = RT.var("galvotor.code-manager.config", "merge-defaults");
	static final Var DEFAULT_CACHEDIR = RT.var("galvotor.code-manager.config", "default-cachedir");
	static final Keyword CACHEDIR = RT.keyword(null, "cachedir");

	@Override
	public Object invoke(Object config) {
		Object built = ((IFn) MERGE_DEFAULTS.getRawRoot()).invoke(((IFn) MUNGE_USER_CONFIG.getRawRoot()).invoke(config));
		// Only a missing or nil :cachedir is defaulted; with :datadir "data" the result holds
		// :cachedir "data/cache" on a system using '/' as separator.
		return RT.get(built, CACHEDIR) != null ? built
			: RT.assoc(built, CACHEDIR, ((IFn) DEFAULT_CACHEDIR.getRawRoot()).invoke(built));
	}
}
