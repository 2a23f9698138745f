/*
 * Tests the shell-workers deploy pool against a real deploys table. setUp creates a control
 * repository, recreates the shell_workers_test schema, runs the migrations and defines helpers in
 * the user namespace. These are a pool config using the stub deploy tool, a context builder per
 * owner name, a poller that waits for a deploy to finish, and a raw row reader. Each test empties
 * the table first, builds a context with its own owner name so claims stay apart, and shuts its
 * pool down. Together the tests cover normal runs, retries up to the attempt limit, reconciling
 * leases, and shutdown hand-back with cache collection.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import org.eclipse.jgit.api.Git;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The deploy pool and its store on setup.sh's PostgreSQL (CM_DB_* variables), in a throwaway schema. */
public class ShellWorkersTest
{
    static final String NS = "galvotor.code-manager.shell-workers";
    /**
     * Connection settings come from CM_DB_* variables and fall back to the given defaults when a
     * variable is unset or empty.
     */
    static final String HOST = env("CM_DB_HOST", "localhost"), PORT = env("CM_DB_PORT", "5432");
    static final String USER = env("CM_DB_USER", "code_manager"), PASSWORD = env("CM_DB_PASSWORD", "code_manager");
    static File base;

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static Object clj(String code) {
        return Clojure.var("clojure.core", "load-string").invoke("(in-ns 'user) " + code);
    }

    static Object get(Object m, String path) {
        return Clojure.var("clojure.core", "get-in").invoke(m, Clojure.read(path));
    }

    static Object msg(String error) {
        // Reads the :msg of one of the namespace's error constants, so recorded errors are
        // compared to the exact text the pool writes.
        return get(((clojure.lang.IDeref) Clojure.var(NS, error)).deref(), "[:msg]");
    }

