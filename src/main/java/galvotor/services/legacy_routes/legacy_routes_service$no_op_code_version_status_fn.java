/*
 * A two-argument function that ignores both the environment and the code id and always returns the
 * :unsupported keyword.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The legacy mount's code-version-status-fn: whatever the environment and code id, :unsupported,
 * so a code_id sent to a legacy route is answered 409.
 */
public final class legacy_routes_service$no_op_code_version_status_fn extends AFunction {
    static final Keyword UNSUPPORTED = RT.keyword(null, "unsupported");

    @Override
    public Object invoke(Object environment, Object codeId) {
        return UNSUPPORTED;
    }
}
