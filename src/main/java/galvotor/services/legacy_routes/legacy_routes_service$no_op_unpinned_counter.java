/*
 * A zero-argument hook that does nothing, records no count and always returns nil.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFunction;

/**
 * The legacy mount's increment-unpinned-requests!: no metrics registry is wired in, so it does
 * nothing and returns nil.
 */
public final class legacy_routes_service$no_op_unpinned_counter extends AFunction {
    @Override
    public Object invoke() {
        return null;
    }
}
