/*
 * Reads a timer's current sample snapshot for reporting and tolerates a missing timer.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import com.codahale.metrics.Timer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Snapshot of the timer under key k in metrics, or nil (logged at debug) when there is none.
 */
public final class status$snap extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.status");

    @Override
    public Object invoke(Object metrics, Object k) {
        Object timer = RT.get(metrics, k);
        if (timer == null) {
            LOG.debug("No timer registered for {}", k);
            return null;
        }
        // A value that is not a Timer throws ClassCastException. Each call takes a fresh snapshot,
        // so repeated calls can differ.
        return ((Timer) timer).getSnapshot();
    }
}
