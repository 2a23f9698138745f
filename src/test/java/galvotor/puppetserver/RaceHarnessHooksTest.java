/*
 * Tests the race-harness hooks that let a test observe or pause requests inside the code-version
 * middleware. Hooks are installed into global state in the hooks namespace, so @After resets them
 * after every test. Whether installs count as a test build is controlled by redefining test-build?
 * with with-redefs-fn. The filesystem-signal hook pauses a served request: it writes an arrived
 * file and waits until a release file appears.
 */
package galvotor.puppetserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class RaceHarnessHooksTest {
    static final String NS = "galvotor.puppetserver.race-harness-hooks";
    /**
     * Prefix shared by every property that the property-driven install reads.
     */
    static final String PREFIX = "puppetserver.race-harness.pre-handler-serve.";

    @BeforeClass
    public static void load() {
        // Only ringutils is required; the tests rely on it to load the hooks namespace too.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.puppetserver.ringutils"));
    }

    @After
    public void reset() {
        // Clears the installed hooks so no hook from one test runs in the next.
        Clojure.var(NS, "reset-hooks!").invoke();
    }

    static Object clj(String form) {
        return Clojure.var("clojure.core", "eval").invoke(Clojure.var("clojure.core", "read-string").invoke(form));
    }

    static IFn middleware() {
        // The handler always answers 200, the status function always says :current and the current
        // id is "abc", so only the hooks decide what differs between requests.
        return (IFn) Clojure.var("galvotor.puppetserver.ringutils", "wrap-with-code-version").invoke(
                clj("(fn [req] {:status 200 :headers {} :body \"x\"})"), "/puppet", clj("(fn [e c] :current)"),
                clj("(fn [e] \"abc\")"));
    }

    static Object serve(IFn mw, String route) {
        // The query pins code id abc in production, which is the :code-id the hooks receive.
        return mw.invoke(RT.map(RT.keyword(null, "uri"), "/puppet/v3/" + route, RT.keyword(null, "query-string"),
                "code_id=abc&environment=production"));
    }

    @Test
    public void hooksRefusedOutsideATestBuild() throws Exception {
        File stale = File.createTempFile("release", ".marker");
        // with-redefs-fn swaps the root of test-build? only while the given function runs.
        Object notTestBuild = RT.map(Clojure.var(NS, "test-build?"), clj("(constantly false)"));
        for (String form : new String[] {"#(galvotor.puppetserver.race-harness-hooks/install-metadata-response-hook! identity)",
                "#(galvotor.puppetserver.race-harness-hooks/install-pre-handler-serve-filesystem-signal-hook! \""
                        + stale.getParent() + "/arrived\" \"" + stale.getPath() + "\")"}) {
            try {
                Clojure.var("clojure.core", "with-redefs-fn").invoke(notTestBuild, clj(form));
                fail("installing outside a test build must throw");
            } catch (ExceptionInfo e) {
                // Both install functions refuse with an ExceptionInfo whose :kind is
                // :race-harness/not-a-test-build.
                assertEquals(RT.keyword("race-harness", "not-a-test-build"), RT.get(e.getData(), RT.keyword(null, "kind")));
            }
        }
        // delete returns true only if the file still exists, so the refused filesystem install
        // never reached its deletion of the stale marker.
        assertTrue("the refusal comes before the stale-marker deletion", stale.delete());
        // The property-driven install reports a refusal with false instead of throwing.
        assertEquals(false, Clojure.var("clojure.core", "with-redefs-fn").invoke(notTestBuild, clj(
                "#(galvotor.puppetserver.race-harness-hooks/maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties! "
                        + "{\"" + PREFIX + "enabled\" \"true\" \"" + PREFIX + "arrived-path\" \"/tmp/a\" \"" + PREFIX
                        + "release-path\" \"/tmp/r\"})")));
    }

    @Test
    public void installedHooksRunInATestBuildAndResetClearsThem() {
        // seen is defined through eval so the hook functions built below can refer to it by name.
        IDeref seen = (IDeref) clj("(def seen (atom []))");
        Clojure.var(NS, "install-metadata-response-hook!").invoke(clj("#(swap! seen conj [:r2 (:status (:response %))])"));
        Clojure.var(NS, "install-pre-handler-serve-hook!").invoke(clj("#(swap! seen conj [:r8 (:code-id %)])"));
        IFn mw = middleware();
        serve(mw, "file_metadatas/modules/foo");
        serve(mw, "catalog/n1");
        // The pre-handler hook runs for both routes and before the metadata hook; the metadata
        // hook records the 200 only for file_metadatas.
        assertEquals(clj("[[:r8 \"abc\"] [:r2 200] [:r8 \"abc\"]]"), ((IDeref) ((clojure.lang.Var) seen).deref()).deref());
        // A hook that throws replaces the previous pre-handler hook.
        Clojure.var(NS, "install-pre-handler-serve-hook!").invoke(clj("(fn [_] (throw (RuntimeException. \"boom\")))"));
        try {
            serve(mw, "catalog/n1");
            fail("a failing hook must surface");
        } catch (ExceptionInfo e) {
            // The hook's exception surfaces as ExceptionInfo whose data names the hook and the
            // request uri.
            assertEquals("pre-handler-serve", RT.get(e.getData(), RT.keyword(null, "hook")));
            assertEquals("/puppet/v3/catalog/n1", RT.get(e.getData(), RT.keyword(null, "uri")));
        }
        Clojure.var(NS, "reset-hooks!").invoke();
        assertEquals(200L, RT.get(serve(mw, "file_metadatas/modules/foo"), RT.keyword(null, "status")));
        // After the reset the count stays at 3, so neither hook ran on the last serve.
        assertEquals(3L, (long) RT.count(((IDeref) ((clojure.lang.Var) seen).deref()).deref()));
    }

    @Test
    public void propertyDrivenInstallPausesAServeUntilReleased() throws Exception {
        File dir = Files.createTempDirectory("race-harness").toFile();
        // arrived sits in a subdirectory that does not exist yet, so the test only passes if the
        // hook creates it.
        File arrived = new File(dir, "sub/arrived");
        File release = new File(dir, "release");
        // A release marker left over from before would otherwise release the pause at once.
        Files.writeString(release.toPath(), "stale");
        IFn maybeInstall = Clojure.var(NS, "maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!");
        Object props = RT.map(PREFIX + "enabled", "true", PREFIX + "arrived-path", arrived.getPath(),
                PREFIX + "release-path", release.getPath(), PREFIX + "poll-interval-ms", "10");
        assertEquals(true, maybeInstall.invoke(props));
        assertFalse("a stale release marker is deleted at install", release.exists());
        IFn mw = middleware();
        // Runs the serve on another thread, since the hook blocks it until the release file
        // exists.
        CompletableFuture<Object> served = CompletableFuture.supplyAsync(() -> serve(mw, "catalog/n1"));
        // Polls up to 200 times at 10 ms, about two seconds, for the hook to write arrived.
        for (int i = 0; i < 200 && !arrived.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(Files.readString(arrived.toPath()).contains("code-id=abc"));
        // The arrived file names code-id=abc and the serve is still blocked, waiting for the
        // release.
        assertFalse(served.isDone());
        // Creating the release file lets the blocked serve finish with 200 within five seconds.
        Files.writeString(release.toPath(), "");
        assertEquals(200L, RT.get(served.get(5, TimeUnit.SECONDS), RT.keyword(null, "status")));
        // a malformed, non-positive or blank property refuses the install; absent, nothing happens
        assertEquals(false, maybeInstall.invoke(RT.assoc(props, PREFIX + "timeout-ms", "soon")));
        assertEquals(false, maybeInstall.invoke(RT.assoc(props, PREFIX + "poll-interval-ms", "0")));
        assertEquals(false, maybeInstall.invoke(RT.assoc(props, PREFIX + "arrived-path", " ")));
        assertNull(maybeInstall.invoke(RT.map()));
    }
}
