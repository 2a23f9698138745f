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
 * The top-level form defining build-runtime-cfg: interns the Var with its arglists and doc and binds
 * it to the function below.
 */
public final class config$fn__54694 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "build-runtime-cfg");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config"),
			Symbol.intern(null, "base-route"), Symbol.intern(null, "ssl-context")))), RT.keyword(null, "doc"),
			"The runtime config (RuntimeConfigSchema) the app and the workers run on: the runtime-config-keys of a built\n  config, its environments' :environmentdir, and the base route and SSL context of the service."));
		v.bindRoot(new build_runtime_cfg());
		return v;
	}

	/**
	 * Selects runtime-config-keys from a built config, adds :environmentdir from :environments when the
	 * top level has none, the top-level :sources into :environments when that has none (the runtime
	 * config keeps no top-level :sources), and adds :base-route and :ssl-context (which may be nil).
	 */
	public static final class build_runtime_cfg extends AFunction
	{
		static final Var SELECT_KEYS = RT.var("clojure.core", "select-keys");
		static final Var RUNTIME_CONFIG_KEYS = RT.var("galvotor.code-manager.config", "runtime-config-keys");
		static final Keyword ENVIRONMENTDIR = RT.keyword(null, "environmentdir");
		static final Keyword ENVIRONMENTS = RT.keyword(null, "environments");
		static final Keyword SOURCES = RT.keyword(null, "sources");

		@Override
		public Object invoke(Object config, Object baseRoute, Object sslContext) {
			Object cfg = ((IFn) SELECT_KEYS.getRawRoot()).invoke(config, RUNTIME_CONFIG_KEYS.getRawRoot());
			Object envDir = RT.get(cfg, ENVIRONMENTDIR, RT.get(RT.get(config, ENVIRONMENTS), ENVIRONMENTDIR));
			if (envDir != null) {
				cfg = RT.assoc(cfg, ENVIRONMENTDIR, envDir);
			}
			if (RT.get(RT.get(config, ENVIRONMENTS), SOURCES) == null && RT.get(config, SOURCES) != null) {
				cfg = RT.assoc(cfg, ENVIRONMENTS, RT.assoc(RT.get(config, ENVIRONMENTS), SOURCES, RT.get(config, SOURCES)));
			}
			return RT.assoc(RT.assoc(cfg, RT.keyword(null, "base-route"), baseRoute), RT.keyword(null, "ssl-context"), sslContext);
		}
	}
}
