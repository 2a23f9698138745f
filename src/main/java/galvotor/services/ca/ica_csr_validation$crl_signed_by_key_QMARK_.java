/*
 * Predicate that checks an X509CRL's signature with X509CRL.verify against a given public key.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.X509CRL;

/**
 * True if the CRL's signature verifies against the public key; every verification failure is
 * false.
 */
public final class ica_csr_validation$crl_signed_by_key_QMARK_ extends AFunction
{
    @Override
    public Object invoke(Object crl, Object publicKey) {
        try {
            ((X509CRL) crl).verify((PublicKey) publicKey);
            return Boolean.TRUE;
        }
        catch (GeneralSecurityException e) {
            // This covers a bad signature as well as an unsupported algorithm, provider or key.
            // Runtime exceptions are not caught here and still propagate.
            return Boolean.FALSE;
        }
    }
}
