/*
 * Boots a small web stack with the request handler and the legacy-routes service mounted at the
 * root, with /puppet registered as the master service's mount. Plain GETs are then sent to legacy
 * paths of the form /environment/endpoint/... . One test checks that table routes reach the
 * handler, and that a code_id yields a 409 refusal except on a versionless mount. The other checks
 * that paths outside the table get a 404 naming the path as sent. app and port are set once before
 * any test, and the app is stopped after all of them.
 */
package galvotor.services.legacy_routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LegacyRoutesServiceTest {
    static final String TK = "galvotor.trapperkeeper.core";
    static Object app;
    static int port;

    @BeforeClass
    public static void boot() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(TK));
        // The master service appears only in the web-router config, where it supplies the
        // "/puppet" mount seen in forwarded 404 messages; the legacy service is mounted at "".
        app = Clojure.var(TK, "boot").invoke(Clojure.read("[\"galvotor.trapperkeeper.services.config/config-service\""
                + " \"galvotor.trapperkeeper.services.webserver/webserver-service\""
                + " \"galvotor.trapperkeeper.services.webrouting/webrouting-service\""
                + " \"galvotor.services.request-handler.request-handler-service/request-handler-service\""
                + " \"galvotor.services.legacy-routes.legacy-routes-service/legacy-routes-service\"]"),
                Clojure.read("{:webserver {:host \"localhost\" :port 0}"
                        + " :web-router-service {:galvotor.services.legacy-routes.legacy-routes-service/legacy-routes-service \"\""
                        + " :galvotor.services.master.master-service/master-service \"/puppet\"}"
                        + " :request-handler {:environmentpath \"dev/environments\"}}"));
        Object webserver = Clojure.var(TK, "get-service").invoke(app, Clojure.read(":WebserverService"));
        Server server = (Server) RT.get(Clojure.var(TK, "service-context").invoke(webserver), Clojure.read(":server"));
        // Port 0 was configured, so the actual port is read from the Jetty connector.
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() {
        Clojure.var(TK, "stop").invoke(app);
    }

    static HttpResponse<String> get(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    static Object json(HttpResponse<String> r) {
        // read-str yields Clojure maps and vectors, which implement Map and List, so the casts
        // below succeed.
        return ((IFn) Clojure.var("clojure.data.json", "read-str")).invoke(r.body());
    }

    @Test
    public void legacyRequestsReachTheHandlerThroughTheCodeVersionMiddleware() throws Exception {
        // no code_id: unpinned, handed to the request handler under the master's mount
        HttpResponse<String> r = get("/production/catalog/node1");
        assertEquals(200, r.statusCode());
        // The catalog's name equals the node segment of the path.
        assertEquals("node1", ((Map<?, ?>) json(r)).get("name"));
        r = get("/production/file_content/modules/motd/motd.txt");
        assertEquals(200, r.statusCode());
        assertTrue(r.body().startsWith("Welcome to node1"));
        // With recurse=true the motd module's metadata lists two entries from dev/environments.
        assertEquals(2, ((List<?>) json(get("/production/file_metadatas/modules/motd?recurse=true"))).size());
        // a code_id: the legacy mount supports no code versions
        r = get("/production/file_content/modules/motd/motd.txt?code_id=abc");
        assertEquals(409, r.statusCode());
        Map<?, ?> refusal = (Map<?, ?>) json(r);
        assertEquals("unsupported", refusal.get("kind"));
        assertEquals("production", refusal.get("environment"));
        // An unpinned environment reports no current code id in the refusal.
        assertNull(refusal.get("current_code_id"));
        // ... except on a versionless mount, which goes to the handler whatever the code_id
        r = get("/production/file_content/site/a.txt?code_id=abc");
        assertEquals(404, r.statusCode());
        // The 404 names the rewritten path /puppet/v3/file_content/site/a.txt, showing that the
        // request reached the handler under the master's mount.
        assertEquals("Not found: /puppet/v3/file_content/site/a.txt", r.body());
    }

    @Test
    public void routesOutsideTheLegacyTableAreNotForwarded() throws Exception {
        for (String path : new String[] {"/production/code_version/node1", "/production/static_file_content/modules/motd/a",
                "/production/catalog"}) {
            HttpResponse<String> r = get(path);
            assertEquals(404, r.statusCode());
            // The body echoes the untranslated path, so these requests never reached the handler.
            assertEquals("Not found: " + path, r.body());
        }
    }
}
