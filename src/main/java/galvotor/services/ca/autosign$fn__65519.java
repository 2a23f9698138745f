/*
 * Defines the rules-autosign? Var through autosign$fn__65370.define and binds it to an inner
 * function that asks the CA storage protocol whether a subject matches an autosign rule. Any
 * failure of that storage call becomes false, so a storage error never makes a subject autosigned.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining rules-autosign?: the storage's autosign rules, fail-closed on any
 * storage error.
 */
public final class autosign$fn__65519 extends AFunction {
    @Override
    public Object invoke() {
        // Returns whatever define returns. The doc string and the argument names storage and
        // subject go along with the function object.
        return autosign$fn__65370.define("rules-autosign?",
                "True when `subject` matches an autosign rule of `storage`. Any exception of the storage\n"
                + "  call answers false, logged at WARN with the exception; an InterruptedException also\n"
                + "  restores the thread's interrupt status.",
                new rules_autosign_QMARK_(), "storage", "subject");
    }

    public static final class rules_autosign_QMARK_ extends AFunction {
        /**
         * Resolved once when the class loads, but the root is read again on every call, so a
         * rebinding of matches-autosign-rule? takes effect.
         */
        static final Var MATCHES = RT.var("galvotor.services.protocols.ca-storage", "matches-autosign-rule?");

        @Override
        public Object invoke(Object storage, Object subject) {
            try {
                // booleanCast turns nil and false into false and any other result into true, so
                // callers always get a Boolean.
                return Boolean.valueOf(RT.booleanCast(((IFn) MATCHES.getRawRoot()).invoke(storage, subject)));
            } catch (Exception e) {
                // The interrupt flag was cleared when the InterruptedException was thrown. Setting
                // it again lets code further up the thread still see the interrupt.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                // The exception is the last argument after a single placeholder, so SLF4J logs it
                // with its stack trace.
                autosign$fn__65370.LOG.warn("Autosign rules could not be read for {}; treating it as not autosigned", subject, e);
                return Boolean.FALSE;
            }
        }
    }
}
