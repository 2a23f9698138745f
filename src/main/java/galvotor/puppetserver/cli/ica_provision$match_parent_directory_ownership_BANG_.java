/*
 * Copies the POSIX owner and group of the parent directory onto path; any failure, including on a
 * non-POSIX file system, is rethrown as passphrase-ownership-fixup-failed-ex.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributes;

/**
 * Sets the owner and group of `path` to those of its directory, without following a symlink at
 * `path`, so that the service's own user can read a passphrase written by root. Failures are
 * wrapped in passphrase-ownership-fixup-failed-ex.
 */
public final class ica_provision$match_parent_directory_ownership_BANG_ extends AFunction
{
	static final Var NOFOLLOW = RT.var("galvotor.kitchensink.file", "nofollow-links");
	static final Var FAILED = RT.var("galvotor.puppetserver.cli.ica-provision", "passphrase-ownership-fixup-failed-ex");

	@Override
	public Object invoke(Object path) {
		try {
			// Making the path absolute keeps getParent non-null for a bare name; "passphrase", for
			// example, resolves against the working directory.
			Path p = Paths.get(path.toString()).toAbsolutePath();
			LinkOption[] nofollow = (LinkOption[]) NOFOLLOW.deref();
			// The directory's attributes are read with default link handling, while the file's own
			// attributes below are set with nofollow.
			PosixFileAttributes dir = Files.readAttributes(p.getParent(), PosixFileAttributes.class);
			// Owner and group are set in two calls, so if setting the group fails, the owner has
			// already changed.
			Files.setAttribute(p, "posix:owner", dir.owner(), nofollow);
			Files.setAttribute(p, "posix:group", dir.group(), nofollow);
			return null;
		}
		catch (Exception e) {
			// Catching every Exception includes the UnsupportedOperationException that
			// readAttributes raises for PosixFileAttributes on a non-POSIX file system.
			throw (RuntimeException) ((IFn) FAILED.getRawRoot()).invoke(path, e);
		}
	}
}
