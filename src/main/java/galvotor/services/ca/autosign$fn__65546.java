/*
 * Defines autosign-allows?, which decides whether a CSR may be signed without an operator. The
 * inner function reads :autosign-mode from the context map and dispatches on it. With no mode it
 * falls back to legacy-autosign? on the :autosign value. Two fixed strings give constant answers,
 * "rules" delegates to rules-autosign?, and any other string is treated as a script path. All
 * three helpers are looked up through Vars in the same namespace on each call.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining autosign-allows?: the one autosign decision for the primary CA and
 * the ICA compilers, by :autosign-mode or, when that is unset, the legacy :autosign setting.
 */
public final class autosign$fn__65546 extends AFunction {
    @Override
    public Object invoke() {
        return autosign$fn__65370.define("autosign-allows?",
                "True when `subject`'s CSR (`csr-pem`) may be signed without an operator, by `context`\n"
                + "  (AutosignContext): :autosign-mode \"disabled\" never, \"enabled\" always, \"rules\" by\n"
                + "  rules-autosign?, any other string by run-autosign-script on that path; with no mode, by\n"
                + "  legacy-autosign? on :autosign. The caller runs reject-ca-csr! first.",
                new autosign_allows_QMARK_(), "context", "subject", "csr-pem");
    }

    public static final class autosign_allows_QMARK_ extends AFunction {
        static final Keyword MODE = RT.keyword(null, "autosign-mode");
        static final Keyword AUTOSIGN = RT.keyword(null, "autosign");
        static final Keyword STORAGE = RT.keyword(null, "storage");
        static final Var LEGACY = RT.var(autosign$fn__65370.NS, "legacy-autosign?");
        static final Var RULES = RT.var(autosign$fn__65370.NS, "rules-autosign?");
        static final Var RUN = RT.var(autosign$fn__65370.NS, "run-autosign-script");

        @Override
        public Object invoke(Object context, Object subject, Object csrPem) {
            // A nil mode means the setting is unset. The legacy path then also receives the whole
            // context as its fourth argument.
            Object mode = RT.get(context, MODE);
            if (mode == null) {
                return ((IFn) LEGACY.getRawRoot()).invoke(RT.get(context, AUTOSIGN), subject, csrPem, context);
            }
            // mode must be a String. Matching is exact and case-sensitive, so a value such as
            // "Enabled" falls to the default branch and is run as a script path.
            switch ((String) mode) {
                case "disabled":
                    return Boolean.FALSE;
                case "enabled":
                    return Boolean.TRUE;
                case "rules":
                    // Only the :storage entry of the context reaches the rules check; subject is
                    // the only other input, and the CSR plays no part.
                    return ((IFn) RULES.getRawRoot()).invoke(RT.get(context, STORAGE), subject);
                default:
                    // The mode string itself is the script path, followed by the subject, the CSR
                    // PEM and the full context.
                    return ((IFn) RUN.getRawRoot()).invoke(mode, subject, csrPem, context);
            }
        }
    }
}
