/*
 * Runs whatever hook the atom holds at the moment of the call, dereferencing it each time so a
 * hook installed or reset later takes effect on the next call. The hook's return value is
 * discarded.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

/**
 * run-hook!: calls the hook held in `hook-atom` with `ctx` and returns nil. An exception from the
 * hook is re-raised as ex-info naming `hook-name` with only the ctx's :uri; an
 * InterruptedException propagates unchanged with the interrupt flag restored.
 */
public final class race_harness_hooks$run_hook_BANG_ extends AFunction {
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword HOOK_FAILED = RT.keyword("race-harness", "hook-failed");
    static final Keyword HOOK = RT.keyword(null, "hook");
    static final Keyword URI = RT.keyword(null, "uri");

    @Override
    public Object invoke(Object hookAtom, Object hookName, Object ctx) {
        try {
            ((IFn) ((IDeref) hookAtom).deref()).invoke(ctx);
            return null;
        } catch (Exception e) {
            // A Clojure fn can throw a checked InterruptedException; sneakyThrow rethrows it
            // unwrapped after the flag is set again, so the thread's interrupt is not lost.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
                throw Util.sneakyThrow(e);
            }
            // Only :uri is copied from ctx, not the whole ctx; a ctx without :uri gives :uri nil.
            // The hook's exception is kept as the cause.
            throw new ExceptionInfo("The race-harness " + hookName + " hook failed: " + e.getMessage(),
                    RT.map(KIND, HOOK_FAILED, HOOK, hookName, URI, RT.get(ctx, URI)), e);
        }
    }
}
