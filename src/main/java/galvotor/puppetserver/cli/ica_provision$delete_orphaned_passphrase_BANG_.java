/*
 * Removes the passphrase file during cleanup of a failure and returns nil; it never throws, so the
 * caller's rethrow of the original error is not replaced.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.io.File;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Deletes the passphrase file of a request the primary never accepted. A delete that fails prints
 * a warning naming the path to stderr (never stdout, which carries the request id, and never
 * through logging) instead of throwing, so the original failure propagates.
 */
public final class ica_provision$delete_orphaned_passphrase_BANG_ extends AFunction
{
	@Override
	public Object invoke(Object passphrasePath) {
		boolean deleted;
		try {
			File f = new File(passphrasePath.toString());
			// A file that is already gone counts as deleted, because delete() returns false but
			// exists() is also false.
			deleted = f.delete() || !f.exists();
		}
		catch (Exception e) {
			// Any exception, for example the NullPointerException that a null path raises at
			// toString, leads to the warning instead of propagating.
			deleted = false;
		}
		if (!deleted) {
			// Autoflush is set, so println pushes the warning out at once.
			PrintWriter err = new PrintWriter((Writer) RT.ERR.deref(), true);
			err.println("Warning: unable to delete the ICA passphrase file " + passphrasePath
					+ " of a request the primary did not accept; remove it before provisioning again.");
		}
		return null;
	}
}
