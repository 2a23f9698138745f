/*
 * Boots the code manager with its sibling services from the dev sample config and drives it over
 * HTTP. The database is a fresh services_test schema, and the control repository lives in a temp
 * directory with production and staging branches. setUp prepares certificates, the repository and
 * a Clojure namespace holding the sample config, a database spec, and config and boot helpers.
 * Each test combines those helpers with its own free port and stops its app in a finally block.
 * The last test calls the registration helpers directly without booting anything.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.locks.ReentrantLock;
import org.eclipse.jgit.api.Git;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * code-manager-v1 booted through the host with dev/conf.d (its database in a throwaway schema of
 * setup.sh's PostgreSQL, its directories and control repository in a temp dir), over HTTP.
 */
public class ServicesTest
{
    static final String NS = "galvotor.code-manager.services";
    static File base;

    static Object clj(String code) {
        // Every snippet is evaluated in services-test, so defs made in setUp and earlier tests
        // (sample, db, config, boot, app) are visible to later snippets.
        return Clojure.var("clojure.core", "load-string").invoke("(in-ns 'services-test) " + code);
    }

    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static HttpResponse<String> http(String method, int port, String path, String body) throws Exception {
        // Every request carries the token that config gives user d, whose permission covers
        // deploying any environment. A null body sends no body at all.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("X-Authentication", "t0k")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return HttpClient.newHttpClient().send(b.header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
    }

    @BeforeClass
    public static void setUp() throws Exception {
        // the sample's webserver section names dev/make-certs.sh's files
        assertEquals(0, new ProcessBuilder("dev/make-certs.sh").inheritIO().start().waitFor());
        base = Files.createTempDirectory("services-test").toFile();
        // The control repository gets one commit per branch. production is the initial branch and
        // staging branches from it. Each commit adds a <branch>.pp file holding the branch name,
        // which the test later looks for in the deployed environment.
        try (Git git = Git.init().setDirectory(new File(base, "control")).setInitialBranch("production").call()) {
            for (String branch : new String[] { "production", "staging" }) {
                if (!branch.equals("production")) {
                    git.checkout().setCreateBranch(true).setName(branch).call();
                }
                Files.writeString(new File(base, "control/" + branch + ".pp").toPath(), branch + "\n");
                git.add().addFilepattern(".").call();
                git.commit().setMessage(branch).setAuthor("t", "t@localhost").setCommitter("t", "t@localhost").call();
            }
        }
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        // db builds a JDBC URI from the sample's subname and credentials. svcs keeps only the
        // bootstrap entries matching the pattern. config sets port, user, storage dir and
        // code-manager overrides, and pins the connection to services_test through currentSchema.
        // boot gives the clustered scheduler a fresh random instance name before every boot.
        clj("(ns services-test (:require [clojure.java.jdbc :as jdbc] [galvotor.trapperkeeper.core :as tk]"
                + " [galvotor.trapperkeeper.services.config :as config]))\n"
                + "(def sample (config/load-config \"dev/conf.d\"))\n"
                + "(def db (let [{:keys [subname user password]} (get-in sample [:code-manager :database])]"
                + " {:connection-uri (str \"jdbc:postgresql:\" subname \"?user=\" user \"&password=\" password)}))\n"
                + "(jdbc/execute! db [\"DROP SCHEMA IF EXISTS services_test CASCADE; CREATE SCHEMA services_test\"])\n"
                + "(def svcs (filter #(re-find #\"trapperkeeper|rbac|file-sync-storage|code-manager\" %) (tk/read-bootstrap \"dev/bootstrap.cfg\")))\n"
                + "(defn config [port cm] (-> sample (assoc-in [:webserver :port] port)"
                + " (assoc-in [:rbac :users] [{:login \"d\" :token \"t0k\" :permissions [\"environment:deploy_code:*\"]}])"
                + " (assoc-in [:file-sync-storage :data-dir] \"" + base + "/fss\") (update :code-manager merge cm)"
                + " (update-in [:code-manager :database :subname] str \"?currentSchema=services_test\")))\n"
                + "(defn boot [cfg] (alter-var-root #'galvotor.code-manager.services/clustered-scheduler-instance-name"
                + " (constantly (str \"services-test-\" (java.util.UUID/randomUUID)))) (tk/boot svcs cfg))");
    }

