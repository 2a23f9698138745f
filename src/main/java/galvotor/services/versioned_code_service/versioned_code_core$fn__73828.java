/*
 * Registers require-pinned-agents? in the versioned-code-core namespace as a one-argument function
 * that reads a single flag from a config map. Calling invoke() once is enough for later callers of
 * the Var to see that function.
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
 * The top-level form defining require-pinned-agents?: interns the Var with its arglists and doc and
 * binds it to the function below.
 */
public final class versioned_code_core$fn__73828 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "require-pinned-agents?");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "versioned-code.require-pinned-agents, false when absent: whether agents that\n"
                + "  send no code_id are refused on the pinned routes."));
        v.bindRoot(new require_pinned_agents_QMARK_());
        return v;
    }

    /**
     * True only when versioned-code.require-pinned-agents is set and truthy.
     */
    public static final class require_pinned_agents_QMARK_ extends AFunction
    {
        @Override
        public Object invoke(Object config) {
            // Both lookups go through RT.get, so a config with no :versioned-code section or no
            // flag yields nil, and booleanCast turns that into false. Any value other than nil or
            // false counts as true, so the string "no" returns true.
            return RT.booleanCast(RT.get(RT.get(config, RT.keyword(null, "versioned-code")), RT.keyword(null, "require-pinned-agents")));
        }
    }
}
