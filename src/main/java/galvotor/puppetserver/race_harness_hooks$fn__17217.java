/*
 * Defines the pre-handler-serve-hook Var once per process. Its metadata is rewritten on every
 * load. The atom is bound only when no root exists, so a hook installed by a test survives a
 * reload.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level defonce of the private pre-handler-serve-hook atom, the hook run-pre-handler-serve-hook!
 * calls: sets the Var's metadata and, only when it has no root yet, binds an atom holding
 * no-op-hook, so reloading the namespace keeps an installed hook.
 */
public final class race_harness_hooks$fn__17217 extends AFunction {
    static final Var NO_OP = RT.var("galvotor.puppetserver.race-harness-hooks", "no-op-hook");

    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "pre-handler-serve-hook");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "doc"),
                "The hook run-pre-handler-serve-hook! calls; no-op-hook until a test installs one."));
        if (!v.hasRoot()) {
            // no-op-hook is read from its Var at this moment, so that Var must already be bound
            // when this runs.
            v.bindRoot(new Atom(NO_OP.getRawRoot()));
        }
        return v;
    }
}
