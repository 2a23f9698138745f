/*
 * Defines install-metadata-response-hook!. It binds a function that forwards the hook atom, the
 * label metadata-response and `f` to install-hook!. This class performs no checks of its own.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of install-metadata-response-hook! (f): interns the Var with its arglists and doc and
 * binds the function, which installs `f` through install-hook!.
 */
public final class race_harness_hooks$fn__17314 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "install-metadata-response-hook!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([f])"), RT.keyword(null, "doc"),
                "Installs `f` (a fn of one context map) as the metadata-response (R2) hook.\n  Throws, installing nothing, unless test-build? is true."));
        v.bindRoot(new install_metadata_response_hook_BANG_());
        return v;
    }

    /** install-metadata-response-hook!: see the Var's doc. */
    static final class install_metadata_response_hook_BANG_ extends AFunction {
        static final Var INSTALL = RT.var("galvotor.puppetserver.race-harness-hooks", "install-hook!");
        static final Var HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "metadata-response-hook");

        @Override
        public Object invoke(Object f) {
            // The atom itself is passed so install-hook! can replace its content, which
            // run-metadata-response-hook! later reads. `f` is not validated here.
            return ((IFn) INSTALL.getRawRoot()).invoke(HOOK.getRawRoot(), "metadata-response", f);
        }
    }
}
