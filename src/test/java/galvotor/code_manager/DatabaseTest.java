/*
 * Tests the pooled datasource, the migrations and the sequence reconciliation of the database
 * namespace against PostgreSQL. The database_test schema is dropped and recreated before each
 * test. open starts a pool through pooled-datasource with a counting init function and polls its
 * status until it leaves :starting. Every test closes its pools through close-after-ready in
 * finally.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs against the PostgreSQL of setup.sh (CM_DB_HOST, CM_DB_PORT, CM_DB_USER, CM_DB_PASSWORD), in a throwaway schema. */
public class DatabaseTest
{
    static final String HOST = env("CM_DB_HOST", "localhost"), PORT = env("CM_DB_PORT", "5432");
    static final String USER = env("CM_DB_USER", "code_manager"), PASSWORD = env("CM_DB_PASSWORD", "code_manager");
    static final String SCHEMA = "database_test";
    /**
     * clojure.java.jdbc/query, resolved once after the namespace is loaded.
     */
    static IFn query;

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    static Object kw(String name) {
        return RT.keyword(null, name);
    }

    static Object call(String name, Object... args) {
        return ((IFn) Clojure.var("galvotor.code-manager.database", name)).applyTo(RT.seq(args));
    }

    /**
     * The port is a parameter so the unreachable test can point at port 1; the schema is chosen
     * through currentSchema, and migration-wait-timeout-ms is 1000.
     */
    static Object section(String port) {
        return RT.map(kw("subname"), "//" + HOST + ":" + port + "/code_manager?currentSchema=" + SCHEMA, kw("user"), USER,
                kw("password"), PASSWORD, kw("migration-wait-timeout-ms"), 1000L, kw("host"), HOST);
    }

    @BeforeClass
    public static void load() {
        IFn require = Clojure.var("clojure.core", "require");
        require.invoke(Clojure.read("galvotor.code-manager.database"));
        require.invoke(Clojure.read("galvotor.jdbc-util.pool"));
        require.invoke(Clojure.read("clojure.java.jdbc"));
        query = Clojure.var("clojure.java.jdbc", "query");
    }

    @Before
    public void freshSchema() throws SQLException {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/code_manager", USER, PASSWORD)) {
            c.createStatement().execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE; CREATE SCHEMA " + SCHEMA);
        }
    }

    static Object status(Object db) {
        return Clojure.var("galvotor.jdbc-util.pool", "status").invoke(RT.get(db, kw("datasource")));
    }

    static void close(Object db) {
        Clojure.var("galvotor.jdbc-util.pool", "close-after-ready").invoke(RT.get(db, kw("datasource")), 2000L);
    }

    static Object open(IFn initFn) throws InterruptedException {
        Object db = call("pooled-datasource", section(PORT), "database-test", null, initFn);
        // Polls up to 300 times at 100 ms, about 30 seconds, and returns the pool whatever its
        // state is by then.
        for (int i = 0; i < 300 && RT.get(status(db), kw("state")) == kw("starting"); i++) {
            Thread.sleep(100);
        }
        return db;
    }

    static Object one(Object db, String sql) {
        // Returns the first value of the first row, so the SQL must select a single column.
        return RT.first(RT.vals(RT.first(query.invoke(db, RT.vector(sql)))));
    }

    /**
     * The init function counts its calls and returns nil.
     */
    static AFunction counting(AtomicInteger calls) {
        return new AFunction() {
            @Override
            public Object invoke(Object db) {
                calls.incrementAndGet();
                return null;
            }
        };
    }

    @Test
    public void poolAppliesMigrationsOnceAndReportsStatus() throws Exception {
        AtomicInteger inits = new AtomicInteger();
        Object first = open(counting(inits));
        Object second = null;
        try {
            // After migrating, the pool is ready with no messages, and init has run exactly once
            // for it.
            assertEquals(RT.map(kw("state"), kw("ready"), kw("messages"), RT.vector()), status(first));
            assertEquals(1, inits.get());
            // Two migration rows are recorded.
            assertEquals(2L, one(first, "SELECT count(*) FROM schema_migrations"));
            // The latest apply time is kept to show that the second pool applies nothing new.
            Object applied = one(first, "SELECT max(applied_at) FROM schema_migrations");
            assertEquals(0L, one(first, "SELECT count(*) FROM deploys"));
            // qrtz_locks exists after migrating, and it is empty.
            assertEquals(0L, one(first, "SELECT count(*) FROM qrtz_locks"));

            // A second pool on the same schema runs its own init, bringing the count to 2, and
            // leaves the migration rows untouched.
            second = open(counting(inits));
            assertEquals(kw("ready"), RT.get(status(second), kw("state")));
            assertEquals(2, inits.get());
            assertEquals(2L, one(second, "SELECT count(*) FROM schema_migrations"));
            assertEquals(applied, one(second, "SELECT max(applied_at) FROM schema_migrations"));
        }
        finally {
            close(first);
            if (second != null) {
                close(second);
            }
        }
    }

    @Test
    public void unreachableDatabaseLeavesThePoolStarting() {
        // Port 1 with a 300 ms connection timeout never connects, so the pool stays starting and a
        // query must fail with SQLException instead of getting a connection.
        Object db = call("pooled-datasource", RT.assoc(section("1"), kw("connection-timeout"), 300L), null, null, counting(new AtomicInteger()));
        try {
            assertEquals(kw("starting"), RT.get(status(db), kw("state")));
            query.invoke(db, RT.vector("SELECT 1"));
            fail("a connection was handed out before init");
        }
        catch (Exception e) {
            // The AssertionError from fail is an Error, not an Exception, so it escapes this
            // catch.
            assertTrue(String.valueOf(e), e instanceof SQLException);
        }
        finally {
            close(db);
        }
    }

    @Test
    public void reconcileSequencesMovesOnlyTrailingSequences() throws Exception {
        Object db = open(counting(new AtomicInteger()));
        try {
            IFn position = Clojure.var("galvotor.code-manager.database", "sequence-position");
            // On an empty table, reconciliation leaves the sequence where it was.
            Object fresh = position.invoke(db, "deploys", "id");
            call("reconcile-sequences!", db);
            assertEquals(fresh, position.invoke(db, "deploys", "id"));

            // Rows with explicit ids 1 to 3 leave the sequence behind the table.
            for (int id = 1; id <= 3; id++) {
                Clojure.var("clojure.java.jdbc", "execute!").invoke(db, RT.vector("INSERT INTO deploys (id, type, name, corrected_name, status, queued_at)"
                        + " VALUES (?, 'environment', 'production', 'production', 'complete', now())", (long) id));
            }
            ((IFn) call("post-migration-init", call("replication-mode", RT.map(kw("global"), RT.map(kw("replication-mode"), "replica"))))).invoke(db);
            // After the replica-mode init the position is unchanged even though the rows exist.
            assertEquals(fresh, position.invoke(db, "deploys", "id"));

            ((IFn) call("post-migration-init", call("replication-mode", RT.map()))).invoke(db);
            // Without replica mode, init moves the sequence past the rows, so the next insert gets
            // id 4.
            assertEquals(4L, one(db, "INSERT INTO deploys (type, name, corrected_name, status, queued_at)"
                    + " VALUES ('environment', 'production', 'production', 'queued', now()) RETURNING id"));

            // With mode none, the returned init function returns nil even for an unreachable
            // database config.
            assertNull(((IFn) call("post-migration-init", kw("none"))).invoke(RT.map(kw("connection-uri"), "jdbc:postgresql://" + HOST + ":1/none")));
        }
        finally {
            close(db);
        }
    }
}
