/*
 * Returns only the raw identifier bytes, with no extension structure around them. An argument that
 * is not a PublicKey fails the cast with ClassCastException.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

/**
 * The RFC 5280 method-1 Subject Key Identifier of the public key (SHA-1 of its subjectPublicKey
 * bits), through BouncyCastle's JcaX509ExtensionUtils.
 */
public final class ica_csr_validation$public_key__GT_subject_key_identifier_bytes extends AFunction
{
    @Override
    public Object invoke(Object publicKey) {
        try {
            return new JcaX509ExtensionUtils().createSubjectKeyIdentifier((PublicKey) publicKey).getKeyIdentifier();
        }
        catch (NoSuchAlgorithmException e) {
            // sneakyThrow rethrows the checked NoSuchAlgorithmException unchanged without
            // declaring it, so callers see its original type.
            throw Util.sneakyThrow(e);
        }
    }
}
