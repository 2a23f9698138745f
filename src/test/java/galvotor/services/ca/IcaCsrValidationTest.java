/*
 * Checks the validation of intermediate-CA certificate requests and of their initial CRLs. The
 * validator namespace is loaded once, and CSRs are built through generate-certificate-request from
 * EDN extension text. Each test changes one piece of a valid baseline, such as the extensions,
 * key, subject, signature or caller certificate, and expects one specific error key. check turns
 * the result map into a comparable string.
 */
package galvotor.services.ca;

import static org.junit.Assert.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.BeforeClass;
import org.junit.Test;

public class IcaCsrValidationTest
{
    /**
     * Baseline EDN: critical CA basic constraints with path length 0, critical key usage with
     * three bits, and a non-critical SAN with one DNS name; with a 4096-bit RSA key and the
     * matching caller it validates.
     */
    static final String EXTENSIONS = "[{:oid \"2.5.29.19\" :critical true :value {:is-ca true :path-len-constraint 0}}"
            + " {:oid \"2.5.29.15\" :critical true :value #{:key-cert-sign :crl-sign :digital-signature}}"
            + " {:oid \"2.5.29.17\" :critical false :value {:dns-name [\"ica.example.org\"]}}]";
    static IFn validateIcaCsr;
    static IFn validateInitialCrl;
    static IFn generateCsr;
    static KeyPair rsa4096;
    /**
     * The 2048-bit pair signs every caller certificate and also serves as a CSR key that the
     * validator refuses.
     */
    static KeyPair rsa2048;
    static X509Certificate caller;

    @BeforeClass
    public static void load() throws Exception {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.services.ca.ica-csr-validation"));
        validateIcaCsr = Clojure.var("galvotor.services.ca.ica-csr-validation", "validate-ica-csr");
        validateInitialCrl = Clojure.var("galvotor.services.ca.ica-csr-validation", "validate-initial-crl");
        generateCsr = Clojure.var("galvotor.ssl-utils.core", "generate-certificate-request");
        rsa4096 = keyPair("RSA", 4096);
        rsa2048 = keyPair("RSA", 2048);
        // Self-signed caller certificate whose CN equals the baseline CSR subject and which has no
        // SAN.
        caller = cert("CN=ica.example.org");
    }

