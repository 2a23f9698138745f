/*
 * Loads the galvotor.code-manager.services namespace into the Clojure runtime when this class is
 * initialized, binding each of its vars to a function object, a constant or a protocol map. The
 * static initializer runs __init0 first, which looks up every var, symbol, keyword and metadata
 * map and stores them in static fields. Only then does it run load, which reads those fields, so
 * reversing the two would leave load working with null references. load switches to the namespace,
 * sets up the CodeManagerV1 protocol var, then for each definition attaches its metadata with
 * setMeta before installing the value with bindRoot. Namespace and class-loader thread bindings
 * are pushed around load and popped in a finally block, so a failed load does not leave them on
 * the thread.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Has no instance state: every field is static and is assigned during class initialization, first
 * by __init0 and then read by load.
 */
public class services__init {
   /**
    * Var handles resolved by name in __init0; load calls their root values through getRawRoot,
    * which skips any thread-local binding of these core functions.
    */
   public static Var inNsVar;
   public static AFn servicesNsSymbol;
   public static AFn coreNsSymbol;
   /**
    * The CodeManagerV1 interface class, resolved in __init0 so that a class that cannot be found
    * stops initialization before any var in this namespace gets a root.
    */
   public static Object cmV1Class;
   public static Var alterMetaVar;
   public static Var cmV1Var;
   public static Var assocVar;
   public static Keyword docKeyword;
   public static Var alterVarRootVar;
   public static Var mergeVar;
   /**
    * Base map for the CodeManagerV1 protocol holding :on, :on-interface and :doc; load adds :sigs,
    * :var, :method-map and :method-builders to a copy of it before merging the result into the var
    * root.
    */
   public static AFn protocolMeta;
   public static Keyword sigsKeyword;
   public static Keyword varKeyword;
   public static Keyword methodMapKeyword;
   public static Keyword methodBuildersKeyword;
   public static Var resetMethodsVar;
   public static AFn cmV1Symbol;
   public static Var addInvalidConfigAppVar;
   public static AFn addInvalidConfigAppMeta;
   public static Var initV1ServiceVar;
   public static AFn initV1ServiceMeta;
   public static Var closeDatabasePoolVar;
   public static AFn closeDatabasePoolMeta;
   public static Var stopV1ServiceVar;
   public static AFn stopV1ServiceMeta;
   public static Var clusteredSchedulerNameVar;
   public static AFn clusteredSchedulerNameMeta;
   public static Var jobExistsVar;
   public static AFn jobExistsMeta;
   public static Var registerDeploysCleanupVar;
   public static AFn registerDeploysCleanupMeta;
   public static Var datasourceReadyTimeoutVar;
   public static AFn datasourceReadyTimeoutMeta;
   /**
    * Boxed Long 5000 created in __init0 and installed as the root of datasource-ready-timeout-ms;
    * the -ms suffix gives the unit, so each registration round waits up to five seconds for the
    * pool.
    */
   public static Object datasourceReadyTimeoutValue;
   public static Var registrationStopWaitVar;
   public static AFn registrationStopWaitMeta;
   /**
    * A separate Long 5000 for registration-stop-wait-ms, the longest stop waits on a running
    * registration round before it goes on to close the pool.
    */
   public static Object registrationStopWaitValue;
   public static Var guardRegistrationVar;
   public static AFn guardRegistrationMeta;
   public static Var awaitRegistrationIdleVar;
   public static AFn awaitRegistrationIdleMeta;
   public static Var callWithInterruptDeferredVar;
   public static AFn callWithInterruptDeferredMeta;
   public static Var stopSchedulerQuietlyVar;
   public static AFn stopSchedulerQuietlyMeta;
   public static Var registerWhenReadyVar;
   public static AFn registerWhenReadyMeta;
   public static Var codeManagerV1Var;
   public static AFn codeManagerV1Meta;

