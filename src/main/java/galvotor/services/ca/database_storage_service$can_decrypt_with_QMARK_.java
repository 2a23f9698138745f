/*
 * Tests whether a passphrase opens an encrypted key by attempting the decryption and discarding
 * the key it produces.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * True when {@code pkcs8-pem} decrypts with {@code passphrase}; false on any decryption failure.
 */
public final class database_storage_service$can_decrypt_with_QMARK_ extends AFunction {
    static final Var DECRYPT = RT.var("galvotor.services.ca.database-storage-service", "decrypt-pkcs8-or-throw!");

    @Override
    public Object invoke(Object pkcs8Pem, Object passphrase) {
        try {
            ((IFn) DECRYPT.getRawRoot()).invoke(pkcs8Pem, passphrase,
                    RT.map(RT.keyword(null, "kind"), RT.keyword(null, "decryption-error")));
            // Only ExceptionInfo counts as a failed decryption. decrypt-pkcs8-or-throw! wraps a
            // wrong passphrase and malformed PEM in that type, while any other exception
            // propagates to the caller.
            return Boolean.TRUE;
        } catch (ExceptionInfo e) {
            return Boolean.FALSE;
        }
    }
}
