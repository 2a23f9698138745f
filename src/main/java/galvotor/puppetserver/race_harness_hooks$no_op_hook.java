/*
 * reset-hooks! puts this function back into the hook atoms; it has no side effects, so running a
 * hook atom that holds it does nothing.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;

/**
 * no-op-hook: the default hook; ignores its context and returns nil.
 */
public final class race_harness_hooks$no_op_hook extends AFunction {
    @Override
    public Object invoke(Object ctx) {
        return null;
    }
}
