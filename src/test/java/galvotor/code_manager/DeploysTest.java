/*
 * Tests the pure functions of the deploys namespace: name correction, dropping flags before they
 * are persisted, new deploys against DeploySchema, the reported status of a finished deploy, and
 * validation of a worker's result. call applies a namespace var to the Java varargs as its
 * argument list, so each assertion reads like the Clojure call it makes.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.time.Instant;
import org.junit.BeforeClass;
import org.junit.Test;

public class DeploysTest
{
    static final String NS = "galvotor.code-manager.deploys";

    @BeforeClass
    public static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static Object schemaCheck(Object deploy) {
        // schema.core/check returns nil for a conforming value and an error map otherwise, which
        // is why valid deploys are asserted null.
        return Clojure.var("schema.core", "check").invoke(((clojure.lang.IDeref) Clojure.var(NS, "DeploySchema")).deref(), deploy);
    }

    @Test
    public void nonWordCharactersAreCorrected() {
        // Slash, hyphen and dot all become underscores, while word characters, including an
        // existing underscore, are kept. The extra false argument still gets the hyphen replaced.
        assertEquals("feature_x_1_2", call("correct-environment-name", "feature/x-1.2"));
        assertEquals("feature_x", call("correct-environment-name", "feature-x", false));
        assertEquals("prod_1", call("correct-environment-name", "prod_1"));
    }

    @Test
    public void credentialsAreNeverPersisted() {
        assertEquals(Clojure.read("{:wait true :dry-run false}"),
                     call("persistable-flags", Clojure.read("{:wait true :dry-run false :credentials \"key\"}")));
        assertNull(call("persistable-flags", (Object) null));
    }

    @Test
    public void aNewDeployFitsTheSchemaOfItsType() {
        Object env = call("new-deploy", 1L, "feature/x", Clojure.read(":environment"));
        assertNull(schemaCheck(env));
        assertEquals("feature_x", RT.get(env, Clojure.read(":corrected-name")));
        // The nanosecond field must be a whole number of microseconds. For example, 123456000
        // passes and 123456789 fails.
        assertEquals(0, ((Instant) RT.get(env, Clojure.read(":queued-at"))).getNano() % 1000);
        Object project = RT.assoc(call("new-deploy", 2L, "p", Clojure.read(":project")), Clojure.read(":ref"), "main");
        assertNull(schemaCheck(project));
        // :ref is accepted on a project deploy but reported as a disallowed key on an environment
        // deploy. The two error maps are compared by their printed form.
        assertEquals(Clojure.read("{:ref disallowed-key}").toString(),
                     schemaCheck(RT.assoc(env, Clojure.read(":ref"), "main")).toString());
    }

    @Test
    public void aCompleteDeployIsSyncingUntilSynced() {
        Object complete = Clojure.read("{:status :complete :synced? false}");
        // A complete deploy whose clients have not synced reports :syncing. Other statuses such as
        // :failed pass through regardless of :synced?.
        assertEquals(Clojure.read(":syncing"), call("get-deploy-status", complete));
        assertEquals(Clojure.read(":complete"), call("get-deploy-status", RT.assoc(complete, Clojure.read(":synced?"), true)));
        assertEquals(Clojure.read(":failed"), call("get-deploy-status", Clojure.read("{:status :failed :synced? false}")));
    }

    @Test
    public void aResultCarriesOnlyThePayloadKeys() {
        Object result = Clojure.read("{:deploy-output {:out \"ok\"} :file-sync {}}");
        assertEquals(result, call("validate-result", result));
        // A key outside the payload keys, such as :status, makes validation throw ExceptionInfo
        // rather than being stripped.
        assertThrows(clojure.lang.ExceptionInfo.class, () -> call("validate-result", Clojure.read("{:status :complete}")));
    }
}
