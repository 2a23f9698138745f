/*
 * A one-argument function that ignores the environment and always returns nil.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFunction;

/**
 * The legacy mount's current-code-id-fn: no environment has a current code id here, so nil.
 */
public final class legacy_routes_service$no_op_current_code_id_fn extends AFunction {
    @Override
    public Object invoke(Object environment) {
        return null;
    }
}
