/*
 * Walks the sources map entry by entry and rebuilds it, keeping each source name as its key; nil
 * or empty sources give an empty map.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

/**
 * Gives every source map in sources :basedir and :invalid_branches, keeping a :basedir the source
 * sets itself.
 */
public final class config$add_source_config extends AFunction
{
	static final Keyword BASEDIR = RT.keyword(null, "basedir");
	static final Keyword INVALID_BRANCHES = RT.keyword(null, "invalid_branches");

	@Override
	public Object invoke(Object basedir, Object invalidBranches, Object sources) {
		IPersistentMap out = PersistentArrayMap.EMPTY;
		for (ISeq s = RT.seq(sources); s != null; s = s.next()) {
			MapEntry e = (MapEntry) s.first();
			// The shared invalid-branches value replaces any the source set, and it is put even
			// when it is nil.
			Object source = RT.assoc(e.val(), INVALID_BRANCHES, invalidBranches);
			// A :basedir that is present but nil counts as missing and takes the shared basedir.
			if (RT.get(source, BASEDIR) == null) {
				source = RT.assoc(source, BASEDIR, basedir);
			}
			out = out.assoc(e.key(), source);
		}
		return out;
	}
}
