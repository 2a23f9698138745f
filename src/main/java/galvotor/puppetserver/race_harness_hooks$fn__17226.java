/*
 * Defines run-metadata-response-hook!. It interns the Var with its arglists and doc and binds a
 * one-argument function. That function forwards the hook atom, the label metadata-response and the
 * context to run-hook!.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of run-metadata-response-hook! (ctx :- MetadataResponseCtx): interns the Var with
 * its arglists and doc and binds the function, which does not validate the context.
 */
public final class race_harness_hooks$fn__17226 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "run-metadata-response-hook!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([ctx])"), RT.keyword(null, "doc"),
                "Runs the metadata-response (R2) hook with `ctx` (MetadataResponseCtx) through\n  run-hook!. wrap-with-code-version calls it after the handler has produced the\n  response to a file_metadatas/file_metadata request, whatever the branch."));
        // The function is rebound on every load, unlike the hook atom, which keeps its value.
        v.bindRoot(new run_metadata_response_hook_BANG_());
        return v;
    }

    /** run-metadata-response-hook!: see the Var's doc. */
    static final class run_metadata_response_hook_BANG_ extends AFunction {
        static final Var RUN_HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "run-hook!");
        static final Var HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "metadata-response-hook");

        @Override
        public Object invoke(Object ctx) {
            // HOOK's root is the atom itself, not its current content, so run-hook! sees whichever
            // hook is installed at call time. ctx is passed through unchecked.
            return ((IFn) RUN_HOOK.getRawRoot()).invoke(HOOK.getRawRoot(), "metadata-response", ctx);
        }
    }
}
