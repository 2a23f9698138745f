/*
 * Boots the file-sync versioned-code service with storage, client, config, webserver and routing
 * services, then drives it through Clojure vars. Each test gets a fresh temp directory, publishes
 * files to storage with publish!, pulls them to the client with sync!, and then queries the
 * service for code ids, content and version status. Calls must run in that order: publish, then
 * sync, then query, because the service only sees what the client has synced. Every booted app is
 * stopped in a finally block. The last tests call pure core functions directly and use no app.
 */
package galvotor.enterprise.services.file_sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service booted on the host stand-in with the file-sync storage and client stand-ins, over
 * repositories each test publishes to storage itself.
 */
public class FileSyncVersionedCodeServiceTest {
    /**
     * The config keys the documentation route by this namespace's service keyword, and the
     * documentation test rebinds vars in it.
     */
    static final String NS = "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service";

    /** Loads the test namespace versioned-code-test: boot, publish, sync and the protocol calls. */
    public static void load() {
        // merge-with merge merges extra one level deep: a top-level key in extra is merged key by
        // key into the default map of that name, but a nested map such as :repos replaces its
        // default whole. Port 0 lets the server pick a free port, which port reads back. publish!
        // writes one file under dir/envs/env and then publishes the whole envs tree to storage as
        // one commit, returning its commit id.
        Clojure.var("clojure.core", "load-string").invoke("(ns versioned-code-test (:require [galvotor.trapperkeeper.core :as tk]"
                + " [galvotor.enterprise.file-sync-storage :as fss] [galvotor.enterprise.file-sync-client :as fc]"
                + " [galvotor.services.protocols.versioned-code :as vc] [clojure.java.io :as io]))\n"
                + "(defn config [dir extra] (merge-with merge {:file-sync {:storage-dir (str dir \"/storage\")"
                + "  :client {:data-dir (str dir \"/client\") :poll-interval 0}"
                + "  :repos {:puppet-code {:live-dir (str dir \"/live\") :versioned-dirs true}}}"
                + " :versioned-code {} :webserver {:host \"localhost\" :port 0}"
                + " :web-router-service {(keyword \"" + NS + "/file-sync-versioned-code-service\") \"/puppet/v3/documentation\"}} extra))\n"
                + "(def services [\"galvotor.trapperkeeper.services.config/config-service\""
                + " \"galvotor.trapperkeeper.services.webserver/webserver-service\" \"galvotor.trapperkeeper.services.webrouting/webrouting-service\""
                + " \"galvotor.enterprise.file-sync-client/file-sync-client-service\" \"" + NS + "/file-sync-versioned-code-service\"])\n"
                + "(defn boot [dir extra] (tk/boot services (config dir extra)))\n"
                + "(defn publish! [dir env file content] (let [f (io/file dir \"envs\" env file)] (io/make-parents f) (spit f content))"
                + " (:commit (fss/publish! (fss/storage (str dir \"/storage\")) \"puppet-code\" (str dir \"/envs\") \"test\")))\n"
                + "(defn sync! [app] (fc/poll! (tk/get-service app :FileSyncClientService)))\n"
                + "(defn svc [app] (tk/get-service app :VersionedCodeService))\n"
                + "(defn client [app] (tk/get-service app :FileSyncClientService))\n"
                + "(defn status [app env id] (vc/code-version-status (svc app) env id))\n"
                + "(defn port [app] (.getLocalPort (first (.getConnectors (:server (tk/service-context (tk/get-service app :WebserverService)))))))");
    }

    @BeforeClass
    public static void setUp() {
        // Defining the helper namespace once is enough, because every test passes its own
        // directory to it.
        load();
    }

    static Object t(String fn, Object... args) {
        // Spreads the Java varargs into the Clojure argument list, so t("publish!", d, env, file,
        // content) calls publish! with four arguments.
        return ((IFn) Clojure.var("versioned-code-test", fn)).applyTo(RT.seq(args));
    }

    static Object vc(String fn, Object... args) {
        return ((IFn) Clojure.var("galvotor.services.protocols.versioned-code", fn)).applyTo(RT.seq(args));
    }

