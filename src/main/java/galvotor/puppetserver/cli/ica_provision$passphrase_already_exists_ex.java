/*
 * Builds the exception, without throwing it, that both the early existence check and the atomic
 * reservation throw.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The IllegalStateException refusing to provision over an existing passphrase file.
 */
public final class ica_provision$passphrase_already_exists_ex extends AFunction
{
	@Override
	public Object invoke(Object passphrasePath) {
		return new IllegalStateException("The ICA passphrase file " + passphrasePath + " already exists: this node appears to"
				+ " be provisioned already. Overwriting it would orphan the encrypted key stored for it; remove it"
				+ " deliberately to provision again.");
	}
}
