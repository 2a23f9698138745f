/*
 * Registers issue-initial-empty-crl, which builds a version-2 CRL with no entries, signs it with
 * the key pair's private key and converts it to a JDK X509CRL. Its issuer, AuthorityKeyIdentifier
 * and CRLNumber are the fields that validate-initial-crl checks against the CSR. Both therefore
 * pass only when the same key pair signed the CSR and the CRL.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.math.BigInteger;
import java.security.KeyPair;
import java.util.Date;

import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * The top-level form defining issue-initial-empty-crl: the ICA's empty CRL, its issuer the signed
 * CSR's own subject, with an AuthorityKeyIdentifier of the ICA's public key and CRLNumber
 * initial-crl-number, signed with the ICA's private key.
 */
public final class ica_key_management$fn__77654 extends AFunction
{
@Override
public Object invoke() {
    return ica_key_management$fn__77567.define("issue-initial-empty-crl",
            "Builds and signs with `key-pair` the ICA's initial empty X509CRL: issuer `csr`'s own subject\n"
            + "  (the signed CSR from `sign-ica-csr-locally`), this update now, next update `next-update`\n"
            + "  (a java.util.Date), AuthorityKeyIdentifier of the ICA's public key, CRLNumber\n"
            + "  `initial-crl-number`.",
            new issue_initial_empty_crl(), "csr", "key-pair", "next-update");
}

public static final class issue_initial_empty_crl extends AFunction
{
    static final Var CRL_NUMBER = RT.var("galvotor.services.ca.ica-key-management", "initial-crl-number");

    @Override
    public Object invoke(Object csr, Object keyPair, Object nextUpdate) {
        // This cast is outside the try, so a wrong key-pair argument raises ClassCastException
        // directly.
        KeyPair kp = (KeyPair) keyPair;
        try {
            // The CSR subject becomes the issuer unchanged, which is what the validator's name
            // comparison expects. thisUpdate is the current time, and no revoked entries are
            // added. initial-crl-number is narrowed to a long, so a Long 0 becomes CRLNumber 0,
            // and a root that is not a Number fails the cast inside the try.
            X509v2CRLBuilder builder = new X509v2CRLBuilder(((PKCS10CertificationRequest) csr).getSubject(), new Date())
                    .setNextUpdate((Date) nextUpdate)
                    .addExtension(Extension.authorityKeyIdentifier, false,
                            new JcaX509ExtensionUtils().createAuthorityKeyIdentifier(kp.getPublic()))
                    .addExtension(Extension.cRLNumber, false,
                            new CRLNumber(BigInteger.valueOf(((Number) CRL_NUMBER.getRawRoot()).longValue())));
            // The signature algorithm is fixed to SHA256withRSA, which matches the RSA pairs made
            // by generate-ica-key-pair!. No provider is set on the signer.
            return new JcaX509CRLConverter().getCRL(builder.build(new JcaContentSignerBuilder("SHA256withRSA")
                    .build(kp.getPrivate())));
        }
        catch (Exception e) {
            // Checked exceptions from the builder, signer and converter leave here unchanged.
            throw Util.sneakyThrow(e);
        }
    }
}
}
