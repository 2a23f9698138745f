/*
 * Extracts the environment names from a tfs-git push payload by walking :resource and then
 * :refUpdates, and mapping each update through tfs-git-change->env.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The environments of a tfs-git push payload, one for each ref update under :resource
 * :refUpdates.
 */
public final class webhooks$tfs_git__GT_env_list extends AFunction
{
    static final Object PATH = RT.vector(RT.keyword(null, "resource"), RT.keyword(null, "refUpdates"));
    static final Var CHANGE_TO_ENV = RT.var("galvotor.code-manager.webhooks", "tfs-git-change->env");

    @Override
    public Object invoke(Object payload) {
        Object changes = payload;
        // RT.get on a missing key or on nil returns nil, so a payload lacking either level yields
        // an empty vector without throwing.
        for (ISeq k = RT.seq(PATH); k != null; k = k.next()) {
            changes = RT.get(changes, k.first());
        }
        PersistentVector envs = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(changes); s != null; s = s.next()) {
            Object env = ((IFn) CHANGE_TO_ENV.getRawRoot()).invoke(s.first());
            // Updates that resolve to nil are left out; order and duplicates are kept.
            if (env != null) {
                envs = envs.cons(env);
            }
        }
        return envs;
    }
}
