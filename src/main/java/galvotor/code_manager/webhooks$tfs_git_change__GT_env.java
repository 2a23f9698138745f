/*
 * Maps one tfs-git ref update to an environment through gitref->env.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The environment of one tfs-git ref update: the branch its :name ref names.
 */
public final class webhooks$tfs_git_change__GT_env extends AFunction
{
    static final Keyword NAME = RT.keyword(null, "name");
    static final Var GITREF_TO_ENV = RT.var("galvotor.code-manager.webhooks", "gitref->env");

    @Override
    public Object invoke(Object change) {
        // For example, :name "refs/heads/main" gives "main", and a missing :name gives nil.
        return ((IFn) GITREF_TO_ENV.getRawRoot()).invoke(RT.get(change, NAME));
    }
}
