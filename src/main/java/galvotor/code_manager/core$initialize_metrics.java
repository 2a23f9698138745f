/*
 * Creates the timers and gauges the code manager reports, all named under a host-specific prefix.
 * registry.timer returns an existing timer of the same name, so a second call reuses the timers.
 * The gauges go through register-gauge!, which replaces any old gauge of the same name.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;
import com.codahale.metrics.MetricRegistry;

/**
 * Registers code-manager's metrics in metrics-registry under galvotor.HOSTNAME.code-manager.:
 * the deploy-time, sync-time and cache-gc-time timers, and gauges of the unfinished deploys and
 * the known file-sync clients. Returns the timers as {:deploy :sync :cache-gc}, the metrics map
 * the status functions read.
 */
public final class core$initialize_metrics extends AFunction
{
    static final Var REGISTER_GAUGE = RT.var("galvotor.code-manager.core", "register-gauge!");
    static final Var UNFINISHED = RT.var("galvotor.code-manager.core", "unfinished-deploy-count");
    static final Var CLIENTS = RT.var("galvotor.code-manager.core", "file-sync-client-count");
    static final Var PARTIAL = RT.var("clojure.core", "partial");

    @Override
    public Object invoke(Object metricsRegistry, Object hostname, Object deploys, Object fileSyncClients) {
        MetricRegistry registry = (MetricRegistry) metricsRegistry;
        // With hostname web1, for example, the deploy timer's name ends in
        // .web1.code-manager.deploy-time.
        String prefix = "galvotor." + hostname + ".code-manager.";
        IPersistentMap timers = RT.map();
        for (String k : new String[] {"deploy", "sync", "cache-gc"}) {
            timers = timers.assoc(RT.keyword(null, k), registry.timer(prefix + k + "-time"));
        }
        // partial fixes the deploys and clients arguments, which gives the zero-argument functions
        // the gauges need. Each read recomputes its count from those same objects.
        IFn partial = (IFn) PARTIAL.getRawRoot();
        ((IFn) REGISTER_GAUGE.getRawRoot()).invoke(registry, prefix + "unfinished-deploys", partial.invoke(UNFINISHED.getRawRoot(), deploys));
        ((IFn) REGISTER_GAUGE.getRawRoot()).invoke(registry, prefix + "file-sync-clients", partial.invoke(CLIENTS.getRawRoot(), fileSyncClients));
        return timers;
    }
}
