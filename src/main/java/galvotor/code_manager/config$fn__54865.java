/*
 * Defines default-cachedir, which build-config calls only when :cachedir is missing or nil.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.io.File;
import java.util.Arrays;

/**
 * The top-level form defining default-cachedir: interns the Var with its arglists and doc and binds
 * it to the function below.
 */
public final class config$fn__54865 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "default-cachedir");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null, "keys"),
			Tuple.create(Symbol.intern(null, "datadir")))))), RT.keyword(null, "doc"),
			"The deploy tool's cache directory when the config names none: cache under :datadir."));
		v.bindRoot(new default_cachedir());
		return v;
	}

	/**
	 * The path of cache under the config's :datadir (not created here).
	 */
	public static final class default_cachedir extends AFunction
	{
		@Override
		public Object invoke(Object config) {
			// Only the path is built and ensure-dir is not called, so the directory may not exist
			// yet; a nil :datadir gives the relative path cache.
			return new File((String) RT.get(config, RT.keyword(null, "datadir")), "cache").getPath();
		}
	}
}
