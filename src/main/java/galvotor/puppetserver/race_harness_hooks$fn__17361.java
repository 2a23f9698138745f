/*
 * Defines the private delete-stale-marker!, which removes a leftover marker file. It returns nil
 * whether or not a file existed.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The top-level s/defn of delete-stale-marker! (path :- NonBlankStr): interns the private Var
 * with its arglists and doc and binds the function.
 */
public final class race_harness_hooks$fn__17361 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "delete-stale-marker!");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                RT.readString("([path])"), RT.keyword(null, "doc"),
                "Deletes the marker file at `path` if one is left over from an earlier\n  run, so it cannot signal the hook about to be installed; throws when it\n  exists but cannot be deleted."));
        v.bindRoot(new delete_stale_marker_BANG_());
        return v;
    }

    /** delete-stale-marker!: see the Var's doc. */
    static final class delete_stale_marker_BANG_ extends AFunction {
        @Override
        public Object invoke(Object path) {
            try {
                // deleteIfExists makes a missing file a no-op. The path must be a String, or a
                // ClassCastException is thrown.
                Files.deleteIfExists(Path.of((String) path));
                return null;
            } catch (IOException e) {
                // sneakyThrow rethrows the checked IOException unwrapped, for example for a
                // non-empty directory or a permission failure.
                throw Util.sneakyThrow(e);
            }
        }
    }
}
