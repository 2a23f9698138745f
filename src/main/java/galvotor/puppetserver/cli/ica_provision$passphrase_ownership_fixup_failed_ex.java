/*
 * Builds the exception, without throwing it, from the path and cause.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The IllegalStateException for a passphrase file whose owner and group cannot be set to its
 * directory's.
 */
public final class ica_provision$passphrase_ownership_fixup_failed_ex extends AFunction
{
	@Override
	public Object invoke(Object path, Object e) {
		// e is appended through its toString, which includes the exception's class name.
		return new IllegalStateException("Unable to give the ICA passphrase file " + path
				+ " the owner and group of its directory: " + e);
	}
}
