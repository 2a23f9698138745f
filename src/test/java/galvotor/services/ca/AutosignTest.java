/*
 * Calls autosign-allows? in this JVM with a context map, a subject and a fixed PEM-framed CSR
 * string, covering each mode except rules backed by real storage. ctx builds the context on top of
 * a 2000 ms command timeout default. script writes a shell policy whose verdict depends only on
 * the subject it is given. Results are cast to Boolean, and configuration errors are expected to
 * surface as IllegalArgumentException.
 */
package galvotor.services.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * autosign-allows? in each mode but "rules" with a storage (IntermediateCaHandlerTest covers that):
 * fixed modes, a policy script (approve, refuse, timeout, bad path) and the legacy setting.
 */
public class AutosignTest
{
    /**
     * Passed unchanged as the CSR argument; the script test checks that it reaches the policy
     * script's stdin exactly as written.
     */
    static final String CSR = "-----BEGIN CERTIFICATE REQUEST-----\nMIIB\n-----END CERTIFICATE REQUEST-----\n";
    static IFn allows;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.services.ca.autosign"));
        allows = Clojure.var("galvotor.services.ca.autosign", "autosign-allows?");
    }

    /**
     * Casts the result to Boolean, so anything other than a Boolean return fails with
     * ClassCastException.
     */
    static boolean allows(Object context, String subject) {
        return (Boolean) allows.invoke(context, subject, CSR);
    }

    /**
     * Arguments are key/value pairs whose string keys become keywords; later pairs override the
     * default timeout, e.g. ctx("autosign-command-timeout-ms", 300L) yields a timeout of 300.
     */
    static Object ctx(Object... kvs) {
        Object m = RT.map(Keyword.intern("autosign-command-timeout-ms"), 2000L);
        for (int i = 0; i < kvs.length; i += 2) {
            m = RT.assoc(m, Keyword.intern((String) kvs[i]), kvs[i + 1]);
        }
        return m;
    }

    /** Approves approved.test, sleeps on slow.test, refuses the rest; keeps its stdin in <script>.in. */
    File script() throws Exception {
        File f = tmp.newFile("policy.sh");
        // The script copies stdin to "<script>.in", exits 0 for approved.test, sleeps 20 s and
        // then exits 1 for slow.test, and exits 1 for every other subject.
        Files.writeString(f.toPath(), "#!/bin/sh\ncat > \"$0.in\"\n[ \"$1\" = approved.test ] && exit 0\n"
                + "[ \"$1\" = slow.test ] && sleep 20\nexit 1\n");
        assertTrue(f.setExecutable(true));
        return f;
    }

    @Test
    public void fixedModesAndLegacyBoolean() {
        // When autosign-mode is set it decides, and the legacy autosign value is ignored.
        assertEquals(false, allows(ctx("autosign-mode", "disabled", "autosign", true), "a.test"));
        assertEquals(true, allows(ctx("autosign-mode", "enabled", "autosign", false), "a.test"));
        // With no mode set, the legacy boolean alone decides.
        assertEquals(true, allows(ctx("autosign", true), "a.test"));
        assertEquals(false, allows(ctx("autosign", false), "a.test"));
    }

    @Test
    public void scriptModeApprovesRefusesAndTimesOut() throws Exception {
        String path = script().getPath();
        assertEquals(true, allows(ctx("autosign-mode", path), "approved.test"));
        // The policy script received exactly the CSR text on its stdin.
        assertEquals(CSR, Files.readString(new File(path + ".in").toPath()));
        assertEquals(false, allows(ctx("autosign-mode", path), "other.test"));
        long t = System.currentTimeMillis();
        // A 300 ms limit against a 20 s sleep must give false, and must return well under 10 s, so
        // the slow process is not waited out.
        assertEquals(false, allows(ctx("autosign-mode", path, "autosign-command-timeout-ms", 300L), "slow.test"));
        assertTrue(System.currentTimeMillis() - t < 10000);
    }

    @Test
    public void scriptModeConfigErrorsPropagate() throws Exception {
        File plain = tmp.newFile("not-executable");
        // A file that is not executable, or a path that is not absolute, is a configuration error,
        // and it throws rather than returning false.
        assertThrows(IllegalArgumentException.class, () -> allows(ctx("autosign-mode", plain.getPath()), "a.test"));
        assertThrows(IllegalArgumentException.class, () -> allows(ctx("autosign-mode", "relative/policy"), "a.test"));
    }

    @Test
    public void legacyPathIsWhitelistOrScriptByPermissions() throws Exception {
        File list = tmp.newFile("autosign.conf");
        // Whitelist format: # starts a comment, either on its own line or after an entry;
        // surrounding spaces and blank lines are ignored.
        Files.writeString(list.toPath(), "# agents\n*.example.org\n  host.test  # one host\n\n");
        // "*.example.org" matches subdomains at any depth, but not example.org itself.
        assertEquals(true, allows(ctx("autosign", list.getPath()), "web.example.org"));
        assertEquals(true, allows(ctx("autosign", list.getPath()), "a.b.example.org"));
        assertEquals(false, allows(ctx("autosign", list.getPath()), "example.org"));
        assertEquals(true, allows(ctx("autosign", list.getPath()), "host.test"));
        assertEquals(false, allows(ctx("autosign", list.getPath()), "other.test"));
        // A legacy path that does not exist refuses, and does not throw.
        assertEquals(false, allows(ctx("autosign", tmp.getRoot() + "/missing"), "host.test"));
        // An executable file at the legacy path is run as a policy script rather than read as a
        // whitelist.
        String path = script().getPath();
        assertEquals(true, allows(ctx("autosign", path), "approved.test"));
        assertEquals(false, allows(ctx("autosign", path), "host.test"));
    }

    @Test
    public void rulesModeFailsClosedWhenStorageFails() {
        // A keyword stands where a storage service belongs, so the rule lookup fails; rules mode
        // then answers false rather than throwing.
        assertEquals(false, allows(ctx("autosign-mode", "rules", "storage", Keyword.intern("no-storage")), "a.test"));
    }
}
