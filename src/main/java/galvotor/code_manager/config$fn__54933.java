/*
 * Defines r10k-config-path, which gives the file location write-r10k-configs! writes each
 * deploy-tool config to.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Named;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.io.File;
import java.util.Arrays;

/**
 * The top-level form defining r10k-config-path: interns the Var with its arglists and doc and binds
 * it to the function below.
 */
public final class config$fn__54933 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "r10k-config-path");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config"),
			Symbol.intern(null, "kind")))), RT.keyword(null, "doc"),
			"Where the deploy tool's config file for `kind` (:environments or :projects) lives: r10k/<kind>.yaml\n  under the :datadir of a config or runtime config, the r10k directory created if missing."));
		v.bindRoot(new r10k_config_path());
		return v;
	}

	/**
	 * The path of kind's YAML file in the r10k directory under :datadir, ensured through ensure-dir.
	 */
	public static final class r10k_config_path extends AFunction
	{
		static final Var ENSURE_DIR = RT.var("galvotor.code-manager.config", "ensure-dir");

		@Override
		public Object invoke(Object config, Object kind) {
			// ensure-dir makes datadir/r10k on every call and throws IllegalStateException when it
			// cannot, so a path is never returned for a directory that could not be created.
			String dir = (String) ((IFn) ENSURE_DIR.getRawRoot()).invoke(config, "r10k");
			// kind must be a keyword or symbol and only its name is used, so :environments gives
			// r10k/environments.yaml under :datadir and any namespace is dropped.
			return new File(dir, ((Named) kind).getName() + ".yaml").getPath();
		}
	}
}