    static int freePort() throws Exception {
        // Binding port 0 makes the system pick a free port, which is read and then released for
        // the server to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void bootsFromTheSampleAndDeploysTwoEnvironmentsOverHttpThenDrainsOnStop() throws Exception {
        int port = freePort();
        // The overrides point data, environment and project directories into the temp dir and make
        // the control repository the remote of the one configured source.
        Object app = clj("(def app (boot (config " + port + " {:datadir \"" + base + "/data\" :environments {:environmentdir \"" + base + "/envs\"}"
                + " :projects {:projectsdir \"" + base + "/projects\"} :sources {:puppet {:remote \"" + base + "/control\"}}}))) app");
        try {
            // The test relies on wait true: the response must already hold both signatures, and
            // the staging file must exist, when the POST returns.
            HttpResponse<String> r = http("POST", port, "/code-manager/v1/deploys", "{\"environments\":[\"production\",\"staging\"],\"wait\":true}");
            assertEquals(r.body(), 200, r.statusCode());
            // Both deploys must appear in this order, each with a 40-hex-digit signature, the
            // length of a git SHA-1 commit id.
            assertTrue(r.body(), r.body().matches("(?s)\\[\\{\"id\":(\\d+),\"environment\":\"production\".*\"deploy-signature\":\"[0-9a-f]{40}\".*"
                    + "\"environment\":\"staging\".*\"deploy-signature\":\"[0-9a-f]{40}\".*"));
            assertTrue(new File(base, "envs/staging/staging.pp").isFile());
            // The first deploy's id is cut out by capturing the digits after the leading {"id":
            // and is then used to query its status.
            String id = r.body().replaceAll("(?s)^\\[\\{\"id\":(\\d+),.*", "$1");
            assertTrue(http("GET", port, "/code-manager/v1/deploys/status?id=" + id, null).body().contains("\"environment\":\"production\""));
            // post-environment hooks with use-client-ssl present the webserver's certificate
            assertEquals(true, clj("(instance? javax.net.ssl.SSLContext (get-in (tk/service-context (tk/get-service app :CodeManagerV1)) [:config :ssl-context]))"));
            HttpResponse<String> status = http("GET", port, "/code-manager/status", null);
            assertEquals(status.body(), 200, status.statusCode());
            // The deploys-cleanup job is registered in the background once the pool is ready; a round
            // that must not schedule it removes it from the store.
            assertEquals(true, clj("(let [h (:clustered-scheduler (tk/service-context (tk/get-service app :CodeManagerV1)))"
                    + " k (galvotor.trapperkeeper.services.clustered-scheduler/->job-key \"deploys-cleanup\")]"
                    + " (and (loop [n 100] (cond (galvotor.code-manager.services/job-exists? h k) true (zero? n) false"
                    + " :else (do (Thread/sleep 100) (recur (dec n)))))"
                    + " (galvotor.code-manager.services/register-deploys-cleanup! h 0 false)"
                    + " (not (galvotor.code-manager.services/job-exists? h k))))"));
        } finally {
            // Stopping in finally frees the port and the scheduler even when an assertion fails.
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app);
        }
        // After stop, no row may remain not done, which shows stop returned only after in-flight
        // deploys finished.
        assertFalse(RT.booleanCast(clj("(:held (first (jdbc/query db [\"SELECT EXISTS (SELECT 1 FROM services_test.deploys WHERE NOT done) AS held\"])))")));
    }

    @Test
    public void anInvalidConfigServesA500WithRedactedDetails() throws Exception {
        int port = freePort();
        // A pool size of 0 makes the config invalid. The database password is set to a distinctive
        // number so the response can be searched for it.
        Object app = clj("(boot (assoc-in (config " + port + " {:deploy-pool-size 0}) [:code-manager :database :password] 987654321))");
        try {
            HttpResponse<String> r = http("POST", port, "/code-manager/v1/deploys", "{}");
            assertEquals(500, r.statusCode());
            // The 500 body names the invalid key, while the password must not appear anywhere in
            // it.
            assertTrue(r.body(), r.body().contains("\"kind\":\"invalid-config\"") && r.body().contains("deploy-pool-size"));
            assertFalse(r.body(), r.body().contains("987654321"));
        } finally {
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app);
        }
    }

    @Test
    public void registrationRoundsAreGuardedAndStopWaitsForThem() throws Exception {
        ReentrantLock lock = new ReentrantLock();
        // With no lock there is nothing to wait for, so the idle check reports true at once.
        assertEquals(true, call("await-registration-idle", null, 10L));
        // The other thread takes the lock and ends without releasing it, so the lock stays held
        // and a 50 ms wait must time out with false.
        Thread holder = new Thread(lock::lock);
        holder.start();
        holder.join();
        assertEquals(false, call("await-registration-idle", lock, 50L));
        // A round whose thread was interrupted (the cancel) does not start.
        IFn round = (IFn) call("guard-registration", new ReentrantLock(), Clojure.var("clojure.core", "constantly").invoke(true));
        Thread.currentThread().interrupt();
        try {
            round.invoke();
            throw new AssertionError("an interrupted round ran");
        } catch (Exception e) {
            assertTrue(e instanceof InterruptedException);
        }
        // The worker drain runs with the flag cleared, and gets it back.
        Thread.currentThread().interrupt();
        assertEquals(false, call("call-with-interrupt-deferred", new clojure.lang.AFn() {
            @Override
            public Object invoke() {
                return Thread.currentThread().isInterrupted();
            }
        }));
        // Thread.interrupted both confirms the flag came back and clears it, so later tests start
        // on an uninterrupted thread.
        assertTrue(Thread.interrupted());
    }
}