   static {
      // Must run first: load dereferences these static fields without null checks, and __init0 is
      // where they are assigned.
      __init0();
      // Pushes thread bindings for the current namespace and class loader, using this class's own
      // loader, so the in-ns call inside load changes the namespace for this thread only.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.services__init").getClassLoader());

      try {
         load();
      } finally {
         // Sits in finally so the bindings pushed above are popped even when load throws; the
         // throwable then leaves the static initializer, which the JVM reports as
         // ExceptionInInitializerError unless it is already an Error.
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(servicesNsSymbol);
         ((IFn)(new services$loading__6814__auto____58254())).invoke();
         // Compares the two interned symbols by name; galvotor.code-manager.services never equals
         // clojure.core, so with these constants the transaction below runs on every load.
         if(!((Symbol)servicesNsSymbol).equals(coreNsSymbol)) {
            // Runs the body inside a ref transaction, which may retry it on conflict, so that body
            // has to give the same result if run more than once.
            LockingTransaction.runInTransaction((Callable)new services$fn__60111());
         }

         ((IFn)(new services$fn__60113())).invoke();
         // Starts the CodeManagerV1 protocol setup. The next three calls add the :doc string to
         // the var's metadata, then merge protocolMeta plus :sigs nil, :var, and empty :method-map
         // and :method-builders into the var root. Last, they hand the merged map to
         // clojure.core/-reset-methods, which has to come after the merge so it reads the updated
         // map rather than the old root.
         Object cmV1Class = services__init.cmV1Class;
         ((IFn)alterMetaVar.getRawRoot()).invoke(cmV1Var, assocVar.getRawRoot(), docKeyword, "Create a protocol so it's easier to access code-manager's context from trapperkeeper");
         ((IFn)alterVarRootVar.getRawRoot()).invoke(cmV1Var, mergeVar.getRawRoot(), ((IFn)assocVar.getRawRoot()).invoke(protocolMeta, sigsKeyword, (Object)null, varKeyword, cmV1Var, methodMapKeyword, PersistentArrayMap.EMPTY, methodBuildersKeyword, PersistentArrayMap.EMPTY));
         ((IFn)resetMethodsVar.getRawRoot()).invoke(cmV1Var.getRawRoot());
         // From here the definitions are bound in source order. Each one attaches its metadata map
         // with setMeta before bindRoot installs the value, so arglists and doc are already
         // present when the var first gets a root.
         AFn cmV1Symbol = services__init.cmV1Symbol;
         Var addInvalidConfigApp = addInvalidConfigAppVar;
         addInvalidConfigApp.setMeta((IPersistentMap)addInvalidConfigAppMeta);
         addInvalidConfigApp.bindRoot(new services$add_invalid_config_app());
         Var initV1Service = initV1ServiceVar;
         initV1Service.setMeta((IPersistentMap)initV1ServiceMeta);
         // init-v1-service takes eight positional arguments, base-service through
         // metrics-registry, as its arglist metadata records.
         initV1Service.bindRoot(new services$init_v1_service());
         Var closeDatabasePool = closeDatabasePoolVar;
         closeDatabasePool.setMeta((IPersistentMap)closeDatabasePoolMeta);
         // The var name ends in an exclamation mark, which appears in the class name as _BANG_;
         // the var itself keeps the Clojure spelling close-database-pool!.
         closeDatabasePool.bindRoot(new services$close_database_pool_BANG_());
         Var stopV1Service = stopV1ServiceVar;
         stopV1Service.setMeta((IPersistentMap)stopV1ServiceMeta);
         // stop-v1-service takes one context map and destructures its :shell-workers, :svc-status,
         // :deploys, :config and :database keys, keeping the whole map as context.
         stopV1Service.bindRoot(new services$stop_v1_service());
         Var clusteredSchedulerName = clusteredSchedulerNameVar;
         clusteredSchedulerName.setMeta((IPersistentMap)clusteredSchedulerNameMeta);
         // Bound to a plain string rather than a function, so callers read it as a value; like any
         // var root it can be rebound, which is what the docstring's per-bootstrap test rebinding
         // relies on.
         clusteredSchedulerName.bindRoot("code-manager");
         ((IFn)(new services$fn__60146())).invoke();
         Var jobExists = jobExistsVar;
         jobExists.setMeta((IPersistentMap)jobExistsMeta);
         // job-exists? takes a scheduler handle and a job key; the QMARK in the class name stands
         // for the trailing question mark in job-exists?.
         jobExists.bindRoot(new services$job_exists_QMARK_());
         Var registerDeploysCleanup = registerDeploysCleanupVar;
         registerDeploysCleanup.setMeta((IPersistentMap)registerDeploysCleanupMeta);
         // register-deploys-cleanup! takes handle, deploy-ttl-ms and schedule?, and its true or
         // false result tells the retry loop whether the round is finished.
         registerDeploysCleanup.bindRoot(new services$register_deploys_cleanup_BANG_());
         Var datasourceReadyTimeout = datasourceReadyTimeoutVar;
         datasourceReadyTimeout.setMeta((IPersistentMap)datasourceReadyTimeoutMeta);
         // Binds the Long object itself rather than a function, so readers use the var's value
         // directly as a number of milliseconds.
         datasourceReadyTimeout.bindRoot(datasourceReadyTimeoutValue);
         Var registrationStopWait = registrationStopWaitVar;
         registrationStopWait.setMeta((IPersistentMap)registrationStopWaitMeta);
         registrationStopWait.bindRoot(registrationStopWaitValue);
         Var guardRegistration = guardRegistrationVar;
         guardRegistration.setMeta((IPersistentMap)guardRegistrationMeta);
         // guard-registration and await-registration-idle both work on the same ReentrantLock and
         // are bound here, ahead of register-when-ready!, which takes that lock as an argument.
         guardRegistration.bindRoot(new services$guard_registration());
         Var awaitRegistrationIdle = awaitRegistrationIdleVar;
         awaitRegistrationIdle.setMeta((IPersistentMap)awaitRegistrationIdleMeta);
         awaitRegistrationIdle.bindRoot(new services$await_registration_idle());
         Var callWithInterruptDeferred = callWithInterruptDeferredVar;
         callWithInterruptDeferred.setMeta((IPersistentMap)callWithInterruptDeferredMeta);
         // call-with-interrupt-deferred is marked private by the :private true entry in its
         // metadata map, so only this namespace refers to it by name.
         callWithInterruptDeferred.bindRoot(new services$call_with_interrupt_deferred());
         Var stopSchedulerQuietly = stopSchedulerQuietlyVar;
         stopSchedulerQuietly.setMeta((IPersistentMap)stopSchedulerQuietlyMeta);
         stopSchedulerQuietly.bindRoot(new services$stop_scheduler_quietly_BANG_());
         Var registerWhenReady = registerWhenReadyVar;
         registerWhenReady.setMeta((IPersistentMap)registerWhenReadyMeta);
         // register-when-ready! takes handle, datasource, lock and a no-argument register!
         // function, in that order.
         registerWhenReady.bindRoot(new services$register_when_ready_BANG_());
         Var codeManagerV1 = codeManagerV1Var;
         codeManagerV1.setMeta((IPersistentMap)codeManagerV1Meta);
         // The reified object is built once during load and becomes the shared root of
         // code-manager-v1; its constructor is given null.
         codeManagerV1.bindRoot(new services$reify__60188(null));
      } catch (Throwable thrown) {
         // Rethrows the throwable unchanged, checked or not, so its original type and stack trace
         // reach the static initializer.
         throw rethrow(thrown);
      }
   }

