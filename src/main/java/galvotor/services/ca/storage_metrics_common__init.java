/*
 * Loads a small Clojure namespace at class initialization. __init0 builds the namespace symbol,
 * its doc metadata and one var, and the static block then binds the namespace and loader and runs
 * load. load makes the namespace current, resets its metadata and runs namespace setup. It then
 * binds assert-no-metric-prefix-override! to a function object whose metadata lists a single
 * parameter, get-in-config. Fields written in __init0 are read in load, so that order is required.
 */
package galvotor.services.ca;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Shared init-time helpers for the CA storage backends' metric registration.
 */
public class storage_metrics_common__init
{
    /**
     * These six fields are written once by __init0 and only read afterwards by load.
     */
    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn nsMeta;
    public static AFn clojureCoreSymbol;
    public static Var assertNoMetricPrefixOverrideVar;
    public static AFn assertNoMetricPrefixOverrideMeta;

    static {
        // Must precede load, which dereferences every field set here.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.storage_metrics_common__init").getClassLoader());
        // Bindings pushed on the line above are popped even if load throws, keeping the thread's
        // binding stack balanced.
        try {load();}
        finally {Var.popThreadBindings();}
    }
    
    public static void load(){
        try {
        ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
        (((AReference)Namespace.find((Symbol)nsSymbol))).resetMeta((IPersistentMap)nsMeta);
        (((IFn)new storage_metrics_common$loading__6814__auto____75030())).invoke();
        // Skipped only when the namespace is clojure.core; this namespace's symbol differs in
        // name, so the transaction runs here.
        if(!(((Symbol)nsSymbol).equals(clojureCoreSymbol))){
            LockingTransaction.runInTransaction((java.util.concurrent.Callable)new storage_metrics_common$fn__75032());
        }
        // Until bindRoot runs, the var interned in __init0 is unbound, and invoking it throws;
        // callers therefore depend on load having completed.
        Var assertVar = (Var)assertNoMetricPrefixOverrideVar;
        (((Var)assertVar)).setMeta((IPersistentMap)assertNoMetricPrefixOverrideMeta);
        ((Var)assertVar).bindRoot((IFn)(new storage_metrics_common$assert_no_metric_prefix_override_BANG_()));
        }

         catch(java.lang.Throwable undeclared) {
            // Rethrows the caught object unchanged, keeping its original type and stack trace.
            throw rethrow(undeclared);
        }
    }
    
    public static void __init0() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn)(((IObj)Symbol.intern(null, "galvotor.services.ca.storage-metrics-common")).withMeta((IPersistentMap)(RT.map(RT.keyword(null, "doc"), "Shared init-time helpers for the CA storage backends' metric registration."))));
        nsMeta = (AFn)(RT.map(RT.keyword(null, "doc"), "Shared init-time helpers for the CA storage backends' metric registration."));
        clojureCoreSymbol = (AFn)(Symbol.intern(null, "clojure.core"));
        assertNoMetricPrefixOverrideVar = (Var)RT.var("galvotor.services.ca.storage-metrics-common", "assert-no-metric-prefix-override!");
        assertNoMetricPrefixOverrideMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "get-in-config")) })), RT.keyword(null, "doc"), "Throws when the operator has configured a custom `:metric-prefix` for the\n   `:puppetserver` metrics registry.\n\n   Both CA storage backends register metrics via `metrics/host-metric-name`,\n   which hardcodes the `galvotor.<server-id>.` prefix. trapperkeeper-metrics'\n   allowlist filter, however, prepends the configured `:metric-prefix` (or\n   `galvotor.<server-id>` when unset) to each allowlist entry before\n   exact-matching against registered names. If `:metric-prefix` is set, the\n   filter looks for `<custom-prefix>.<allowlist-entry>` while the metric is\n   actually registered as `galvotor.<server-id>.<allowlist-entry>` —\n   silently dropping every CA-storage metric from filtered reporters\n   (Graphite, etc.).\n\n   PE does not currently set `:metric-prefix` for the `:puppetserver`\n   registry, but the coupling is fragile: introducing the knob anywhere in\n   PE's metrics config would silently break filtered metric output for the\n   entire CA storage namespace. Failing init loudly is preferable to a\n   silent metric drop. See PE-43950 for the broader fix (replacing\n   `host-metric-name` with a metric-prefix-aware helper).", RT.keyword(null, "line"), Integer.valueOf(6), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/services/ca/storage_metrics_common.clj"));
    }

    // Rethrows any throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Erased cast: throws the original throwable without wrapping it in an unchecked
        // exception.
        throw (T) throwable;
    }
}
