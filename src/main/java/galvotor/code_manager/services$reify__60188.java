/*
 * Builds the host's service definition for code-manager as a map of id, protocol, dependencies and
 * three lifecycle functions. Each of those functions takes the service and the context map and
 * returns the next context. The context flows from INIT through START to STOP. INIT merges
 * init-v1-service's result into it, START adds :clustered-scheduler and :registration-lock, and
 * STOP reads both back. When START returned early on an invalid config, STOP finds those two keys
 * nil.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

import galvotor.code_manager.services.CodeManagerV1;
import galvotor.trapperkeeper.services.ServiceDefinition;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The code-manager-v1 service definition (:CodeManagerV1). init gathers what init-v1-service needs
 * from the host's services (config, web routing, status, metrics, file-sync storage, role-based
 * access) and keeps its context. start, for a valid config, makes the clustered scheduler on the
 * pool with the deploys-cleanup handler and registers that job in the background once the
 * database answers. stop stops the scheduler, waits for a running registration round, stands the
 * service down (draining the workers) and closes the pool.
 */
public final class services$reify__60188 implements ServiceDefinition, IObj, CodeManagerV1
{
   static final String NS = "galvotor.code-manager.services", TK = "galvotor.trapperkeeper.core";
   static final String CS = "galvotor.trapperkeeper.services.clustered-scheduler";
   static final Var GET_SERVICE = RT.var(TK, "get-service");
   static final Var GET_CONFIG = RT.var("galvotor.trapperkeeper.services.config", "get-config");
   static final Var ADD_RING_HANDLER = RT.var("galvotor.trapperkeeper.services.webrouting", "add-ring-handler");
   static final Var GET_ROUTE = RT.var("galvotor.trapperkeeper.services.webrouting", "get-route");
   static final Var REGISTER_STATUS = RT.var("galvotor.trapperkeeper.services.status", "register-status");
   static final Var GET_METRICS_REGISTRY = RT.var("galvotor.trapperkeeper.services.metrics", "get-metrics-registry");
   static final Var STORAGE_HANDLE = RT.var("galvotor.enterprise.file-sync-storage", "storage-handle");
   static final Var FSS_STATUS = RT.var("galvotor.enterprise.file-sync-storage", "status");
   static final Var CLUSTERED_SCHEDULER = RT.var(CS, "clustered-scheduler");
   static final Var JOB_KEY = RT.var(CS, "->job-key");
   static final Var PARTIAL = RT.var("clojure.core", "partial");
   static final Var MERGE = RT.var("clojure.core", "merge");
   static final Var DEPLOY_TTL_MS = RT.var("galvotor.code-manager.config", "deploy-ttl-ms");
   static final Var INIT_V1_SERVICE = RT.var(NS, "init-v1-service");
   static final Var STOP_V1_SERVICE = RT.var(NS, "stop-v1-service");
   static final Var CLOSE_DATABASE_POOL = RT.var(NS, "close-database-pool!");
   static final Var INSTANCE_NAME = RT.var(NS, "clustered-scheduler-instance-name");
   static final Var CLEANUP_HANDLER = RT.var(NS, "deploys-cleanup-handler");
   static final Var REGISTER_WHEN_READY = RT.var(NS, "register-when-ready!");
   static final Var REGISTER_DEPLOYS_CLEANUP = RT.var(NS, "register-deploys-cleanup!");
   static final Var STOP_SCHEDULER_QUIETLY = RT.var(NS, "stop-scheduler-quietly!");
   static final Var AWAIT_REGISTRATION_IDLE = RT.var(NS, "await-registration-idle");
   static final Var REGISTRATION_STOP_WAIT = RT.var(NS, "registration-stop-wait-ms");
   /**
    * Its root value is what service_map publishes as :service-protocol.
    */
   static final Var PROTOCOL = RT.var(NS, "CodeManagerV1");

   /**
    * Kept only for IObj. withMeta returns a new instance instead of changing this one.
    */
   final IPersistentMap meta;

   public services$reify__60188(IPersistentMap meta) {
      this.meta = meta;
   }

   static Keyword kw(String name) {
      return Keyword.intern(null, name);
   }

   /**
    * Reads the var's current root on every call and applies it to the arguments as a seq, so any
    * arity works.
    */
   static Object callVar(Var v, Object... args) {
      return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
   }

   /**
    * Looks up a dependency by keyword id through get-service. Every id used here appears in
    * service_map's :dependencies vector.
    */
   static Object service(Object self, String id) {
      return callVar(GET_SERVICE, self, kw(id));
   }

