/*
 * Builds the exception, without throwing it, for settings output that does not parse as JSON; the
 * caller throws it.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The IllegalStateException for agent settings output that is not JSON, quoting the output and
 * `e`'s message (not attached as the cause).
 */
public final class ica_provision$agent_identity_malformed_json_ex extends AFunction
{
	static final Var BIN = RT.var("galvotor.puppetserver.cli.ica-provision", "puppet-agent-bin");

	@Override
	public Object invoke(Object stdout, Object e) {
		// The cast requires e to be a Throwable; the raw stdout goes at the end so that it can be
		// inspected.
		return new IllegalStateException("The output of " + BIN.deref() + " config print is not valid JSON ("
				+ ((Throwable) e).getMessage() + "): " + stdout);
	}
}
