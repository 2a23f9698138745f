/*
 * Reads the AuthorityKeyIdentifier extension of an X509CRL and returns its keyIdentifier bytes,
 * which serve to match the CRL to an issuing key.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;

import java.security.cert.X509CRL;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extension;

/**
 * The key-identifier bytes of the CRL's AuthorityKeyIdentifier extension, or nil when the
 * extension or its key identifier is absent.
 */
public final class ica_csr_validation$crl_authority_key_identifier_bytes extends AFunction
{
    @Override
    public Object invoke(Object crl) {
        byte[] ext = ((X509CRL) crl).getExtensionValue(Extension.authorityKeyIdentifier.getId());
        // getExtensionValue returns the DER OCTET STRING that wraps the extension, so it is
        // unwrapped once with ASN1OctetString before AuthorityKeyIdentifier parses the inner
        // bytes. An AKI that carries only issuer and serial yields null.
        return ext == null ? null
                : AuthorityKeyIdentifier.getInstance(ASN1OctetString.getInstance(ext).getOctets()).getKeyIdentifier();
    }
}
