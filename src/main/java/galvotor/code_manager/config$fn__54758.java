/*
 * Defines cm->r10k-forge as a thin wrapper over the shared underscored helper: a nil forge gives
 * nil, and nested values keep their keys.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining cm->r10k-forge: interns the Var with its arglists and doc and binds it
 * to the function below.
 */
public final class config$fn__54758 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "cm->r10k-forge");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "forge")))),
			RT.keyword(null, "doc"), "The forge config (CMForgeSchema) with its keys as R10KForgeSchema names them."));
		v.bindRoot(new cm__GT_r10k_forge());
		return v;
	}

	/**
	 * Renames the forge map's keys, '-' to '_'.
	 */
	public static final class cm__GT_r10k_forge extends AFunction
	{
		@Override
		public Object invoke(Object forge) {
			// Only the forge map's top-level keys are renamed, e.g. a key :a-b becomes :a_b while
			// a nested map under it is left alone.
			return config$fn__54732.underscored(forge);
		}
	}
}
