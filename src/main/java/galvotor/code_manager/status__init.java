/*
 * Sets up the Clojure namespace galvotor.code-manager.status when this class is initialized: the
 * static block fills the constant fields, pushes thread bindings, runs load, and pops the bindings
 * even on failure. initConstants interns each var, unbound, and builds its metadata map of
 * arglists, source position and, for most, a doc string. load then switches into the namespace,
 * runs the namespace's setup objects, and for each var sets its metadata and then binds its root
 * to an instance of a status$ function class. The Var and metadata fields are static state written
 * by initConstants and read by load, so initConstants must come first.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loading this class loads the Clojure namespace galvotor.code-manager.status. Its twelve vars
 * are interned first, then each is bound to its function with its metadata attached.
 */
public class status__init
{
    /**
     * Root of clojure.core/in-ns, fetched by RT.var and called once by load to switch the current
     * namespace.
     */
    public static Var inNsVar;
    /**
     * Unqualified symbol naming this namespace; it is passed to in-ns and compared with coreSymbol
     * before the setup transaction runs.
     */
    public static AFn nsSymbol;
    /**
     * Used only in that comparison; with the values set in initConstants the two names differ, so
     * the transaction branch is taken.
     */
    public static AFn coreSymbol;
    /**
     * Each Var field below is paired with the AFn after it: initConstants interns the Var, and the
     * AFn is the metadata map that load attaches to it before binding its root.
     */
    public static Var makeStatusVar;
    public static AFn makeStatusMeta;
    public static Var overallStateVar;
    public static AFn overallStateMeta;
    public static Var redactPoolStatusVar;
    public static AFn redactPoolStatusMeta;
    public static Var histoMapVar;
    public static AFn histoMapMeta;
    public static Var snapVar;
    public static AFn snapMeta;
    public static Var getTimerVar;
    public static AFn getTimerMeta;
    public static Var updateTimerVar;
    public static AFn updateTimerMeta;
    public static Var formatDeploymentMetricsVar;
    public static AFn formatDeploymentMetricsMeta;
    public static Var statusVar;
    public static AFn statusMeta;
    /**
     * Holds three arglists, for calls with two, three or four arguments, with the optional status
     * and alerts coming last.
     */
    public static Var updateStatusVar;
    public static AFn updateStatusMeta;
    public static Var addAlertVar;
    public static AFn addAlertMeta;
    public static Var clearAlertsVar;
    public static AFn clearAlertsMeta;

