/*
 * Turns the known decryption failures of ssl-utils into an ex-info carrying the caller's error
 * map, so callers such as can-decrypt-with? catch a single exception type.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import java.io.IOException;
import org.bouncycastle.pkcs.PKCSException;

/**
 * Decrypts {@code pkcs8-pem} with {@code passphrase} through ssl-utils'
 * pkcs8-pem-str->private-key and returns the PrivateKey. A wrong passphrase or malformed PEM
 * (PKCSException, IOException, IllegalArgumentException) is thrown as ex-info of
 * {@code error-map} with {@code :cause} added; anything else propagates as it is.
 */
public final class database_storage_service$decrypt_pkcs8_or_throw_BANG_ extends AFunction {
    static final Var PKCS8 = RT.var("galvotor.ssl-utils.core", "pkcs8-pem-str->private-key");

    @Override
    public Object invoke(Object pkcs8Pem, Object passphrase, Object errorMap) {
        try {
            return ((IFn) PKCS8.getRawRoot()).invoke(pkcs8Pem, passphrase);
        } catch (Exception e) {
            // Only these three types are wrapped. Any other exception is rethrown unchanged, so
            // can-decrypt-with? does not mistake it for a wrong passphrase.
            if (!(e instanceof PKCSException || e instanceof IOException || e instanceof IllegalArgumentException)) {
                throw Util.sneakyThrow(e);
            }
            // A :msg in error-map replaces the default text; otherwise the message includes the
            // cause's own message. can-decrypt-with? passes only :kind, so its failures get the
            // default text.
            Object msg = RT.get(errorMap, RT.keyword(null, "msg"));
            // The original exception is both the ex-info cause and the :cause entry. error-map
            // must be a persistent map for the cast to hold.
            throw new ExceptionInfo(msg != null ? msg.toString() : "Could not decrypt the private key: " + e.getMessage(),
                    (IPersistentMap) RT.assoc(errorMap, RT.keyword(null, "cause"), e), e);
        }
    }
}
