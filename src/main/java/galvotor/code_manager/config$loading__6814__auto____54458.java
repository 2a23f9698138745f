/*
 * Sets up the namespace's references while a thread binding of the loader is in place, and removes
 * that binding afterwards.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.config: with the compiler's loader
 * bound to this class's loader, it refers clojure.core and requires schema.core, whose Vars the
 * schemas read while loading and detect-errors calls.
 */
public final class config$loading__6814__auto____54458 extends AFunction
{
	static final Var REFER = RT.var("clojure.core", "refer");
	static final Var REQUIRE = RT.var("clojure.core", "require");

	@Override
	public Object invoke() {
		// The binding must be popped in finally even when refer or require throws, or it would
		// stay on this thread; the value returned is that of require.
		Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
		try {
			REFER.invoke(Symbol.intern(null, "clojure.core"));
			return REQUIRE.invoke(Symbol.intern(null, "schema.core"));
		}
		finally {
			Var.popThreadBindings();
		}
	}
}
