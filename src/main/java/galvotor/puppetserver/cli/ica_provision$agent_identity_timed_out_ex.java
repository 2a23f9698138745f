/*
 * Builds the exception, without throwing it, for a settings command that was killed after its
 * timeout.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The IllegalStateException for an agent settings command killed after agent-identity-timeout-ms.
 */
public final class ica_provision$agent_identity_timed_out_ex extends AFunction
{
	static final Var BIN = RT.var("galvotor.puppetserver.cli.ica-provision", "puppet-agent-bin");
	/**
	 * This reads the same Var that resolve-agent-identity passes as the timeout, so the number
	 * shown matches the limit that was used.
	 */
	static final Var TIMEOUT = RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-timeout-ms");

	@Override
	public Object invoke() {
		return new IllegalStateException(BIN.deref() + " config print did not finish within " + TIMEOUT.deref()
				+ " ms and was terminated; this node's agent settings could not be read");
	}
}
