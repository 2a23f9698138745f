/*
 * Tests whether an X.509 certificate is self-signed. It compares the subject with the issuer, then
 * verifies the signature against the certificate's own public key.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

import java.security.cert.X509Certificate;

/**
 * True when `cert`'s subject equals its issuer and its signature verifies with its own public key.
 */
public final class ica_provision$self_signed_QMARK_ extends AFunction
{
	@Override
	public Object invoke(Object cert) {
		X509Certificate c = (X509Certificate) cert;
		// The name comparison runs first, so the costlier signature check only runs for
		// certificates that could be roots.
		if (!c.getSubjectX500Principal().equals(c.getIssuerX500Principal())) {
			return Boolean.FALSE;
		}
		try {
			// Any failure here yields false rather than an exception, including a bad signature or
			// an unsupported algorithm.
			c.verify(c.getPublicKey());
			return Boolean.TRUE;
		}
		catch (Exception e) {
			return Boolean.FALSE;
		}
	}
}
