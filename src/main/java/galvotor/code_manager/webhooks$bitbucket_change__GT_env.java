/*
 * Picks the branch name for one bitbucket change.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The environment of one bitbucket push change: the name of its :new branch, or of its :old one
 * when the branch was deleted.
 */
public final class webhooks$bitbucket_change__GT_env extends AFunction
{
    static final Keyword NEW = RT.keyword(null, "new");
    static final Keyword OLD = RT.keyword(null, "old");
    static final Keyword NAME = RT.keyword(null, "name");

    @Override
    public Object invoke(Object change) {
        Object name = RT.get(RT.get(change, NEW), NAME);
        // The :new name wins when it is present, and a change with neither name gives nil, which
        // bitbucket->env-list drops. The name is returned as it is, without going through
        // gitref->env.
        return name != null ? name : RT.get(RT.get(change, OLD), NAME);
    }
}
