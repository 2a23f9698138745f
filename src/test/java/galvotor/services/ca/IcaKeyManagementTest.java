/*
 * Exercises the Clojure ICA key-management namespace from JUnit. Each var is resolved through
 * Clojure.var and invoked on one key pair that is created once per class. One test chains CSR
 * building, local signing and initial CRL issue, then hands the results and a self-issued host
 * certificate to the CSR-validation namespace. Another checks that a malformed DN and a tampered
 * extension list are refused with ExceptionInfo. The last writes the encrypted private key twice
 * into a temporary folder and decrypts the last PEM with the passphrase left on disk.
 */
package galvotor.services.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IcaKeyManagementTest
{
    /**
     * KM is used both for the require in load and for every lookup in fn, so it must name the
     * namespace exactly.
     */
    static final String KM = "galvotor.services.ca.ica-key-management";
    /**
     * Every test shares this key pair and it is never regenerated, so signing, validation and
     * encryption all use the same key.
     */
    static KeyPair keyPair;

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; only the passphrase test
     * writes into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        // The namespace must be required before any of its vars is invoked, otherwise the var is
        // unbound and invoke throws.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(KM));
        keyPair = (KeyPair) Clojure.var(KM, "generate-ica-key-pair!").invoke();
    }

    static IFn fn(String name) {
        return Clojure.var(KM, name);
    }

    @Test
    public void keyMaterialPassesValidation() throws Exception {
        // The SAN list is read from EDN so the function receives a Clojure vector of strings
        // rather than a Java array.
        Object content = fn("build-ica-csr").invoke("CN=ica.example.org",
                Clojure.read("[\"ica.example.org\" \"lb.example.org\"]"));
        Object csr = fn("sign-ica-csr-locally").invoke(content, keyPair);
        // One hour ahead (3,600,000 ms); the same Date also serves as the host certificate's
        // notAfter.
        Date nextUpdate = new Date(System.currentTimeMillis() + 3600000L);
        Object crl = fn("issue-initial-empty-crl").invoke(csr, keyPair, nextUpdate);
        StringWriter crlPem = new StringWriter();
        // validate-initial-crl takes PEM text, while validate-ica-csr below takes the CSR object
        // itself.
        Clojure.var("galvotor.ssl-utils.core", "obj->pem!").invoke(crl, crlPem);

        // The host certificate is self-issued with the same key, with subject CN=ica.example.org
        // and a SAN for lb.example.org, both names also requested in the CSR; the test expects
        // this pairing to validate.
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name("CN=ica.example.org"),
                BigInteger.ONE, new Date(), nextUpdate, new X500Name("CN=ica.example.org"), keyPair.getPublic());
        b.addExtension(Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.dNSName, "lb.example.org")));
        X509Certificate host = new JcaX509CertificateConverter().getCertificate(
                b.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));

        // The expected value is a Clojure map, so the result must equal it exactly; any extra key
        // fails the assertion.
        Object valid = Clojure.read("{:valid true}");
        assertEquals(valid, Clojure.var("galvotor.services.ca.ica-csr-validation", "validate-ica-csr")
                .invoke(csr, host));
        assertEquals(valid, Clojure.var("galvotor.services.ca.ica-csr-validation", "validate-initial-crl")
                .invoke(crlPem.toString(), csr));
    }

    @Test
    public void schemaBoundaryRejectsABadDnAndMissingExtensions() {
        // "CN=a,,=b" has an empty RDN and an attribute with no type, so building must throw before
        // any CSR exists.
        assertThrows(ExceptionInfo.class, () -> fn("build-ica-csr").invoke("CN=a,,=b", Clojure.read("[]")));
        Object content = fn("build-ica-csr").invoke("CN=ica.example.org", Clojure.read("[\"ica.example.org\"]"));
        Object extensions = RT.get(content, Clojure.read(":extensions"));
        // assocN copies the second extension into slot 0, so for example [e0 e1] becomes [e1 e1].
        // The content then repeats one extension and lacks the other, and signing must refuse it.
        Object broken = RT.assoc(content, Clojure.read(":extensions"), RT.assocN(0, RT.nth(extensions, 1), extensions));
        assertThrows(ExceptionInfo.class, () -> fn("sign-ica-csr-locally").invoke(broken, keyPair));
    }

    @Test
    public void encryptedKeyDecryptsWithThePassphraseWritten() throws Exception {
        // The ssl subdirectory does not exist yet, so the writer must create parent directories
        // for the reads below to succeed.
        Path passphrase = tmp.getRoot().toPath().resolve("ssl/ica_passphrase");
        String first = (String) fn("write-encrypted-ica-key!").invoke(keyPair.getPrivate(), passphrase.toString());
        String firstPassphrase = Files.readString(passphrase);
        // The second write targets a passphrase file the first write left readable by its owner
        // only, and must still replace it.
        String pem = (String) fn("write-encrypted-ica-key!").invoke(keyPair.getPrivate(), passphrase.toString());
        // "r--------" means the owner may only read and no group or other access is granted.
        assertEquals("r--------", PosixFilePermissions.toString(Files.getPosixFilePermissions(passphrase)));
        // Each write draws a new passphrase and yields a different PEM, so repeated writes never
        // reuse a passphrase.
        assertNotEquals(firstPassphrase, Files.readString(passphrase));
        assertNotEquals(first, pem);

        // An encrypted PKCS#8 block parses to PKCS8EncryptedPrivateKeyInfo; if the key had been
        // written unencrypted the cast would fail.
        Object info = new PEMParser(new StringReader(pem)).readObject();
        // Decrypting with the current passphrase file must give back the original key, so the PEM
        // returned last and the file on disk belong to the same write.
        assertEquals(keyPair.getPrivate(), new JcaPEMKeyConverter().getPrivateKey(
                ((PKCS8EncryptedPrivateKeyInfo) info).decryptPrivateKeyInfo(
                new JceOpenSSLPKCS8DecryptorProviderBuilder().setProvider(new BouncyCastleProvider())
                        .build(Files.readString(passphrase).toCharArray()))));
        // After two writes the directory holds exactly one entry, so no temporary or backup file
        // is left beside the passphrase.
        assertEquals(1, Files.list(passphrase.getParent()).count());
    }
}
