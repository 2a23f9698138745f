/*
 * Validates an environment name, finds or builds its documentation directory, and serves one file
 * from it as a Ring response map. docsDir is shared with the listing handler, so both routes get
 * the same validation, generation and error responses. Generation is serialized per documentation
 * directory and is bounded to 60 seconds. A failed run leaves no directory behind, so the next
 * request tries again.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Serves one file of an environment's generated documentation: {@code :route-params}
 * {:environment :path}. The documentation lives in {@code <environmentspath><env><docs-subdir>};
 * when that directory is missing, docs-generation-command writes it first. 400 for an invalid
 * environment or path, 404 for an unknown environment or file, 500 when generation fails.
 */
public final class file_sync_versioned_code_service$documentation_handler extends AFunction {
    /**
     * The Vars are resolved by name and their roots are read on each call, so a redefined setting
     * or command takes effect without rebuilding this class.
     */
    static final String NS = "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service";
    static final Var CHECK = RT.var("schema.core", "check");
    static final Var ENVIRONMENT = RT.var("galvotor.puppetserver.common", "Environment");
    static final Var ENVIRONMENT_MSG = RT.var("galvotor.puppetserver.common", "environment-validation-error-msg");
    static final Var ENVIRONMENTSPATH = RT.var(NS, "environmentspath");
    static final Var DOCS_SUBDIR = RT.var(NS, "docs-subdir");
    static final Var COMMAND = RT.var(NS, "docs-generation-command");
    static final Keyword ROUTE_PARAMS = RT.keyword(null, "route-params");

    /**
     * Builds the Ring response map {:status :headers {"Content-Type" ...} :body}; the route and
     * listing handlers call it too, so every error has the same shape.
     */
    static IPersistentMap response(int status, String contentType, Object body) {
        return RT.map(RT.keyword(null, "status"), status, RT.keyword(null, "headers"), RT.map("Content-Type", contentType),
                RT.keyword(null, "body"), body);
    }

    private static void deleteTree(File f) {
        // A symbolic link is deleted as a link and not followed, so removing a failed output never
        // walks into a directory outside it; listFiles returns null for a plain file, which ends
        // the recursion.
        File[] children = Files.isSymbolicLink(f.toPath()) ? null : f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /**
     * The documentation directory of the request's environment, generated when missing, or the
     * error response to give instead.
     */
    static Object docsDir(Object request) {
        Object environment = RT.get(RT.get(request, ROUTE_PARAMS), RT.keyword(null, "environment"));
        // schema.core/check returns nil for a conforming value, so any non-nil result marks the
        // name invalid, and a nil name is rejected first.
        if (environment == null || ((IFn) CHECK.getRawRoot()).invoke(ENVIRONMENT.getRawRoot(), environment) != null) {
            return response(400, "text/plain", ((IFn) ENVIRONMENT_MSG.getRawRoot()).invoke(environment));
        }
        // The parts are joined with no separator added, so environmentspath must end with one and
        // docs-subdir must start with one for docs to sit inside envDir.
        File envDir = new File(ENVIRONMENTSPATH.getRawRoot() + (String) environment);
        File docs = new File(ENVIRONMENTSPATH.getRawRoot() + (String) environment + DOCS_SUBDIR.getRawRoot());
        if (!envDir.isDirectory()) {
            return response(404, "text/plain", "No environment " + environment);
        }
        // Interning the path gives every thread in this JVM the same lock object for the same
        // directory, so two requests cannot run the generator into one directory at once; the
        // isDirectory check is repeated inside the lock, so a waiter finds the finished output and
        // skips generation.
        synchronized (docs.getPath().intern()) {
            if (!docs.isDirectory()) {
                try {
                    // The output goes to a file, read once the process ends, so the 60-second limit holds
                    // even for a generator that keeps its output open.
                    File log = File.createTempFile("docs-generation", ".log");
                    try {
                        Process p = new ProcessBuilder((String) COMMAND.getRawRoot(), envDir.getPath(), docs.getPath())
                                .redirectErrorStream(true).redirectOutput(log).start();
                        // A timeout, a non-zero exit or an exit that leaves no directory all count
                        // as failure; exitValue is read only after waitFor returned true, so it
                        // cannot throw here.
                        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0 || !docs.isDirectory()) {
                            // Waiting for the forced stop makes sure the process has exited before
                            // its partial output is deleted; on a process that already exited this
                            // returns at once.
                            p.destroyForcibly().waitFor();
                            // Removing any partial output matters because the check above treats
                            // an existing directory as finished documentation.
                            deleteTree(docs);
                            String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
                            return response(500, "text/plain", "Documentation generation for " + environment + " failed: " + out);
                        }
                    } finally {
                        // The log is deleted on every path, including the failure return, whose
                        // message has already read it.
                        log.delete();
                    }
                } catch (IOException e) {
                    return response(500, "text/plain", "Documentation generation for " + environment + " failed: " + e.getMessage());
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the server thread still sees it after the
                    // 500 response is returned.
                    Thread.currentThread().interrupt();
                    return response(500, "text/plain", "Documentation generation for " + environment + " was interrupted");
                }
            }
        }
        return docs;
    }

    @Override
    public Object invoke(Object request) {
        Object docs = docsDir(request);
        if (!(docs instanceof File)) {
            return docs;
        }
        Object path = RT.get(RT.get(request, ROUTE_PARAMS), RT.keyword(null, "path"));
        // The path must be a non-empty relative string with forward slashes and no "." or ".."
        // segment; wrapping it in slashes catches segments at either end, so "a/../b" becomes
        // "/a/../b/" and is rejected, as is "..".
        if (!(path instanceof String) || ((String) path).startsWith("/") || ((String) path).contains("\\")
                || ("/" + path + "/").contains("/../") || ("/" + path + "/").contains("/./") || ((String) path).isEmpty()) {
            return response(400, "text/plain", "Invalid documentation path");
        }
        File f = new File((File) docs, (String) path);
        if (!f.isFile()) {
            return response(404, "text/plain", "No documentation file " + path);
        }
        String name = f.getName();
        // The type comes from the final suffix only; any other file, including images, is sent as
        // UTF-8 plain text.
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".json") ? "application/json"
                : name.endsWith(".css") ? "text/css" : "text/plain; charset=utf-8";
        // The File itself is the body, and Ring streams it instead of reading it into memory here.
        return response(200, type, f);
    }
}
