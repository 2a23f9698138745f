/*
 * Records a duration measured elsewhere on a named timer.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import com.codahale.metrics.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Adds a duration of amount milliseconds to the timer under key k in metrics, when there is one.
 */
public final class status$update_timer extends AFunction
{
    @Override
    public Object invoke(Object metrics, Object k, Object amount) {
        Object timer = RT.get(metrics, k);
        // Nothing is recorded when no timer exists under k. amount must be a Number, and longValue
        // truncates it, so 12.7 is recorded as 12 ms.
        if (timer != null) {
            ((Timer) timer).update(((Number) amount).longValue(), TimeUnit.MILLISECONDS);
        }
        // Always returns nil, whether or not a duration was recorded.
        return null;
    }
}
