/*
 * Defines cm->r10k-git and the static underscored helper that cm->r10k-forge and cm->r10k-sources
 * reuse. Renaming goes one level deep: a map's own keys change, but values, nested maps included,
 * pass through untouched, which is why the git function walks :repositories itself.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining cm->r10k-git: interns the Var with its arglists and doc and binds it
 * to the function below. underscored, which renames a map's keys for the deploy tool, serves the
 * forge and sources forms too.
 */
public final class config$fn__54732 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "cm->r10k-git");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "git")))),
			RT.keyword(null, "doc"), "The git config (CMGitConfigSchema) with its keys, and those of each repository, as\n  R10KGitConfigSchema names them."));
		v.bindRoot(new cm__GT_r10k_git());
		return v;
	}

	/**
	 * The map with every keyword key holding '-' renamed with '_' in its place; nil stays nil.
	 */
	static Object underscored(Object map) {
		if (map == null) {
			return null;
		}
		IPersistentMap out = PersistentArrayMap.EMPTY;
		for (ISeq s = RT.seq(map); s != null; s = s.next()) {
			MapEntry e = (MapEntry) s.first();
			Object k = e.key();
			// Only keyword keys are renamed, and any namespace is kept: :private-key becomes
			// :private_key, while string keys and keys without '-' stay as they are.
			if (k instanceof Keyword && ((Keyword) k).getName().contains("-")) {
				k = RT.keyword(((Keyword) k).getNamespace(), ((Keyword) k).getName().replace('-', '_'));
			}
			out = out.assoc(k, e.val());
		}
		return out;
	}

	/**
	 * Renames the git map's keys and those of each map under :repositories.
	 */
	public static final class cm__GT_r10k_git extends AFunction
	{
		static final Keyword REPOSITORIES = RT.keyword(null, "repositories");

		@Override
		public Object invoke(Object git) {
			Object out = underscored(git);
			// :repositories is read after renaming; the renaming leaves this key alone because it
			// holds no '-'.
			Object repos = RT.get(out, REPOSITORIES);
			if (repos == null) {
				return out;
			}
			// cons on a vector appends, so the repositories keep their order, and any seqable
			// collection, whether list or vector, comes back as a vector.
			PersistentVector renamed = PersistentVector.EMPTY;
			for (ISeq s = RT.seq(repos); s != null; s = s.next()) {
				renamed = renamed.cons(underscored(s.first()));
			}
			return RT.assoc(out, REPOSITORIES, renamed);
		}
	}
}
