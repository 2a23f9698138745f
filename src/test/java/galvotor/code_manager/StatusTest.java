/*
 * Tests the status report. Each report is built from a status atom set to running with two workers
 * and one alert, and a deploy timer holding one sample of 1500. A file-sync function always
 * answers running, and the database status is chosen per call. The level argument selects how much
 * detail the report carries.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import org.junit.BeforeClass;
import org.junit.Test;

public class StatusTest
{
    static final String NS = "galvotor.code-manager.status";

    @BeforeClass
    public static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static Object status(Object db, String level) {
        Object atom = call("make-status");
        call("update-status!", atom, Clojure.read(":running"), Clojure.read("{:workers 2}"));
        call("add-alert!", atom, Clojure.read("{:severity :warning :message \"slow\"}"));
        Object metrics = RT.map(Clojure.read(":deploy"), new com.codahale.metrics.Timer());
        // A single sample of 1500 makes the timer's max exactly 1500.0 under :deploy-time.
        call("update-timer", metrics, Clojure.read(":deploy"), 1500L);
        IFn fss = (IFn) Clojure.var("clojure.core", "constantly").invoke(Clojure.read("{:state :running}"));
        IFn dbFn = (IFn) Clojure.var("clojure.core", "constantly").invoke(db);
        return call("status", atom, fss, dbFn, metrics, Clojure.read(level));
    }

    static Object get(Object m, String path) {
        return Clojure.var("clojure.core", "get-in").invoke(m, Clojure.read(path));
    }

    @Test
    public void theStatusMapWithAndWithoutADatabaseStatus() {
        Object db = Clojure.read("{:state :ready :messages [\"localhost:5432/code_manager as code_manager\"]}");
        Object with = status(db, ":info");
        assertEquals(Clojure.read(":running"), get(with, "[:state]"));
        assertEquals(true, get(with, "[:status :db_up]"));
        // At :info the pool status is included as given, messages and all. redact-pool-status
        // keeps only its state and drops the messages.
        assertEquals(db, get(with, "[:status :db_pool]"));
        assertEquals(2L, get(with, "[:status :workers]"));
        assertEquals("slow", get(with, "[:status :alerts 0 :message]"));
        assertEquals(1500.0, get(with, "[:status :metrics :deploy-time :max]"));
        assertEquals(Clojure.read("{:state :ready}"), call("redact-pool-status", db));

        // A null database status at the :critical level gives state :error. :db_up is absent
        // rather than false, and the pool status and metrics are left out.
        Object without = status(null, ":critical");
        assertEquals(Clojure.read(":error"), get(without, "[:state]"));
        assertFalse(RT.booleanCast(Clojure.var("clojure.core", "contains?").invoke(get(without, "[:status]"), Clojure.read(":db_up"))));
        assertNull(get(without, "[:status :db_pool]"));
        assertNull(get(without, "[:status :metrics]"));
        // A database that is still starting turns the overall state to :starting, even though the
        // status atom says :running.
        assertEquals(Clojure.read(":starting"), get(status(Clojure.read("{:state :starting}"), ":info"), "[:state]"));
    }
}
