/*
 * Registers drain-window-seconds. It picks one environment's drain window out of the map that
 * drain-window produces, preferring the environment's own entry over :default.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining drain-window-seconds: interns the Var with its arglists and doc and
 * binds it to the function below.
 */
public final class versioned_code_core$fn__73902 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "drain-window-seconds");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "drain-window"), Symbol.intern(null, "environment")))),
                RT.keyword(null, "doc"), "The drain window of environment in a resolved drain-window: its own\n"
                + "  override, else the default, else nil (no drain window)."));
        v.bindRoot(new drain_window_seconds());
        return v;
    }

    /**
     * Looks environment up among the overrides, falling back to :default.
     */
    public static final class drain_window_seconds extends AFunction
    {
        @Override
        public Object invoke(Object drainWindow, Object environment) {
            // Overrides are keyed by name strings, so environment must be passed as a string. A
            // keyword such as :prod finds nothing and falls back to the default. A nil environment
            // also falls through to :default, which is how the defaults are checked in
            // assert-drain-window-within-retention!.
            Object s = RT.get(RT.get(drainWindow, RT.keyword(null, "environments")), environment);
            // With {:default 600 :environments {"prod" 60}}, this gives 60 for "prod", 600 for
            // "dev", and nil when both are absent.
            return s != null ? s : RT.get(drainWindow, RT.keyword(null, "default"));
        }
    }
}
