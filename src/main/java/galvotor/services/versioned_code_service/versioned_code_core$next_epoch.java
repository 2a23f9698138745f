/*
 * Reads :epoch-counter from a state map and returns it plus one, so a missing counter gives 1 and
 * a counter of 7 gives 8.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The next value of a code-id cache state's shared :epoch-counter (0 when absent): one more than
 * every epoch handed out before.
 */
public final class versioned_code_core$next_epoch extends AFunction
{
    static final Keyword EPOCH_COUNTER = RT.keyword(null, "epoch-counter");

    @Override
    public Object invoke(Object state) {
        return ((Number) RT.get(state, EPOCH_COUNTER, 0L)).longValue() + 1;
    }
}
