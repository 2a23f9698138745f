/*
 * Converts any failure of a zero-argument function into a tagged ex-info that keeps the original
 * exception as its cause.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

/**
 * Runs the thunk; if it throws, rethrows an ex-info tagged {:ica-csr/caller-cert-error true}
 * whose message carries the cause's own message, so the failure is blamed on the caller
 * certificate.
 */
public final class ica_csr_validation$wrap_caller_cert_error extends AFunction
{
    /**
     * One immutable map is shared as the ex-data of every rethrow.
     */
    static final IPersistentMap TAG = RT.map(RT.keyword("ica-csr", "caller-cert-error"), Boolean.TRUE);

    @Override
    public Object invoke(Object f) {
        try {
            return ((IFn) f).invoke();
        }
        catch (Exception e) {
            // Errors are not caught and pass through unwrapped. The cause is kept so its stack
            // trace survives.
            throw new ExceptionInfo("Unable to read the caller certificate: " + e.getMessage(), TAG, e);
        }
    }
}
