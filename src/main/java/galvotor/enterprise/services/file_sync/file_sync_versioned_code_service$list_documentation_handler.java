/*
 * Reuses docsDir for validation and on-demand generation, then walks the directory tree and
 * returns its regular files as a JSON document.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Lists an environment's generated documentation ({@code :route-params} {:environment}) as JSON
 * {"environment": env, "files": [relative paths, sorted]}, generating it first when missing;
 * the same error responses as documentation-handler.
 */
public final class file_sync_versioned_code_service$list_documentation_handler extends AFunction {
    static final Var WRITE_STR = RT.var("clojure.data.json", "write-str");

    @Override
    public Object invoke(Object request) {
        Object docs = file_sync_versioned_code_service$documentation_handler.docsDir(request);
        if (!(docs instanceof File)) {
            return docs;
        }
        Path root = ((File) docs).toPath();
        PersistentVector files = PersistentVector.EMPTY;
        // try-with-resources closes the stream, which releases the directory handles Files.walk
        // keeps open.
        try (Stream<Path> s = Files.walk(root)) {
            // Paths are made relative to the docs root and use "/" on every platform, so they can
            // be given back unchanged as the :path of a file request; sorting is by plain string
            // order.
            for (Object p : s.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                    .sorted().toArray()) {
                // cons on a vector appends, so the sorted order is kept.
                files = files.cons(p);
            }
        } catch (IOException e) {
            return file_sync_versioned_code_service$documentation_handler.response(500, "text/plain", e.getMessage());
        }
        // The environment is read again from the request; docsDir has already validated it, so it
        // reaches the JSON unchanged.
        Object env = RT.get(RT.get(request, RT.keyword(null, "route-params")), RT.keyword(null, "environment"));
        return file_sync_versioned_code_service$documentation_handler.response(200, "application/json",
                ((IFn) WRITE_STR.getRawRoot()).invoke(RT.map("environment", env, "files", files)));
    }
}
