/*
 * Puts the metadata-response-hook and pre-handler-serve-hook atoms back to no-op-hook. Unlike
 * install-hook!, it does not call assert-test-build!, so it works in any build. Each atom is reset
 * on its own, so the two resets are not atomic as a pair.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * reset-hooks!: puts no-op-hook back in both hook atoms; returns nil.
 */
public final class race_harness_hooks$reset_hooks_BANG_ extends AFunction {
    static final Var NO_OP = RT.var("galvotor.puppetserver.race-harness-hooks", "no-op-hook");
    static final Var METADATA = RT.var("galvotor.puppetserver.race-harness-hooks", "metadata-response-hook");
    static final Var PRE_SERVE = RT.var("galvotor.puppetserver.race-harness-hooks", "pre-handler-serve-hook");

    @Override
    public Object invoke() {
        ((Atom) METADATA.getRawRoot()).reset(NO_OP.getRawRoot());
        ((Atom) PRE_SERVE.getRawRoot()).reset(NO_OP.getRawRoot());
        return null;
    }
}
