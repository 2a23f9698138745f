/*
 * Exercises the deploy path of the core namespace against a real git repository, a PostgreSQL
 * schema and a file-sync storage directory. setUp defines helpers in the user namespace. queue
 * inserts a queued deploy row and reads it back, context builds the map that deploy-generic needs,
 * and deploy runs one environment and returns its result paired with its stored row. Tests reach
 * these helpers through clj and core functions through call; all tests share one schema and one
 * storage, so deploys pile up across tests.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.jgit.api.Git;
import org.junit.BeforeClass;
import org.junit.Test;

/** Deploys through the deploy tool stand-in (stubs/bin/r10k) into a throwaway schema of setup.sh's PostgreSQL. */
public class CoreTest
{
    static final String NS = "galvotor.code-manager.core";
    static final String HOST = env("CM_DB_HOST", "localhost"), PORT = env("CM_DB_PORT", "5432");
    static final String USER = env("CM_DB_USER", "code_manager"), PASSWORD = env("CM_DB_PASSWORD", "code_manager");
    /**
     * Temporary root holding the control repository and the environment, data, cache and storage
     * directories.
     */
    static File base;
    static String production;
    static String feature;

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    static final String FSS = "galvotor.enterprise.file-sync-storage";

    /**
     * call reaches the core namespace; clj reaches the helpers that setUp defines in user.
     */
    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static Object clj(String fn, Object... args) {
        return ((IFn) Clojure.var("user", fn)).applyTo(RT.seq(args));
    }

    static Object get(Object m, String path) {
        return Clojure.var("clojure.core", "get-in").invoke(m, Clojure.read(path));
    }

    static String commit(Git git, String file) throws Exception {
        Files.writeString(new File(git.getRepository().getWorkTree(), file).toPath(), file + "\n");
        git.add().addFilepattern(".").call();
        return git.commit().setMessage(file).setAuthor("t", "t@localhost").setCommitter("t", "t@localhost").call().getName();
    }

