/*
 * Builds the exception, without throwing it, for a certificate-authority setting that is missing.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.Keyword;

/**
 * The IllegalStateException naming the certificate-authority setting `k` that ca.conf lacks or
 * leaves blank.
 */
public final class ica_provision$missing_ca_conf_key_ex extends AFunction
{
	@Override
	public Object invoke(Object k) {
		// k must be a Keyword, and only its name is used, so :ica-renewal-primary-url gives
		// certificate-authority.ica-renewal-primary-url.
		return new IllegalStateException("ca.conf must set certificate-authority." + ((Keyword) k).getName()
				+ ": it is missing or blank");
	}
}
