/*
 * Installs a hook into an atom the caller supplies, behind the test-build assertion: when
 * assert-test-build! throws, the atom keeps its current hook. The hook name is passed both to the
 * assertion and to the log line.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * install-hook!: after assert-test-build!, puts `f` in `hook-atom` and logs the install at warn;
 * returns nil.
 */
public final class race_harness_hooks$install_hook_BANG_ extends AFunction {
    static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.race-harness-hooks");
    static final Var ASSERT_TEST_BUILD = RT.var("galvotor.puppetserver.race-harness-hooks", "assert-test-build!");

    @Override
    public Object invoke(Object hookAtom, Object hookName, Object f) {
        ((IFn) ASSERT_TEST_BUILD.getRawRoot()).invoke(hookName);
        ((Atom) hookAtom).reset(f);
        // Logged only after the reset succeeded.
        LOG.warn("Race-harness {} hook installed", hookName);
        return null;
    }
}
