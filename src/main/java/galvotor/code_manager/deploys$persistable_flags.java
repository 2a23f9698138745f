/*
 * Strips keys that must not be stored from a flags map before it is persisted.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * A deploy's request flags without the unstorable ones (unstorable-flag-keys, i.e. :credentials).
 */
public final class deploys$persistable_flags extends AFunction
{
    static final Var UNSTORABLE = RT.var("galvotor.code-manager.deploys", "unstorable-flag-keys");

    @Override
    public Object invoke(Object flags) {
        Object kept = flags;
        // Each key in unstorable-flag-keys is removed in turn. A nil flags map stays nil, and a
        // key that is absent leaves the map unchanged.
        for (ISeq s = RT.seq(UNSTORABLE.getRawRoot()); s != null; s = s.next()) {
            kept = RT.dissoc(kept, s.first());
        }
        return kept;
    }
}
