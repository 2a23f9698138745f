/*
 * Adds this namespace's symbol to *loaded-libs*, so that a later require does not load it again.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Ref;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Records galvotor.puppetserver.cli.ica-provision in clojure.core/*loaded-libs*; run inside the
 * transaction that load() opens.
 */
public final class ica_provision$fn__78459 extends AFunction
{
	static final Var LOADED_LIBS = RT.var("clojure.core", "*loaded-libs*");
	static final Var CONJ = RT.var("clojure.core", "conj");
	static final Symbol NS = Symbol.intern(null, "galvotor.puppetserver.cli.ica-provision");

	@Override
	public Object invoke() {
		// commute requires a running transaction, which the caller supplies, and lets this update
		// go through without conflicting with other transactions that change the set.
		return ((Ref) LOADED_LIBS.getRawRoot()).commute((IFn) CONJ.getRawRoot(), RT.list(NS));
	}
}