    @BeforeClass
    public static void setUp() throws Exception {
        base = Files.createTempDirectory("core-test").toFile();
        // Production ends with site.pp and feature adds feature.pp on top, giving two distinct
        // commit ids to compare with signatures.
        try (Git git = Git.init().setDirectory(new File(base, "control")).setInitialBranch("production").call()) {
            production = commit(git, "site.pp");
            git.checkout().setCreateBranch(true).setName("feature").call();
            feature = commit(git, "feature.pp");
        }
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager", USER, PASSWORD)) {
            // Recreating core_test clears the rows left by earlier runs.
            c.createStatement().execute("DROP SCHEMA IF EXISTS core_test CASCADE; CREATE SCHEMA core_test");
        }
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        // The script also migrates the schema. queue inserts only the five columns that the insert
        // row carries, and deploy passes :cachedir apart from the context config.
        Clojure.var("clojure.core", "load-string").invoke("(ns user (:require [clojure.java.jdbc :as jdbc] [galvotor.jdbc-util.pool :as pool]"
                + " [galvotor.code-manager.deploys :as deploys] [galvotor.code-manager.deploy-row :as row]"
                + " [galvotor.enterprise.file-sync-storage :as fss]))\n"
                + "(def db {:connection-uri \"jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager?currentSchema=core_test&user=" + USER
                + "&password=" + PASSWORD + "\"})\n"
                + "(pool/migrate! db \"galvotor/code_manager/migrations\")\n"
                + "(defn stored [id] (row/row->deploy (first (jdbc/query db [\"SELECT * FROM deploys WHERE id = ?\" id]))))\n"
                + "(defn queue [name] (let [r (row/deploy->insert-row (deploys/new-deploy 0 name :environment))]"
                + " (stored (:id (first (jdbc/query db [\"INSERT INTO deploys (type, name, corrected_name, status, queued_at)"
                + " VALUES (?,?,?,?,?) RETURNING id\" (:type r) (:name r) (:corrected_name r) (:status r) (:queued_at r)]))))))\n"
                + "(def storage (fss/storage \"" + base + "/storage\"))\n"
                + "(defn context [hooks] {:deploys db :metrics {} :services {:file-sync-storage storage}"
                + " :config {:r10k-bin \"" + new File("stubs/bin/r10k").getAbsolutePath() + "\" :r10k-log-level \"info\" :r10k-trace false"
                + " :datadir \"" + base + "/data\" :timeouts {:deploy 60 :fetch 30 :hook 5} :hooks {:post-environment hooks}"
                + " :environments {:environmentdir \"" + base + "/envs\" :sources {:main {:remote \"" + base + "/control\"}}}"
                + " :file-sync {:repo-id \"code\" :projects-repo-id \"projects\"}}})\n"
                + "(defn deploy [name hooks] (let [job (queue name)]"
                + " [(galvotor.code-manager.core/deploy-generic (context hooks) job {:cachedir \"" + base + "/cache\"}) (stored (:id job))]))");
    }

    @Test
    public void twoEnvironmentsAreDeployedPublishedRecordedAndSynced() {
        // A nil hooks value means no post-environment hooks run.
        Object prod = clj("deploy", "production", null);
        Object feat = clj("deploy", "feature", null);
        for (Object[] d : new Object[][] { { prod, "production", production, "site.pp" }, { feat, "feature", feature, "feature.pp" } }) {
            // The first element is the deploy result, which has no :error on success.
            assertNull(get(RT.nth(d[0], 0), "[:error]"));
            // The environment directory holds that branch's own file.
            assertTrue(new File(base, "envs/" + d[1] + "/" + d[3]).isFile());
            Object stored = RT.nth(d[0], 1);
            assertEquals(Clojure.read(":complete"), get(stored, "[:status]"));
            // The stored signature is the branch's commit id.
            assertEquals(d[2], get(stored, "[:deploy-data :signature]"));
        }
        // The latest commit of the code repo is read after both deploys, so it is the one
        // feature's deploy published.
        String latest = (String) get(Clojure.var("galvotor.enterprise.file-sync-storage", "status").invoke(((clojure.lang.IDeref) Clojure.var("user", "storage")).deref()),
                "[:repos \"code\" :latest-commit :commit]");
        assertEquals(latest, get(RT.nth(feat, 1), "[:file-sync :commit]"));
        // The context is extended with c1 as the only known file-sync client.
        Object ctx = RT.assoc(clj("context", (Object) null), Clojure.read(":file-sync-clients"), Clojure.read("#{\"c1\"}"));
        // A client holding the latest commit holds the older deploy's commit too.
        call("update-deploy-status", ctx, "c1", RT.map("code", latest));
        // The whole-service status lists the environments the client holds.
        Object storage = ((clojure.lang.IDeref) Clojure.var("user", "storage")).deref();
        // Storage is told that c1 holds latest, so the status response can list what c1 has
        // deployed.
        Clojure.var(FSS, "report-client-status!").invoke(storage, "c1", Clojure.read("{:repos {\"code\" {:latest-commit {:commit \"" + latest + "\"}}}}"));
        Object clients = call("client-file-sync-status->response", Clojure.var(FSS, "status").invoke(storage), Clojure.read("#{\"c1\"}"), Clojure.read("[\"code\"]"));
        // Both environments are listed, because production's commit comes before latest.
        assertEquals(Clojure.read("[\"feature\" \"production\"]"),
                Clojure.var("clojure.core", "mapv").invoke(Clojure.read(":environment"), get(clients, "[:file-sync-clients \"c1\" :deployed]")));
        for (Object d : new Object[] { prod, feat }) {
            Object synced = clj("stored", get(RT.nth(d, 1), "[:id]"));
            // Once the client has confirmed, both stored rows are marked synced and report
            // complete.
            assertEquals(Boolean.TRUE, get(synced, "[:synced?]"));
            assertEquals("complete", get(call("deploy-status->response", synced), "[:status]"));
        }
    }

    @Test
    public void invalidNamesAndAFailingDeployToolGiveTheirErrors() {
        // Names are validated together, and only the invalid ones are listed.
        ExceptionInfo e = assertThrows(ExceptionInfo.class, () -> call("validate-environments", RT.vector("production", "my-env")));
        assertEquals(Clojure.read("{:kind \"invalid-environment-name\" :environments [\"my-env\"]}"),
                RT.map(Clojure.read(":kind"), get(e.getData(), "[:kind]"), Clojure.read(":environments"), get(e.getData(), "[:details :environments]")));
        // apache and Apache given together are refused as invalid-module-name.
        assertEquals("invalid-module-name", get(assertThrows(ExceptionInfo.class,
                () -> call("validate-module-names", RT.vector("apache", "Apache"))).getData(), "[:kind]"));
        // No branch called missing exists, so the deploy tool exits 1 and its message is kept in
        // :msg.
        Object failed = clj("deploy", "missing", null);
        Object error = get(RT.nth(failed, 0), "[:error]");
        assertEquals("deploy-failure", get(error, "[:kind]"));
        assertEquals(1L, get(error, "[:details :exit-code]"));
        assertTrue(((String) get(error, "[:msg]")).contains("'missing' not found"));
        // The failure is also stored: status failed, with the error in the row's errors.
        assertEquals(Clojure.read(":failed"), get(RT.nth(failed, 1), "[:status]"));
        assertEquals("deploy-failure", get(RT.nth(failed, 1), "[:errors 0 :kind]"));
    }

    @Test
    public void deployDataIsReadBack() {
        clj("deploy", "production", null);
        String envs = new File(base, "envs").getPath();
        // get-deploy-data reads the signature out of the environments directory.
        assertEquals(production, get(call("get-deploy-data", envs, "production"), "[:signature]"));
        // An environment that was never deployed gives a deploy-data-error inside the result
        // instead of throwing.
        assertEquals("deploy-data-error", get(call("get-deploy-data", envs, "nowhere"), "[:error :kind]"));
        // At least one, since other tests may have deployed more.
        assertTrue(RT.count(call("get-deploy-data-all-environments", envs)) >= 1);
    }

    @Test
    public void aHookReceivesTheDeployAndAMissingSslContextFails() throws Exception {
        // A capacity of 4 leaves room for every hook request the deploy makes.
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        // Port 0 picks a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hook", x -> {
            bodies.add(new String(x.getRequestBody().readAllBytes()));
            // A length of -1 sends the 204 with no body.
            x.sendResponseHeaders(204, -1);
            x.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hook";
            // The second hook asks for client SSL, which this context does not provide.
            Object hooks = RT.vector(RT.map(Clojure.read(":url"), url), RT.map(Clojure.read(":url"), url, Clojure.read(":use-client-ssl"), true));
            Object result = RT.nth(clj("deploy", "production", hooks), 0);
            assertEquals(204L, get(result, "[:hooks 0 :status]"));
            // That hook fails with a message, while the first still reports its 204.
            assertTrue(((String) get(result, "[:hooks 1 :error]")).contains("no SSL context"));
            // poll waits up to 5 seconds and then yields null, which fails the test.
            String body = bodies.poll(5, TimeUnit.SECONDS);
            assertTrue(body, body.contains("\"environment\":\"production\"") && body.contains(production));
        } finally {
            server.stop(0);
        }
    }
}
