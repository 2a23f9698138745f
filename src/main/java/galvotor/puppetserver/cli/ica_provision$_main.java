/*
 * Entry point of the ica-provision command: it passes the root of ica-provision-run! and the seq
 * of command-line arguments to subcommand/run.
 */
package galvotor.puppetserver.cli;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * The command's entry point: hands ica-provision-run! and the command-line arguments to the CLI
 * runner, which loads `--config` and runs it.
 */
public final class ica_provision$_main extends RestFn
{
	static final Var RUN = RT.var("galvotor.puppetserver.cli.subcommand", "run");
	static final Var RUN_BANG = RT.var("galvotor.puppetserver.cli.ica-provision", "ica-provision-run!");

	@Override
	public int getRequiredArity() {
		// A required arity of 0 means every argument, including none at all, arrives in doInvoke's
		// rest seq.
		return 0;
	}

	@Override
	protected Object doInvoke(Object args) {
		// Both Var roots are read on each call, so a redefinition made before the call takes
		// effect.
		return ((IFn) RUN.getRawRoot()).invoke(RUN_BANG.getRawRoot(), args);
	}
}
