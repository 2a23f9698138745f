/*
 * Defines merge-defaults, the step build-config runs after munge-user-config. deepMerge recurses
 * only while both sides are maps.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining merge-defaults: interns the Var with its arglists and doc and binds it
 * to the function below.
 */
public final class config$fn__54896 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "merge-defaults");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
			RT.keyword(null, "doc"), "`config` merged over config-defaults, nested maps key by key, so that a section the user\n  sets in part keeps the defaults of the keys it leaves out."));
		v.bindRoot(new merge_defaults());
		return v;
	}

	/**
	 * Deep-merges the config over config-defaults: where both hold a map the two are merged, else the
	 * config's value wins.
	 */
	public static final class merge_defaults extends AFunction
	{
		static final Var CONFIG_DEFAULTS = RT.var("galvotor.code-manager.config", "config-defaults");

		static Object deepMerge(Object base, Object over) {
			// Vectors and other values are replaced, not combined, and a key the config sets to
			// nil overrides the default with nil.
			if (!(base instanceof IPersistentMap) || !(over instanceof IPersistentMap)) {
				return over;
			}
			// Starting from base keeps every default key the config leaves out: defaults {:e {:x 1
			// :y 2}} under config {:e {:x 3}} give {:e {:x 3 :y 2}}.
			Object out = base;
			for (ISeq s = RT.seq(over); s != null; s = s.next()) {
				MapEntry e = (MapEntry) s.first();
				out = RT.assoc(out, e.key(), deepMerge(RT.get(base, e.key()), e.val()));
			}
			return out;
		}

		@Override
		public Object invoke(Object config) {
			// A nil config returns config-defaults unchanged, while a config that is not a map is
			// returned as it is by deepMerge.
			return config == null ? CONFIG_DEFAULTS.getRawRoot() : deepMerge(CONFIG_DEFAULTS.getRawRoot(), config);
		}
	}
}
