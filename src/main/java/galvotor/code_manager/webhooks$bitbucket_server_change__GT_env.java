/*
 * Maps one bitbucket-server change to an environment through gitref->env.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The environment of one bitbucket-server ref change: the branch its :ref :id names, or its
 * :refId.
 */
public final class webhooks$bitbucket_server_change__GT_env extends AFunction
{
    static final Keyword REF = RT.keyword(null, "ref");
    static final Keyword ID = RT.keyword(null, "id");
    static final Keyword REF_ID = RT.keyword(null, "refId");
    static final Var GITREF_TO_ENV = RT.var("galvotor.code-manager.webhooks", "gitref->env");

    @Override
    public Object invoke(Object change) {
        // :ref :id is tried first, so :refId is used only when the nested id is absent. If both
        // are missing, gitref->env receives nil and returns nil.
        Object ref = RT.get(RT.get(change, REF), ID);
        return ((IFn) GITREF_TO_ENV.getRawRoot()).invoke(ref != null ? ref : RT.get(change, REF_ID));
    }
}