    static Object kw(String s) {
        // Makes an unqualified keyword, so kw("gone") compares equal to :gone returned by the
        // service.
        return RT.keyword(null, s);
    }

    static String dir() throws Exception {
        // A new directory per boot keeps one test's storage, client and live dirs apart from every
        // other test's.
        return Files.createTempDirectory("versioned-code-test").toString();
    }

    static Object boot(String dir, String extra) {
        // extra is read as EDN, so each test passes its config overrides as a Clojure map literal.
        return t("boot", dir, Clojure.read(extra));
    }

    static String slurp(Object in) throws Exception {
        // Closes the stream returned by get-code-content once its bytes are read, and decodes them
        // as UTF-8.
        try (InputStream s = (InputStream) in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String id(String commit, String env) {
        // Code ids take the form commit;environment, so id("abc", "production") is
        // "abc;production".
        return commit + ";" + env;
    }

    @Test
    public void currentCodeIdContentAndStatusOfAPublishedEnvironment() throws Exception {
        String d = dir();
        // A one-hour default drain window keeps a superseded commit available for the whole test.
        Object app = boot(d, "{:versioned-code {:drain-window {:default \"1h\"}}}");
        try {
            t("sync!", app);
            // The client has synced before any publish, so storage has no repo yet and any id
            // reports :not-yet.
            assertEquals("before storage has the repo", kw("not-yet"), t("status", app, "production", id("abcdef12", "production")));
            String c1 = (String) t("publish!", d, "production", "manifests/site.pp", "v1");
            t("sync!", app);
            Object svc = t("svc", app);
            assertEquals(id(c1, "production"), vc("current-code-id", svc, "production"));
            // staging was never published, so it has no current id and the call gives null rather
            // than throwing.
            assertNull(vc("current-code-id", svc, "staging"));
            assertEquals("v1", slurp(vc("get-code-content", svc, "production", id(c1, "production"), "manifests/site.pp")));
            // A path missing from the commit gives null, not an exception.
            assertNull(vc("get-code-content", svc, "production", id(c1, "production"), "manifests/none.pp"));
            assertEquals(kw("current"), t("status", app, "production", id(c1, "production")));
            String c2 = (String) t("publish!", d, "production", "manifests/site.pp", "v2");
            t("sync!", app);
            // The fresh lookup returns c2 at once after the second sync.
            assertEquals(id(c2, "production"), vc("current-code-id-fresh", svc, "production"));
            assertEquals(kw("current"), t("status", app, "production", id(c2, "production")));
            // The superseded c1 is still inside the one-hour window, so it reports :available, and
            // its content reads v1 even though the current file now says v2.
            assertEquals(kw("available"), t("status", app, "production", id(c1, "production")));
            assertEquals("v1", slurp(vc("get-code-content", svc, "production", id(c1, "production"), "manifests/site.pp")));
            // An id in valid form that no publish produced reports :gone once the client is up to
            // date, not :not-yet.
            assertEquals("unknown to an up-to-date client", kw("gone"),
                    t("status", app, "production", id("0123456789abcdef0123456789abcdef01234567", "production")));
            // Neither setting is configured here, so these are the service's defaults.
            assertEquals(kw("reconverge"), vc("code-version-default-policy", svc));
            assertEquals(false, vc("require-pinned-agents?", svc));
        } finally {
            // Stopping in finally shuts the app down even when an assertion fails, so later tests
            // boot with no leftover services.
            tk("stop", app);
        }
    }

    static Object tk(String fn, Object... args) {
        return ((IFn) Clojure.var("galvotor.trapperkeeper.core", fn)).applyTo(RT.seq(args));
    }

    @Test
    public void drainWindowAndVersionCapDecideBetweenAvailableAndGone() throws Exception {
        String d = dir();
        // production keeps its one-hour default window while dev's window is 0, and the version
        // cap of 1 bounds how many superseded production commits stay available.
        Object app = boot(d, "{:versioned-code {:drain-window {:default \"1h\" :environments {:dev 0}}}"
                + " :pe-puppetserver {:drain-window-max-versions 1}}");
        try {
            String[] p = new String[3];
            // p holds the commit of each production publish; each round also publishes dev and
            // then syncs both.
            for (int i = 0; i < 3; i++) {
                p[i] = (String) t("publish!", d, "production", "site.pp", "v" + i);
                t("publish!", d, "dev", "site.pp", "v" + i);
                t("sync!", app);
            }
            // dev1 is taken before the fourth dev publish below, which supersedes it.
            String dev1 = ((String) vc("current-code-id", t("svc", app), "dev"));
            t("publish!", d, "dev", "site.pp", "v3");
            t("sync!", app);
            // With the cap at 1, only p[1] stays available and the older p[0] reports :gone,
            // although both fall inside the one-hour window.
            assertEquals("beyond the cap", kw("gone"), t("status", app, "production", id(p[0], "production")));
            assertEquals(kw("available"), t("status", app, "production", id(p[1], "production")));
            // dev's window is 0, so its superseded id is gone at once.
            assertEquals("no drain window", kw("gone"), t("status", app, "dev", dev1));
        } finally {
            tk("stop", app);
        }
    }

    @Test
    public void aSyncInvalidatesTheCachedCodeId() throws Exception {
        String d = dir();
        // The one-hour cache TTL cannot expire during the test, so any id change seen here comes
        // from the sync clearing the cache.
        Object app = boot(d, "{:versioned-code {:code-id-cache-ttl \"1h\"}}");
        try {
            t("publish!", d, "production", "site.pp", "v1");
            t("publish!", d, "dev", "site.pp", "v1");
            t("sync!", app);
            Object svc = t("svc", app);
            String first = (String) vc("current-code-id", svc, "production");
            String dev = (String) vc("current-code-id", svc, "dev");
            String c2 = (String) t("publish!", d, "production", "site.pp", "v2");
            // Publishing without a sync leaves the cached id unchanged.
            assertEquals(first, vc("current-code-id", svc, "production"));
            t("sync!", app);
            // Makes sure the next assertion cannot pass just because the new id equals the old
            // one.
            assertNotEquals(first, id(c2, "production"));
            assertEquals(id(c2, "production"), vc("current-code-id", svc, "production"));
            // dev's content did not change, so its id stays the same across the production sync.
            assertEquals(dev, vc("current-code-id", svc, "dev"));
        } finally {
            tk("stop", app);
        }
    }

    @Test
    public void codeIdsAreCheckedAgainstTheEnvironment() throws Exception {
        String d = dir();
        // Empty overrides boot the defaults, so the failures below come from the id and
        // environment checks, not from config.
        Object app = boot(d, "{}");
        try {
            String c = (String) t("publish!", d, "production", "site.pp", "v1");
            t("sync!", app);
            Object svc = t("svc", app);
            // A production code id asked for under dev is refused with IllegalStateException, not
            // answered with production's file.
            String msg = assertThrows(IllegalStateException.class,
                    () -> vc("get-code-content", svc, "dev", id(c, "production"), "site.pp")).getMessage();
            assertTrue(msg, msg.startsWith("get-code-content: environment 'dev'") && msg.contains("do not match"));
            // The message shows the environment as 'dev' without the trailing newline it was
            // given.
            assertTrue(assertThrows(IllegalStateException.class, () -> t("status", app, "dev\n", id(c, "production")))
                    .getMessage().startsWith("code-version-status: environment 'dev'"));
            // A bare commit with no environment part, an id with a trailing newline and a relative
            // path are each refused as an invalid code-id.
            for (String bad : new String[] {c, id(c, "production") + "\n", "../../etc"}) {
                assertTrue(assertThrows(IllegalStateException.class, () -> vc("get-code-content", svc, "production", bad, "site.pp"))
                        .getMessage().startsWith("Invalid code-id"));
            }
        } finally {
            tk("stop", app);
        }
    }

    @Test
    public void withoutVersionedCodeStatusIsUnsupported() throws Exception {
        String d = dir();
        // Boots the same service list with :versioned-code removed from the config; services is a
        // var, so it is dereferenced to get the vector.
        Object app = tk("boot", ((clojure.lang.IDeref) Clojure.var("versioned-code-test", "services")).deref(), RT.dissoc(t("config", d, RT.map()), kw("versioned-code")));
        try {
            String c = (String) t("publish!", d, "production", "site.pp", "v1");
            t("sync!", app);
            // The sync succeeds, but without the versioned-code settings status answers
            // :unsupported.
            assertEquals(kw("unsupported"), t("status", app, "production", id(c, "production")));
        } finally {
            tk("stop", app);
        }
    }

    @Test
    public void invalidSettingsFailTheBoot() throws Exception {
        // Each case pairs a config override with a fragment its IllegalArgumentException message
        // must contain; 2147483648 is one past Integer.MAX_VALUE, and the last case sets a 2h
        // retention ttl under a 3h drain window.
        String[][] cases = {
            {"{:pe-puppetserver {:drain-window-max-versions 0}}", "pe-puppetserver.drain-window-max-versions"},
            {"{:pe-puppetserver {:lone-stuck-rollover-threshold-minutes 2147483648}}", "lone-stuck-rollover-threshold-minutes"},
            {"{:file-sync {:repos {:puppet-code {:versioned-dirs false}}}}", "versioned-dirs: true"},
            {"{:file-sync {:repos {:puppet-code {:versioned-dirs true :use-external-sha true}}}}", "use-external-sha"},
            {"{:versioned-code {:run-consistency {:default \"sometimes\"}}}", "versioned-code.run-consistency.default"},
            {"{:versioned-code {:drain-window {:default \"3h\"} :code-version-retention {:default {:versions 2 :ttl \"2h\"}}}}",
                "is longer than"},
        };
        for (String[] c : cases) {
            String d = dir();
            // boot throws directly, so a bad setting fails the boot instead of starting a running
            // app.
            String msg = assertThrows(IllegalArgumentException.class, () -> boot(d, c[0])).getMessage();
            assertTrue(msg, msg.contains(c[1]));
        }
    }

    static Object[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // HttpURLConnection throws from getInputStream for codes of 400 and above, so error bodies
        // are read from getErrorStream instead; the result is a pair of status code and body.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new Object[] {c.getResponseCode(), slurp(in)};
    }

    @Test
    public void documentationRoutesGenerateListAndServeAnEnvironmentsDocs() throws Exception {
        String d = dir();
        Var path = (Var) Clojure.var(NS, "environmentspath");
        Var command = (Var) Clojure.var(NS, "docs-generation-command");
        // The old roots are saved so finally can restore them for the tests that follow.
        Object oldPath = path.getRawRoot();
        Object oldCommand = command.getRawRoot();
        // Both roots must be rebound before boot; the path matches the :live-dir of the config,
        // plus a trailing slash, so the service reads the synced environments.
        path.bindRoot(d + "/live/");
        command.bindRoot(new java.io.File("stubs/bin/generate-puppet-docs.rb").getAbsolutePath());
        Object app = boot(d, "{}");
        try {
            t("publish!", d, "production", "modules/ntp/manifests/init.pp", "# Keeps time.\nclass ntp {}\n");
            t("sync!", app);
            // The config asks for port 0, so the real port is read back from the server's first
            // connector.
            String base = "http://localhost:" + t("port", app) + "/puppet/v3/documentation/";
            Object[] list = get(base + "production");
            assertEquals(200, list[0]);
            // The listing names the files the stub generator produced for production.
            assertEquals("{\"environment\":\"production\",\"files\":[\"index.html\",\"index.json\"]}", list[1]);
            Object[] page = get(base + "production/index.html");
            assertEquals(200, page[0]);
            assertTrue((String) page[1], ((String) page[1]).contains("class ntp") && ((String) page[1]).contains("Keeps time."));
            assertEquals(404, get(base + "production/missing.html")[0]);
            // staging has not been published yet, so it gives 404, unlike the 400 for a malformed
            // name on the next line.
            assertEquals(404, get(base + "staging")[0]);
            // A hyphen in the environment name is refused with 400 rather than looked up and
            // answered with 404.
            assertEquals(400, get(base + "prod-uction")[0]);
            // Percent-encoded dot segments that would climb out of the environment's docs are
            // refused with 400.
            assertEquals(400, get(base + "production/a/%2E%2E/%2E%2E/index.html")[0]);
            java.io.File failing = new java.io.File(d, "failing-generator");
            // A generator that writes a partial index.html into the directory named by its second
            // argument and then exits with status 1.
            Files.writeString(failing.toPath(), "#!/bin/sh\nmkdir \"$2\" && echo partial > \"$2/index.html\"\nexit 1\n");
            failing.setExecutable(true);
            command.bindRoot(failing.getPath());
            t("publish!", d, "staging", "manifests/site.pp", "node default {}\n");
            t("sync!", app);
            assertEquals(500, get(base + "staging")[0]);
            // After the failed run the page gives 500 too, so the partial index.html it wrote is
            // never served.
            assertEquals("a failed run leaves no docs behind", 500, get(base + "staging/index.html")[0]);
        } finally {
            tk("stop", app);
            // The roots are restored only after stop, so the app never runs with the original
            // values in place.
            path.bindRoot(oldPath);
            command.bindRoot(oldCommand);
        }
    }

    @Test
    public void loneStuckRolloverStateAndDrainWindowCommits() {
        String core = "galvotor.enterprise.services.file-sync.file-sync-versioned-code-core";
        Clojure.var("clojure.core", "require").invoke(Clojure.read(core));
        // Each call takes the previous state (nil at first), the current pair, the time and a
        // threshold of 60, and returns the next state.
        IFn next = (IFn) Clojure.var(core, "next-lone-stuck-rollover-state");
        java.time.Instant t0 = java.time.Instant.parse("2026-01-01T00:00:00Z");
        Object pair = Clojure.read("[\"a\" \"b\"]");
        Object s1 = next.invoke(null, pair, t0, 60L);
        assertEquals(false, RT.get(s1, kw("stuck?")));
        // The same pair seen 3600 seconds after t0 sets warn?.
        Object s2 = next.invoke(s1, pair, t0.plusSeconds(3600), 60L);
        assertEquals(true, RT.get(s2, kw("warn?")));
        // At 7200 seconds the pair is stuck, but warn? is false because the warning was already
        // given.
        Object s3 = next.invoke(s2, pair, t0.plusSeconds(7200), 60L);
        assertEquals(true, RT.get(s3, kw("stuck?")));
        assertEquals("warned once", false, RT.get(s3, kw("warn?")));
        // A different pair clears stuck?.
        assertEquals(false, RT.get(next.invoke(s3, Clojure.read("[\"a\" \"c\"]"), t0.plusSeconds(9000), 60L), kw("stuck?")));
        // A pair of one element gives no state at all.
        assertNull(next.invoke(s3, Clojure.read("[\"a\"]"), t0, 60L));
        IFn drain = (IFn) Clojure.var(core, "drain-window-retained-commits");
        // a was superseded 100 seconds before t0 and b 10 seconds before; c and d were never
        // superseded.
        Object retained = RT.vector(RT.map(kw("commit"), "a", kw("superseded-at"), t0.minusSeconds(100)),
                RT.map(kw("commit"), "b", kw("superseded-at"), t0.minusSeconds(10)), RT.map(kw("commit"), "c", kw("superseded-at"), null),
                RT.map(kw("commit"), "d", kw("superseded-at"), null));
        // With d current and a 60-second window, a (100 s old) is dropped, b (10 s) and c are
        // kept, and the current d is excluded, giving #{b c}.
        assertEquals(Clojure.read("#{\"b\" \"c\"}"), drain.invoke(retained, "d", 60L, 5L, t0));
        // With c current and a 1000-second window, a and b both fall inside it and d is kept,
        // giving three commits even though the last argument is 2.
        assertEquals(Clojure.read("#{\"a\" \"b\" \"d\"}"), drain.invoke(retained, "c", 1000L, 2L, t0));
        // A window passed as the string "60" is refused with ExceptionInfo instead of being
        // parsed.
        assertThrows(clojure.lang.ExceptionInfo.class, () -> drain.invoke(retained, "d", "60", 5L, t0));
        // Both the U+2028 separator and the newline are removed, leaving "abc".
        assertEquals("abc", Clojure.var(NS, "sanitize-environment-for-log").invoke("a\u2028b\nc"));
    }
}
