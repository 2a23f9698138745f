/*
 * Builds the exception, without throwing it, for an agent settings command that could not be
 * started.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The IllegalStateException for an agent settings command that cannot be run at all; `e`'s
 * message is in its own, and `e` is not attached as the cause, so the top-level reporter shows
 * this message.
 */
public final class ica_provision$agent_identity_launch_failed_ex extends AFunction
{
	static final Var BIN = RT.var("galvotor.puppetserver.cli.ica-provision", "puppet-agent-bin");

	@Override
	public Object invoke(Object e) {
		// The cast requires e to be a Throwable; a null message from e appears as the text "null".
		return new IllegalStateException("Unable to run " + BIN.deref() + " config print to read this node's agent settings: "
				+ ((Throwable) e).getMessage());
	}
}
