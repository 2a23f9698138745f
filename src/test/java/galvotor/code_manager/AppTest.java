/*
 * Drives the HTTP handler of the code-manager app namespace end to end. setUp creates a git
 * repository with production and feature branches, resets a PostgreSQL schema, and loads Clojure
 * code that migrates it, boots a host with a config service and an access-control service holding
 * two token users, and builds the handler. Tests pass Ring-style request maps through request,
 * which decodes the JSON body, and assertResponse then checks the status and one path into the
 * decoded data. All tests share one handler, schema and worker pool, so deploys made by one test
 * remain visible to the others.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import org.eclipse.jgit.api.Git;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests through `app` on the real pieces: the workers and deploy store on a throwaway schema of
 * setup.sh's PostgreSQL, the deploy tool stand-in on a git repository the test makes, and the
 * role-based access stand-in booted by the host stand-in with two users.
 */
public class AppTest
{
    /**
     * Each connection setting comes from the environment; a variable that is unset or empty falls
     * back to the default shown.
     */
    static final String HOST = env("CM_DB_HOST", "localhost"), PORT = env("CM_DB_PORT", "5432");
    static final String USER = env("CM_DB_USER", "code_manager"), PASSWORD = env("CM_DB_PASSWORD", "code_manager");
    static final String CM = "/code-manager/v1";
    /**
     * Set once by setUp and used by every test except those that build their own handler.
     */
    static IFn app;
    /**
     * The id of the only commit on the production branch, which deploy signatures are compared
     * with.
     */
    static String production;

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    /**
     * Writes the file's own name plus a newline as its content, stages everything, commits with a
     * fixed author and returns the commit's hex id.
     */
    static String commit(Git git, String file) throws Exception {
        Files.writeString(new File(git.getRepository().getWorkTree(), file).toPath(), file + "\n");
        git.add().addFilepattern(".").call();
        return git.commit().setMessage(file).setAuthor("t", "t@localhost").setCommitter("t", "t@localhost").call().getName();
    }

