/*
 * Turns a github-style push payload into a list of at most one environment.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The environment list of a github (or gitlab) push payload: the one branch its :ref names, or
 * an empty list when it names none.
 */
public final class webhooks$github__GT_env_list extends AFunction
{
    static final Keyword REF = RT.keyword(null, "ref");
    static final Var GITREF_TO_ENV = RT.var("galvotor.code-manager.webhooks", "gitref->env");

    @Override
    public Object invoke(Object payload) {
        // Example: :ref "refs/heads/main" gives ["main"]. A payload without :ref passes nil to
        // gitref->env, which returns nil.
        Object env = ((IFn) GITREF_TO_ENV.getRawRoot()).invoke(RT.get(payload, REF));
        // Returning an empty vector rather than nil keeps the result the same shape as the other
        // env-list functions.
        return env == null ? PersistentVector.EMPTY : RT.vector(env);
    }
}
