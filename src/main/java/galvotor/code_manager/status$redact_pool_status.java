/*
 * Cuts a pool status down to what the status output may show.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The pool status with its :state only; its :messages (which carry host, port, database name and
 * user) are dropped. nil stays nil.
 */
public final class status$redact_pool_status extends AFunction
{
    static final Keyword STATE = RT.keyword(null, "state");

    @Override
    public Object invoke(Object dbStatus) {
        // A status without :state still yields a map, {:state nil}, rather than nil.
        return dbStatus == null ? null : RT.map(STATE, RT.get(dbStatus, STATE));
    }
}
