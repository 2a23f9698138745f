/*
 * Defines the private release-marker-present?, which checks the file system for the release path
 * on every call.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;

/**
 * The top-level s/defn of release-marker-present? (release-path :- NonBlankStr): interns the
 * private Var with its arglists and doc and binds the function.
 */
public final class race_harness_hooks$fn__17433 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "release-marker-present?");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                RT.readString("([release-path])"), RT.keyword(null, "doc"),
                "True once the external process has created the release marker."));
        v.bindRoot(new release_marker_present_QMARK_());
        return v;
    }

    /** release-marker-present?: see the Var's doc. */
    static final class release_marker_present_QMARK_ extends AFunction {
        @Override
        public Object invoke(Object releasePath) {
            // exists is also true for a directory and false when the path cannot be checked. The
            // path must be a String.
            return new File((String) releasePath).exists();
        }
    }
}
