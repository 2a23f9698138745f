/*
 * Builds the exception without throwing it; the caller throws it. The message names setting k and
 * the current puppet-agent-bin and includes the full stdout.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The IllegalStateException for a required agent setting `k` missing or blank in the settings
 * command's output.
 */
public final class ica_provision$agent_identity_key_missing_ex extends AFunction
{
	static final Var BIN = RT.var("galvotor.puppetserver.cli.ica-provision", "puppet-agent-bin");

	@Override
	public Object invoke(Object k, Object stdout) {
		// BIN is dereferenced when the exception is built, so the message shows whatever binary is
		// configured at that moment.
		return new IllegalStateException("The agent setting " + k + " is missing or blank in the output of " + BIN.deref()
				+ " config print: " + stdout);
	}
}
