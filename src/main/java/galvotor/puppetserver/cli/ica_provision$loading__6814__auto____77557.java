/*
 * Runs when the ica-provision namespace loads: it binds Compiler.LOADER on this thread, refers
 * clojure.core, requires the seven namespaces in one call and pops the binding.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.puppetserver.cli.ica-provision: with the compiler's
 * loader bound to this class's loader, it refers clojure.core and requires data.json, the CLI
 * runner, the file utilities, shell-utils, ica-key-management, the intermediate CA service (its
 * config, file and mTLS helpers) and ssl-utils.
 */
public final class ica_provision$loading__6814__auto____77557 extends AFunction
{
	static final Var REFER = RT.var("clojure.core", "refer");
	static final Var REQUIRE = RT.var("clojure.core", "require");

	@Override
	public Object invoke() {
		// The binding makes the loads below resolve classes through this class's loader.
		Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
		try {
			REFER.invoke(Symbol.intern(null, "clojure.core"));
			// The seven namespaces are loaded in order by a single require; the first failure
			// stops the rest and propagates.
			return REQUIRE.applyTo(RT.seq(RT.vector(Symbol.intern(null, "clojure.data.json"),
					Symbol.intern(null, "galvotor.puppetserver.cli.subcommand"), Symbol.intern(null, "galvotor.kitchensink.file"),
					Symbol.intern(null, "galvotor.puppetserver.shell-utils"), Symbol.intern(null, "galvotor.services.ca.ica-key-management"),
					Symbol.intern(null, "galvotor.services.ca.intermediate-ca-service"), Symbol.intern(null, "galvotor.ssl-utils.core"))));
		}
		finally {
			// Popping in finally keeps the thread's binding stack balanced when refer or require
			// throws.
			Var.popThreadBindings();
		}
	}
}
