/*
 * Registers validate-initial-crl through the define helper of fn__76322, binding it to the
 * validate_initial_crl function below. That function parses the PEM into an X509CRL, gets the
 * CSR's public key through the BC provider, and then applies the issuer, number and emptiness
 * rules in that order. It returns the first failing RuleResult built by fail, or PASS when all
 * three rules hold.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.StringReader;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509CRL;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

/**
 * The top-level form defining validate-initial-crl: the initial CRL PEM submitted with an ICA CSR
 * must be issued by the CSR's subject, signed by its key with an AuthorityKeyIdentifier naming
 * that key (:ica-csr/crl-wrong-issuer), carry CRLNumber required-initial-crl-number
 * (:ica-csr/crl-wrong-number) and no revoked entry (:ica-csr/crl-not-empty); anything thrown while
 * reading it is :ica-csr/crl-parse-error.
 */
public final class ica_csr_validation$fn__76620 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("validate-initial-crl",
                "Validates `crl-pem`, the initial self-signed CRL submitted alongside the ICA CSR `csr`: issued by\n"
                + "  `csr`'s subject and signed by its key, with an AuthorityKeyIdentifier naming that key\n"
                + "  (:ica-csr/crl-wrong-issuer), CRLNumber 0 (:ica-csr/crl-wrong-number) and no revoked entry\n"
                + "  (:ica-csr/crl-not-empty). A CRL that cannot be read is :ica-csr/crl-parse-error. Returns a\n"
                + "  RuleResult.",
                new validate_initial_crl(), "crl-pem", "csr");
    }

    public static final class validate_initial_crl extends AFunction
    {
        static final String NS = "galvotor.services.ca.ica-csr-validation";
        /**
         * The Vars are resolved once when the class loads, but every call reads getRawRoot, so a
         * new root value is used from the next validation on.
         */
        static final Var PEM_TO_CRL = RT.var("galvotor.ssl-utils.core", "pem->crl");
        static final Var SIGNED_BY = RT.var(NS, "crl-signed-by-key?");
        static final Var KEY_ID_MATCHES = RT.var(NS, "crl-key-identifier-matches?");
        static final Var HAS_REVOKED = RT.var(NS, "crl-has-revoked-entries?");
        static final Var REQUIRED_NUMBER = RT.var(NS, "required-initial-crl-number");

        @Override
        public Object invoke(Object crlPem, Object csr) {
            try {
                // pem->crl takes a Reader, so the string is wrapped. A null or non-String crlPem
                // throws here and is reported as crl-parse-error by the catch below.
                X509CRL crl = (X509CRL) ((IFn) PEM_TO_CRL.getRawRoot()).invoke(new StringReader((String) crlPem));
                PKCS10CertificationRequest c = (PKCS10CertificationRequest) csr;
                // A CSR whose public key the provider cannot decode also throws, and that too is
                // reported as crl-parse-error rather than as a CSR fault.
                PublicKey key = new JcaPKCS10CertificationRequest(c).setProvider(ica_csr_validation$fn__76322.BC)
                        .getPublicKey();
                // The issuer is re-parsed from its DER encoding into a BouncyCastle X500Name, so
                // it is compared with the CSR subject as the same type. Because && short-circuits,
                // the signature check runs only when the names match, and the key-identifier check
                // runs only when the signature verifies.
                if (!(X500Name.getInstance(crl.getIssuerX500Principal().getEncoded()).equals(c.getSubject())
                        && RT.booleanCast(((IFn) SIGNED_BY.getRawRoot()).invoke(crl, key))
                        && RT.booleanCast(((IFn) KEY_ID_MATCHES.getRawRoot()).invoke(crl, key)))) {
                    return ica_csr_validation$fn__76322.fail("crl-wrong-issuer",
                            "The initial CRL is not issued and signed by the CSR's own subject and key");
                }
                // getExtensionValue returns the extension's OCTET STRING wrapper, so the octets
                // are unwrapped before the INTEGER inside is parsed. It returns null when the CRL
                // has no CRLNumber.
                byte[] ext = crl.getExtensionValue(Extension.cRLNumber.getId());
                BigInteger number = ext == null ? null
                        : ASN1Integer.getInstance(ASN1OctetString.getInstance(ext).getOctets()).getValue();
                // Util.equiv compares numbers across types, so a BigInteger 0 from the CRL equals
                // a Long 0 held in the Var. A missing CRLNumber also fails, and the message then
                // shows "null".
                if (number == null || !Util.equiv(number, REQUIRED_NUMBER.getRawRoot())) {
                    return ica_csr_validation$fn__76322.fail("crl-wrong-number",
                            "The initial CRL's CRLNumber is " + number + "; it must be "
                            + REQUIRED_NUMBER.getRawRoot());
                }
                // Revoked entries are checked last, so a CRL that breaks several rules reports
                // only the first one it meets.
                return RT.booleanCast(((IFn) HAS_REVOKED.getRawRoot()).invoke(crl))
                        ? ica_csr_validation$fn__76322.fail("crl-not-empty",
                                "The initial CRL lists revoked certificates")
                        : ica_csr_validation$fn__76322.PASS;
            }
            catch (Exception e) {
                // Only Exception is caught, so Errors propagate. When the exception has no
                // message, the text ends in "null".
                return ica_csr_validation$fn__76322.fail("crl-parse-error",
                        "The initial CRL could not be read: " + e.getMessage());
            }
        }
    }
}
