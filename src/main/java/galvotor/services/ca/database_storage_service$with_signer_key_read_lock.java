/*
 * Expands the read-lock macro by handing the read lock to the shared expansion of the write-lock
 * macro.
 */
package galvotor.services.ca;

import clojure.lang.ISeq;
import clojure.lang.RestFn;

/**
 * The with-signer-key-read-lock macro: as with-signer-key-write-lock, with the read lock of
 * {@code rwlock}, which concurrent readers share.
 */
public final class database_storage_service$with_signer_key_read_lock extends RestFn {
    @Override
    public int getRequiredArity() {
        // The four required arguments are the implicit &form and &env plus rwlock and timeout-ms;
        // everything after them is the body.
        return 4;
    }

    @Override
    protected Object doInvoke(Object form, Object env, Object rwlock, Object timeoutMs, Object body) {
        return database_storage_service$with_signer_key_write_lock.expand("readLock", "read", rwlock, timeoutMs, (ISeq) body);
    }
}
