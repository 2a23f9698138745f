/*
 * Runs the namespace's setup before its definitions load. It makes clojure.core available and
 * loads each listed dependency, so the Vars the other functions resolve exist before those
 * functions are called.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.puppetserver.ringutils: with the compiler's loader
 * bound to this class's loader, it refers clojure.core and requires the namespaces the middleware
 * reads while loading or calls: clojure.string, schema, the codecs, JSON, the common code-id schemas, the
 * versioned-code status values, the race-harness hooks and the ssl-utils certificate helpers.
 */
public final class ringutils$loading__6814__auto____17207 extends AFunction
{
	static final Var REFER = RT.var("clojure.core", "refer");
	static final Var REQUIRE = RT.var("clojure.core", "require");
	static final Symbol CORE = Symbol.intern(null, "clojure.core");

	@Override
	public Object invoke() {
		// Binding the loader to this class's own loader lets require find the dependencies through
		// the same class loader.
		Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
		try {
			REFER.invoke(CORE);
			// A single require loads all eight namespaces. If any of them fails, the exception
			// propagates after the binding is popped.
			return ((IFn) REQUIRE.getRawRoot()).invoke(Symbol.intern(null, "clojure.string"),
					Symbol.intern(null, "schema.core"), Symbol.intern(null, "ring.util.codec"),
					Symbol.intern(null, "clojure.data.json"), Symbol.intern(null, "galvotor.puppetserver.common"),
					Symbol.intern(null, "galvotor.services.protocols.versioned-code"),
					Symbol.intern(null, "galvotor.puppetserver.race-harness-hooks"),
					Symbol.intern(null, "galvotor.ssl-utils.core"));
		}
		finally {
			// Popping in finally keeps the thread's binding stack balanced even when a require
			// throws.
			Var.popThreadBindings();
		}
	}
}
