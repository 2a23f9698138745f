/*
 * Defines install-pre-handler-serve-filesystem-signal-hook!, interning its Var with metadata and
 * binding a two-arity function. The 2-arity fills in the timings from the default Vars and
 * delegates to the 4-arity. The 4-arity validates all four arguments, builds the hook with
 * filesystem-signal-hook and hands it to install-pre-handler-serve-hook!. Because the defaults
 * pass through the same validation, a default that fails PosInt makes the 2-arity throw as well.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn ^:always-validate of install-pre-handler-serve-filesystem-signal-hook!:
 * interns the Var with its two arglists and doc and binds the function, which validates its
 * arguments.
 */
public final class race_harness_hooks$fn__17555 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks",
                "install-pre-handler-serve-filesystem-signal-hook!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString(
                "([arrived-path release-path] [arrived-path release-path timeout-ms poll-interval-ms])"),
                RT.keyword(null, "always-validate"), Boolean.TRUE, RT.keyword(null, "doc"),
                "Installs filesystem-signal-hook as the pre-handler-serve hook through\n  install-pre-handler-serve-hook!. The 2-arity uses default-signal-timeout-ms\n  and default-signal-poll-interval-ms. Throws unless test-build? is true."));
        v.bindRoot(new install_pre_handler_serve_filesystem_signal_hook_BANG_());
        return v;
    }

    /** install-pre-handler-serve-filesystem-signal-hook!: see the Var's doc. */
    static final class install_pre_handler_serve_filesystem_signal_hook_BANG_ extends AFunction {
        static final String NS = "galvotor.puppetserver.race-harness-hooks";
        static final Var VALIDATE = RT.var("schema.core", "validate");
        static final Var NON_BLANK = RT.var(NS, "NonBlankStr");
        static final Var POS_INT = RT.var(NS, "PosInt");
        static final Var TIMEOUT = RT.var(NS, "default-signal-timeout-ms");
        static final Var POLL_INTERVAL = RT.var(NS, "default-signal-poll-interval-ms");
        static final Var SIGNAL_HOOK = RT.var(NS, "filesystem-signal-hook");
        static final Var INSTALL = RT.var(NS, "install-pre-handler-serve-hook!");

        @Override
        public Object invoke(Object arrivedPath, Object releasePath) {
            // The defaults are read at call time, so a redefined default-signal-timeout-ms takes
            // effect on the next 2-arity call.
            return invoke(arrivedPath, releasePath, TIMEOUT.getRawRoot(), POLL_INTERVAL.getRawRoot());
        }

        @Override
        public Object invoke(Object arrivedPath, Object releasePath, Object timeoutMs, Object pollIntervalMs) {
            // The arguments are checked here and again inside filesystem-signal-hook; this first
            // pass throws before that factory runs assert-test-build! or deletes any marker.
            IFn validate = (IFn) VALIDATE.getRawRoot();
            validate.invoke(NON_BLANK.getRawRoot(), arrivedPath);
            validate.invoke(NON_BLANK.getRawRoot(), releasePath);
            validate.invoke(POS_INT.getRawRoot(), timeoutMs);
            validate.invoke(POS_INT.getRawRoot(), pollIntervalMs);
            // The hook is built, deleting stale markers, before it is installed; if
            // install-pre-handler-serve-hook! then throws, those markers are already gone.
            return ((IFn) INSTALL.getRawRoot()).invoke(((IFn) SIGNAL_HOOK.getRawRoot()).invoke(arrivedPath,
                    releasePath, timeoutMs, pollIntervalMs));
        }
    }
}
