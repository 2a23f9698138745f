/*
 * Wires the CA storage into metrics and status reporting. When a registry is given, a timer is
 * created for each of four storage operations, and the timer names are always added to the allowed
 * list in the registry settings. A status callback is then registered; each time it is called, it
 * reads the pool status, the migration flag, the signer SKI and, at debug level, the Hikari
 * connection counts. The callback closes over the refs taken from args, so it reports their values
 * at call time, not at registration.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import com.codahale.metrics.MetricRegistry;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;

/**
 * Registers the CA-storage timers ({@code galvotor.<server-id>.ca-storage.<name>}) in
 * {@code registry}, allows them in the {@code :puppetserver} registry settings, and registers the
 * {@code "ca-storage"} status: {@code :running} once the pool is ready and the migration gate
 * passed, {@code :error} when the pool failed, {@code :starting} before. Returns the metrics map,
 * {@code {:timers {name-keyword Timer}}}.
 */
public final class database_storage_common$init_metrics_and_status_BANG_ extends AFunction {
    static final Var POOL_STATUS = RT.var("galvotor.jdbc-util.pool", "status");
    /**
     * Each entry becomes the metric ca-storage.<entry> and the keyword :<entry> in the returned
     * timers map. Adding an entry here adds both.
     */
    static final String[] TIMERS = {"claim-serial", "store-certificate", "update-crl", "sign-with-ca-key"};
    static final Keyword STATE = RT.keyword(null, "state");

    @Override
    public Object invoke(Object args) {
        // args is a single map read by plain keyword lookups, so a key that is missing yields nil.
        Object serverId = kw(args, "server-id");
        MetricRegistry registry = (MetricRegistry) kw(args, "registry");
        IDeref migrationComplete = (IDeref) kw(args, "!migration-complete");
        IDeref hikariDs = (IDeref) kw(args, "!hikari-ds");
        IDeref signerSki = (IDeref) kw(args, "!signer-ski");
        Object db = kw(args, "db");
        Object timers = RT.map();
        PersistentVector allowed = PersistentVector.EMPTY;
        for (String t : TIMERS) {
            String name = "ca-storage." + t;
            allowed = allowed.cons(name);
            // Without a registry, the allowed list is still built and sent, but the timers map
            // stays empty.
            if (registry != null) {
                // Builds the full metric name; for example, server-id ca1 with claim-serial gives
                // galvotor.ca1.ca-storage.claim-serial. MetricRegistry.timer returns the existing
                // timer when that name is already registered.
                timers = RT.assoc(timers, RT.keyword(null, t), registry.timer("galvotor." + serverId + "." + name));
            }
        }
        ((IFn) kw(args, "update-registry-settings")).invoke(RT.keyword(null, "puppetserver"),
                RT.map(RT.keyword(null, "default-metrics-allowed"), allowed));
        // Called with a level. Every call rebuilds the whole status from the current values.
        IFn statusFn = new AFunction() {
            @Override
            public Object invoke(Object level) {
                // The pool status is fetched afresh on each call, from the :datasource entry of
                // db.
                Object pool = ((IFn) POOL_STATUS.getRawRoot()).invoke(RT.get(db, RT.keyword(null, "datasource")));
                Object poolState = RT.get(pool, STATE);
                boolean complete = RT.booleanCast(migrationComplete.deref());
                // :error from the pool wins over everything else. :running needs both the pool
                // state :ready and completed migrations; a ready pool with migrations still
                // pending reports :starting. poolState must be a keyword, because getName is
                // called on it.
                Object state = "error".equals(((Keyword) poolState).getName()) ? poolState
                        : complete && "ready".equals(((Keyword) poolState).getName()) ? RT.keyword(null, "running")
                        : RT.keyword(null, "starting");
                // :signer-resolved is true whenever the signer SKI ref holds any non-nil value.
                Object status = RT.map(RT.keyword(null, "pool-state"), poolState,
                        RT.keyword(null, "pool-messages"), RT.get(pool, RT.keyword(null, "messages")),
                        RT.keyword(null, "migrations-complete"), complete,
                        RT.keyword(null, "signer-resolved"), signerSki.deref() != null);
                HikariDataSource ds = (HikariDataSource) hikariDs.deref();
                // Either the data source ref or its MXBean can be nil, and in both cases the
                // connection counts are skipped.
                HikariPoolMXBean bean = ds == null ? null : ds.getHikariPoolMXBean();
                // The connection counts are added only for level :debug. Other levels get the base
                // status.
                if (RT.keyword(null, "debug").equals(level) && bean != null) {
                    status = RT.assoc(RT.assoc(status, RT.keyword(null, "active-connections"), bean.getActiveConnections()),
                            RT.keyword(null, "idle-connections"), bean.getIdleConnections());
                }
                // Returns the map with :state and :status that register-status expects back from
                // statusFn.
                return RT.map(STATE, state, RT.keyword(null, "status"), status);
            }
        };
        ((IFn) kw(args, "register-status")).invoke("ca-storage", "1.0.0", 1L, statusFn);
        // Callers read the timers from :timers. With no registry, this is an empty map.
        return RT.map(RT.keyword(null, "timers"), timers);
    }

    /**
     * Builds a fresh keyword on each call. All reads from args and its maps in this class go
     * through here.
     */
    private static Object kw(Object m, String k) {
        return RT.get(m, RT.keyword(null, k));
    }
}
