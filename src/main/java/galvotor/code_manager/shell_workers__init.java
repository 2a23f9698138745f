/*
 * Loads the galvotor.code-manager.shell-workers Clojure namespace: the static initializer fills
 * the constant fields with interned vars, symbols, keywords and metadata maps, then load switches
 * into the namespace and binds each var's root to a function object or a value. The
 * enqueue-execute and execute-deploy vars first get declaration metadata and are bound last, so
 * definitions in between can refer to them before their bodies exist. Shared state set up here is
 * the pool-factory-counter atom starting at zero, plus numeric settings of which
 * reconcile-interval-ms is derived from lease-ms. The error maps pair a kind keyword with a
 * message translated through the system locale once, at load time.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Numbers;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds every var, symbol, keyword and metadata map the namespace needs as static fields, so load
 * can bind them without looking anything up again; the fields are null until __init0 and __init1
 * have run.
 */
public class shell_workers__init {
/**
 * The clojure.core/in-ns var, called first in load to make the shell-workers namespace current.
 */
public static Var const__0;
/**
 * Symbol naming the namespace being loaded; passed to in-ns and compared against clojure.core in
 * load.
 */
public static AFn const__1;
public static AFn const__2;
public static Var const__3;
public static AFn const__10;
public static Var const__11;
public static AFn const__12;
public static Var const__13;
public static AFn const__17;
public static Var const__18;
public static AFn const__21;
public static Var const__22;
public static AFn const__26;
public static Var const__27;
public static AFn const__29;
public static Var const__30;
public static Object const__31;
public static Var const__32;
public static AFn const__35;
public static Var const__36;
public static AFn const__38;
public static Object const__39;
public static Var const__40;
public static AFn const__42;
public static Var const__45;
public static AFn const__47;
public static Object const__48;
public static Var const__49;
public static AFn const__51;
public static Keyword const__52;
public static Keyword const__53;
public static Keyword const__54;
public static Var const__55;
public static Var const__56;
public static Var const__57;
public static AFn const__59;
public static Var const__60;
public static AFn const__62;
public static Var const__63;
public static AFn const__66;
public static Var const__67;
public static AFn const__69;
public static Keyword const__70;
public static Var const__71;
public static AFn const__73;
public static Var const__74;
public static AFn const__77;
public static Var const__78;
public static AFn const__81;
public static Var const__82;
public static AFn const__85;
public static Var const__86;
public static AFn const__89;
public static Var const__90;
public static AFn const__92;
public static Var const__96;
public static AFn const__99;
public static Var const__100;
public static AFn const__103;
public static Var const__104;
public static AFn const__107;
public static AFn const__110;
public static AFn const__113;

