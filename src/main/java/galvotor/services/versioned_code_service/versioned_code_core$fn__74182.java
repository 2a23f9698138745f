/*
 * Registers versioned-code-settings, the single entry point that checks and resolves the
 * versioned-code section of a config. It swaps in the section as versioned-code-config returns it,
 * resolves the drain window and retention, and cross-checks the two. It then builds the settings
 * map from the other resolvers. The first IllegalArgumentException from any step ends the call.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining versioned-code-settings: interns the Var with its arglists and doc
 * and binds it to the function below.
 */
public final class versioned_code_core$fn__74182 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "versioned-code-settings");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "Every versioned-code setting of config checked and resolved:\n"
                + "  {:code-id-cache-ttl-seconds :require-pinned-agents? :run-consistency :code-version-retention\n"
                + "  :drain-window}. Throws IllegalArgumentException on the first setting that is wrong."));
        v.bindRoot(new versioned_code_settings());
        return v;
    }

    /**
     * Validates the section, resolves each setting and checks the drain window against retention.
     */
    public static final class versioned_code_settings extends AFunction
    {
        static final String NS = "galvotor.services.versioned-code-service.versioned-code-core";

        static Object call(String name, Object... args) {
            // Looks the Var up by name on each call and applies its current root, so each helper
            // is reached through its namespace name rather than held in a field.
            return ((IFn) RT.var(NS, name).getRawRoot()).applyTo(RT.seq(args));
        }

        @Override
        public Object invoke(Object config) {
            // Runs first so that every later resolver reads the section as versioned-code-config
            // returned it, not the raw input.
            config = RT.assoc(config, RT.keyword(null, "versioned-code"), call("versioned-code-config", config));
            Object drain = call("drain-window", config);
            Object retention = call("code-version-retention", config);
            // Errors surface in call order: the section check, the drain window, retention, this
            // cross-check, and then the cache TTL and run-consistency while the map is built.
            call("assert-drain-window-within-retention!", drain, retention);
            // The drain window and retention already resolved above are reused here instead of
            // being resolved a second time.
            return RT.map(RT.keyword(null, "code-id-cache-ttl-seconds"), call("code-id-cache-ttl-seconds", config),
                    RT.keyword(null, "require-pinned-agents?"), call("require-pinned-agents?", config),
                    RT.keyword(null, "run-consistency"), call("run-consistency-default-policy", config),
                    RT.keyword(null, "code-version-retention"), retention,
                    RT.keyword(null, "drain-window"), drain);
        }
    }
}
