/*
 * Produces a raw signature over a byte array with the JCA Signature API. A fresh Signature is
 * created on each call, so calls share no signing state.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Util;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * Signs the byte array {@code data} with {@code private-key} under the JCA signature
 * {@code algorithm} and returns the signature bytes.
 */
public final class database_storage_service$sign_data extends AFunction {
    @Override
    public Object invoke(Object privateKey, Object algorithm, Object data) {
        try {
            Signature s = Signature.getInstance((String) algorithm);
            s.initSign((PrivateKey) privateKey);
            s.update((byte[]) data);
            return s.sign();
        } catch (GeneralSecurityException e) {
            // Checked JCA errors, such as an unknown algorithm name or an unsuitable key, are
            // rethrown unwrapped through sneakyThrow, so callers see the original exception type.
            throw Util.sneakyThrow(e);
        }
    }
}
