/*
 * Registers retention-for-environment. It picks one environment's retention entry from the result
 * of code-version-retention, preferring the environment's own entry over :default.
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
 * The top-level form defining retention-for-environment: interns the Var with its arglists and doc
 * and binds it to the function below.
 */
public final class versioned_code_core$fn__74129 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "retention-for-environment");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "retention"), Symbol.intern(null, "environment")))),
                RT.keyword(null, "doc"), "The {:versions :ttl-seconds} entry of environment in a resolved\n"
                + "  code-version-retention: its own override, else the default, else nil (no retention limit)."));
        v.bindRoot(new retention_for_environment());
        return v;
    }

    /**
     * Looks environment up among the overrides, falling back to :default.
     */
    public static final class retention_for_environment extends AFunction
    {
        @Override
        public Object invoke(Object retention, Object environment) {
            // Overrides are keyed by name strings, so a keyword environment misses and gets the
            // default. A nil environment also gets the default, which is how the drain-window
            // check reads the defaults.
            Object e = RT.get(RT.get(retention, RT.keyword(null, "environments")), environment);
            // The whole entry is chosen and fields are never mixed: a "prod" override without
            // :ttl-seconds does not take the default's TTL.
            return e != null ? e : RT.get(retention, RT.keyword(null, "default"));
        }
    }
}
