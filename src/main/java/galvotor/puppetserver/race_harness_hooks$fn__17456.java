/*
 * Defines the private release-timeout-error, which builds but does not throw the ex-info for a
 * release marker that never appeared. The caller throws it.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of release-timeout-error (release-path :- NonBlankStr, timeout-ms :-
 * PosInt): interns the private Var with its arglists and doc and binds the function.
 */
public final class race_harness_hooks$fn__17456 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "release-timeout-error");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                RT.readString("([release-path timeout-ms])"), RT.keyword(null, "doc"),
                "The ex-info (:kind :race-harness/release-timeout) poll-for-release-marker!\n  throws when no release marker appeared at `release-path` within\n  `timeout-ms`."));
        v.bindRoot(new release_timeout_error());
        return v;
    }

    /** release-timeout-error: see the Var's doc. */
    static final class release_timeout_error extends AFunction {
        static final Keyword KIND = RT.keyword(null, "kind");
        static final Keyword RELEASE_TIMEOUT = RT.keyword("race-harness", "release-timeout");
        static final Keyword RELEASE_PATH = RT.keyword(null, "release-path");
        /**
         * Only the :kind value is namespaced; the other keys in the data map are plain.
         */
        static final Keyword TIMEOUT_MS = RT.keyword(null, "timeout-ms");

        @Override
        public Object invoke(Object releasePath, Object timeoutMs) {
            // The :kind value lets callers tell a release timeout from the not-a-test-build
            // refusal. For example, path /tmp/r with 5000 gives a message ending "within 5000 ms",
            // and the data holds both values.
            return new ExceptionInfo("No race-harness release marker appeared at " + releasePath + " within "
                    + timeoutMs + " ms", RT.map(KIND, RELEASE_TIMEOUT, RELEASE_PATH, releasePath, TIMEOUT_MS, timeoutMs));
        }
    }
}