    /**
     * RT.var finds or creates each namespace var, so after this returns all twelve exist but stay
     * unbound until load runs; calling one in between fails as an unbound var. RT.map takes
     * alternating keys and values, so every metadata map here is built from keyword-value pairs.
     */
    public static void initConstants() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn)Symbol.intern(null, "galvotor.code-manager.status");
        coreSymbol = (AFn)Symbol.intern(null, "clojure.core");
        makeStatusVar = (Var)RT.var("galvotor.code-manager.status", "make-status");
        // A single empty tuple as arglists records that make-status takes no arguments; :line,
        // :column and :file give its position in status.clj for source lookup.
        makeStatusMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create() })), RT.keyword(null, "line"), 8, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        overallStateVar = (Var)RT.var("galvotor.code-manager.status", "overall-state");
        // The doc string is stored verbatim, including its line breaks and two-space indents, so
        // doc tools print it as written; the arglist names three parameters.
        overallStateMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "cm-state"), Symbol.intern(null, "fss-state"), Symbol.intern(null, "db-state")) })), RT.keyword(null, "doc"), "Determine the state of the service and all service dependencies.\n\n  `db-state` is the connection pool's state (:starting, :ready or :error).\n  There is no allowance for nil: code-manager's deploy queue lives in the\n  database, so a service running without a pool is broken, not degraded.\n  Config validation rejects a missing :database section before this is\n  reached; nil here means the pool failed to build at all.", RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        redactPoolStatusVar = (Var)RT.var("galvotor.code-manager.status", "redact-pool-status");
        redactPoolStatusMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "db-status")) })), RT.keyword(null, "doc"), "Keep the connection pool's state, drop its diagnostic messages.\n\n  jdbc-util builds :messages from the raw init exception and HikariCP's health\n  check, so they carry the database host and port, the database name, and the\n  connecting user. That detail is worth having on the RBAC-gated trapperkeeper\n  status endpoint, but code-manager's own /status route is unauthenticated\n  (app.clj wires it with auth false), so it gets state only.\n\n  Note that this can't be done by checking the status level instead: the level\n  comes from a caller-supplied query parameter, so it controls verbosity, not\n  access.", RT.keyword(null, "line"), 32, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        histoMapVar = (Var)RT.var("galvotor.code-manager.status", "histo-map");
        histoMapMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "snapshot")) })), RT.keyword(null, "doc"), "These values will be in nanoseconds, convert to milliseconds. Returns nil if snapshot is nil.", RT.keyword(null, "line"), 48, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        snapVar = (Var)RT.var("galvotor.code-manager.status", "snap");
        snapMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "metrics"), Symbol.intern(null, "k")) })), RT.keyword(null, "doc"), "Returns the Snapshot for the timer registered under key k in metrics,\n  or nil (logging at :debug) if no timer is registered for that key.\n  Uses :debug rather than :warn because snap is called on every /status request.", RT.keyword(null, "line"), 57, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        getTimerVar = (Var)RT.var("galvotor.code-manager.status", "get-timer");
        getTimerMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "metrics"), Symbol.intern(null, "k")) })), RT.keyword(null, "doc"), "Starts and returns a Timer$Context for the timer registered under key k in metrics,\n  or nil (logging at :debug) if no timer is registered for that key.", RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        updateTimerVar = (Var)RT.var("galvotor.code-manager.status", "update-timer");
        // Like make-status and format-deployment-metrics, update-timer carries no :doc key, only
        // its arglists and source position.
        updateTimerMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "metrics"), Symbol.intern(null, "k"), Symbol.intern(null, "amount")) })), RT.keyword(null, "line"), 74, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        formatDeploymentMetricsVar = (Var)RT.var("galvotor.code-manager.status", "format-deployment-metrics");
        formatDeploymentMetricsMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "metrics")) })), RT.keyword(null, "line"), 82, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        statusVar = (Var)RT.var("galvotor.code-manager.status", "status");
        statusMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "status-atom"), Symbol.intern(null, "fss-status-fn"), Symbol.intern(null, "db-status-fn"), Symbol.intern(null, "metrics"), Symbol.intern(null, "level")) })), RT.keyword(null, "doc"), "Build the trapperkeeper status map. `db-status-fn` is a no-arg function\n  returning the connection pool's status map, or nil before the pool has been\n  built during startup; in that case the :db_up and :db_pool keys are omitted\n  rather than reporting on a pool that doesn't exist yet.", RT.keyword(null, "line"), 108, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        updateStatusVar = (Var)RT.var("galvotor.code-manager.status", "update-status!");
        updateStatusMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "status-atom"), Symbol.intern(null, "new-state")), Tuple.create(Symbol.intern(null, "status-atom"), Symbol.intern(null, "new-state"), Symbol.intern(null, "new-status")), Tuple.create(Symbol.intern(null, "status-atom"), Symbol.intern(null, "new-state"), Symbol.intern(null, "new-status"), Symbol.intern(null, "new-alerts")) })), RT.keyword(null, "doc"), "Update the status atom with new state and optionally new status and alerts", RT.keyword(null, "line"), 128, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        addAlertVar = (Var)RT.var("galvotor.code-manager.status", "add-alert!");
        addAlertMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "status-atom"), Symbol.intern(null, "new-alert")) })), RT.keyword(null, "doc"), "Append a new alert onto the alerts vector of the given status-atom", RT.keyword(null, "line"), 141, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
        clearAlertsVar = (Var)RT.var("galvotor.code-manager.status", "clear-alerts!");
        clearAlertsMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "status-atom")) })), RT.keyword(null, "doc"), "Reset the alerts vector of the given status-atom", RT.keyword(null, "line"), 146, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/status.clj");
    }
    
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(t), so
        // the compiler treats that path as ending there.
        throw (T)t;
    }
    
    /**
     * Order matters here. The namespace switch comes first so every var below is defined in
     * galvotor.code-manager.status, and each var gets its metadata before its root is bound.
     */
    public static void load() {
        // getRawRoot reads in-ns's root value without consulting thread bindings; invoking it with
        // nsSymbol switches the thread's current namespace, which works because the static block
        // has already pushed a binding for it.
        try {
            ((IFn)status__init.inNsVar.getRawRoot()).invoke((Object)status__init.nsSymbol);
            // The loading object is built and invoked straight away, before any of the namespace's
            // var roots are bound, so whatever it does happens ahead of every definition below.
            final status$loading__6814__auto____56919 loading = new status$loading__6814__auto____56919();
            ((IFn)loading).invoke();
            if (!((Symbol)status__init.nsSymbol).equals(status__init.coreSymbol)) {
                // runInTransaction runs the callable inside a Clojure STM transaction, which may
                // run it more than once on a conflict, so its body has to tolerate being repeated.
                LockingTransaction.runInTransaction((Callable)new status$fn__56921());
            }
            // Every var from here on follows the same two steps; swapping a pair would leave a
            // window in which the root is bound but its metadata is not yet set.
            final Var makeStatusVar = status__init.makeStatusVar;
            // setMeta replaces the var's whole metadata map with the prebuilt one rather than
            // merging into it.
            makeStatusVar.setMeta((IPersistentMap)status__init.makeStatusMeta);
            // bindRoot installs a new function instance as the root value, so callers that resolve
            // make-status through the var see it from now on, on every thread.
            makeStatusVar.bindRoot(new status$make_status());
            final Var overallStateVar = status__init.overallStateVar;
            overallStateVar.setMeta((IPersistentMap)status__init.overallStateMeta);
            overallStateVar.bindRoot(new status$overall_state());
            final Var redactPoolStatusVar = status__init.redactPoolStatusVar;
            redactPoolStatusVar.setMeta((IPersistentMap)status__init.redactPoolStatusMeta);
            redactPoolStatusVar.bindRoot(new status$redact_pool_status());
            final Var histoMapVar = status__init.histoMapVar;
            histoMapVar.setMeta((IPersistentMap)status__init.histoMapMeta);
            histoMapVar.bindRoot(new status$histo_map());
            final Var snapVar = status__init.snapVar;
            snapVar.setMeta((IPersistentMap)status__init.snapMeta);
            snapVar.bindRoot(new status$snap());
            final Var getTimerVar = status__init.getTimerVar;
            getTimerVar.setMeta((IPersistentMap)status__init.getTimerMeta);
            getTimerVar.bindRoot(new status$get_timer());
            final Var updateTimerVar = status__init.updateTimerVar;
            updateTimerVar.setMeta((IPersistentMap)status__init.updateTimerMeta);
            updateTimerVar.bindRoot(new status$update_timer());
            final Var formatDeploymentMetricsVar = status__init.formatDeploymentMetricsVar;
            formatDeploymentMetricsVar.setMeta((IPersistentMap)status__init.formatDeploymentMetricsMeta);
            formatDeploymentMetricsVar.bindRoot(new status$format_deployment_metrics());
            final Var statusVar = status__init.statusVar;
            statusVar.setMeta((IPersistentMap)status__init.statusMeta);
            statusVar.bindRoot(new status$status());
            final Var updateStatusVar = status__init.updateStatusVar;
            updateStatusVar.setMeta((IPersistentMap)status__init.updateStatusMeta);
            // update-status!, add-alert! and clear-alerts! are the last three bound, and each of
            // their arglists starts with status-atom.
            updateStatusVar.bindRoot(new status$update_status_BANG_());
            final Var addAlertVar = status__init.addAlertVar;
            addAlertVar.setMeta((IPersistentMap)status__init.addAlertMeta);
            addAlertVar.bindRoot(new status$add_alert_BANG_());
            final Var clearAlertsVar = status__init.clearAlertsVar;
            clearAlertsVar.setMeta((IPersistentMap)status__init.clearAlertsMeta);
            clearAlertsVar.bindRoot(new status$clear_alerts_BANG_());
        }
        catch (Throwable undeclared) {
            // An exception here escapes the static initializer, so the JVM wraps any non-Error in
            // ExceptionInInitializerError and marks the class unusable; vars bound before the
            // failure keep their roots, and later ones stay unbound.
            throw rethrow(undeclared);
        }
    }
    
    static {
        // initConstants must run before load, which reads every field it sets; in the reverse
        // order load would hit null fields.
        initConstants();
        // Looking up this class by name yields its own class loader; pushNSandLoader binds it,
        // along with the current namespace, as thread bindings for the duration of load.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.status__init").getClassLoader());
        try {
            load();
        }
        finally {
            // Placed in finally so the bindings pushed above are popped even when load throws,
            // which restores the calling thread's namespace and loader.
            Var.popThreadBindings();
        }
    }
}
