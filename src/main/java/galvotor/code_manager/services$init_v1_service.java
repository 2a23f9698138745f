/*
 * Wires the code-manager service together at startup. The :code-manager section flows through
 * build-config and detect-errors. On success, the runtime config, the pooled deploy store, the
 * status machinery, the metrics and the worker pool are gathered into one context map. The Ring
 * app, the deploy function and both scheduled jobs all share that map. Atoms in the context hold
 * mutable state, and a blocking queue under :status-channel is registered with file-sync storage
 * when that service exists. The context must be complete before the app, the deploy function or
 * the jobs receive it.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

import java.net.InetAddress;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initialises code-manager from the app's config: builds and checks its :code-manager section
 * (an invalid one mounts add-invalid-config-app and gives {:invalid-config error}); otherwise
 * builds the pool (migrations and sequence reconciliation in the background), the runtime config
 * at the service's route (the webserver's certificate as the hooks' client SSL context), the
 * metrics, the file-sync client status loop and the deploy workers,
 * mounts the app, registers the status fn, and schedules the reconcile pass and the cache GC on
 * the host's SchedulerService. Returns the service context.
 */
public final class services$init_v1_service extends AFunction
{
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.services");
   static final String CONFIG = "galvotor.code-manager.config", DATABASE = "galvotor.code-manager.database",
      CORE = "galvotor.code-manager.core", STATUS = "galvotor.code-manager.status", WORKERS = "galvotor.code-manager.shell-workers";
   static final Var BUILD_CONFIG = RT.var(CONFIG, "build-config");
   static final Var DETECT_ERRORS = RT.var(CONFIG, "detect-errors");
   static final Var BUILD_RUNTIME_CFG = RT.var(CONFIG, "build-runtime-cfg");
   static final Var POOLED_DATASOURCE = RT.var(DATABASE, "pooled-datasource");
   static final Var POST_MIGRATION_INIT = RT.var(DATABASE, "post-migration-init");
   static final Var REPLICATION_MODE = RT.var(DATABASE, "replication-mode");
   static final Var INITIALIZE_METRICS = RT.var(CORE, "initialize-metrics");
   static final Var HANDLE_STATUS_EVENTS = RT.var(CORE, "handle-status-events");
   static final Var MAKE_STATUS = RT.var(STATUS, "make-status");
   static final Var STATUS_FN = RT.var(STATUS, "status");
   static final Var REDACT_POOL_STATUS = RT.var(STATUS, "redact-pool-status");
   static final Var UPDATE_STATUS = RT.var(STATUS, "update-status!");
   static final Var INIT_POOL = RT.var(WORKERS, "init-pool");
   static final Var BUILD_DEPLOY_FN = RT.var(WORKERS, "build-deploy-fn");
   static final Var RECONCILE_FN = RT.var(WORKERS, "reconcile-fn");
   static final Var CACHE_GC_FN = RT.var(WORKERS, "cache-gc-fn");
   static final Var RECONCILE_INTERVAL = RT.var(WORKERS, "reconcile-interval-ms");
   static final Var CACHE_GC_INTERVAL = RT.var(WORKERS, "cache-gc-interval-ms");
   static final Var APP = RT.var("galvotor.code-manager.app", "app");
   static final Var ADD_INVALID_CONFIG_APP = RT.var("galvotor.code-manager.services", "add-invalid-config-app");
   static final Var POOL_STATUS = RT.var("galvotor.jdbc-util.pool", "status");
   static final Var ADD_STATUS_LISTENER = RT.var("galvotor.enterprise.file-sync-storage", "add-status-listener!");
   static final Var GET_SERVICE = RT.var("galvotor.trapperkeeper.core", "get-service");
   static final Var INTERSPACED = RT.var("galvotor.trapperkeeper.services.scheduler", "interspaced");
   static final Var PEMS_TO_SSL_CONTEXT = RT.var("galvotor.ssl-utils.core", "pems->ssl-context");

   /**
    * Calls whatever function a Var's root holds at call time, spreading args, so rebinding a Var
    * changes the next call. With no args the seq is nil and the function is called with none.
    */
   static Object callVar(Var v, Object... args) {
      return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
   }

   static Keyword kw(String name) {
      return Keyword.intern(null, name);
   }

   /**
    * Falls back to "localhost" when the host name cannot be resolved, so a lookup failure does not
    * abort startup.
    */
   static String hostname() {
      try {
         return InetAddress.getLocalHost().getHostName();
      }
      catch (Exception e) {
         return "localhost";
      }
   }