    static KeyPair keyPair(String alg, Object size) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance(alg);
        // A String size is an EC curve name and an Integer is an RSA bit length; any other type
        // fails the cast.
        if (size instanceof String) {
            g.initialize(new ECGenParameterSpec((String) size));
        } else {
            g.initialize((Integer) size);
        }
        return g.generateKeyPair();
    }

    static X509Certificate cert(String subject, String... sans) throws Exception {
        // Serial 1, valid from now for one day, self-signed by rsa2048.
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(subject), BigInteger.ONE,
                new Date(), new Date(System.currentTimeMillis() + 86400000L), new X500Name(subject),
                rsa2048.getPublic());
        // The SAN extension is added only when DNS names are given.
        if (sans.length > 0) {
            b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(
                    Arrays.stream(sans).map(s -> new GeneralName(GeneralName.dNSName, s)).toArray(GeneralName[]::new)));
        }
        return new JcaX509CertificateConverter().getCertificate(
                b.build(new JcaContentSignerBuilder("SHA256withRSA").build(rsa2048.getPrivate())));
    }

    static PKCS10CertificationRequest csr(KeyPair kp, String subject, String extensions) {
        // The extension text is parsed as EDN before it reaches the generator.
        return (PKCS10CertificationRequest) generateCsr.invoke(kp, subject, Clojure.read(extensions));
    }

    /** The error key of validate-ica-csr's result, or "valid". */
    static String check(Object csr, Object callerCert) {
        Object r = validateIcaCsr.invoke(csr, callerCert);
        Object key = RT.get(r, Clojure.read(":error-key"));
        // Yields the error key's printed form such as ":ica-csr/blank-cn"; with no error key it
        // yields "valid" only when :valid is true, otherwise "?".
        return key == null ? (RT.get(r, Clojure.read(":valid")) == Boolean.TRUE ? "valid" : "?") : key.toString();
    }

    @Test
    public void eachRuleFailsOnACsrMadeToBreakIt() throws Exception {
        // Each row holds the text to replace in EXTENSIONS, its replacement and the expected key;
        // e.g. the second row makes basic constraints non-critical and expects
        // basic-constraints-not-ca.
        String[][] cases = {
            {":is-ca true :path-len-constraint 0", ":is-ca false", ":ica-csr/basic-constraints-not-ca"},
            {"\"2.5.29.19\" :critical true", "\"2.5.29.19\" :critical false", ":ica-csr/basic-constraints-not-ca"},
            {":path-len-constraint 0", ":path-len-constraint 1", ":ica-csr/path-len-not-zero"},
            {" :path-len-constraint 0", "", ":ica-csr/path-len-not-zero"},
            {":key-cert-sign ", "", ":ica-csr/missing-key-cert-sign"},
            {"\"2.5.29.15\" :critical true", "\"2.5.29.15\" :critical false", ":ica-csr/missing-key-cert-sign"},
            {":crl-sign ", "", ":ica-csr/missing-crl-sign"},
            {" :digital-signature", "", ":ica-csr/missing-digital-signature"},
            {"\"2.5.29.17\" :critical false", "\"2.5.29.17\" :critical true", ":ica-csr/unknown-critical-extension"},
        };
        assertEquals("valid", check(csr(rsa4096, "CN=ica.example.org", EXTENSIONS), caller));
        for (String[] c : cases) {
            // The replacement text serves as the assertion message, naming the failing row.
            assertEquals(c[1], c[2], check(csr(rsa4096, "CN=ica.example.org", EXTENSIONS.replace(c[0], c[1])), caller));
        }
        // A 2048-bit RSA key and a P-256 key are refused, while P-384 passes.
        assertEquals(":ica-csr/unsupported-key-algorithm",
                check(csr(rsa2048, "CN=ica.example.org", EXTENSIONS), caller));
        assertEquals(":ica-csr/unsupported-key-algorithm",
                check(csr(keyPair("EC", "secp256r1"), "CN=ica.example.org", EXTENSIONS), caller));
        assertEquals("valid", check(csr(keyPair("EC", "secp384r1"), "CN=ica.example.org", EXTENSIONS), caller));

        CertificationRequest good = csr(rsa4096, "CN=ica.example.org", EXTENSIONS).toASN1Structure();
        // Flips the lowest bit of signature byte 7 and rebuilds the request with the same info and
        // algorithm, so only the signature breaks.
        byte[] sig = good.getSignature().getBytes().clone();
        sig[7] ^= 1;
        assertEquals(":ica-csr/invalid-signature", check(new PKCS10CertificationRequest(new CertificationRequest(
                good.getCertificationRequestInfo(), good.getSignatureAlgorithm(), new DERBitString(sig))), caller));
        // Input that is not a CSR at all yields malformed-csr.
        assertEquals(":ica-csr/malformed-csr", check("not a CSR", caller));
    }

    @Test
    public void callerIdentityMismatches() throws Exception {
        Object csr = csr(rsa4096, "CN=ica.example.org", EXTENSIONS);
        assertEquals(":ica-csr/csr-cn-mismatch", check(csr, cert("CN=other.example.org")));
        // The CN comparison distinguishes case: "ICA.example.org" does not match.
        assertEquals(":ica-csr/csr-cn-mismatch", check(csr, cert("CN=ICA.example.org")));
        // Two CN values in one RDN of the CSR subject, and below two CNs in the caller
        // certificate, each yield multiple-cn-attributes.
        assertEquals(":ica-csr/multiple-cn-attributes", check(csr(rsa4096, "CN=ica.example.org+CN=evil.example.org",
                EXTENSIONS), caller));
        assertEquals(":ica-csr/multiple-cn-attributes", check(csr, cert("CN=ica.example.org,CN=evil.example.org")));
        assertEquals(":ica-csr/blank-cn", check(csr(rsa4096, "O=example", EXTENSIONS), caller));
        // A caller that is not a certificate yields invalid-caller-cert.
        assertEquals(":ica-csr/invalid-caller-cert", check(csr, "not a certificate"));
    }

    @Test
    public void sanMustStayWithinTheCallerCertificate() throws Exception {
        X509Certificate host = cert("CN=ica.example.org", "lb.example.org");
        String sans = EXTENSIONS.replace("[\"ica.example.org\"]", "[\"ica.example.org\" \"lb.example.org\"]");
        assertEquals("valid", check(csr(rsa4096, "CN=ica.example.org", sans), host));
        // The regex strips the SAN map, leaving two extensions; a CSR without a SAN still passes.
        String noSan = EXTENSIONS.replaceAll(" \\{:oid \"2.5.29.17\".*\\}\\}", "");
        assertEquals("valid", check(csr(rsa4096, "CN=ica.example.org", noSan), caller));
        // lb.example.org lies outside the plain caller's SANs, and evil.example.org outside
        // host's, so both are out of bound.
        assertEquals(":ica-csr/san-outside-bound", check(csr(rsa4096, "CN=ica.example.org", sans), caller));
        assertEquals(":ica-csr/san-outside-bound", check(csr(rsa4096, "CN=ica.example.org",
                sans.replace("lb.example.org", "evil.example.org")), host));
    }

    static String crlPem(PKCS10CertificationRequest csr, KeyPair kp, long number, boolean revoked) throws Exception {
        // The CRL is issued in the CSR subject's name, its authority key identifier comes from
        // kp's public key, and it carries the given number.
        X509v2CRLBuilder b = new X509v2CRLBuilder(csr.getSubject(), new Date())
                .addExtension(Extension.authorityKeyIdentifier, false,
                        new JcaX509ExtensionUtils().createAuthorityKeyIdentifier(kp.getPublic()))
                .addExtension(Extension.cRLNumber, false, new CRLNumber(BigInteger.valueOf(number)));
        if (revoked) {
            // With revoked set, serial 10 is listed with reason keyCompromise.
            b.addCRLEntry(BigInteger.TEN, new Date(), CRLReason.keyCompromise);
        }
        StringWriter w = new StringWriter();
        Clojure.var("galvotor.ssl-utils.core", "obj->pem!").invoke(
                b.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())), w);
        return w.toString();
    }

    @Test
    public void initialCrlErrors() throws Exception {
        PKCS10CertificationRequest csr = csr(rsa4096, "CN=ica.example.org", EXTENSIONS);
        Object errorKey = Clojure.read(":error-key");
        // A CRL keyed to rsa2048 while the CSR uses rsa4096 gives wrong-issuer; number 1 gives
        // wrong-number, an entry gives not-empty, and unparsable text gives parse-error.
        assertEquals(Clojure.read(":ica-csr/crl-wrong-issuer"), RT.get(validateInitialCrl.invoke(
                crlPem(csr(rsa2048, "CN=ica.example.org", EXTENSIONS), rsa2048, 0, false), csr), errorKey));
        assertEquals(Clojure.read(":ica-csr/crl-wrong-number"),
                RT.get(validateInitialCrl.invoke(crlPem(csr, rsa4096, 1, false), csr), errorKey));
        assertEquals(Clojure.read(":ica-csr/crl-not-empty"),
                RT.get(validateInitialCrl.invoke(crlPem(csr, rsa4096, 0, true), csr), errorKey));
        assertEquals(Clojure.read(":ica-csr/crl-parse-error"),
                RT.get(validateInitialCrl.invoke("garbage", csr), errorKey));
    }
}
