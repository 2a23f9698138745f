/*
 * Tests the conversion between a deploy map and its database row. driverRow starts from
 * deploy->insert-row and then replaces the jsonb and array columns with the types a PostgreSQL
 * driver returns for them: PGobject for jsonb and a java.sql.Array for the client set. row->deploy
 * must then restore the original map exactly. Both namespaces are required once before any test.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import clojure.java.api.Clojure;
import clojure.lang.IMapEntry;
import clojure.lang.ISeq;
import clojure.lang.RT;
import java.lang.reflect.Proxy;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.util.PGobject;

public class DeployRowTest
{
    static final String NS = "galvotor.code-manager.deploy-row";

    @BeforeClass
    public static void load() {
        // The deploys namespace is needed too, because the round-trip test builds deploys with its
        // new-deploy and checks the result against its DeploySchema.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.code-manager.deploys"));
    }

    /**
     * Wraps a value the way the driver returns a jsonb column. The text comes from the namespace's
     * own ->jsonb encoder, so row->deploy is tested on the same encoding the write side produces.
     */
    static Object jsonb(Object v) throws Exception {
        PGobject o = new PGobject();
        o.setType("jsonb");
        o.setValue((String) Clojure.var(NS, "->jsonb").invoke(v));
        return o;
    }

    /** What the driver hands back for the row written from deploy, with its payload recorded. */
    static Object driverRow(Object deploy) throws Exception {
        Object row = Clojure.var(NS, "deploy->insert-row").invoke(deploy);
        // The client set is captured before the row is built so the proxy below can return it. A
        // deploy without :synced-clients gives RT.seq of nil, and so an empty array.
        Object[] clients = RT.seqToArray(RT.seq(RT.get(deploy, Clojure.read(":synced-clients"))));
        row = RT.assoc(row, Clojure.read(":errors"), jsonb(RT.get(deploy, Clojure.read(":errors"))));
        // The proxy answers every java.sql.Array method with the clients array, so whichever
        // method row->deploy calls yields the client names.
        row = RT.assoc(row, Clojure.read(":synced_clients"), Proxy.newProxyInstance(DeployRowTest.class.getClassLoader(),
                new Class<?>[] { java.sql.Array.class }, (p, m, a) -> clients));
        // payload-columns maps each deploy key to its column name. Only keys with a non-nil value
        // get a jsonb column, so a deploy lacking a payload keeps whatever insert-row put there.
        for (ISeq s = RT.seq(((clojure.lang.IDeref) Clojure.var(NS, "payload-columns")).deref()); s != null; s = s.next()) {
            IMapEntry e = (IMapEntry) s.first();
            if (RT.get(deploy, e.key()) != null) {
                row = RT.assoc(row, e.val(), jsonb(RT.get(deploy, e.key())));
            }
        }
        return row;
    }

    @Test
    public void aDeployRoundTripsThroughItsRow() throws Exception {
        // The same deploy is checked twice: as new-deploy returns it, and merged into a complete
        // deploy with errors, clients and all three payloads set.
        Object queued = Clojure.var("galvotor.code-manager.deploys", "new-deploy").invoke(3L, "feature/x", Clojure.read(":environment"));
        Object done = Clojure.var("clojure.core", "merge").invoke(queued, Clojure.read(
                "{:status :complete :done? true :errors [{:kind \"r10k\" :msg \"retried\"}] :synced-clients #{\"c1\" \"c2\"}"
                + " :deploy-output {:out \"ok\"} :deploy-data {:modules [\"m\"]} :file-sync {:commit \"abc\"}}"));
        for (Object deploy : new Object[] { queued, done }) {
            Object back = Clojure.var(NS, "row->deploy").invoke(driverRow(deploy));
            // Equality shows the conversion loses nothing. The schema check returns nil only when
            // the result is still a valid deploy.
            assertEquals(deploy, back);
            assertNull(Clojure.var("schema.core", "check").invoke(
                    ((clojure.lang.IDeref) Clojure.var("galvotor.code-manager.deploys", "DeploySchema")).deref(), back));
        }
    }

    @Test
    public void nullColumnsAndNoRow() {
        // A missing row gives nil rather than an empty deploy.
        assertNull(Clojure.var(NS, "row->deploy").invoke(null));
        Object row = Clojure.read("{:id 1 :name \"a\" :corrected_name \"a\" :type \"project\" :status \"queued\""
                + " :done false :synced false :errors nil :synced_clients nil :deploy_output nil :ref nil}");
        // queued_at is added as a java.sql.Timestamp, the driver's type for a timestamp column,
        // which a read literal cannot express.
        Object deploy = Clojure.var(NS, "row->deploy").invoke(RT.assoc(row, Clojure.read(":queued_at"), new java.sql.Timestamp(0)));
        // Null collection columns come back as an empty vector and an empty set. Null payload and
        // ref columns are left out of the deploy rather than mapped to nil.
        assertEquals(Clojure.read("[]"), RT.get(deploy, Clojure.read(":errors")));
        assertEquals(Clojure.read("#{}"), RT.get(deploy, Clojure.read(":synced-clients")));
        assertEquals(false, RT.contains(deploy, Clojure.read(":deploy-output")));
        assertEquals(false, RT.contains(deploy, Clojure.read(":ref")));
    }

    @Test
    public void textArrayElementsAreQuotedAndEscaped() {
        // Each element is double-quoted so the comma in a,b stays inside it, and an embedded quote
        // or backslash gets a backslash before it. nil renders as {}.
        assertEquals("{\"a,b\",\"q\\\"\\\\\"}", Clojure.var(NS, "->pg-text-array").invoke(Clojure.read("[\"a,b\" \"q\\\"\\\\\"]")));
        assertEquals("{}", Clojure.var(NS, "->pg-text-array").invoke(null));
    }
}
