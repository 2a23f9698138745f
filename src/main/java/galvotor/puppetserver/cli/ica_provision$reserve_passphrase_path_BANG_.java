/*
 * Reserves the passphrase path by creating it; the caller's cleanup relies on this file belonging
 * to the current run.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;

/**
 * Atomically creates an empty placeholder at `passphrase-path` with mode 0600, so that of two
 * racing runs only one goes on: passphrase-already-exists-ex when a file is there, any other
 * failure wrapped in reserve-passphrase-path-failed-ex.
 */
public final class ica_provision$reserve_passphrase_path_BANG_ extends AFunction
{
	static final String NS = "galvotor.puppetserver.cli.ica-provision";
	static final Var RESTRICTIVE = RT.var("galvotor.kitchensink.file", "restrictive-file-attribute");

	@Override
	public Object invoke(Object passphrasePath) {
		try {
			// Files.createFile checks for an existing file and creates the new one as a single
			// atomic step, and applies the restrictive attributes at creation time.
			Files.createFile(Paths.get(passphrasePath.toString()), (FileAttribute<?>[]) RESTRICTIVE.deref());
			return null;
		}
		catch (FileAlreadyExistsException e) {
			throw (RuntimeException) ((IFn) RT.var(NS, "passphrase-already-exists-ex").getRawRoot()).invoke(passphrasePath);
		}
		catch (Exception e) {
			throw (RuntimeException) ((IFn) RT.var(NS, "reserve-passphrase-path-failed-ex").getRawRoot())
					.invoke(passphrasePath, e);
		}
	}
}
