/*
 * Formats the warning for a trust bundle whose certificates parse but none of which passes
 * self-signed?. The path is inserted unquoted.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The warning for a local trust bundle without a self-signed (root) certificate.
 */
public final class ica_provision$trust_bundle_no_self_signed_root_message extends AFunction
{
	@Override
	public Object invoke(Object localcacertPath) {
		return "The local trust bundle " + localcacertPath + " holds no self-signed root certificate";
	}
}
