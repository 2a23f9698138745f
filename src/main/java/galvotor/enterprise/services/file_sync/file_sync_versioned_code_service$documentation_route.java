/*
 * Turns the request URI into route params for the two documentation handlers and dispatches to one
 * of them. The path is checked before the method, so an unknown path gets 404 even for a POST. The
 * handlers are reached through their Vars on each request, so redefining them takes effect without
 * remounting.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The documentation routes as one Ring handler, for the path the service is mounted at:
 * GET {@code .../documentation/<environment>} lists the environment's documentation
 * (list-documentation-handler) and GET {@code .../documentation/<environment>/<path>} serves one
 * file (documentation-handler), both through the Vars; 404 for another path, 405 for another
 * method.
 */
public final class file_sync_versioned_code_service$documentation_route extends AFunction {
    static final String NS = "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service";
    static final Var LIST = RT.var(NS, "list-documentation-handler");
    static final Var FILE = RT.var(NS, "documentation-handler");
    /**
     * find looks for the pattern anywhere in the URI, so any mount prefix works:
     * "/x/documentation/production/a/b.html" gives "production" and "a/b.html", while
     * "/x/documentation/production/" leaves the second group empty.
     */
    static final Pattern ROUTE = Pattern.compile("/documentation/([^/]+)(?:/(.*))?$");

    @Override
    public Object invoke() {
        // Each call builds a new handler; init calls it once through the Var and mounts the
        // result.
        return new AFunction() {
            @Override
            public Object invoke(Object request) {
                Matcher m = ROUTE.matcher(String.valueOf(RT.get(request, RT.keyword(null, "uri"))));
                if (!m.find()) {
                    return file_sync_versioned_code_service$documentation_handler.response(404, "text/plain", "Not found");
                }
                if (!RT.keyword(null, "get").equals(RT.get(request, RT.keyword(null, "request-method")))) {
                    return file_sync_versioned_code_service$documentation_handler.response(405, "text/plain", "Method not allowed");
                }
                String env = decode(m.group(1));
                // An empty trailing segment is treated as no path, so a URI ending in "/" lists
                // the environment instead of asking for a file.
                String path = m.group(2) == null || m.group(2).isEmpty() ? null : decode(m.group(2));
                Object params = path == null ? RT.map(RT.keyword(null, "environment"), env)
                        : RT.map(RT.keyword(null, "environment"), env, RT.keyword(null, "path"), path);
                return ((IFn) (path == null ? LIST : FILE).getRawRoot()).invoke(RT.assoc(request, RT.keyword(null, "route-params"), params));
            }
        };
    }

    static String decode(String s) {
        try {
            // URLDecoder turns "+" into a space, so the plus is escaped first and stays a literal
            // "+"; a malformed escape such as "%zz" makes decode throw, and the raw segment is
            // used as it stands.
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
