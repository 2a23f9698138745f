/*
 * Checks the local trust bundle in three ordered stages and returns the first warning text, or nil
 * if all stages pass. Each warning is produced by a namespace builder resolved by name through
 * message. Any exception escaping the stages ends up as the unreadable warning.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;

/**
 * A warning about the local trust bundle at `localcacert-path`, or nil when it looks fine: it is
 * blank, missing or unreadable; it holds no certificate that ssl-utils/pem->certs parses; or none
 * of them is self-signed, checked in that order. Never throws.
 */
public final class ica_provision$trust_bundle_warning extends AFunction
{
	static final String NS = "galvotor.puppetserver.cli.ica-provision";
	static final Var PEM_TO_CERTS = RT.var("galvotor.ssl-utils.core", "pem->certs");
	static final Var SELF_SIGNED = RT.var(NS, "self-signed?");

	/**
	 * Resolves the named message builder at call time and calls it with the path as given.
	 */
	static Object message(String name, Object path) {
		return ((IFn) RT.var(NS, name).getRawRoot()).invoke(path);
	}

	@Override
	public Object invoke(Object localcacertPath) {
		try {
			// A null path becomes the empty string, so it takes the blank branch instead of
			// throwing.
			String path = localcacertPath == null ? "" : localcacertPath.toString();
			File f = new File(path);
			// Rejects a directory as well as a missing file, and a file the process cannot read.
			if (path.isBlank() || !f.isFile() || !f.canRead()) {
				return message("trust-bundle-unreadable-message", localcacertPath);
			}
			Object certs;
			try {
				certs = ((IFn) PEM_TO_CERTS.getRawRoot()).invoke(path);
			}
			catch (Exception e) {
				// A parse failure is folded into the no-certificates case rather than the
				// unreadable one.
				certs = null;
			}
			// RT.seq returns null both for nil and for an empty collection, so one test covers
			// both results.
			if (RT.seq(certs) == null) {
				return message("trust-bundle-no-certs-message", localcacertPath);
			}
			// Returns nil at the first self-signed certificate. A bundle holding only
			// intermediates finishes the loop and gets the no-root warning.
			for (ISeq s = RT.seq(certs); s != null; s = s.next()) {
				if (RT.booleanCast(((IFn) SELF_SIGNED.getRawRoot()).invoke(s.first()))) {
					return null;
				}
			}
			return message("trust-bundle-no-self-signed-root-message", localcacertPath);
		}
		catch (Exception e) {
			return message("trust-bundle-unreadable-message", localcacertPath);
		}
	}
}
