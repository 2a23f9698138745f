/*
 * A zero-argument predicate that always returns Boolean.FALSE without reading any configuration.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFunction;

/**
 * The legacy mount's require-pinned-agents?: always false, whatever the server-wide setting, so
 * strict mode never refuses a legacy request.
 */
public final class legacy_routes_service$no_op_require_pinned_agents_QMARK_ extends AFunction {
    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