    @BeforeClass
    public static void setUp() throws Exception {
        base = Files.createTempDirectory("shell-workers-test").toFile();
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
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager", USER, PASSWORD)) {
            // Dropping with CASCADE and recreating gives each run an empty schema. The migrations
            // then build the tables inside it through currentSchema.
            c.createStatement().execute("DROP SCHEMA IF EXISTS shell_workers_test CASCADE; CREATE SCHEMA shell_workers_test");
        }
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        // await-done polls every 100 ms up to 600 times and returns the last read deploy even if
        // it never finished, so a timeout shows up as a wrong status. row reads lease columns that
        // get-deploy does not expose. attempts is cast to bigint to compare with a Clojure long,
        // and leased is nil when no lease is set, since NULL > now() is NULL. finishing returns a
        // deploy function that records the name and marks the deploy complete at once.
        clj("(ns user (:require [clojure.java.jdbc :as jdbc] [galvotor.jdbc-util.pool :as pool]"
                + " [galvotor.code-manager.deploy-store :as st] [galvotor.code-manager.shell-workers :as sw]))\n"
                + "(def db {:connection-uri \"jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager?currentSchema=shell_workers_test&user=" + USER
                + "&password=" + PASSWORD + "\"})\n"
                + "(pool/migrate! db \"galvotor/code_manager/migrations\")\n"
                + "(def config {:deploy-pool-size 2 :cachedir \"" + base + "/cache\" :r10k-bin \"" + new File("stubs/bin/r10k").getAbsolutePath()
                + "\" :r10k-log-level \"info\" :r10k-trace false :datadir \"" + base + "/data\" :timeouts {:deploy 60 :fetch 30 :hook 5}"
                + " :hooks {:post-environment []} :file-sync {:repo-id \"code\" :projects-repo-id \"projects\"}"
                + " :environments {:environmentdir \"" + base + "/envs\" :sources {:main {:remote \"" + base + "/control\"}}}})\n"
                + "(defn context [owner] {:deploys db :owner-instance owner :config config :metrics {} :shell-workers (sw/init-pool config)})\n"
                + "(defn await-done [id] (loop [n 600] (let [d (st/get-deploy db id)] (if (or (:done? d) (zero? n)) d (do (Thread/sleep 100) (recur (dec n)))))))\n"
                + "(defn row [id] (first (jdbc/query db [\"SELECT status, claimed_by, attempts::bigint AS attempts, lease_expires_at > now() AS leased FROM deploys WHERE id = ?\" id])))\n"
                + "(def runs (atom []))\n"
                + "(defn finishing [ctx] (fn [d] (swap! runs conj (:corrected-name d)) (st/mark-done! (:deploys ctx) (:id d) :complete)))");
    }

    @Before
    public void emptyQueue() {
        // Truncating before each test keeps earlier deploys from being claimed or reconciled by
        // the next pool.
        clj("(jdbc/execute! db [\"TRUNCATE deploys\"]) (reset! runs [])");
    }

    @Test
    public void queuedDeploysOfTwoEnvironmentsAreRunByThePoolAndRecorded() {
        Object ctx = clj("(def deploying (context \"worker-a\")) deploying");
        try {
            // The queue function's result carries the stored deploy's id, which await-done then
            // polls until the pool has run it.
            IFn queue = (IFn) call("build-queue-fn", ctx);
            for (String env : new String[] { "production", "staging" }) {
                Object done = clj("(await-done " + get(queue.invoke(env, RT.map()), "[:id]") + ")");
                assertEquals(Clojure.read(":complete"), get(done, "[:status]"));
                assertTrue(((String) get(done, "[:deploy-data :signature]")).matches("[0-9a-f]{40}"));
                assertTrue(new File(base, "envs/" + env + "/" + env + ".pp").isFile());
                // A finished deploy keeps no owner or lease and records exactly one attempt.
                assertEquals(Clojure.read("{:status \"complete\" :claimed_by nil :attempts 1 :leased nil}"), clj("(row " + get(done, "[:id]") + ")"));
            }
            // The workers' caches now hold the deploy tool's git caches; with no deploy held all are collected.
            Object dirs = call("worker-cache-dirs", clj("config"));
            // The gc result must equal worker-cache-dirs for the same config, and there must be at
            // least one such directory.
            assertTrue(RT.count(dirs) > 0);
            assertEquals(dirs, call("cache-gc-fn", ctx));
        }
        finally {
            // shutdownNow interrupts the pool's threads so none keep working into the next test.
            clj("(.shutdownNow (:shell-workers deploying))");
        }
    }

    @Test
    public void aDeployThatKeepsFailingEndsFailedAfterMaxDeployAttempts() {
        Object ctx = clj("(def failing (context \"worker-b\")) failing");
        // The deploy function records each call and always throws, so every attempt fails.
        Object deployFn = clj("(fn [d] (swap! runs conj (:id d)) (throw (IllegalStateException. \"boom\")))");
        Object queued = call("enqueue-execute", ctx, "production", deployFn, Clojure.read(":environment"), RT.map());
        Object done = clj("(await-done " + get(queued, "[:id]") + ")");
        clj("(.shutdownNow (:shell-workers failing))");
        assertEquals(Clojure.read(":failed"), get(done, "[:status]"));
        // The function ran once per allowed attempt, max-deploy-attempts times in all.
        assertEquals(((clojure.lang.IDeref) Clojure.var(NS, "max-deploy-attempts")).deref(), (long) RT.count(clj("@runs")));
        // The error list must hold, in order: the thrown exception's text, the interrupted error,
        // the exception again, and finally the abandoned error that leaves the deploy failed.
        assertEquals(RT.vector("java.lang.IllegalStateException: boom", msg("interrupted-error"), "java.lang.IllegalStateException: boom",
                msg("abandoned-error")), clj("(mapv :msg (:errors (st/get-deploy db " + get(done, "[:id]") + ")))"));
    }

    @Test
    public void reconcileRenewsOwnLeasesReclaimsExpiredOnesAndKicksThePool() throws Exception {
        Object ctx = clj("(def reconciling (context \"worker-c\")) reconciling");
        try {
            // lost and stale are claimed by an owner named gone, own by this context's owner
            // worker-c, and newer is left queued for the same environment as stale.
            Object lost = clj("(:id (st/new-deploy! db \"production\" :environment {})) (:id (st/claim! db \"gone\" 1))");
            Object own = clj("(:id (st/new-deploy! db \"staging\" :environment {})) (:id (st/claim! db \"worker-c\" 1))");
            Object stale = clj("(:id (st/new-deploy! db \"feature\" :environment {})) (:id (st/claim! db \"gone\" 1))");
            Object newer = clj("(:id (st/new-deploy! db \"feature\" :environment {}))");
            Thread.sleep(50);
            call("reconcile-fn", ctx, clj("(finishing reconciling)"));

            // The context's own claim is renewed rather than taken back: it stays deploying, owned
            // by worker-c, with a live lease.
            assertEquals(Clojure.read("{:status \"deploying\" :claimed_by \"worker-c\" :attempts 1 :leased true}"), clj("(row " + own + ")"));
            // The deploy held by gone is requeued with an interrupted error and run through
            // finishing, so it completes on its second attempt.
            Object requeued = clj("(await-done " + lost + ")");
            assertEquals(Clojure.read(":complete"), get(requeued, "[:status]"));
            assertEquals(RT.vector(msg("interrupted-error")), clj("(mapv :msg (:errors (st/get-deploy db " + lost + ")))"));
            assertEquals(2L, get(clj("(row " + lost + ")"), "[:attempts]"));
            // The stale claim is failed as superseded because a newer deploy of the same
            // environment is queued, and that newer one then runs to completion.
            Object superseded = clj("(st/get-deploy db " + stale + ")");
            assertEquals(Clojure.read(":failed"), get(superseded, "[:status]"));
            assertEquals(msg("superseded-error"), get(superseded, "[:errors 0 :msg]"));
            assertEquals(Clojure.read(":complete"), get(clj("(await-done " + newer + ")"), "[:status]"));
        }
        finally {
            clj("(.shutdownNow (:shell-workers reconciling))");
        }
    }

    @Test
    public void shutdownPoolHandsInFlightDeploysBackAndCacheGcSkipsWhileOneIsHeld() throws Exception {
        Object ctx = clj("(def stopping (context \"worker-d\")) stopping");
        // A directory following the worker cache naming is created by hand so the final gc can be
        // shown to collect it.
        File workerDir = new File(base, "cache/code-manager-worker-0-1");
        workerDir.mkdirs();
        // The deploy sleeps for a minute, so it stays held until shutdown interrupts it.
        Object blocking = clj("(fn [d] (swap! runs conj (:id d)) (Thread/sleep 60000))");
        Object id = get(call("enqueue-execute", ctx, "production", blocking, Clojure.read(":environment"), RT.map()), "[:id]");
        // Waits up to 100 times 50 ms for a worker to start the deploy, so the gc check sees it
        // held.
        clj("(loop [n 100] (when (and (empty? @runs) (pos? n)) (Thread/sleep 50) (recur (dec n))))");
        // While any deploy is held, gc collects nothing.
        assertEquals(RT.vector(), call("cache-gc-fn", ctx));

        // With a zero wait, shutdown-pool returns each in-flight deploy id mapped to the status it
        // was handed back with, here :queued.
        assertEquals(RT.map(id, Clojure.read(":queued")), call("shutdown-pool", RT.get(ctx, Clojure.read(":shell-workers")), clj("db"), "worker-d", 0L));
        // The handed-back row loses its owner and lease but keeps its attempt count.
        assertEquals(Clojure.read("{:status \"queued\" :claimed_by nil :attempts 1 :leased nil}"), clj("(row " + id + ")"));
        assertEquals(msg("shutdown-error"), get(clj("(st/get-deploy db " + id + ")"), "[:errors 0 :msg]"));
        // Once nothing is held, the hand-made worker directory is among those collected.
        assertTrue(((java.util.Collection<?>) call("cache-gc-fn", ctx)).contains(workerDir.getPath()));
    }
}
