/*
 * Defines cm->r10k-sources, which rebuilds the sources map with each value passed through
 * underscored and the keys carried over. build-r10k-config runs it before add-source-config, so
 * the keys that step adds are already in deploy-tool form.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining cm->r10k-sources: interns the Var with its arglists and doc and binds
 * it to the function below.
 */
public final class config$fn__54781 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "cm->r10k-sources");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "sources")))),
			RT.keyword(null, "doc"), "The sources config (CMSourcesSchema) with each source's keys as R10KSourcesSchema names\n  them; the source names stay as they are."));
		v.bindRoot(new cm__GT_r10k_sources());
		return v;
	}

	/**
	 * Renames the keys of each source map, not the source names.
	 */
	public static final class cm__GT_r10k_sources extends AFunction
	{
		@Override
		public Object invoke(Object sources) {
			// nil passes through, and an empty map gives an empty map because the loop never runs.
			if (sources == null) {
				return null;
			}
			IPersistentMap out = PersistentArrayMap.EMPTY;
			for (ISeq s = RT.seq(sources); s != null; s = s.next()) {
				MapEntry e = (MapEntry) s.first();
				// Source names keep their '-': {:my-src {:a-b 1}} becomes {:my-src {:a_b 1}}.
				out = out.assoc(e.key(), config$fn__54732.underscored(e.val()));
			}
			return out;
		}
	}
}
