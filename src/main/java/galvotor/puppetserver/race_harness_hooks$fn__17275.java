/*
 * Defines test-build?, a no-argument predicate. It answers by probing the class path for a marker
 * resource, so the result depends only on which resources the running loader can see.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of test-build? (:- s/Bool, no arguments): interns the Var with its
 * arglists and doc and binds the function, which looks for the test-build marker resource.
 */
public final class race_harness_hooks$fn__17275 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "test-build?");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([])"), RT.keyword(null, "doc"),
                "True when this is a test build: the resource\n  galvotor/puppetserver/race_harness_test_build is on the class path. Only the\n  test build's class path (src/test/resources) has it; a packaged server never\n  does, and no setting can turn it on."));
        v.bindRoot(new test_build_QMARK_());
        return v;
    }

    /** test-build?: see the Var's doc. */
    static final class test_build_QMARK_ extends AFunction {
        @Override
        public Object invoke() {
            // Uses Clojure's base loader, so the resource must be visible to it. The lookup
            // repeats on every call and is not cached.
            return RT.baseLoader().getResource("galvotor/puppetserver/race_harness_test_build") != null;
        }
    }
}
