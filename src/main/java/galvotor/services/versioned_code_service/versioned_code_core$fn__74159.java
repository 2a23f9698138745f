/*
 * Registers assert-drain-window-within-retention!, which checks that a version's drain window
 * never outlasts its retention TTL. It gathers nil, standing for the defaults, plus every
 * environment named in either setting's overrides. It resolves each one through
 * drain-window-seconds and retention-for-environment and throws on the first whose drain exceeds
 * the TTL. Otherwise it returns nil.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The top-level form defining assert-drain-window-within-retention!: interns the Var with its
 * arglists and doc and binds it to the function below.
 */
public final class versioned_code_core$fn__74159 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "assert-drain-window-within-retention!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "drain-window"), Symbol.intern(null, "retention")))),
                RT.keyword(null, "doc"), "Throws IllegalArgumentException when, for the defaults or any environment\n"
                + "  either setting overrides, the drain window is longer than the retention TTL: a version would\n"
                + "  then still be :available after it may have been removed from disk."));
        v.bindRoot(new assert_drain_window_within_retention_BANG_());
        return v;
    }

    /**
     * Compares the effective drain window and retention TTL of the defaults and of each overridden
     * environment.
     */
    public static final class assert_drain_window_within_retention_BANG_ extends AFunction
    {
        static final Var DRAIN = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "drain-window-seconds");
        static final Var RETENTION = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "retention-for-environment");
        static final Keyword ENVIRONMENTS = RT.keyword(null, "environments");

        @Override
        public Object invoke(Object drainWindow, Object retention) {
            List<Object> envs = new ArrayList<>();
            // nil misses every string-keyed override, so both lookups fall to :default. This is
            // how the defaults themselves get checked.
            envs.add(null);
            for (Object m : new Object[] {drainWindow, retention}) {
                // Keys are taken from both maps because an override in only one setting still
                // pairs with the other setting's default. For example, a drain window of 7200 for
                // "prod" against a default retention TTL of 3600 must fail. An environment named
                // in both is simply checked twice.
                for (ISeq s = RT.seq(RT.keys(RT.get(m, ENVIRONMENTS))); s != null; s = s.next()) {
                    envs.add(s.first());
                }
            }
            for (Object env : envs) {
                Object drain = ((IFn) DRAIN.getRawRoot()).invoke(drainWindow, env);
                // The :ttl-seconds of the chosen entry. It is nil when no entry applies or the
                // entry has no TTL.
                Object ttl = RT.get(((IFn) RETENTION.getRawRoot()).invoke(retention, env), RT.keyword(null, "ttl-seconds"));
                // A missing drain window or TTL leaves nothing to compare, so the check passes.
                // Equal values also pass, so 3600 against 3600 is accepted.
                if (drain != null && ttl != null && ((Number) drain).longValue() > ((Number) ttl).longValue()) {
                    // The message names the environment, or the defaults, so the setting to change
                    // can be found.
                    throw new IllegalArgumentException("versioned-code.drain-window (" + drain + "s) is longer than "
                            + "versioned-code.code-version-retention's ttl (" + ttl + "s) for "
                            + (env == null ? "the defaults" : "environment " + env));
                }
            }
            return null;
        }
    }
}
