/*
 * Defines the filesystem-signal-hook Var: calling this outer function interns the Var, attaches
 * arglists, the :always-validate flag and doc, and binds the root to the inner factory. The
 * factory validates its four arguments, asserts a test build, clears stale markers, then returns a
 * one-argument hook that closes over the paths and timings. Each call of that hook writes the
 * arrived marker and then blocks in the release poll. Every collaborator is read through its Var's
 * raw root at call time, so redefining one changes the behavior of hooks that were built earlier.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn ^:always-validate of filesystem-signal-hook (arrived-path, release-path
 * :- NonBlankStr, timeout-ms, poll-interval-ms :- PosInt): interns the Var with its arglists and
 * doc and binds the function, which validates its arguments.
 */
public final class race_harness_hooks$fn__17506 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "filesystem-signal-hook");
        v.setMeta(RT.map(RT.keyword(null, "arglists"),
                RT.readString("([arrived-path release-path timeout-ms poll-interval-ms])"),
                RT.keyword(null, "always-validate"), Boolean.TRUE, RT.keyword(null, "doc"),
                "Builds a pre-handler-serve hook that synchronizes with an external\n  process through the filesystem: on each request it writes the arrived\n  marker at `arrived-path`, then waits (poll-for-release-marker!) for the\n  release marker at `release-path`, throwing when `timeout-ms` passes first.\n  Runs assert-test-build! first, and only then deletes any stale marker at\n  either path."));
        v.bindRoot(new filesystem_signal_hook());
        return v;
    }

    /** filesystem-signal-hook: see the Var's doc. */
    static final class filesystem_signal_hook extends AFunction {
        static final String NS = "galvotor.puppetserver.race-harness-hooks";
        /**
         * The Vars are resolved once when the class loads, but their roots are read afresh on
         * every call.
         */
        static final Var VALIDATE = RT.var("schema.core", "validate");
        static final Var NON_BLANK = RT.var(NS, "NonBlankStr");
        static final Var POS_INT = RT.var(NS, "PosInt");
        static final Var ASSERT_TEST_BUILD = RT.var(NS, "assert-test-build!");
        static final Var DELETE_STALE = RT.var(NS, "delete-stale-marker!");
        static final Var WRITE_ARRIVED = RT.var(NS, "write-arrived-marker!");
        static final Var POLL = RT.var(NS, "poll-for-release-marker!");

        @Override
        public Object invoke(Object arrivedPath, Object releasePath, Object timeoutMs, Object pollIntervalMs) {
            // Validation comes first, so a value that fails NonBlankStr or PosInt throws before
            // assert-test-build! runs or any marker file is deleted.
            IFn validate = (IFn) VALIDATE.getRawRoot();
            validate.invoke(NON_BLANK.getRawRoot(), arrivedPath);
            validate.invoke(NON_BLANK.getRawRoot(), releasePath);
            validate.invoke(POS_INT.getRawRoot(), timeoutMs);
            validate.invoke(POS_INT.getRawRoot(), pollIntervalMs);
            ((IFn) ASSERT_TEST_BUILD.getRawRoot()).invoke("pre-handler-serve");
            ((IFn) DELETE_STALE.getRawRoot()).invoke(arrivedPath);
            ((IFn) DELETE_STALE.getRawRoot()).invoke(releasePath);
            // Stale-marker deletion runs once, here, when the hook is built, not on each request
            // the hook later serves.
            return new AFunction() {
                @Override
                public Object invoke(Object ctx) {
                    ((IFn) WRITE_ARRIVED.getRawRoot()).invoke(arrivedPath, ctx);
                    // The arrived marker is written before polling so the external process can see
                    // the request has arrived before it writes the release marker; with the order
                    // reversed, the hook could wait for a release that is never sent.
                    return ((IFn) POLL.getRawRoot()).invoke(releasePath, timeoutMs, pollIntervalMs);
                }
            };
        }
    }
}
