/*
 * Checks the versioned-code configuration parser and the code-id cache by calling one namespace's
 * vars with maps read from EDN. settings wraps a fragment under :versioned-code, and fails expects
 * IllegalArgumentException with a given label in its message. The cache tests pass fetch functions
 * that either count their calls or run an action mid-fetch, so the returned id shows whether a
 * value came from the cache or from a new fetch.
 */
package galvotor.services.versioned_code_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;

/** The versioned-code settings (run consistency, retention, drain window, cache TTL) and the code-id cache. */
public class VersionedCodeCoreTest {
    static final String NS = "galvotor.services.versioned-code-service.versioned-code-core";

    @BeforeClass
    public static void setUp() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static Object call(String fn, Object... args) {
        return ((IFn) Clojure.var(NS, fn)).applyTo(RT.seq(args));
    }

    static Object settings(String versionedCode) {
        // versionedCode is spliced in as EDN text; "nil" yields the all-default settings.
        return call("versioned-code-settings", Clojure.read("{:versioned-code " + versionedCode + "}"));
    }

    static void fails(String versionedCode, String label) {
        String msg = assertThrows(IllegalArgumentException.class, () -> settings(versionedCode)).getMessage();
        assertTrue(msg, msg.contains(label));
    }

    @Test
    public void settingsResolveWithDefaultsAndOverrides() {
        assertEquals(Clojure.read("{:code-id-cache-ttl-seconds 5 :require-pinned-agents? false :run-consistency :reconverge"
                + " :code-version-retention {:default nil :environments {}} :drain-window {:default nil :environments {}}}"), settings("nil"));
        // Durations become seconds ("1m30s" to 90, "2h" to 7200, "30m" to 1800, "1h" to 3600)
        // while plain numbers stay as given. Environment keywords become strings, and ttl becomes
        // ttl-seconds.
        assertEquals(Clojure.read("{:code-id-cache-ttl-seconds 90 :require-pinned-agents? true :run-consistency :fail"
                + " :code-version-retention {:default {:versions 3 :ttl-seconds 7200} :environments {\"dev\" {:versions 1 :ttl-seconds 60}}}"
                + " :drain-window {:default 1800 :environments {\"production\" 3600 \"dev\" 0}}}"),
                settings("{:code-id-cache-ttl \"1m30s\" :require-pinned-agents true :run-consistency {:default \"fail\"}"
                        + " :code-version-retention {:default {:versions 3 :ttl \"2h\"} :environments {:dev {:versions 1 :ttl 60}}}"
                        + " :drain-window {:default \"30m\" :environments {:production \"1h\" :dev 0}}}"));
        // drain-window extracts its section from a whole config map.
        Object dw = call("drain-window", Clojure.read("{:versioned-code {:drain-window {:default 10 :environments {:dev 0}}}}"));
        // dev's 0 overrides the default of 10, and production, having no entry, falls back to 10.
        assertEquals(0L, call("drain-window-seconds", dw, "dev"));
        assertEquals(10L, call("drain-window-seconds", dw, "production"));
    }

    @Test
    public void invalidSettingsNameTheirPath() {
        fails("{:run-consistency {:default \"sometimes\"}}", "versioned-code.run-consistency.default must be one of");
        // run-consistency accepts no environments key.
        fails("{:run-consistency {:default \"fail\" :environments {:dev \"fail\"}}}", "disallowed-key");
        // A retention of 0 versions is refused, and the message gives the full path.
        fails("{:code-version-retention {:environments {:production {:versions 0 :ttl \"1h\"}}}}",
                "versioned-code.code-version-retention.environments.production.versions");
        fails("{:code-version-retention {:default {:versions 2 :ttl \"soon\"}}}", "versioned-code.code-version-retention.default.ttl");
        fails("{:drain-window {:environments {:dev -5}}}", "versioned-code.drain-window.environments.dev must not be negative");
        fails("{:code-id-cache-ttl \"5 minutes\"}", "versioned-code.code-id-cache-ttl");
        // A 3h drain window for dev alongside a 2h default retention ttl is refused with a message
        // naming the environment.
        fails("{:drain-window {:default \"1h\" :environments {:dev \"3h\"}}"
                + " :code-version-retention {:default {:versions 2 :ttl \"2h\"}}}", "for environment dev");
        // A key the schema does not know fails the whole section.
        fails("{:unknown 1}", "Invalid versioned-code config");
    }

    /**
     * The counter is shared across environments, so "production-3" means the third fetch overall.
     */
    static IFn counting(AtomicInteger n) {
        return new AFunction() {
            @Override
            public Object invoke(Object env) {
                return env + "-" + n.incrementAndGet();
            }
        };
    }

    @Test
    public void codeIdCacheHonoursTtlAndInvalidation() {
        Object cache = call("create-code-id-cache");
        AtomicInteger n = new AtomicInteger();
        IFn fetch = counting(n);
        // Trace: production fetches 1, dev fetches 2, and the repeat hits the cache. A TTL of 0
        // forces fetch 3. Invalidating production forces fetch 4 but leaves dev at 2. Invalidating
        // everything forces 5 and 6.
        assertEquals("production-1", call("cached-code-id", cache, 60L, "production", fetch));
        assertEquals("dev-2", call("cached-code-id", cache, 60L, "dev", fetch));
        assertEquals("production-1", call("cached-code-id", cache, 60L, "production", fetch));
        assertEquals("expired", "production-3", call("cached-code-id", cache, 0L, "production", fetch));
        call("invalidate-code-id-cache!", cache, "production");
        assertEquals("production-4", call("cached-code-id", cache, 60L, "production", fetch));
        assertEquals("dev-2", call("cached-code-id", cache, 60L, "dev", fetch));
        call("invalidate-code-id-cache!", cache);
        assertEquals("dev-5", call("cached-code-id", cache, 60L, "dev", fetch));
        assertEquals("production-6", call("cached-code-id", cache, 60L, "production", fetch));
    }

    /**
     * during runs inside the fetch, before the id is returned, so an invalidation can land while a
     * fetch is in flight.
     */
    static IFn constant(String id, Runnable during) {
        return new AFunction() {
            @Override
            public Object invoke(Object env) {
                during.run();
                return id;
            }
        };
    }

    @Test
    public void aFetchRacingAnInvalidationIsNotCached() {
        Object cache = call("create-code-id-cache");
        call("invalidate-code-id-cache!", cache, "production");
        Runnable[] invalidations = {() -> call("invalidate-code-id-cache!", cache), () -> call("invalidate-code-id-cache!", cache, "production")};
        for (Runnable invalidate : invalidations) {
            // The racing fetch still returns its value, but the value is not cached. The next call
            // therefore fetches "fresh", and the third gets the cached "fresh" instead of "later".
            assertEquals("stale", call("cached-code-id", cache, 60L, "production", constant("stale", invalidate)));
            assertEquals("fresh", call("cached-code-id", cache, 60L, "production", constant("fresh", () -> { })));
            assertEquals("fresh", call("cached-code-id", cache, 60L, "production", constant("later", () -> { })));
            // Clears production so the next round starts uncached.
            call("invalidate-code-id-cache!", cache, "production");
        }
        // Invalidating only dev during fresh-code-id does not stop the production result being
        // cached, so the next lookup returns "kept" without fetching "x".
        call("fresh-code-id", cache, "production", constant("kept", () -> call("invalidate-code-id-cache!", cache, "dev")));
        assertEquals("another environment's invalidation", "kept", call("cached-code-id", cache, 60L, "production", constant("x", () -> { })));
    }
}