   static final IFn INIT = new AFunction() {
      @Override
      public Object invoke(Object self, Object context) {
         Object routing = service(self, "WebroutingService");
         // The storage handle is fetched once and shared by the :file-sync-storage entry and the
         // partially applied status function.
         Object storage = callVar(STORAGE_HANDLE, service(self, "FileSyncStorageService"));
         Object services = RT.map(kw("rbac-service"), service(self, "RbacService"), kw("file-sync-storage"), storage);
         IFn partial = (IFn) PARTIAL.getRawRoot();
         // Arguments to init-v1-service, in order: the service, its config, route-adding and
         // route-lookup functions bound to the routing service and this service, a status
         // registrar, a storage status function, the rbac and storage map, and the metrics
         // registry. Its result is merged over context, so its keys win.
         return callVar(MERGE, context, callVar(INIT_V1_SERVICE, self, callVar(GET_CONFIG, service(self, "ConfigService")),
            partial.invoke(ADD_RING_HANDLER.getRawRoot(), routing, self), partial.invoke(GET_ROUTE.getRawRoot(), routing, self),
            partial.invoke(REGISTER_STATUS.getRawRoot(), service(self, "StatusService")),
            partial.invoke(FSS_STATUS.getRawRoot(), storage), services,
            callVar(GET_METRICS_REGISTRY, service(self, "MetricsService"))));
      }
   };

   static final IFn START = new AFunction() {
      @Override
      public Object invoke(Object self, Object context) {
         // Any non-nil :invalid-config, false included, skips the scheduler entirely and returns
         // the context unchanged.
         if (RT.get(context, kw("invalid-config")) != null) {
            return context;
         }
         // The same ttl serves both as the cleanup handler's argument and as the scheduling
         // interval.
         Object ttl = callVar(DEPLOY_TTL_MS, RT.get(context, kw("config")));
         Object pool = RT.get(context, kw("database"));
         Object cluster = RT.get(context, kw("cluster-config"));
         // The scheduler is given only the deploys-cleanup handler, keyed by the job key
         // register-deploys-cleanup! builds from its JOB constant. Thread count and misfire
         // threshold come from :cluster-config and are nil when absent.
         Object handle = callVar(CLUSTERED_SCHEDULER, RT.map(kw("instance-name"), INSTANCE_NAME.deref(), kw("datasource"), pool,
            kw("thread-count"), RT.get(cluster, kw("thread-count")), kw("misfire-threshold"), RT.get(cluster, kw("misfire-threshold")),
            kw("handlers"), RT.map(callVar(JOB_KEY, services$register_deploys_cleanup_BANG_.JOB),
               callVar(CLEANUP_HANDLER, RT.get(context, kw("deploys")), ttl))));
         // A new lock per start, shared by the registration rounds and STOP's wait.
         ReentrantLock lock = new ReentrantLock();
         callVar(REGISTER_WHEN_READY, handle, pool, lock, new AFunction() {
            @Override
            public Object invoke() {
               // A positive ttl schedules the job. Zero or a negative ttl removes any job left by
               // an earlier boot; for example, a ttl of 0 makes isPos false, so the round
               // unschedules.
               return callVar(REGISTER_DEPLOYS_CLEANUP, handle, ttl, Numbers.isPos(ttl));
            }
         });
         // The handle and lock added here are what STOP later receives.
         return RT.assoc(RT.assoc(context, kw("clustered-scheduler"), handle), kw("registration-lock"), lock);
      }
   };

   static final IFn STOP = new AFunction() {
      @Override
      public Object invoke(Object self, Object context) {
         // The scheduler is stopped first, so no new cleanup fires. Then STOP waits up to
         // registration-stop-wait-ms for a round holding the lock. Only after that does it stop
         // the service and close the pool those steps use.
         callVar(STOP_SCHEDULER_QUIETLY, RT.get(context, kw("clustered-scheduler")));
         callVar(AWAIT_REGISTRATION_IDLE, RT.get(context, kw("registration-lock")), REGISTRATION_STOP_WAIT.getRawRoot());
         // STOP returns the context from stop-v1-service. Closing the pool afterwards does not
         // change it.
         Object stopped = callVar(STOP_V1_SERVICE, context);
         callVar(CLOSE_DATABASE_POOL, RT.get(context, kw("database")));
         return stopped;
      }
   };

   @Override
   public Object service_def_id() {
      return kw("CodeManagerV1");
   }

   @Override
   public Object service_map() {
      // :service-fns is empty because the protocol has no methods. :init, :start and :stop are the
      // shared static instances.
      return RT.mapUniqueKeys(kw("service-id"), kw("CodeManagerV1"), kw("service-protocol"), PROTOCOL.getRawRoot(),
         kw("dependencies"), RT.vector(kw("ConfigService"), kw("WebroutingService"), kw("StatusService"), kw("MetricsService"),
            kw("SchedulerService"), kw("FileSyncStorageService"), kw("RbacService")),
         kw("init"), INIT, kw("start"), START, kw("stop"), STOP, kw("service-fns"), PersistentArrayMap.EMPTY);
   }

   @Override
   public IPersistentMap meta() {
      return meta;
   }

   @Override
   public IObj withMeta(IPersistentMap meta) {
      // Lifecycle functions are static, so every copy shares them.
      return new services$reify__60188(meta);
   }
}
