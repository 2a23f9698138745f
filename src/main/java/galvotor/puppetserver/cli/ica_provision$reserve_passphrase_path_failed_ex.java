/*
 * Builds the exception, without throwing it; e appears through its toString, which includes the
 * exception's class name.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The IllegalStateException for a passphrase placeholder that cannot be created, naming the path.
 */
public final class ica_provision$reserve_passphrase_path_failed_ex extends AFunction
{
	@Override
	public Object invoke(Object passphrasePath, Object e) {
		return new IllegalStateException("Unable to create the ICA passphrase file " + passphrasePath + ": " + e);
	}
}