   /**
    * Only resolves names and builds metadata, binding no roots. RT.var interns each var, creating
    * it if it does not yet exist, so the Var objects stored here are the same ones other
    * namespaces find by name. It has to complete before load runs.
    */
   public static void __init0() {
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      // Symbol.intern with a null namespace yields an unqualified symbol, the form in-ns expects
      // for a namespace name.
      servicesNsSymbol = (AFn)Symbol.intern((String)null, "galvotor.code-manager.services");
      coreNsSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      // The class name uses underscores where the namespace uses dashes, which is the JVM form of
      // galvotor.code-manager.services.
      cmV1Class = RT.classForName("galvotor.code_manager.services.CodeManagerV1");
      alterMetaVar = (Var)RT.var("clojure.core", "alter-meta!");
      cmV1Var = (Var)RT.var("galvotor.code-manager.services", "CodeManagerV1");
      assocVar = (Var)RT.var("clojure.core", "assoc");
      docKeyword = (Keyword)RT.keyword((String)null, "doc");
      alterVarRootVar = (Var)RT.var("clojure.core", "alter-var-root");
      mergeVar = (Var)RT.var("clojure.core", "merge");
      // :on holds the interface name as a symbol and :on-interface holds the Class object for the
      // same interface, so the protocol map carries both the name and the loaded class.
      protocolMeta = (AFn)RT.map(RT.keyword((String)null, "on"), Symbol.intern((String)null, "galvotor.code_manager.services.CodeManagerV1"), RT.keyword((String)null, "on-interface"), RT.classForName("galvotor.code_manager.services.CodeManagerV1"), docKeyword, "Create a protocol so it's easier to access code-manager's context from trapperkeeper");
      sigsKeyword = (Keyword)RT.keyword((String)null, "sigs");
      varKeyword = (Keyword)RT.keyword((String)null, "var");
      methodMapKeyword = (Keyword)RT.keyword((String)null, "method-map");
      methodBuildersKeyword = (Keyword)RT.keyword((String)null, "method-builders");
      // clojure.core/-reset-methods, called by load after the merge so that it reads the updated
      // protocol map.
      resetMethodsVar = (Var)RT.var("clojure.core", "-reset-methods");
      cmV1Symbol = (AFn)Symbol.intern((String)null, "CodeManagerV1");
      addInvalidConfigAppVar = (Var)RT.var("galvotor.code-manager.services", "add-invalid-config-app");
      // Arglists are stored as a list of vectors; add-invalid-config-app has one arity taking
      // add-app and error.
      addInvalidConfigAppMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "add-app"), Symbol.intern((String)null, "error")))), RT.keyword((String)null, "line"), Integer.valueOf(29), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      initV1ServiceVar = (Var)RT.var("galvotor.code-manager.services", "init-v1-service");
      // Tuple.create has overloads for at most six items, so this eight-symbol arglist is built
      // with RT.vector instead.
      initV1ServiceMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "base-service"), Symbol.intern((String)null, "config"), Symbol.intern((String)null, "add-ring-handler"), Symbol.intern((String)null, "get-route"), Symbol.intern((String)null, "register-status"), Symbol.intern((String)null, "get-file-sync-status"), Symbol.intern((String)null, "services"), Symbol.intern((String)null, "metrics-registry")))), RT.keyword((String)null, "line"), Integer.valueOf(38), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      closeDatabasePoolVar = (Var)RT.var("galvotor.code-manager.services", "close-database-pool!");
      closeDatabasePoolMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "database")))), RT.keyword((String)null, "doc"), "Close the connection pool, bounded so a database that never came up cannot\n  block Puppet Server's shutdown.\n\n  The budget is halved because close-after-ready can spend it twice: once\n  waiting for init to finish, then again waiting for the cancelled init to exit\n  safely. Halving keeps the worst case at the connection timeout rather than\n  double it.\n\n  Cancelling init also leaves the pool's future cancelled, so a second close\n  derefs it and throws CancellationException. Nothing about shutdown should\n  depend on this succeeding, so failures are logged and stepped over.", RT.keyword((String)null, "line"), Integer.valueOf(119), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      stopV1ServiceVar = (Var)RT.var("galvotor.code-manager.services", "stop-v1-service");
      // The single argument is itself a destructuring map whose :keys vector names five context
      // entries and whose :as binds the whole map to context.
      stopV1ServiceMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "shell-workers"), Symbol.intern((String)null, "svc-status"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "config"), Symbol.intern((String)null, "database")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "context"))))), RT.keyword((String)null, "line"), Integer.valueOf(139), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      clusteredSchedulerNameVar = (Var)RT.var("galvotor.code-manager.services", "clustered-scheduler-instance-name");
      // Holds no :arglists key, because this var is bound to a string rather than a function.
      clusteredSchedulerNameMeta = (AFn)RT.map(RT.keyword((String)null, "line"), Integer.valueOf(156), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj", RT.keyword((String)null, "doc"), "Cluster identity for code-manager's durable Quartz scheduler.\n\n  Every node of code-manager must share this exact string to form one cluster,\n  so it is chosen here rather than read from operator config (PE-44693).\n\n  Tests rebind it per bootstrap: StdSchedulerFactory keys a JVM-global\n  SchedulerRepository on this name and returns an existing, still-running\n  scheduler when one is registered under it, which would otherwise hand one\n  test's scheduler to the next.");
      jobExistsVar = (Var)RT.var("galvotor.code-manager.services", "job-exists?");
      jobExistsMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handle"), Symbol.intern((String)null, "job-key")))), RT.keyword((String)null, "doc"), "True when the durable job `job-key` is stored in the shared scheduler store.\n  Throws SchedulerException if the store cannot be reached.\n\n  Note: reads the handle's `:scheduler` field directly, because\n  trapperkeeper-services exposes no public existence check (only `->job-key`).\n  Revisit if the handle's shape changes.", RT.keyword((String)null, "line"), Integer.valueOf(185), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      registerDeploysCleanupVar = (Var)RT.var("galvotor.code-manager.services", "register-deploys-cleanup!");
      registerDeploysCleanupMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handle"), Symbol.intern((String)null, "deploy-ttl-ms"), Symbol.intern((String)null, "schedule?")))), RT.keyword((String)null, "doc"), "Reconciles the durable deploys-cleanup job onto the shared store: schedules it\n  at `deploy-ttl-ms` when `schedule?`, and otherwise removes an earlier boot's\n  job, since a durable trigger would keep firing this boot's handler.\n\n  Returns true when the round is done, and false when it is not, so\n  `cs/when-ready!` retries it. Storing reports failure via the nil result of\n  `cs/schedule-cluster-interval`. `cs/unschedule-cluster` returns false both for\n  \"nothing to remove\" and for a failure, so removal is verified with\n  `job-exists?` instead of trusting that result; an unreachable store throws\n  and is retried too.\n\n  :misfire is explicit because the library default (:next-with-remaining-count)\n  waits out a full interval after an outage; the design calls for one sweep on\n  recovery, not a replay of every fire missed while the cluster was down.\n  :data is required by IntervalOpts even though the handler closes over\n  everything it needs.", RT.keyword((String)null, "line"), Integer.valueOf(195), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      datasourceReadyTimeoutVar = (Var)RT.var("galvotor.code-manager.services", "datasource-ready-timeout-ms");
      datasourceReadyTimeoutMeta = (AFn)RT.map(RT.keyword((String)null, "line"), Integer.valueOf(223), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj", RT.keyword((String)null, "doc"), "How long each background registration round waits for the database pool to\n  become ready before giving up on that round (the next round retries).");
      // Long.valueOf gives the boxed value that load later installs as the var root.
      datasourceReadyTimeoutValue = Long.valueOf(5000L);
      registrationStopWaitVar = (Var)RT.var("galvotor.code-manager.services", "registration-stop-wait-ms");
      registrationStopWaitMeta = (AFn)RT.map(RT.keyword((String)null, "line"), Integer.valueOf(228), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj", RT.keyword((String)null, "doc"), "How long `stop` waits for a background job registration round that is\n  already running before it closes the database pool anyway.");
      registrationStopWaitValue = Long.valueOf(5000L);
      guardRegistrationVar = (Var)RT.var("galvotor.code-manager.services", "guard-registration");
      // The arglist vector carries :pre [(some? lock)] as metadata and the lock symbol carries a
      // ReentrantLock type tag, recording the non-nil rule and the expected lock type alongside
      // the doc.
      guardRegistrationMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "lock")).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "ReentrantLock"))), Symbol.intern((String)null, "register-fn"))).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "pre"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern((String)null, "some?"), Symbol.intern((String)null, "lock")))).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "line"), Integer.valueOf(247), RT.keyword((String)null, "column"), Integer.valueOf(10)))))))), RT.keyword((String)null, "doc"), "Wraps a `cs/when-ready!` register-fn so that `await-registration-idle` can\n  tell whether a registration round that has started is still running.\n  `cs/stop-scheduler` cancels the background registration, which interrupts its\n  thread, but does not wait for it to exit, so `stop` waits on `lock` before\n  closing the database pool the round uses.\n\n  The lock is taken interruptibly: a round whose thread has been interrupted\n  by the cancel before it takes the lock does not start (`when-ready!` treats\n  the resulting InterruptedException as a clean stop). Only the registration\n  itself is guarded: the readiness wait before it is bounded and interrupted by\n  the cancel, so stop need not wait for it. `lock` must be non-nil here, unlike\n  in `await-registration-idle`, where nil counts as idle.", RT.keyword((String)null, "line"), Integer.valueOf(233), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      awaitRegistrationIdleVar = (Var)RT.var("galvotor.code-manager.services", "await-registration-idle");
      // The lock symbol keeps the ReentrantLock tag but there is no :pre entry here, which matches
      // the docstring's rule that a nil lock counts as idle.
      awaitRegistrationIdleMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern((String)null, "lock")).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "ReentrantLock"))), Symbol.intern((String)null, "timeout-ms")))), RT.keyword((String)null, "doc"), "Waits up to `timeout-ms` for a registration round guarded by\n  `guard-registration` on `lock` to finish, returning true if none is running.\n  Call it, from a thread other than the round's own, after `cs/stop-scheduler`\n  has cancelled the registration. (The lock is reentrant, so the round's own\n  thread would always report idle.) It does not throw: after the timeout it\n  logs a warning and returns false, and if the calling thread is interrupted it\n  logs, restores the interrupt flag and returns false. A nil `lock` counts as\n  idle.", RT.keyword((String)null, "line"), Integer.valueOf(255), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      callWithInterruptDeferredVar = (Var)RT.var("galvotor.code-manager.services", "call-with-interrupt-deferred");
      // :private true keeps this var local to the namespace; its single argument f is the step run
      // with the interrupt flag cleared.
      callWithInterruptDeferredMeta = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "f")))), RT.keyword((String)null, "doc"), "Calls `f` with the calling thread's interrupt flag cleared, returns its\n  value, and sets the flag again if it was set on entry, even when `f` throws.\n  An interrupt that arrives while `f` runs is not deferred: it interrupts `f`\n  as usual, and the flag stays set afterwards only if `f` does not consume it\n  (for example by throwing InterruptedException). Use it for a step that\n  blocks interruptibly and must run to completion regardless: shutdown-pool's\n  awaitTermination can throw at once on a set flag, which would abort the\n  worker drain and skip handing in-flight deploys back to the queue.", RT.keyword((String)null, "line"), Integer.valueOf(280), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      stopSchedulerQuietlyVar = (Var)RT.var("galvotor.code-manager.services", "stop-scheduler-quietly!");
      // Also private, taking only the scheduler handle it stops.
      stopSchedulerQuietlyMeta = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handle")))), RT.keyword((String)null, "doc"), "Stops `handle`, logging rather than propagating a failure, so stand-down\n  paths always continue.", RT.keyword((String)null, "line"), Integer.valueOf(297), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      registerWhenReadyVar = (Var)RT.var("galvotor.code-manager.services", "register-when-ready!");
      // Four arguments, with lock shared with guard-registration and await-registration-idle.
      registerWhenReadyMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handle"), Symbol.intern((String)null, "datasource"), Symbol.intern((String)null, "lock"), Symbol.intern((String)null, "register!")))), RT.keyword((String)null, "doc"), "Starts the clustered scheduler once `datasource` is ready, on a background\n  thread, so an unreachable database neither delays `start` nor leaves the job\n  unregistered until the next restart: each round in which `register!` (a\n  function of no arguments returning true when it is done) does not return true\n  is retried. Rounds are guarded by `lock`, which `stop` waits on.", RT.keyword((String)null, "line"), Integer.valueOf(306), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
      codeManagerV1Var = (Var)RT.var("galvotor.code-manager.services", "code-manager-v1");
      // Carries only :line, :column and :file, with no :doc or :arglists; the var's root is the
      // reified object bound in load, not a function.
      codeManagerV1Meta = (AFn)RT.map(RT.keyword((String)null, "line"), Integer.valueOf(320), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/services.clj");
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original object is thrown as is, and because T
      // is inferred as an unchecked type at the call site, load needs no throws clause.
      throw (T)thrown;
   }
}