    @BeforeClass
    public static void setUp() throws Exception {
        File base = Files.createTempDirectory("app-test").toFile();
        // Feature is branched from production after its first commit, so feature holds site.pp and
        // feature.pp while production holds only site.pp.
        try (Git git = Git.init().setDirectory(new File(base, "control")).setInitialBranch("production").call()) {
            production = commit(git, "site.pp");
            git.checkout().setCreateBranch(true).setName("feature").call();
            commit(git, "feature.pp");
        }
        // Connects to the default schema to drop and recreate app_test, so each run starts empty
        // even after an aborted earlier run.
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager", USER, PASSWORD)) {
            c.createStatement().execute("DROP SCHEMA IF EXISTS app_test CASCADE; CREATE SCHEMA app_test");
        }
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.code-manager.app"));
        // The script defines app-test vars that later tests reach through Clojure.var. db selects
        // app_test through currentSchema, the host has a deployer allowed every environment and a
        // viewer allowed only feature, and app-with rebuilds the handler with merged timeouts and
        // a given file-sync client map. The status function echoes the requested level, and the
        // value of the last form, the default handler, is what load-string returns.
        app = (IFn) Clojure.var("clojure.core", "load-string").invoke("(ns app-test (:require [galvotor.jdbc-util.pool :as pool]"
                + " [galvotor.trapperkeeper.core :as tk] [galvotor.code-manager.app :as app] [galvotor.code-manager.shell-workers :as sw]))\n"
                + "(def db {:connection-uri \"jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager?currentSchema=app_test&user=" + USER
                + "&password=" + PASSWORD + "\"})\n"
                + "(pool/migrate! db \"galvotor/code_manager/migrations\")\n"
                + "(def host (tk/boot ['galvotor.trapperkeeper.services.config/config-service 'galvotor.enterprise.services.rbac/rbac-service]"
                + " {:rbac {:users [{:login \"deployer\" :token \"tok\" :permissions [\"environment:deploy_code:*\"]}"
                + " {:login \"viewer\" :token \"view\" :permissions [\"environment:deploy_code:feature\"]}]}}))\n"
                + "(def config {:base-route \"/code-manager\" :authenticate-webhook true :invalid-branches \"error\""
                + " :r10k-bin \"" + new File("stubs/bin/r10k").getAbsolutePath() + "\" :r10k-log-level \"info\" :r10k-trace false"
                + " :datadir \"" + base + "/data\" :timeouts {:deploy 60 :fetch 30 :hook 5 :wait 60 :sync 5} :hooks {:post-environment []}"
                + " :environmentdir \"" + base + "/envs\""
                + " :environments {:environmentdir \"" + base + "/envs\" :sources {:main {:remote \"" + base + "/control\"}}}"
                + " :file-sync {:repo-id \"code\" :projects-repo-id \"projects\"} :deploy-pool-size 2 :cachedir \"" + base + "/cache\"})\n"
                + "(def context {:deploys db :metrics {} :services {:rbac-service (tk/get-service host :RbacService)} :config config"
                + " :owner-instance \"app-test\" :shell-workers (sw/init-pool config) :file-sync-clients (atom {}) :latest-sync-events (atom {})})\n"
                + "(defn app-with [timeouts clients] (app/app (-> context (update-in [:config :timeouts] merge timeouts)"
                + " (assoc :file-sync-clients (atom clients))) (fn [level] {:state :running :status {:level level}})))\n"
                + "(app-with {} {})");
    }

    /** The response of a request through app, its JSON body read as Clojure data under :json. */
    static Object request(String method, String uri, String query, String token, String body) {
        return request(app, method, uri, query, token, body);
    }

    /**
     * Headers carry x-authentication only when a token is given, and :body is a UTF-8 stream only
     * when a body is given.
     */
    static Object request(IFn app, String method, String uri, String query, String token, String body) {
        Object req = RT.map(Clojure.read(":request-method"), Clojure.read(":" + method), Clojure.read(":uri"), uri,
                Clojure.read(":query-string"), query, Clojure.read(":headers"), token == null ? RT.map() : RT.map("x-authentication", token),
                Clojure.read(":body"), body == null ? null : new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        Object resp = app.invoke(req);
        // Every response body is parsed as JSON with keyword keys, so every route tested here must
        // answer with a JSON string body.
        Object json = Clojure.var("clojure.data.json", "read-str").invoke(RT.get(resp, Clojure.read(":body")), Clojure.read(":key-fn"),
                Clojure.var("clojure.core", "keyword"));
        return RT.assoc(resp, Clojure.read(":json"), json);
    }

    /**
     * path is Clojure source for a vector, such as "[:json 0 :id]".
     */
    static Object get(Object m, String path) {
        return Clojure.var("clojure.core", "get-in").invoke(m, Clojure.read(path));
    }

    /**
     * expected is read as Clojure data, so a JSON string must be written quoted; path is spliced
     * after :json inside brackets, so an empty path compares the whole body; the printed response
     * is the failure message.
     */
    static void assertResponse(long status, String path, String expected, Object response) {
        assertEquals(String.valueOf(response), status, ((Number) get(response, "[:status]")).longValue());
        assertEquals(String.valueOf(response), Clojure.read(expected), get(response, "[:json " + path + "]"));
    }

    @Test
    public void twoEnvironmentsAreQueuedAndWithWaitFinished() {
        // Without wait the answer is 202, with one queued entry per environment in request order.
        Object queued = request("post", CM + "/deploys", null, "tok", "{\"environments\": [\"production\", \"feature\"]}");
        assertResponse(202, "0 :environment", "\"production\"", queued);
        assertResponse(202, "1 :environment", "\"feature\"", queued);
        assertResponse(202, "1 :status", "\"queued\"", queued);
        // With wait true the same environments are deployed before the answer, which is then a
        // 200.
        Object done = request("post", CM + "/deploys", null, "tok", "{\"environments\": [\"production\", \"feature\"], \"wait\": true}");
        assertResponse(200, "0 :environment", "\"production\"", done);
        // complete; with no file-sync client to reach, it stays :syncing
        assertResponse(200, "0 :status", "\"syncing\"", done);
        // The signature is the production commit id recorded in setUp.
        assertResponse(200, "0 :deploy-signature", "\"" + production + "\"", done);
        assertResponse(200, "1 :status", "\"syncing\"", done);
    }

    @Test
    public void githubAndBitbucketWebhooksDeployTheirBranches() {
        // A push to refs/heads/production is queued as the production environment.
        assertResponse(202, "0 :environment", "\"production\"",
                request("post", CM + "/webhook", "type=github&token=tok", null, "{\"ref\": \"refs/heads/production\", \"after\": \"abc\"}"));
        // Prefix pre turns branch feature into environment pre_feature, and dry-run answers 200
        // with the status dry-run instead of a 202.
        assertResponse(200, "", "[{:environment \"pre_feature\" :status \"dry-run\"}]", request("post", CM + "/webhook",
                "type=bitbucket&prefix=pre&dry-run=true&token=tok", null, "{\"push\": {\"changes\": [{\"new\": {\"name\": \"feature\"}}]}}"));
        // An unknown type value is a 400 that names it in :msg.
        assertResponse(400, ":msg", "\"Unknown webhook type 'svn'\"", request("post", CM + "/webhook", "type=svn&token=tok", null, "{}"));
    }

    @Test
    public void requestsWithoutATokenOrPermissionAreRefused() {
        String body = "{\"environments\": [\"production\", \"feature\"]}";
        // A request with no token header at all is a 401, and so is a webhook whose token matches
        // no user.
        assertResponse(401, ":kind", "\"unauthenticated\"", request("post", CM + "/deploys", null, null, body));
        assertResponse(401, ":kind", "\"unauthenticated\"", request("post", CM + "/webhook", "type=github&token=nope", null, "{}"));
        // The viewer may deploy only feature, so the refusal lists just production in :details.
        assertResponse(403, ":details", "{:environments [\"production\"]}", request("post", CM + "/deploys", null, "view", body));
        // Reading the status of an environment also needs the deploy permission for that
        // environment.
        assertResponse(403, ":kind", "\"not-permitted\"", request("get", CM + "/deploys/status", "environment=production", "view", null));
    }

    @Test
    public void anInvalidBodyIsAnswered400WithTheValidationError() {
        // Both field errors are reported together in :details, keyed by field name.
        assertResponse(400, ":details", "{:environments \"must be an array\" :deploy-all \"must be a boolean\"}",
                request("post", CM + "/deploys", null, "tok", "{\"environments\": \"production\", \"deploy-all\": \"yes\"}"));
        // The array is well formed, but a-b fails environment name validation.
        assertResponse(400, ":kind", "\"invalid-environment-name\"", request("post", CM + "/deploys", null, "tok", "{\"environments\": [\"a-b\"]}"));
        // Truncated JSON gives a 400 invalid-request rather than a 500.
        assertResponse(400, ":kind", "\"invalid-request\"", request("post", CM + "/deploys", null, "tok", "{\"environments\": ["));
    }

    @Test
    public void deployStatusByIdAndByEnvironment() {
        // The id of this waited deploy is used for both kinds of lookup below.
        Object id = get(request("post", CM + "/deploys", null, "tok", "{\"environments\": [\"production\"], \"wait\": true}"), "[:json 0 :id]");
        assertResponse(200, ":status", "\"syncing\"", request("get", CM + "/deploys/status", "id=" + id, "tok", null));
        Object byEnv = request("get", CM + "/deploys/status", "environment=production", "tok", null);
        // Production deploys from other tests may also be listed, so only the presence of this id
        // is checked, not the count.
        assertTrue(String.valueOf(byEnv), ((java.util.List<?>) get(byEnv, "[:json]")).stream().anyMatch(d -> id.equals(RT.get(d, Clojure.read(":id")))));
        assertResponse(200, "0 :errors", "[]", byEnv);
        // An id that matches no deploy is a 404, while a non-numeric id is a 400.
        assertResponse(404, ":kind", "\"not-found\"", request("get", CM + "/deploys/status", "id=999999", "tok", null));
        assertResponse(400, ":kind", "\"invalid-request\"", request("get", CM + "/deploys/status", "id=first", "tok", null));
    }

    @Test
    public void deployDataAndStatus() {
        request("post", CM + "/deploys", null, "tok", "{\"environments\": [\"production\"], \"wait\": true}");
        // After a waited deploy, deploy-data reports the production commit as the signature.
        assertResponse(200, "0 :signature", "\"" + production + "\"", request("get", CM + "/deploy-data", "environment=production", "tok", null));
        // A path-like name is refused as an invalid environment name.
        assertResponse(400, ":kind", "\"invalid-environment-name\"", request("get", CM + "/deploy-data", "environment=../x", "tok", null));
        // The status route sits outside /v1 and needs no token; its state comes from the status
        // function given to app/app.
        assertResponse(200, ":state", "\"running\"", request("get", "/code-manager/status", "level=critical", null, null));
        // An unknown route under the base answers with a JSON 404.
        assertResponse(404, ":kind", "\"not-found\"", request("get", "/code-manager/v2/nothing", null, "tok", null));
    }

    @Test
    public void aDeployNotFinishedOrSyncedInTimeIsA500NamingIt() {
        IFn appWith = (IFn) Clojure.var("app-test", "app-with");
        String body = "{\"environments\": [\"feature\"], \"wait\": true}";
        // A :wait of 0 stops waiting before the deploy finishes, so the answer is wait-timeout
        // listing the unfinished deploy.
        Object unfinished = request((IFn) appWith.invoke(Clojure.read("{:wait 0}"), RT.map()), "post", CM + "/deploys", null, "tok", body);
        assertResponse(500, ":kind", "\"wait-timeout\"", unfinished);
        assertResponse(500, ":details :unfinished-deploys 0 :environment", "\"feature\"", unfinished);
        // With a compiler client registered and a :sync of 0, the deploy finishes but the client
        // never confirms, so sync-timeout names it.
        Object unsynced = request((IFn) appWith.invoke(Clojure.read("{:sync 0}"), RT.map("compiler", RT.map())), "post", CM + "/deploys", null, "tok", body);
        assertResponse(500, ":kind", "\"sync-timeout\"", unsynced);
        assertResponse(500, ":details :unsynced-deploys 0 :sync-clients-status :unsynced-clients", "[\"compiler\"]", unsynced);
    }

    @Test
    public void aDeployToolKeyThatIsNotThereRefusesDeploys() {
        // the key is set at the top level, as users write it; the runtime config carries it in :environments
        IFn keyApp = (IFn) Clojure.var("clojure.core", "load-string").invoke("(in-ns 'app-test) (app/app (assoc context :config"
                + " (galvotor.code-manager.config/build-runtime-cfg (assoc config :git {:private-key \"/nonexistent/id\"}) \"/code-manager\" nil))"
                + " (fn [level] {:state :running}))");
        // The refusal comes even without wait, as a 500 private-key-missing.
        assertResponse(500, ":kind", "\"private-key-missing\"",
                request(keyApp, "post", CM + "/deploys", null, "tok", "{\"environments\": [\"production\"]}"));
    }
}
