/*
 * Predicate on an X509CRL that tells whether it lists any revoked certificate.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.security.cert.X509CRL;

/**
 * True if the CRL carries any revoked-certificate entry (getRevokedCertificates is nil when none).
 */
public final class ica_csr_validation$crl_has_revoked_entries_QMARK_ extends AFunction
{
    @Override
    public Object invoke(Object crl) {
        // RT.seq turns both a null set and an empty set into null, so either case gives false.
        return RT.seq(((X509CRL) crl).getRevokedCertificates()) != null;
    }
}
