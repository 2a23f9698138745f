/*
 * Assembles the status report from the status atom, two status callbacks and the metrics map, then
 * derives the overall state with overall-state.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * The status map {:state :status}: the overall state of code-manager, file-sync storage and the
 * pool, and a status holding code-manager's own status and alerts, the file-sync storage status,
 * :db_up and :db_pool when db-status-fn returns a pool status (both left out when it returns nil),
 * and the deployment metrics at any level above :critical.
 */
public final class status$status extends AFunction
{
    static final Var OVERALL_STATE = RT.var("galvotor.code-manager.status", "overall-state");
    static final Var FORMAT_METRICS = RT.var("galvotor.code-manager.status", "format-deployment-metrics");
    static final Keyword STATE = RT.keyword(null, "state");
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword ALERTS = RT.keyword(null, "alerts");
    static final Keyword READY = RT.keyword(null, "ready");

    @Override
    public Object invoke(Object statusAtom, Object fssStatusFn, Object dbStatusFn, Object metrics, Object level) {
        // The atom is read only once, so state, status and alerts all come from the same snapshot.
        Object cm = ((clojure.lang.IDeref) statusAtom).deref();
        // Both callbacks run on every call.
        Object fss = ((IFn) fssStatusFn).invoke();
        Object db = ((IFn) dbStatusFn).invoke();
        Object own = RT.get(cm, STATUS);
        // A nil own status starts from an empty map; any other value must be a map, or the cast
        // fails.
        IPersistentMap status = (IPersistentMap) (own == null ? RT.map() : own);
        // :alerts and :file-sync-storage overwrite any keys of the same name in the own status.
        status = status.assoc(ALERTS, RT.get(cm, ALERTS)).assoc(RT.keyword(null, "file-sync-storage"), fss);
        if (db != null) {
            // :db_up is true only when the pool's :state equals :ready.
            status = status.assoc(RT.keyword(null, "db_up"), Util.equiv(RT.get(db, STATE), READY))
                    .assoc(RT.keyword(null, "db_pool"), db);
        }
        // level may be a keyword or a string. :critical and "critical" both leave out the metrics,
        // while nil becomes "null" and keeps them.
        String lvl = level instanceof Named ? ((Named) level).getName() : String.valueOf(level);
        if (!"critical".equals(lvl)) {
            status = status.assoc(RT.keyword(null, "metrics"), ((IFn) FORMAT_METRICS.getRawRoot()).invoke(metrics));
        }
        // With a nil pool status the pool state is nil, so overall-state returns :error.
        Object state = ((IFn) OVERALL_STATE.getRawRoot()).invoke(RT.get(cm, STATE), RT.get(fss, STATE),
                RT.get(db, STATE));
        return RT.map(STATE, state, STATUS, status);
    }
}
