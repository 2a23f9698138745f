/*
 * Defines register-gauge! when the namespace loads. It gives the Var its arglists and doc, then
 * binds the root to a function that works on a metrics MetricRegistry.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;

/**
 * The s/defn of register-gauge!: interns the Var with its arglists and doc and binds it to the
 * function that (re)registers a gauge.
 */
public final class core$fn__57490 extends AFunction
{
    static final Var REGISTER_GAUGE = RT.var("galvotor.code-manager.core", "register-gauge!");

    @Override
    public Object invoke() {
        REGISTER_GAUGE.setMeta(RT.map(RT.keyword(null, "arglists"),
                RT.list(RT.vector(Symbol.intern(null, "registry"), Symbol.intern(null, "metric-name"), Symbol.intern(null, "f"))),
                RT.keyword(null, "doc"), "Registers under metric-name a gauge reading the no-arg function f, replacing any\n"
                + "  metric of that name. Returns the gauge."));
        REGISTER_GAUGE.bindRoot(new register_gauge_BANG_());
        return REGISTER_GAUGE;
    }

    /**
     * Removes metric-name, then registers a Gauge over f.
     */
    public static final class register_gauge_BANG_ extends AFunction
    {
        @Override
        public Object invoke(Object registry, Object metricName, Object f) {
            MetricRegistry r = (MetricRegistry) registry;
            // MetricRegistry.register throws IllegalArgumentException when the name is already
            // taken. Removing first lets the same name be registered again without failing, and
            // remove does nothing when the name is absent.
            r.remove(metricName.toString());
            // The gauge calls f with no arguments each time it is read. So f must take zero
            // arguments, and it runs on whatever thread reads the gauge.
            return r.register(metricName.toString(), (Gauge<Object>) ((IFn) f)::invoke);
        }
    }
}
