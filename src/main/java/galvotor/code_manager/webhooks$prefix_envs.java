/*
 * Applies an optional prefix to each environment name.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * Add a prefix to a list of environments: with a prefix each name becomes "prefix_name"; with no
 * prefix (nil or blank) the list is returned as it is.
 */
public final class webhooks$prefix_envs extends AFunction
{
    @Override
    public Object invoke(Object envList, Object prefix) {
        // A blank prefix such as "  " counts as no prefix; the check uses the prefix's toString.
        if (prefix == null || prefix.toString().isBlank()) {
            return envList;
        }
        PersistentVector prefixed = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(envList); s != null; s = s.next()) {
            // Example: the prefix "dev" with ["a" "b"] gives ["dev_a" "dev_b"], in the same order.
            prefixed = prefixed.cons(prefix + "_" + s.first());
        }
        return prefixed;
    }
}
