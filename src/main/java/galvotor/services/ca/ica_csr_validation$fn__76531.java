/*
 * Defines rule-key-algorithm, which restricts the CSR's key to two families. The implementation
 * decodes the public key with the provider BC from the rule-signature-valid class. It then checks
 * an RSA modulus length against rsa-required-key-length, or hands an EC key to ecdsa-p384?.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

/**
 * The top-level form defining rule-key-algorithm: the CSR's public key is RSA with a modulus of
 * rsa-required-key-length bits, or ECDSA on P-384 (ecdsa-p384?).
 */
public final class ica_csr_validation$fn__76531 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("rule-key-algorithm",
                "Rule 7: `csr`'s public key is RSA-4096 or ECDSA P-384.", new rule_key_algorithm(), "csr");
    }

    public static final class rule_key_algorithm extends AFunction
    {
        static final Var RSA_LENGTH = RT.var("galvotor.services.ca.ica-csr-validation", "rsa-required-key-length");
        static final Var P384 = RT.var("galvotor.services.ca.ica-csr-validation", "ecdsa-p384?");

        @Override
        public Object invoke(Object csr) {
            PublicKey key;
            try {
                // The JcaPKCS10CertificationRequest wrapper turns the CSR's SubjectPublicKeyInfo
                // into a java.security PublicKey through the given provider.
                key = new JcaPKCS10CertificationRequest((PKCS10CertificationRequest) csr)
                        .setProvider(ica_csr_validation$fn__76322.BC).getPublicKey();
            }
            catch (GeneralSecurityException e) {
                // The checked exception is rethrown undeclared. When this rule runs under
                // validate-ica-csr, the catch there reports the failure as :ica-csr/malformed-csr.
                throw Util.sneakyThrow(e);
            }
            // The modulus length must equal the required value exactly. With a required length of
            // 4096, a 2048-bit or an 8192-bit modulus fails, and so does a 4095-bit one, since
            // bitLength counts from the highest set bit.
            boolean ok = key instanceof RSAPublicKey
                    ? ((RSAPublicKey) key).getModulus().bitLength() == ((Number) RSA_LENGTH.getRawRoot()).intValue()
                    : key instanceof ECPublicKey && RT.booleanCast(((IFn) P384.getRawRoot()).invoke(key));
            // Any key that is neither RSA nor EC falls through to false, and the message names its
            // algorithm as getAlgorithm reports it.
            return ok ? ica_csr_validation$fn__76322.PASS
                    : ica_csr_validation$fn__76322.fail("unsupported-key-algorithm",
                    "The CSR's public key (" + key.getAlgorithm() + ") is neither RSA-4096 nor ECDSA P-384");
        }
    }
}
