/*
 * Builds the code of the signer-key lock macros. Both the write and read macros call expand, which
 * binds the lock under fresh symbols and tries it with a timeout. Only when the lock is acquired
 * does it run the body, inside try/finally.
 */
package galvotor.services.ca;

import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;

/**
 * The with-signer-key-write-lock macro: expands to a form that takes the write lock of
 * {@code rwlock} with tryLock within {@code timeout-ms}, runs {@code body} and unlocks, or throws
 * ex-info {@code {:kind :lock-timeout}} when the lock does not come in time.
 */
public final class database_storage_service$with_signer_key_write_lock extends RestFn {
    @Override
    public int getRequiredArity() {
        return 4;
    }

    @Override
    protected Object doInvoke(Object form, Object env, Object rwlock, Object timeoutMs, Object body) {
        return expand("writeLock", "write", rwlock, timeoutMs, (ISeq) body);
    }

    /** The expansion of both lock macros; {@code lockMethod} picks the lock of the pair. */
    static Object expand(String lockMethod, String what, Object rwlock, Object timeoutMs, ISeq body) {
        // A fresh id makes the bound symbols unique for each expansion, for example
        // rwlock__123__auto__, so nested lock forms do not shadow each other's bindings.
        long id = RT.nextID();
        // The tag metadata tells the compiler the type of each local, so the method calls on it
        // resolve without reflection.
        Symbol rw = (Symbol) Symbol.intern(null, "rwlock__" + id + "__auto__").withMeta(
                RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.util.concurrent.locks.ReentrantReadWriteLock")));
        Symbol lock = (Symbol) Symbol.intern(null, "lock__" + id + "__auto__").withMeta(
                RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.util.concurrent.locks.Lock")));
        Symbol dot = Symbol.intern(null, ".");
        // The rwlock expression is evaluated exactly once and bound before the chosen lock is
        // taken from it.
        return RT.list(Symbol.intern("clojure.core", "let"),
                RT.vector(rw, rwlock, lock, RT.list(dot, rw, Symbol.intern(null, lockMethod))),
                RT.list(Symbol.intern(null, "if"),
                        RT.list(dot, lock, Symbol.intern(null, "tryLock"), RT.list(Symbol.intern("clojure.core", "long"), timeoutMs),
                                Symbol.intern("java.util.concurrent.TimeUnit", "MILLISECONDS")),
                        RT.list(Symbol.intern(null, "try"), RT.cons(Symbol.intern(null, "do"), body),
                                RT.list(Symbol.intern(null, "finally"), RT.list(dot, lock, Symbol.intern(null, "unlock")))),
                        RT.list(Symbol.intern(null, "throw"), RT.list(Symbol.intern("clojure.core", "ex-info"),
                                "Timed out acquiring the signer-key " + what + " lock",
                                RT.map(RT.keyword(null, "kind"), RT.keyword(null, "lock-timeout"),
                                        RT.keyword(null, "timeout-ms"), timeoutMs)))));
    }
}