  /**
   * Fills the first batch of constant fields; it and __init1 must both finish before load, which
   * dereferences these fields directly and would hit null otherwise.
   */
  public static void __init0() {
    const__0 = 
                   (Var) RT.var("clojure.core", "in-ns");
    const__1 = 
                  (AFn) Symbol.intern(null, "galvotor.code-manager.shell-workers");
    const__2 = 
                  (AFn) Symbol.intern(null, "clojure.core");
    const__3 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "enqueue-execute");
    // Metadata marking enqueue-execute as declared but not yet defined; it is attached first and
    // replaced near the end of load by the full map in const__110.
    const__10 = 
                  (AFn) RT.map(RT.keyword(null, "declared"), Boolean.TRUE, RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__11 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "execute-deploy");
    // Same declared-only metadata, used for execute-deploy until const__113 replaces it.
    const__12 = 
                  (AFn) RT.map(RT.keyword(null, "declared"), Boolean.TRUE, RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__13 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "cachedir-for-worker");
    // Arglists metadata for cachedir-for-worker: a single arity taking config and a worker name.
    const__17 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "config"), Symbol.intern(null, "worker-name")) })), RT.keyword(null, "line"), 16, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__18 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "delete-cache-dir-fn");
    const__21 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "cache-dir")) })), RT.keyword(null, "line"), 20, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__22 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "build-worker-thread-factory");
    // Metadata for the thread factory builder: it takes two counter values and the config, and the
    // doc map states that each created thread gets a unique name and its own cache dir.
    const__26 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "factory-counter"), Symbol.intern(null, "worker-counter"), Symbol.intern(null, "config")) })), RT.keyword(null, "doc"), "Returns a ThreadFactory which generates a unique name for each thread\n  created, giving it its own cache dir.", RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__27 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "pool-factory-counter");
    const__29 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__30 = 
                   (Var) RT.var("clojure.core", "atom");
    // Starting value of the pool factory counter atom; a long zero, so the counter counts up from
    // 0 as a long.
    const__31 = 
                 (Number) 0L;
    const__32 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "init-pool");
    // Metadata for init-pool: one argument, the config map, whose :deploy-pool-size sets the pool
    // size according to the doc entry.
    const__35 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "config")) })), RT.keyword(null, "doc"), "Returns a thread pool sized by :deploy-pool-size in config.", RT.keyword(null, "line"), 46, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__36 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "lease-ms");
    const__38 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 53, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj", RT.keyword(null, "doc"), "How long a claim holds a deploy before another instance may reclaim it.\n  Short, because it is renewed on a timer -- see reconcile-interval-ms.");
    // Lease length in milliseconds, 60000, that is 60 seconds; reconcile-interval-ms is computed
    // from this root in load.
    const__39 = 
                 (Number) 60000L;
    const__40 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "reconcile-interval-ms");
    const__42 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 58, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj", RT.keyword(null, "doc"), "How often to renew leases, reclaim expired ones, and look for queued work.\n  A third of the lease, so two missed passes still land inside it.");
    const__45 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "max-deploy-attempts");
    // Metadata for max-deploy-attempts, whose doc explains why the limit allows exactly one retry.
    const__47 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 63, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj", RT.keyword(null, "doc"), "How many times a deploy may be claimed before it is failed instead of\n  re-queued. Two means one retry: enough to survive a restart, not enough for\n  a deploy that kills the JVM to crash-loop the service on every boot.");
    // Attempt limit of 2, bound as the root of max-deploy-attempts.
    const__48 = 
                 (Number) 2L;
    const__49 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "interrupted-error");
    const__51 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 69, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    // The :kind key shared by every error map bound in load.
    const__52 = 
                   (Keyword) RT.keyword(null, "kind");
    // Namespaced kind used by the interrupted, abandoned and superseded error maps; the two
    // shutdown maps use const__70 instead.
    const__53 = 
                   (Keyword) RT.keyword("galvotor.code-manager", "interrupted-error");
    // The :msg key whose value is the translated message text.
    const__54 = 
                   (Keyword) RT.keyword(null, "msg");
    // The i18n translate var, called with a namespace string, a locale and an English message to
    // build each error message.
    const__55 = 
                   (Var) RT.var("galvotor.i18n.core", "translate");
    // Var whose root function is called with no arguments to get the locale passed to translate.
    const__56 = 
                   (Var) RT.var("galvotor.i18n.core", "system-locale");
    const__57 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "abandoned-error");
    const__59 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 73, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__60 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "superseded-error");
    const__62 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 77, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj", RT.keyword(null, "doc"), "Why an interrupted deploy was failed rather than re-queued: a newer request\n  for the same environment is already waiting, and only one queued row per\n  entity may exist. The newer row is what runs next, so this attempt has\n  nothing left to do.");
    const__63 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "reconcile-fn");
    // Metadata for reconcile-fn: it destructures deploys, owner-instance, config and shell-workers
    // out of one map argument and also takes a deploy-fn; the doc fixes the order renew, reclaim,
    // then kick, and keeps it node-local.
    const__66 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "deploys"), Symbol.intern(null, "owner-instance"), Symbol.intern(null, "config"), Symbol.intern(null, "shell-workers"))), Symbol.intern(null, "deploy-fn")) })), RT.keyword(null, "doc"), "The periodic deploy reconciler, also called once at startup.\n\n  Node-local, permanently: renewal and the kick are per-instance by\n  construction, so this must stay on SchedulerService and never move to the\n  clustered scheduler's schedule-cluster-* API (PE-44506). A single\n  cluster-wide fire would renew one instance's leases and let every other\n  instance's healthy in-flight work expire into reclaim.\n\n  Order matters: renewal runs first so a slow pass never expires this\n  instance's own healthy work before reclaim looks at it.\n\n  The kick is caught separately from renew/reclaim on purpose. This function\n  called once at startup *is* the resume path -- there is no other -- so one\n  row that cannot be reclaimed must not be able to cancel the kick for every\n  other queued deploy in the table.", RT.keyword(null, "line"), 85, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__67 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "shutdown-error");
    const__69 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 125, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    // Kind keyword shared by shutdown-error and shutdown-superseded-error, letting those two maps
    // be told apart from the interrupted-error family by :kind alone.
    const__70 = 
                   (Keyword) RT.keyword("galvotor.code-manager", "shutdown-error");
    const__71 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "shutdown-superseded-error");
    const__73 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 129, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj", RT.keyword(null, "doc"), "The shutdown counterpart of superseded-error: a newer request for the same\n  environment is already queued, so this interrupted attempt cannot be handed\n  back to the queue alongside it and ends here instead.");
    const__74 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "shutdown-pool");
    // Metadata for shutdown-pool; the pool parameter carries an ExecutorService type hint so
    // interop calls on it can resolve without reflection, and the doc explains why claims are
    // released only after awaitTermination.
    const__77 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(((IObj) Symbol.intern(null, "pool")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "ExecutorService"))), Symbol.intern(null, "deploys"), Symbol.intern(null, "owner-instance"), Symbol.intern(null, "timeout")) })), RT.keyword(null, "doc"), "Stop accepting work, wait for active deploys, then hand anything still in\n  flight back to the queue so a replacement picks it up immediately rather\n  than waiting out a lease.\n\n  The release runs *after* awaitTermination so this call and an interrupted\n  worker's own catch block (add-error!, but deliberately not mark-done! --\n  see deploy-generic) don't race to decide the row's fate at the same time.\n  The forced-shutdown path can still race on ordering -- a worker interrupted\n  by shutdownNow may write its error after release-claims! already ran -- but\n  neither write touches status or done, so it lands harmlessly on the row\n  release-claims! already requeued.\n  (Not reclaim: reclaim only looks at rows still sitting at :deploying.)", RT.keyword(null, "line"), 136, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__78 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "claim-and-deploy");
    const__81 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "deploys"), Symbol.intern(null, "owner"), Symbol.intern(null, "deploy-fn")) })), RT.keyword(null, "doc"), "Claim one deploy and run it. Returns the claimed deploy, or nil if nothing\n  was claimable.", RT.keyword(null, "line"), 172, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__82 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "deploy-from-queue-execute");
    // Arglists for deploy-from-queue-execute: deploys and owner-instance are destructured while
    // :as keeps the whole map as worker-context, plus a deploy-fn argument.
    const__85 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "deploys"), Symbol.intern(null, "owner-instance")), RT.keyword(null, "as"), Symbol.intern(null, "worker-context")), Symbol.intern(null, "deploy-fn")) })), RT.keyword(null, "doc"), "Claim and run one deploy. If one was claimed, re-execute to drain the rest.", RT.keyword(null, "line"), 182, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__86 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "build-deploy-fn");
    const__89 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "context")) })), RT.keyword(null, "doc"), "Returns a function that runs deploy-generic with the claimed deploy's own\n  flags and this worker's cache dir.", RT.keyword(null, "line"), 197, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__90 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "cache-gc-interval-ms");
    // Metadata for cache-gc-interval-ms, whose doc distinguishes this period from the probability
    // divisor :deploy-pool-cleanup-interval.
    const__92 = 
                  (AFn) RT.map(RT.keyword(null, "line"), 208, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj", RT.keyword(null, "doc"), "How often to git gc the per-worker jgit caches.\n\n  A period, unlike :deploy-pool-cleanup-interval, which is a probability\n  divisor and is left alone rather than silently reinterpreted -- see\n  config.clj.");
    const__96 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "worker-cache-dirs");
    // Metadata for worker-cache-dirs: takes config, and its doc says the directory list is read
    // from disk rather than from in-process state.
    const__99 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "config")) })), RT.keyword(null, "doc"), "Every per-worker cache dir on disk.\n\n  Read from the filesystem rather than from any in-process registry: the\n  worker-state atom used to be the only record of the worker names, and the\n  thread-name lookup this replaces only worked because it ran on the deploy\n  pool thread that owned the directory.", RT.keyword(null, "line"), 216, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
  }

  /**
   * Fills the remaining constant fields; runs after __init0 and before load in the static
   * initializer.
   */
  public static void __init1() {
    const__100 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "cache-gc-fn");
    // Metadata for cache-gc-fn: a single map argument destructured into deploys, owner-instance,
    // config and metrics; its doc explains skipping a directory while this instance holds a
    // deploy.
    const__103 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "deploys"), Symbol.intern(null, "owner-instance"), Symbol.intern(null, "config"), Symbol.intern(null, "metrics")))) })), RT.keyword(null, "doc"), "The periodic jgit cache GC, moved off the deploy path (PE-45323, D7).\n\n  Node-local, permanently: it must stay on SchedulerService and never move to\n  the clustered scheduler's schedule-cluster-* API (PE-44506), since a single\n  cluster-wide fire would gc one instance's caches and leave the rest\n  unmaintained.\n\n  A directory is skipped while this instance holds a deploy, checked before\n  each one rather than once for the whole pass: a pass over several\n  directories takes long enough that a deploy can be claimed after the check\n  but before the pass finishes. Inline on the owning worker thread, git gc\n  could never overlap r10k on the same repository; on a scheduler thread it\n  can, and cleanup-caches! prunes with an expiry of now, so it would be free\n  to delete loose objects a concurrent fetch had just written. Skipping is\n  the replacement for the overlap safety that came for free from the old\n  call site.", RT.keyword(null, "line"), 227, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    const__104 = 
                   (Var) RT.var("galvotor.code-manager.shell-workers", "build-queue-fn");
    // build-queue-fn has two arities, one taking only a context and one also taking a deploy-type.
    const__107 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "context")), Tuple.create(Symbol.intern(null, "context"), Symbol.intern(null, "deploy-type")) })), RT.keyword(null, "doc"), "Returns a function that enqueues a deploy and kicks the pool to drain it.\n  The deploy-fn is built once here, not per request -- the flags a claimed\n  job runs with come off its own row, not off whichever request happened to\n  kick the pool.", RT.keyword(null, "line"), 254, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    // Full metadata for enqueue-execute, replacing the declared-only map from const__10 when it is
    // attached in load; the argument map supplies shell-workers, deploys and metrics alongside
    // env-name, deploy-fn, deploy-type and flags.
    const__110 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "shell-workers"), Symbol.intern(null, "deploys"), Symbol.intern(null, "metrics"))), Symbol.intern(null, "env-name"), Symbol.intern(null, "deploy-fn"), Symbol.intern(null, "deploy-type"), Symbol.intern(null, "flags")) })), RT.keyword(null, "doc"), "Enqueue a job and execute a task via the pool to run it.", RT.keyword(null, "line"), 267, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
    // Full metadata for execute-deploy, replacing const__12; takes a worker context and a
    // deploy-fn.
    const__113 = 
                  (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "worker-context"), Symbol.intern(null, "deploy-fn")) })), RT.keyword(null, "doc"), "Execute a deploy inside the thread pool.(may be queued in the thread pool)", RT.keyword(null, "line"), 278, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/shell_workers.clj");
  }

  // Rethrows any Throwable unchanged, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throw0(Throwable t) throws T {
    // Generic erasure turns this cast into a cast to Throwable, so it never fails at runtime and
    // the same exception object, stack trace included, reaches the caller; the RuntimeException
    // return type lets callers write throw throw0(t) so the branch visibly ends.
    throw (T) t;
  }

  /**
   * Runs the namespace body in order: switch namespace, run the loading step, register, then
   * attach metadata and bind roots one var at a time; a var bound later may read the root of one
   * bound earlier, as reconcile-interval-ms does.
   */
  public static void load() {
    // Any failure while binding stops the rest of the namespace from loading and is rethrown
    // unwrapped.
    try {
      ((IFn)(const__0.getRawRoot())).invoke(const__1);
      ((IFn)(new shell_workers$loading__6814__auto____57526())).invoke();
      // Register the namespace unless it is clojure.core itself.
      if (!((Symbol) const__1).equals(const__2)) {
        // The registration step runs inside an STM transaction, which the runtime may retry if it
        // conflicts with another transaction.
        LockingTransaction.runInTransaction((Callable<?>)(new shell_workers$fn__57528()));
      }
      ((Var)const__3).setMeta((IPersistentMap)(const__10));
      ((Var)const__11).setMeta((IPersistentMap)(const__12));
      // Each definition follows the same pattern: attach the metadata map, then bind the root;
      // setMeta replaces the var's whole metadata rather than merging into it.
      Var cachedirForWorker = const__13;
      ((Var)cachedirForWorker).setMeta((IPersistentMap)(const__17));
      cachedirForWorker.bindRoot(new shell_workers$cachedir_for_worker());
      Var deleteCacheDirFn = const__18;
      ((Var)deleteCacheDirFn).setMeta((IPersistentMap)(const__21));
      deleteCacheDirFn.bindRoot(new shell_workers$delete_cache_dir_fn());
      Var buildWorkerThreadFactory = const__22;
      ((Var)buildWorkerThreadFactory).setMeta((IPersistentMap)(const__26));
      buildWorkerThreadFactory.bindRoot(new shell_workers$build_worker_thread_factory());
      Var poolFactoryCounter = const__27;
      ((Var)poolFactoryCounter).setMeta((IPersistentMap)(const__29));
      // Calls clojure.core/atom on 0L, so the counter is a fresh atom holding zero each time the
      // namespace loads; any count from an earlier load is not carried over.
      poolFactoryCounter.bindRoot(((IFn)(const__30.getRawRoot())).invoke(const__31));
      Var initPool = const__32;
      ((Var)initPool).setMeta((IPersistentMap)(const__35));
      initPool.bindRoot(new shell_workers$init_pool());
      Var leaseMs = const__36;
      ((Var)leaseMs).setMeta((IPersistentMap)(const__38));
      // Binds the boxed 60000 directly; no arithmetic is done on it here.
      leaseMs.bindRoot(const__39);
      Var reconcileIntervalMs = const__40;
      ((Var)reconcileIntervalMs).setMeta((IPersistentMap)(const__42));
      // Reads lease-ms's current root, so this line must stay after the lease-ms binding;
      // Numbers.quotient truncates, giving 60000 / 3 = 20000 ms, and a lease not divisible by
      // three would round toward zero.
      reconcileIntervalMs.bindRoot(Numbers.quotient(((Var)const__36).getRawRoot(), 3L));
      Var maxDeployAttempts = const__45;
      ((Var)maxDeployAttempts).setMeta((IPersistentMap)(const__47));
      // Bound to the boxed 2 from const__48.
      maxDeployAttempts.bindRoot(const__48);
      Var interruptedError = const__49;
      ((Var)interruptedError).setMeta((IPersistentMap)(const__51));
      // The message is translated once here with the locale in effect at load, so the stored map
      // keeps that language even if the locale changes later; translate is keyed by the namespace
      // string with underscores.
      interruptedError.bindRoot(RT.mapUniqueKeys(const__52, const__53, const__54, 
                             ((IFn)(const__55.getRawRoot())).invoke("galvotor.code_manager.shell_workers", ((IFn)(const__56.getRawRoot())).invoke(), "Deploy was interrupted and has been queued to run again.")
                         ));
      Var abandonedError = const__57;
      ((Var)abandonedError).setMeta((IPersistentMap)(const__59));
      // Same :kind as interrupted-error; only the :msg text separates the two maps.
      abandonedError.bindRoot(RT.mapUniqueKeys(const__52, const__53, const__54, 
                             ((IFn)(const__55.getRawRoot())).invoke("galvotor.code_manager.shell_workers", ((IFn)(const__56.getRawRoot())).invoke(), "Deploy failed after being interrupted repeatedly without completing.")
                         ));
      Var supersededError = const__60;
      ((Var)supersededError).setMeta((IPersistentMap)(const__62));
      // Also shares the interrupted-error kind, differing only in its message about a newer
      // request for the same environment.
      supersededError.bindRoot(RT.mapUniqueKeys(const__52, const__53, const__54, 
                             ((IFn)(const__55.getRawRoot())).invoke("galvotor.code_manager.shell_workers", ((IFn)(const__56.getRawRoot())).invoke(), "Deploy was interrupted and superseded by a newer request for the same environment, which will run instead.")
                         ));
      Var reconcileFn = const__63;
      ((Var)reconcileFn).setMeta((IPersistentMap)(const__66));
      reconcileFn.bindRoot(new shell_workers$reconcile_fn());
      Var shutdownError = const__67;
      ((Var)shutdownError).setMeta((IPersistentMap)(const__69));
      // Uses the shutdown kind from const__70 with a message saying the deploy was queued to run
      // again.
      shutdownError.bindRoot(RT.mapUniqueKeys(const__52, const__70, const__54, 
                             ((IFn)(const__55.getRawRoot())).invoke("galvotor.code_manager.shell_workers", ((IFn)(const__56.getRawRoot())).invoke(), "Deploy was interrupted by a shutdown and has been queued to run again.")
                         ));
      Var shutdownSupersededError = const__71;
      ((Var)shutdownSupersededError).setMeta((IPersistentMap)(const__73));
      // Shutdown kind again, with the superseded message; pairs with superseded-error the way
      // shutdown-error pairs with interrupted-error.
      shutdownSupersededError.bindRoot(RT.mapUniqueKeys(const__52, const__70, const__54, 
                             ((IFn)(const__55.getRawRoot())).invoke("galvotor.code_manager.shell_workers", ((IFn)(const__56.getRawRoot())).invoke(), "Deploy was interrupted by a shutdown and superseded by a newer request for the same environment, which will run instead.")
                         ));
      Var shutdownPool = const__74;
      ((Var)shutdownPool).setMeta((IPersistentMap)(const__77));
      // Binds the shutdown function object; its behavior lives in shell_workers$shutdown_pool.
      shutdownPool.bindRoot(new shell_workers$shutdown_pool());
      Var claimAndDeploy = const__78;
      ((Var)claimAndDeploy).setMeta((IPersistentMap)(const__81));
      // claim-and-deploy's doc says it returns the claimed deploy or nil when nothing was
      // claimable.
      claimAndDeploy.bindRoot(new shell_workers$claim_and_deploy());
      Var deployFromQueueExecute = const__82;
      ((Var)deployFromQueueExecute).setMeta((IPersistentMap)(const__85));
      // deploy-from-queue-execute's doc says it re-executes after a successful claim to drain the
      // remaining queue.
      deployFromQueueExecute.bindRoot(new shell_workers$deploy_from_queue_execute());
      Var buildDeployFn = const__86;
      ((Var)buildDeployFn).setMeta((IPersistentMap)(const__89));
      buildDeployFn.bindRoot(new shell_workers$build_deploy_fn());
      Var cacheGcIntervalMs = const__90;
      ((Var)cacheGcIntervalMs).setMeta((IPersistentMap)(const__92));
      // Period computed as 60 * 60 * 1000 = 3,600,000 ms, one hour; Numbers.num boxes the long
      // result as the var's root.
      cacheGcIntervalMs.bindRoot(Numbers.num(Numbers.multiply(Numbers.multiply(60L, 60L), 1000L)));
      Var workerCacheDirs = const__96;
      ((Var)workerCacheDirs).setMeta((IPersistentMap)(const__99));
      // Bound before cache-gc-fn, which is defined right after it.
      workerCacheDirs.bindRoot(new shell_workers$worker_cache_dirs());
      Var cacheGcFn = const__100;
      ((Var)cacheGcFn).setMeta((IPersistentMap)(const__103));
      // Binds the periodic cache GC function object described by const__103.
      cacheGcFn.bindRoot(new shell_workers$cache_gc_fn());
      Var buildQueueFn = const__104;
      ((Var)buildQueueFn).setMeta((IPersistentMap)(const__107));
      // Binds the queue-function builder; its doc says the deploy-fn is built once per built queue
      // function, not per request.
      buildQueueFn.bindRoot(new shell_workers$build_queue_fn());
      // enqueue-execute and execute-deploy are bound only here, after everything else; between
      // their declaration at the top and this point their vars have metadata but no root.
      Var enqueueExecute = const__3;
      ((Var)enqueueExecute).setMeta((IPersistentMap)(const__110));
      // The var now holds the enqueue function and carries the full metadata from const__110.
      enqueueExecute.bindRoot(new shell_workers$enqueue_execute());
      Var executeDeploy = const__11;
      ((Var)executeDeploy).setMeta((IPersistentMap)(const__113));
      // Last binding; once this returns every var declared in the namespace has a root.
      executeDeploy.bindRoot(new shell_workers$execute_deploy());
    } catch (Throwable t) {
      // Because throw0 never returns normally, this throw is only reached syntactically; the
      // exception propagates as thrown.
      throw throw0(t);
    }
  }

  static {
    // All constant fields must be set before load runs, since load reads them without null checks.
    __init0();
    __init1();
    // Pushes thread bindings for the current namespace and class loader, so the in-ns call inside
    // load changes only this thread's binding, and classes referenced while loading resolve
    // through this class's loader.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.shell_workers__init").getClassLoader());
    try {
        // Load runs inside the pushed bindings; an exception thrown here still passes through the
        // finally block first.
        load();
    } finally {
        // Pops the bindings pushed above whether load succeeded or threw, restoring the thread's
        // previous namespace and loader.
        Var.popThreadBindings();
    }

  }
  }
