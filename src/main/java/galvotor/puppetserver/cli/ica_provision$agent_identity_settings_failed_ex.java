/*
 * Builds the exception, without throwing it, for a settings command that exited with a non-zero
 * code.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The IllegalStateException for an agent settings command that exited non-zero, with its exit
 * code and standard error.
 */
public final class ica_provision$agent_identity_settings_failed_ex extends AFunction
{
	static final Var BIN = RT.var("galvotor.puppetserver.cli.ica-provision", "puppet-agent-bin");

	@Override
	public Object invoke(Object exitCode, Object stderr) {
		// String.valueOf lets a null stderr appear as "null" instead of throwing; surrounding
		// whitespace and a trailing newline are trimmed off.
		return new IllegalStateException(BIN.deref() + " config print failed to read this node's agent settings (exit code "
				+ exitCode + "): " + String.valueOf(stderr).trim());
	}
}
