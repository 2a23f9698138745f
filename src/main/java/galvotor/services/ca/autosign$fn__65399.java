/*
 * Defines run-autosign-script, which turns an autosign script run into a yes-or-no answer. It
 * validates the command first, then runs it through execute-autosign-command! and maps every
 * outcome to a Boolean. Exit code 0 is the only path to TRUE. Start failures, interrupts, timeouts
 * and non-zero exits become FALSE with a log line, while a validation failure and any other
 * exception reach the caller.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining run-autosign-script: the script's verdict, fail-closed on a runtime
 * failure or a timeout, while a pre-flight configuration error propagates.
 */
public final class autosign$fn__65399 extends AFunction {
    @Override
    public Object invoke() {
        return autosign$fn__65370.define("run-autosign-script",
                "True when the autosign script `executable`, run by execute-autosign-command!, exits 0 for\n"
                + "  `subject`. shell-utils/validate-command!'s IllegalArgumentException (path not absolute,\n"
                + "  missing or not executable) propagates: that is a configuration error. A script that could\n"
                + "  not be started (IllegalStateException), an interrupt while waiting (the thread's interrupt\n"
                + "  status is restored) and a script that outlives :autosign-command-timeout-ms and is killed\n"
                + "  are logged at WARN and answer false; so does a non-zero exit, logged at DEBUG.",
                new run_autosign_script(), "executable", "subject", "csr-pem", "settings");
    }

    /**
     * Function bound to run-autosign-script. It logs through the namespace logger held by the
     * execute form's class.
     */
    public static final class run_autosign_script extends AFunction {
        static final Var VALIDATE = RT.var("galvotor.puppetserver.shell-utils", "validate-command!");
        static final Var EXECUTE = RT.var(autosign$fn__65370.NS, "execute-autosign-command!");
        static final Keyword TIMED_OUT = RT.keyword(null, "timed-out");
        static final Keyword EXIT_CODE = RT.keyword(null, "exit-code");
        static final Keyword TIMEOUT = RT.keyword(null, "autosign-command-timeout-ms");

        /**
         * Validation runs before the try, so its IllegalArgumentException is not caught below and
         * reaches the caller as a configuration error rather than a false verdict.
         */
        @Override
        public Object invoke(Object executable, Object subject, Object csrPem, Object settings) {
            ((IFn) VALIDATE.getRawRoot()).invoke(executable);
            Object result;
            try {
                // The script runner is looked up through its Var on every call, so a rebound
                // execute-autosign-command! takes effect at once.
                result = ((IFn) EXECUTE.getRawRoot()).invoke(executable, subject, csrPem, settings);
            } catch (IllegalStateException e) {
                // This handler comes before the general one, so a start failure gives false. The
                // exception is passed as the last argument, so its stack trace is logged.
                autosign$fn__65370.LOG.warn("Autosign script '{}' could not be run for {}; treating it as not autosigned",
                        executable, subject, e);
                return Boolean.FALSE;
            } catch (Exception e) {
                // Java does not allow catching InterruptedException by name around an IFn call,
                // which declares no checked exceptions. So it is caught as Exception and picked
                // out here; every other exception is rethrown unchanged.
                if (!(e instanceof InterruptedException)) {
                    throw e;
                }
                // The interrupt flag is set again, so the thread still reports the interrupt after
                // false is returned.
                Thread.currentThread().interrupt();
                autosign$fn__65370.LOG.warn("Interrupted while running autosign script '{}' for {}; treating it as not autosigned",
                        executable, subject, e);
                return Boolean.FALSE;
            }
            // The timeout is checked before the exit code, so a killed script is refused whatever
            // exit code shell-utils reports for it.
            if (RT.booleanCast(RT.get(result, TIMED_OUT))) {
                autosign$fn__65370.LOG.warn("Autosign script '{}' exceeded {} ms for {} and was killed; treating it as not autosigned",
                        executable, RT.get(settings, TIMEOUT), subject);
                return Boolean.FALSE;
            }
            Object exit = RT.get(result, EXIT_CODE);
            // An exit code of 0, as a Long, Integer or other Number, gives true. A null or
            // non-numeric exit code falls through to false, as does any other code such as 1.
            if (exit instanceof Number && ((Number) exit).intValue() == 0) {
                return Boolean.TRUE;
            }
            autosign$fn__65370.LOG.debug("Autosign script '{}' exited {} for {}; not autosigning", executable, exit, subject);
            return Boolean.FALSE;
        }
    }
}
