/*
 * Defines legacy-autosign?, which dispatches on the type and on-disk state of the autosign
 * setting. A Boolean is returned unchanged. Any other value is taken as a path, and the file
 * system decides between the script runner and the whitelist reader, both looked up through their
 * Vars at call time.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;

/**
 * The top-level form defining legacy-autosign?: the legacy `autosign` setting's decision, a
 * boolean or a path told apart by its permission bits.
 */
public final class autosign$fn__65489 extends AFunction {
    @Override
    public Object invoke() {
        return autosign$fn__65370.define("legacy-autosign?",
                "The decision of the legacy `autosign` setting (AutosignInput) for `subject`: a boolean is\n"
                + "  the answer; a path naming no file answers false, an executable file is run by\n"
                + "  run-autosign-script, any other file is read by whitelist-matches?.",
                new legacy_autosign_QMARK_(), "autosign", "subject", "csr-pem", "settings");
    }

    public static final class legacy_autosign_QMARK_ extends AFunction {
        static final Var RUN = RT.var(autosign$fn__65370.NS, "run-autosign-script");
        static final Var WHITELIST = RT.var(autosign$fn__65370.NS, "whitelist-matches?");

        @Override
        public Object invoke(Object autosign, Object subject, Object csrPem, Object settings) {
            // Only a java.lang.Boolean is returned as the answer. Anything else must be a String
            // path, which the cast below requires.
            if (autosign instanceof Boolean) {
                return autosign;
            }
            File f = new File((String) autosign);
            // A missing path is a quiet refusal, logged only at DEBUG.
            if (!f.exists()) {
                autosign$fn__65370.LOG.debug("Autosign path {} does not exist; not autosigning {}", autosign, subject);
                return Boolean.FALSE;
            }
            // Executability for the running process is the only thing that separates a script from
            // a whitelist. Making a whitelist file executable makes it run as a script.
            if (f.canExecute()) {
                return ((IFn) RUN.getRawRoot()).invoke(autosign, subject, csrPem, settings);
            }
            // A non-executable file is read as a whitelist, so csr-pem and settings go unused on
            // this path.
            return ((IFn) WHITELIST.getRawRoot()).invoke(autosign, subject);
        }
    }
}
