/*
 * Settles a half-finished passphrase rotation by testing the pending passphrase against the
 * signer's stored private key. The args map provides the database, the signer SKI atom, the
 * passphrase atoms, the signer-key lock and the timeout. The result is a keyword naming the branch
 * that ran. Files are renamed through atomic-move!, and the in-memory passphrase and cached key
 * change only on the discard branch, under the write lock.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finishes or discards an interrupted passphrase rotation once load-passphrase took the
 * {@code .new} file: when the signer's stored key decrypts with it, renames the canonical file to
 * {@code .bak} and {@code .new} onto the canonical path ({@code :completed-rename}); otherwise
 * deletes {@code .new} and resets {@code !passphrase} to the canonical file's passphrase under the
 * write lock ({@code :discarded-new}). Without a signer or its key, leaves both files
 * ({@code :no-signer}).
 */
public final class database_storage_service$complete_rotation_recovery_BANG_ extends AFunction {
    static final Logger LOG = LoggerFactory.getLogger("galvotor.services.ca.database-storage-service");
    static final String NS = "galvotor.services.ca.database-storage-service";
    static final Var KEY_PEM = RT.var("galvotor.puppetserver.ca.database-storage", "private-key-pem");
    static final Var CAN_DECRYPT = RT.var(NS, "can-decrypt-with?");
    static final Var MOVE = RT.var(NS, "atomic-move!");
    static final Var READ = RT.var(NS, "read-passphrase-file");

    @Override
    public Object invoke(Object args) {
        Object info = kw(args, "passphrase-info");
        // The SKI is read once. A nil SKI skips the database lookup and leads to :no-signer.
        Object ski = ((Atom) kw(args, "!signer-ski")).deref();
        Object pem = ski == null ? null : ((IFn) KEY_PEM.getRawRoot()).invoke(kw(args, "db"), ski);
        // Both paths must be strings. The backup name is the canonical path plus .bak; for
        // example, ca.pass becomes ca.pass.bak.
        String path = (String) kw(info, "passphrase-file"), newPath = (String) kw(info, "new-file-path");
        // Nothing is moved or deleted without a key to test against, so both files stay on disk
        // while no signer key exists.
        if (pem == null) {
            LOG.warn("Found {} from an interrupted passphrase rotation but no signer key to check it against;"
                    + " leaving {} and {} for review", newPath, path, newPath);
            return RT.keyword(null, "no-signer");
        }
        // Tests the already loaded passphrase from passphrase-info. On success, the canonical file
        // is moved to .bak before .new replaces it, so the old passphrase survives as .bak. In the
        // reverse order, REPLACE_EXISTING would overwrite the canonical file.
        if (RT.booleanCast(((IFn) CAN_DECRYPT.getRawRoot()).invoke(pem, kw(info, "passphrase")))) {
            ((IFn) MOVE.getRawRoot()).invoke(path, path + ".bak");
            ((IFn) MOVE.getRawRoot()).invoke(newPath, path);
            LOG.info("Completed the interrupted passphrase rotation: {} is now {}", newPath, path);
            return RT.keyword(null, "completed-rename");
        }
        // The canonical passphrase is read before .new is deleted, so a failed read leaves both
        // files in place.
        Object canonical = ((IFn) READ.getRawRoot()).invoke(path);
        new File(newPath).delete();
        // The write lock keeps out readers of the same ReentrantReadWriteLock while the passphrase
        // and the cached key change. db-timeout-ms bounds the wait for it.
        Lock lock = ((ReentrantReadWriteLock) kw(args, "signer-key-rwlock")).writeLock();
        try {
            // A timed-out tryLock throws :lock-timeout before either atom is touched.
            if (!lock.tryLock(RT.longCast(kw(args, "db-timeout-ms")), TimeUnit.MILLISECONDS)) {
                throw new ExceptionInfo("Timed out acquiring the signer-key write lock",
                        RT.map(RT.keyword(null, "kind"), RT.keyword(null, "lock-timeout")));
            }
        } catch (InterruptedException e) {
            // An interrupted wait restores the interrupt flag and fails with an unchecked
            // exception, again leaving both atoms unchanged.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        // Both atoms change inside one lock hold, so no reader sees the canonical passphrase
        // paired with a key cached while the other passphrase was in effect.
        try {
            ((Atom) kw(args, "!passphrase")).reset(canonical);
            ((Atom) kw(args, "!cached-signer-key")).reset(null);
        } finally {
            // Reached only after tryLock succeeded, because a failed tryLock has already thrown.
            lock.unlock();
        }
        LOG.warn("Discarded {}: the rotation it belonged to never committed", newPath);
        return RT.keyword(null, "discarded-new");
    }

    private static Object kw(Object m, String k) {
        return RT.get(m, RT.keyword(null, k));
    }
}
