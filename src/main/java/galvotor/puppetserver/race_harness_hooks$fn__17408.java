/*
 * Defines the private write-arrived-marker!. It writes the text from arrived-marker-content to a
 * file, creating missing parent directories first, and returns nil.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The top-level s/defn of write-arrived-marker! (arrived-path :- NonBlankStr, ctx): interns the
 * private Var with its arglists and doc and binds the function.
 */
public final class race_harness_hooks$fn__17408 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "write-arrived-marker!");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                RT.readString("([arrived-path ctx])"), RT.keyword(null, "doc"),
                "Writes the arrived marker for `ctx` at `arrived-path`, creating its parent\n  directories first."));
        v.bindRoot(new write_arrived_marker_BANG_());
        return v;
    }

    /** write-arrived-marker!: see the Var's doc. */
    static final class write_arrived_marker_BANG_ extends AFunction {
        static final Var CONTENT = RT.var("galvotor.puppetserver.race-harness-hooks", "arrived-marker-content");

        @Override
        public Object invoke(Object arrivedPath, Object ctx) {
            File marker = new File((String) arrivedPath);
            // A bare file name has no parent, so no directories are made. If mkdirs cannot create
            // them, the write below reports the error.
            if (marker.getParentFile() != null) {
                marker.getParentFile().mkdirs();
            }
            try {
                // writeString encodes as UTF-8 and by default creates or truncates the file, so a
                // marker left by an earlier run is overwritten.
                Files.writeString(marker.toPath(), (String) ((IFn) CONTENT.getRawRoot()).invoke(ctx));
                return null;
            } catch (IOException e) {
                // The checked IOException propagates unwrapped to whoever ran the hook.
                throw Util.sneakyThrow(e);
            }
        }
    }
}
