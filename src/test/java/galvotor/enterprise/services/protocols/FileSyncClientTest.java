package galvotor.enterprise.services.protocols;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import galvotor.enterprise.services.file_sync.FileSyncVersionedCodeServiceTest;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

/** Each FileSyncClientService call the versioned-code service makes, on repositories the test publishes. */
public class FileSyncClientTest {
    static final String NS = "galvotor.enterprise.services.protocols.file-sync-client";

    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static Object t(String fn, Object... args) {
        return ((IFn) Clojure.var("vc1-test", fn)).applyTo(RT.seq(args));
    }

    @Test
    public void protocolCallsReadTheSyncedRepository() throws Exception {
        FileSyncVersionedCodeServiceTest.load();
        String d = Files.createTempDirectory("vc1").toString();
        Object app = t("boot", d, RT.map());
        try {
            Object client = t("client", app);
            Object events = Clojure.var("clojure.core", "atom").invoke(RT.vector());
            IFn recorder = (IFn) Clojure.var("clojure.core", "eval").invoke(Clojure.read(
                    "(fn [a] (fn [_ event repos] (swap! a conj [event (set (keys repos))])))"));
            call("add-event-callback", client, recorder.invoke(events));
            String c1 = (String) t("publish!", d, "production", "site.pp", "one");
            String dev = (String) t("publish!", d, "dev", "site.pp", "dev");
            t("sync!", app);
            String c2 = (String) t("publish!", d, "production", "site.pp", "two");
            t("sync!", app);
            Object prod = RT.keyword(null, "production");
            assertEquals(Clojure.read("{:commit \"" + c2 + "\" :submodules {:dev \"" + dev + "\" :production \"" + c2 + "\"}}"),
                    call("get-live-dir-commits", client, "puppet-code"));
            assertEquals(c2, RT.get(call("get-latest-commits-poll", client, "puppet-code"), RT.keyword(null, "commit")));
            assertNull(call("get-latest-commits-poll", client, "other"));
            Object retained = call("get-retained-versions", client, "puppet-code", prod);
            assertEquals(2, RT.count(retained));
            assertEquals(c1.compareTo(c2) < 0 ? c1 : c2, RT.get(RT.first(retained), RT.keyword(null, "commit")));
            assertEquals(0, RT.count(call("get-retained-versions", client, "puppet-code", RT.keyword(null, "staging"))));
            assertThrows(IllegalArgumentException.class, () -> call("get-retained-versions", client, "puppet-code", RT.keyword(null, "..")));
            assertArrayEquals("one".getBytes(StandardCharsets.UTF_8), (byte[]) call("get-file-content", client, "puppet-code", "site.pp", c1, prod));
            assertArrayEquals("two".getBytes(StandardCharsets.UTF_8), (byte[]) call("get-file-content", client, "puppet-code", "production/site.pp", c2));
            assertEquals(true, call("code-reachable?", client, "puppet-code", prod, c1.substring(0, 10)));
            assertEquals(false, call("code-reachable?", client, "puppet-code", prod, "0123456789abcdef0123456789abcdef01234567"));
            assertEquals(false, call("code-reachable?", client, "unknown", null, c1));
            assertThrows(IllegalArgumentException.class, () -> call("code-reachable?", client, "puppet-code", prod, "HEAD~1"));
            assertEquals(Clojure.read("[[:synced #{\"puppet-code\"}] [:synced #{\"puppet-code\"}]]"), ((clojure.lang.IDeref) events).deref());
        } finally {
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app);
        }
    }
}
