/*
 * Converts the caller certificate's subject principal into a BouncyCastle X500Name.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;

import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x500.X500Name;

/**
 * The caller certificate's subject as a BouncyCastle X500Name, read from the subject's DER
 * encoding rather than its RFC 2253 string.
 */
public final class ica_csr_validation$caller_cert_subject_x500_name extends AFunction
{
    @Override
    public Object invoke(Object callerCert) {
        // Parsing the DER bytes keeps the RDN sequence and attribute order exactly as encoded, so
        // repeated attributes are still counted separately.
        return X500Name.getInstance(((X509Certificate) callerCert).getSubjectX500Principal().getEncoded());
    }
}
