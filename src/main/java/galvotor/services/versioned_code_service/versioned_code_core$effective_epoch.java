/*
 * Looks up :epoch at two levels of the state map, defaults each to 0, and returns the larger as a
 * boxed Long.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The epoch a fetch for an environment must still see at write-back: the larger of the state's
 * all-environments :epoch and the environment's own :epoch (each 0 when absent).
 */
public final class versioned_code_core$effective_epoch extends AFunction
{
    static final Keyword EPOCH = RT.keyword(null, "epoch");

    @Override
    public Object invoke(Object state, Object environment) {
        long all = ((Number) RT.get(state, EPOCH, 0L)).longValue();
        // For example, state {:epoch 3, "prod" {:epoch 5}} with environment "prod" gives max(3, 5)
        // = 5. A missing environment entry reads as nil, whose :epoch is 0. An epoch that is not a
        // Number throws ClassCastException.
        long env = ((Number) RT.get(RT.get(state, environment), EPOCH, 0L)).longValue();
        return Math.max(all, env);
    }
}
