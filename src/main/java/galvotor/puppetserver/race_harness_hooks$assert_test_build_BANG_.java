/*
 * Guards hook installation. It consults test-build? by name and, unless that returns truthy, logs
 * an error and throws a tagged ex-info. The error is logged before the throw, so the refusal is
 * recorded even if a caller catches the exception.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * assert-test-build!: returns nil when test-build? is true; otherwise logs an error and throws
 * ex-info (:kind :race-harness/not-a-test-build) naming `hook-name`.
 */
public final class race_harness_hooks$assert_test_build_BANG_ extends AFunction {
    static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.race-harness-hooks");
    /**
     * Resolved at each call, so a redefined test-build? takes effect.
     */
    static final Var TEST_BUILD = RT.var("galvotor.puppetserver.race-harness-hooks", "test-build?");
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword NOT_A_TEST_BUILD = RT.keyword("race-harness", "not-a-test-build");
    static final Keyword HOOK = RT.keyword(null, "hook");

    @Override
    public Object invoke(Object hookName) {
        // Any truthy return passes; nil or false refuses.
        if (RT.booleanCast(((IFn) TEST_BUILD.getRawRoot()).invoke())) {
            return null;
        }
        String msg = "Refused to install the race-harness " + hookName + " hook: this is not a test build";
        LOG.error(msg);
        // :kind lets callers dispatch on the refusal, and :hook names the hook that was refused.
        throw new ExceptionInfo(msg, RT.map(KIND, NOT_A_TEST_BUILD, HOOK, hookName));
    }
}
