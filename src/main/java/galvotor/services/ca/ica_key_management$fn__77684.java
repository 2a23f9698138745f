/*
 * Registers write-encrypted-ica-key!, whose function draws a random passphrase and encrypts the
 * private key under it into an in-memory PEM through obj->pem!. Only after encryption succeeds
 * does it store the passphrase through write-file-with-perms!. The file gets the passphrase and
 * the caller gets the PEM, so the two are kept apart.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.StringWriter;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PKCS8Generator;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8EncryptorBuilder;

/**
 * The top-level form defining write-encrypted-ica-key!: encrypts the private key to a PKCS#8
 * PBES2 PEM (AES-256-CBC, PBKDF2 with HMAC-SHA256) under a fresh random passphrase, writes only
 * the passphrase to the passphrase file (ica-passphrase-file-perms, 0400) and returns the PEM.
 */
public final class ica_key_management$fn__77684 extends AFunction
{
@Override
public Object invoke() {
    return ica_key_management$fn__77567.define("write-encrypted-ica-key!",
            "Encrypts `private-key` to a PKCS#8 PBES2 PEM (AES-256-CBC, PBKDF2-HMAC-SHA256) under a fresh\n"
            + "  random passphrase, atomically writes only that passphrase to `passphrase-path` with mode 0400\n"
            + "  (`ica-passphrase-file-perms`, replacing any file there) and returns the encrypted PEM string.\n"
            + "  Neither the key nor the passphrase is logged, and the key is never written to disk.",
            new write_encrypted_ica_key_BANG_(), "private-key", "passphrase-path");
}

public static final class write_encrypted_ica_key_BANG_ extends AFunction
{
    static final Var WRITE = RT.var("galvotor.services.ca.ica-key-management", "write-file-with-perms!");
    static final Var PERMS = RT.var("galvotor.services.ca.ica-key-management", "ica-passphrase-file-perms");
    static final Var TO_PEM = RT.var("galvotor.ssl-utils.core", "obj->pem!");
    // The JDK's providers lack the PKCS7-padded AES cipher the PKCS#8 encryptor asks for.
    static final BouncyCastleProvider BC = new BouncyCastleProvider();

    @Override
    public Object invoke(Object privateKey, Object passphrasePath) {
        // The 32 random bytes come from a new SecureRandom created on each call.
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        // URL-safe Base64 without padding turns the 32 bytes into 43 characters, none of them '=',
        // '+' or '/'.
        String passphrase = Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
        // The encrypted key is written into this in-memory writer only.
        StringWriter pem = new StringWriter();
        try {
            ((IFn) TO_PEM.getRawRoot()).invoke(new JcaPKCS8Generator((PrivateKey) privateKey,
                    new JceOpenSSLPKCS8EncryptorBuilder(PKCS8Generator.AES_256_CBC).setProvider(BC)
                            .setPRF(PKCS8Generator.PRF_HMACSHA256).setPassword(passphrase.toCharArray()).build()), pem);
        }
        catch (Exception e) {
            // When encryption fails, the exception is rethrown before the passphrase is written,
            // so no passphrase file is created for a key that was never produced.
            throw Util.sneakyThrow(e);
        }
        ((IFn) WRITE.getRawRoot()).invoke(passphrasePath, PERMS.getRawRoot(), passphrase);
        // Returned only after the passphrase write, so a failed write propagates and the caller
        // never receives a PEM whose passphrase was not stored.
        return pem.toString();
    }
}
}
