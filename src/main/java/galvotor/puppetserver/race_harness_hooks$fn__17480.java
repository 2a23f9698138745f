/*
 * Defines the private poll-for-release-marker!, a blocking wait on the calling thread. It checks
 * release-marker-present? by name, sleeps between checks, and throws the exception from
 * release-timeout-error once the deadline passes.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * The top-level s/defn of poll-for-release-marker! (release-path :- NonBlankStr, timeout-ms :-
 * PosInt, poll-interval-ms :- PosInt): interns the private Var with its arglists and doc and
 * binds the function.
 */
public final class race_harness_hooks$fn__17480 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "poll-for-release-marker!");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                RT.readString("([release-path timeout-ms poll-interval-ms])"), RT.keyword(null, "doc"),
                "Checks every `poll-interval-ms` for the release marker at `release-path`\n  and returns nil once it exists; throws release-timeout-error when\n  `timeout-ms` passes first. The marker is left in place. An interrupt of\n  the waiting thread propagates as InterruptedException."));
        v.bindRoot(new poll_for_release_marker_BANG_());
        return v;
    }

    /** poll-for-release-marker!: see the Var's doc. */
    static final class poll_for_release_marker_BANG_ extends AFunction {
        static final Var PRESENT = RT.var("galvotor.puppetserver.race-harness-hooks", "release-marker-present?");
        static final Var TIMEOUT_ERROR = RT.var("galvotor.puppetserver.race-harness-hooks", "release-timeout-error");

        @Override
        public Object invoke(Object releasePath, Object timeoutMs, Object pollIntervalMs) {
            // nanoTime is monotonic, so wall-clock changes cannot shorten or stretch the wait. For
            // example, 5000 ms adds 5,000,000,000 ns to the current reading.
            long deadline = System.nanoTime() + RT.longCast(timeoutMs) * 1_000_000L;
            // Presence is tested before the deadline, so a marker that already exists on entry
            // returns at once, even with a 1 ms timeout.
            while (!RT.booleanCast(((IFn) PRESENT.getRawRoot()).invoke(releasePath))) {
                // Comparing the difference with zero, rather than the two readings directly, stays
                // correct if nanoTime wraps around.
                if (System.nanoTime() - deadline >= 0) {
                    // ExceptionInfo is a RuntimeException, so the cast holds for the exception the
                    // builder returns.
                    throw (RuntimeException) ((IFn) TIMEOUT_ERROR.getRawRoot()).invoke(releasePath, timeoutMs);
                }
                try {
                    // The wait can overshoot the timeout by up to one interval. With 5000 ms and a
                    // 2000 ms interval, checks happen near 0, 2000, 4000 and 6000 ms, and the
                    // throw comes near 6000.
                    Thread.sleep(RT.longCast(pollIntervalMs));
                } catch (InterruptedException e) {
                    // The InterruptedException is rethrown unwrapped. sleep has already cleared
                    // the thread's interrupted flag.
                    throw Util.sneakyThrow(e);
                }
            }
            return null;
        }
    }
}
