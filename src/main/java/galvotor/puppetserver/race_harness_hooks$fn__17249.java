/*
 * Defines run-pre-handler-serve-hook!. It interns the Var with its arglists and doc and binds a
 * one-argument function. That function forwards the hook atom, the label pre-handler-serve and the
 * context to run-hook!.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of run-pre-handler-serve-hook! (ctx :- PreHandlerServeCtx): interns the Var with
 * its arglists and doc and binds the function, which does not validate the context.
 */
public final class race_harness_hooks$fn__17249 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "run-pre-handler-serve-hook!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([ctx])"), RT.keyword(null, "doc"),
                "Runs the pre-handler-serve (R8) hook with `ctx` (PreHandlerServeCtx) through\n  run-hook!. wrap-with-code-version calls it only for a :current or :available\n  outcome, after resolving the version status and before the handler serves."));
        // The function is rebound on every load, unlike the hook atom, which keeps its value.
        v.bindRoot(new run_pre_handler_serve_hook_BANG_());
        return v;
    }

    /** run-pre-handler-serve-hook!: see the Var's doc. */
    static final class run_pre_handler_serve_hook_BANG_ extends AFunction {
        static final Var RUN_HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "run-hook!");
        static final Var HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "pre-handler-serve-hook");

        @Override
        public Object invoke(Object ctx) {
            // The atom itself is passed, not its content, so whichever hook is installed at call
            // time runs. ctx is passed through unchecked.
            return ((IFn) RUN_HOOK.getRawRoot()).invoke(HOOK.getRawRoot(), "pre-handler-serve", ctx);
        }
    }
}
