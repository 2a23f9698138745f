/*
 * Builds the exception, without throwing it, for a primary URL without https; the trimmed URL is
 * quoted.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The IllegalStateException for a primary URL that is not https: the CSR and the encrypted ICA
 * key go to the primary over mTLS only.
 */
public final class ica_provision$non_https_primary_url_ex extends AFunction
{
	@Override
	public Object invoke(Object url) {
		return new IllegalStateException("certificate-authority.ica-renewal-primary-url must be an https:// URL, but is "
				+ url + ": the ICA CSR and encrypted key are sent to the primary over mTLS only");
	}
}