   @Override
   public Object invoke(Object baseService, Object config, Object addRingHandler, Object getRoute, Object registerStatus,
         Object getFileSyncStatus, Object services, Object metricsRegistry) {
      Object built = callVar(BUILD_CONFIG, RT.get(config, kw("code-manager")));
      Object error = callVar(DETECT_ERRORS, built);
      // An invalid config stops here. Nothing else is built, and the returned map holds only
      // :invalid-config and none of the context keys.
      if (error != null) {
         LOG.error("Code Manager's configuration is invalid: {}", error);
         callVar(ADD_INVALID_CONFIG_APP, addRingHandler, error);
         return RT.map(kw("invalid-config"), error);
      }
      Object route = ((IFn) getRoute).invoke();
      Object web = RT.get(config, kw("webserver"));
      // An SSL context is built only when all three PEM settings are present. If any one is
      // missing, ssl is nil and is passed on as nil.
      Object ssl = RT.get(web, kw("ssl-cert")) == null || RT.get(web, kw("ssl-key")) == null || RT.get(web, kw("ssl-ca-cert")) == null ? null
         : callVar(PEMS_TO_SSL_CONTEXT, RT.get(web, kw("ssl-cert")), RT.get(web, kw("ssl-key")), RT.get(web, kw("ssl-ca-cert")));
      // :cachedir from the built config overwrites whatever build-runtime-cfg put under that key.
      Object runtime = RT.assoc(callVar(BUILD_RUNTIME_CFG, built, route, ssl), kw("cachedir"), RT.get(built, kw("cachedir")));
      // post-migration-init receives the replication mode read from the whole app config, not from
      // the :code-manager section.
      Object deploys = callVar(POOLED_DATASOURCE, RT.get(built, kw("database")), null, metricsRegistry,
         callVar(POST_MIGRATION_INIT, callVar(REPLICATION_MODE, config)));
      // The store's :datasource is the pool that the status functions query, and it is also placed
      // in the context under :database.
      Object pool = RT.get(deploys, kw("datasource"));
      // :owner-instance joins the host name, a dash and a random UUID, so each start gets a
      // distinct owner even on the same host.
      String host = hostname();
      Object clients = new Atom(PersistentArrayMap.EMPTY);
      LinkedBlockingQueue<Object> channel = new LinkedBlockingQueue<>();
      Object storage = RT.get(services, kw("file-sync-storage"));
      // Without a file-sync-storage service no listener is registered, and nothing in this code
      // feeds the queue.
      if (storage != null) {
         callVar(ADD_STATUS_LISTENER, storage, channel);
      }
      Object svcStatus = callVar(MAKE_STATUS);
      Object metrics = callVar(INITIALIZE_METRICS, metricsRegistry, host, deploys, clients);
      IPersistentMap context = PersistentHashMap.create(kw("config"), runtime, kw("deploys"), deploys, kw("database"), pool,
         kw("owner-instance"), host + "-" + UUID.randomUUID(), kw("metrics"), metrics, kw("services"), services,
         kw("file-sync-clients"), clients, kw("latest-sync-events"), new Atom(PersistentArrayMap.EMPTY), kw("status-channel"), channel,
         kw("file-sync-status-fn"), getFileSyncStatus, kw("checkin-requirements"), new Atom(PersistentArrayMap.EMPTY),
         kw("svc-status"), svcStatus, kw("cluster-config"), RT.get(built, kw("clustered-scheduler")),
         kw("shell-workers"), callVar(INIT_POOL, runtime));
      // Called only after the context is built, so it receives the complete map, queue included.
      callVar(HANDLE_STATUS_EVENTS, context);
      // Any exception from the file-sync status call becomes an :error state carrying the message;
      // a null message shows as "null" through String.valueOf. On success the call's return value
      // is dropped and only :running is reported.
      IFn fssStatus = new AFunction() {
         @Override
         public Object invoke() {
            try {
               ((IFn) getFileSyncStatus).invoke();
               return RT.map(kw("state"), kw("running"));
            }
            catch (Exception e) {
               return RT.map(kw("state"), kw("error"), kw("status"), String.valueOf(e.getMessage()));
            }
         }
      };
      IFn dbStatus = new AFunction() {
         @Override
         public Object invoke() {
            return callVar(POOL_STATUS, pool);
         }
      };
      // The status function registered with the host gets the raw pool status. The web app's
      // function gets it passed through redact-pool-status, recomputed on each call.
      IFn redactedDbStatus = new AFunction() {
         @Override
         public Object invoke() {
            return callVar(REDACT_POOL_STATUS, dbStatus.invoke());
         }
      };
      ((IFn) registerStatus).invoke("code-manager", "1.0.0", 1L, statusFn(svcStatus, fssStatus, dbStatus, metrics));
      ((IFn) addRingHandler).invoke(callVar(APP, context, statusFn(svcStatus, fssStatus, redactedDbStatus, metrics)));
      // Built from the finished context and captured by the reconcile job's closure.
      Object deployFn = callVar(BUILD_DEPLOY_FN, context);
      // The host's SchedulerService is looked up by keyword.
      Object scheduler = callVar(GET_SERVICE, baseService, kw("SchedulerService"));
      // The interval is read from the Var once, here. Every run calls reconcile-fn with the same
      // context and the same deploy function.
      Object reconcile = callVar(INTERSPACED, scheduler, RECONCILE_INTERVAL.getRawRoot(), new AFunction() {
         @Override
         public Object invoke() {
            return callVar(RECONCILE_FN, context, deployFn);
         }
      });
      Object cacheGc = callVar(INTERSPACED, scheduler, CACHE_GC_INTERVAL.getRawRoot(), new AFunction() {
         @Override
         public Object invoke() {
            return callVar(CACHE_GC_FN, context);
         }
      });
      // The status becomes :running only after the app, the status function and both jobs are in
      // place.
      callVar(UPDATE_STATUS, svcStatus, kw("running"));
      // The returned context adds the scheduler and both job handles, so a caller holding it can
      // reach the scheduled jobs.
      return context.assoc(kw("node-scheduler"), scheduler).assoc(kw("node-jobs"), RT.vector(reconcile, cacheGc));
   }

   /**
    * Builds a one-argument status function. level is passed unchanged to status, together with the
    * status sources in a fixed order.
    */
   static IFn statusFn(Object svcStatus, IFn fssStatus, IFn dbStatus, Object metrics) {
      return new AFunction() {
         @Override
         public Object invoke(Object level) {
            return callVar(STATUS_FN, svcStatus, fssStatus, dbStatus, metrics, level);
         }
      };
   }
}
