/*
 * Defines write-r10k-configs!, which ties the pieces together: for each kind it takes the path
 * from r10k-config-path and the map from the matching builder, then passes both to
 * write-r10k-config.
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
 * The top-level form defining write-r10k-configs!: interns the Var with its arglists and doc and
 * binds it to the function below.
 */
public final class config$fn__54958 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "write-r10k-configs!");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
			RT.keyword(null, "doc"), "Writes the deploy tool's config files for environments and projects of a built config to\n  their r10k-config-path. Returns {:environments path, :projects path}."));
		v.bindRoot(new write_r10k_configs_BANG_());
		return v;
	}

	/**
	 * Builds both deploy-tool configs and writes each with write-r10k-config.
	 */
	public static final class write_r10k_configs_BANG_ extends AFunction
	{
		static final Var PATH = RT.var("galvotor.code-manager.config", "r10k-config-path");
		static final Var WRITE = RT.var("galvotor.code-manager.config", "write-r10k-config");
		static final Var ENV_CONFIG = RT.var("galvotor.code-manager.config", "build-r10k-env-config");
		static final Var PROJ_CONFIG = RT.var("galvotor.code-manager.config", "build-r10k-proj-config");
		static final Keyword ENVIRONMENTS = RT.keyword(null, "environments");
		static final Keyword PROJECTS = RT.keyword(null, "projects");

		Object write(Object config, Keyword kind, Var build) {
			// Java evaluates the path first, so the r10k directory exists before the config is
			// built and written.
			return ((IFn) WRITE.getRawRoot()).invoke(((IFn) PATH.getRawRoot()).invoke(config, kind),
				((IFn) build.getRawRoot()).invoke(config));
		}

		@Override
		public Object invoke(Object config) {
			// Environments are written before projects, so if the first write throws, the projects
			// file is not written; each value in the returned map is whatever write-r10k-config
			// returns.
			return RT.map(ENVIRONMENTS, write(config, ENVIRONMENTS, ENV_CONFIG), PROJECTS, write(config, PROJECTS, PROJ_CONFIG));
		}
	}
}
