/*
 * Resolves the CA key passphrase before a private key is used. It accepts either an atom or a
 * plain value, so callers can pass whichever they hold. A nil result becomes an ex-info that
 * carries the caller's kind and the subject key id.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IDeref;
import clojure.lang.RT;

/**
 * Returns the passphrase held by {@code passphrase} (the service's atom, or its value); throws
 * ex-info of {@code kind} for {@code ski} when it is nil, as after the service stopped.
 */
public final class database_storage_service$require_passphrase_BANG_ extends AFunction {
    @Override
    public Object invoke(Object passphrase, Object ski, Object kind) {
        // Only an IDeref is dereferenced, so a passphrase passed as a plain value comes through
        // unchanged.
        Object p = passphrase instanceof IDeref ? ((IDeref) passphrase).deref() : passphrase;
        // The thrown map puts the caller's kind under :kind, so callers can dispatch on their own
        // error kind rather than on the message.
        if (p == null) {
            throw new ExceptionInfo("The CA private-key passphrase is not loaded (is the storage service stopped?);"
                    + " cannot use the key of " + ski,
                    RT.map(RT.keyword(null, "kind"), kind, RT.keyword(null, "subject-key-id"), ski));
        }
        return p;
    }
}
