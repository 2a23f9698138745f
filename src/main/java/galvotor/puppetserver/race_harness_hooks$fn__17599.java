/*
 * Defines maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!, which turns
 * system properties into an installed filesystem-signal hook. The no-arg arity passes a
 * System.getProperty wrapper to the one-arg arity. That arity checks the enabled flag, reads and
 * checks both paths, parses both timings and calls
 * install-pre-handler-serve-filesystem-signal-hook!. Every property name is the property-prefix
 * root plus a suffix. Every failure after the enabled check becomes a logged false rather than an
 * exception.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The top-level s/defn of
 * maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!: interns the Var with
 * its arglists and doc and binds the function that load() then calls once.
 */
public final class race_harness_hooks$fn__17599 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks",
                "maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([] [get-property])"),
                RT.keyword(null, "doc"),
                "When the JVM system property\n  puppetserver.race-harness.pre-handler-serve.enabled is \"true\", installs the\n  filesystem-signal hook from the sibling properties arrived-path and\n  release-path (required, non-blank) and timeout-ms and poll-interval-ms\n  (optional Longs, defaulting to default-signal-timeout-ms and\n  default-signal-poll-interval-ms), through the test-build? gate. Any failure,\n  a refusal outside a test build included, is logged as an error and gives\n  false; true means installed, nil means not enabled. `get-property` (a fn of\n  the property name) defaults to System/getProperty."));
        v.bindRoot(new maybe_install_pre_handler_serve_filesystem_signal_hook_from_properties_BANG_());
        return v;
    }

    /** maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!: see the Var's doc. */
    static final class maybe_install_pre_handler_serve_filesystem_signal_hook_from_properties_BANG_
            extends AFunction {
        static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.race-harness-hooks");
        static final String NS = "galvotor.puppetserver.race-harness-hooks";
        static final Var PREFIX = RT.var(NS, "property-prefix");
        static final Var PARSE_LONG = RT.var(NS, "parse-long-property");
        static final Var NON_BLANK = RT.var(NS, "require-non-blank-property");
        static final Var TIMEOUT = RT.var(NS, "default-signal-timeout-ms");
        static final Var POLL_INTERVAL = RT.var(NS, "default-signal-poll-interval-ms");
        static final Var INSTALL = RT.var(NS, "install-pre-handler-serve-filesystem-signal-hook!");
        /**
         * Adapts System.getProperty to the get-property shape; the cast means a name that is not a
         * String throws ClassCastException.
         */
        static final IFn SYSTEM_PROPERTY = new AFunction() {
            @Override
            public Object invoke(Object name) {
                return System.getProperty((String) name);
            }
        };

        @Override
        public Object invoke() {
            return invoke(SYSTEM_PROPERTY);
        }

        @Override
        public Object invoke(Object getProperty) {
            // The prefix is joined with Java string concatenation, so its printed text is used;
            // the prefix followed by "enabled" gives the full flag name.
            Object prefix = PREFIX.getRawRoot();
            // Only the exact string "true" enables; "TRUE", " true" or a missing property all
            // return nil, and nothing is logged.
            if (!"true".equals(((IFn) getProperty).invoke(prefix + "enabled"))) {
                return null;
            }
            try {
                // The paths are checked before the timings, so a missing arrived-path is the error
                // reported even when timeout-ms is also malformed.
                Object arrived = ((IFn) NON_BLANK.getRawRoot()).invoke(getProperty, prefix + "arrived-path");
                Object release = ((IFn) NON_BLANK.getRawRoot()).invoke(getProperty, prefix + "release-path");
                // An absent timing falls back to its default; a present but non-numeric one throws
                // ex-info, and the method returns false.
                Object timeout = ((IFn) PARSE_LONG.getRawRoot()).invoke(getProperty, prefix + "timeout-ms",
                        TIMEOUT.getRawRoot());
                Object interval = ((IFn) PARSE_LONG.getRawRoot()).invoke(getProperty, prefix + "poll-interval-ms",
                        POLL_INTERVAL.getRawRoot());
                ((IFn) INSTALL.getRawRoot()).invoke(arrived, release, timeout, interval);
                // This line runs only after the install call returned normally.
                LOG.warn("Race-harness filesystem-signal hook installed from system properties: arrived marker {},"
                        + " release marker {}", arrived, release);
                return Boolean.TRUE;
            } catch (Exception e) {
                // Catching Exception rather than Throwable lets Errors propagate; the exception is
                // passed as the last argument so its stack trace is logged.
                LOG.error("Could not install the race-harness filesystem-signal hook from system properties: {}",
                        e.getMessage(), e);
                return Boolean.FALSE;
            }
        }
    }
}
