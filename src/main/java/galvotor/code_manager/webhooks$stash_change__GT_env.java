/*
 * Maps one stash ref change to an environment through gitref->env.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The environment of one stash ref change: the branch its :refId names.
 */
public final class webhooks$stash_change__GT_env extends AFunction
{
    static final Keyword REF_ID = RT.keyword(null, "refId");
    static final Var GITREF_TO_ENV = RT.var("galvotor.code-manager.webhooks", "gitref->env");

    @Override
    public Object invoke(Object change) {
        // A change without :refId passes nil, gitref->env returns nil, and the list function skips
        // it.
        return ((IFn) GITREF_TO_ENV.getRawRoot()).invoke(RT.get(change, REF_ID));
    }
}
