/*
 * Boots the CA services in this JVM over HTTPS, on a schema that is dropped and recreated each
 * run, then runs the ica-provision command in a separate JVM against that server and checks what
 * it leaves behind. start makes the sample certificates, resets the schema, creates the temp
 * directory and boots the app, and it records the server's real URL in primary. config writes one
 * scenario's command config and agent settings JSON into the shared directory. run launches the
 * child JVM on those files and captures its exit code and output. Tests read the stored results
 * back through the in-process CaStorageService, so dir, app and primary must be set by start
 * before any test runs.
 */
package galvotor.puppetserver.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ica-provision run as a command (a JVM of its own, the agent settings command stand-in that
 * setup.sh installs reading $AGENT_SETTINGS) against the intermediate CA service booted over
 * HTTPS with client certificates, on the setup's database (CA_DB_* variables, a throwaway
 * schema) and the sample certificates of dev/make-certs.sh.
 */
public class IcaProvisionTest
{
    /**
     * A CA_DB_* variable that is unset or empty falls back to the default given here, through env.
     */
    static final String HOST = env("CA_DB_HOST", "localhost"), PORT = env("CA_DB_PORT", "5432");
    static final String USER = env("CA_DB_USER", "galvotor_ca"), PASSWORD = env("CA_DB_PASSWORD", "galvotor_ca");
    static final String SCHEMA = "ica_provision_test", TK = "galvotor.trapperkeeper.core";
    /**
     * Made absolute so every path written into the config files, and handed to the services, is a
     * complete path.
     */
    static final File SSL = new File("target/dev/ssl").getAbsoluteFile();
    /**
     * Temp directory shared by all scenarios; each one keeps its .conf, .json, .out, .err and
     * .passphrase files here under its own name.
     */
    static Path dir;
    /**
     * The running application returned by boot; stop leaves it alone while it is still null.
     */
    static Object app;
    /**
     * Base URL of the booted server, carrying the port the server actually bound.
     */
    static String primary;

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    static Keyword kw(String name) {
        return Keyword.intern(name);
    }

    static String ssl(String name) {
        return new File(SSL, name).getPath();
    }

    @BeforeClass
    public static void start() throws Exception {
        // Produces the certificates under target/dev/ssl that both the server and the child
        // command use; if the script exits non-zero, the whole class fails here.
        assertEquals(0, new ProcessBuilder("dev/make-certs.sh").inheritIO().start().waitFor());
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/galvotor_ca", USER, PASSWORD)) {
            // Both statements run in one execute; CASCADE drops every table left by an earlier
            // run, so the schema always starts empty.
            c.createStatement().execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE; CREATE SCHEMA " + SCHEMA);
        }
        dir = Files.createTempDirectory("ica-provision-test");
        // Loads both namespaces up front, so the boot, stop and get-service vars resolve, and the
        // first test can call ica-provision-run! in this JVM.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(TK), Clojure.read("galvotor.puppetserver.cli.ica-provision"));
        Object vars = RT.vector();
        // Collects the fully qualified names of the framework services that boot should start.
        for (String s : new String[]{"config/config-service", "webserver/webserver-service", "webrouting/webrouting-service",
            "status/status-service", "metrics/metrics-service"}) {
            vars = RT.conj((IPersistentCollection) vars, "galvotor.trapperkeeper.services." + s);
        }
        String svc = "galvotor.services.ca.intermediate-ca-service/intermediate-ca-service";
        // Adds the migration, database storage and intermediate CA services after the framework
        // services, with the intermediate CA service last.
        vars = RT.conj(RT.conj(RT.conj((IPersistentCollection) vars, "galvotor.puppetserver.ca.migration-core/ca-migration-service"),
                "galvotor.services.ca.database-storage-service/database-storage-service"), svc);
        // CA settings: the passphrase file goes in the temp dir, the database URL selects the test
        // schema through currentSchema, the compiler FQDN is primary.test, autosign is "rules",
        // and ica-passphrase-path names a file that start never creates.
        Object ca = RT.map(kw("passphrase-file"), dir.resolve("ca-passphrase").toString(), kw("database"), RT.map(
                kw("subname"), "//" + HOST + ":" + PORT + "/galvotor_ca?currentSchema=" + SCHEMA, kw("user"), USER,
                kw("password"), PASSWORD), kw("compiler-fqdn"), "primary.test",
                kw("ica-passphrase-path"), dir.resolve("none").toString(), kw("autosign"), "rules");
        // ssl-port 0 lets the server choose a free port, which is read back below; client-auth
        // "want" asks for a client certificate without requiring one, and the router mounts the
        // intermediate CA service at /puppet-ca.
        app = Clojure.var(TK, "boot").invoke(vars, RT.map(kw("webserver"), RT.map(kw("ssl-host"), "localhost", kw("ssl-port"), 0L,
                kw("ssl-cert"), ssl("localhost.pem"), kw("ssl-key"), ssl("localhost_key.pem"), kw("ssl-ca-cert"), ssl("ca.pem"),
                kw("client-auth"), "want"), kw("metrics"), RT.map(kw("server-id"), "test"),
                kw("web-router-service"), RT.map(Keyword.intern(svc), "/puppet-ca"), kw("certificate-authority"), ca));
        // Gets the Jetty Server object from the webserver service's context; this is the only way
        // to learn the port that was actually bound.
        Server server = (Server) RT.get(Clojure.var(TK, "service-context").invoke(
                Clojure.var(TK, "get-service").invoke(app, kw("WebserverService"))), kw("server"));
        primary = "https://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() {
        // app is still null when start failed before boot returned.
        if (app != null) {
            Clojure.var(TK, "stop").invoke(app);
        }
    }

    /** Writes the command's config and the agent settings for `certname`; returns the config path. */
    static String config(String name, String url, String certname) throws Exception {
        // The agent settings always point at compiler.test's certificate and key, whatever
        // certname is given, so passing another certname produces a CSR that disagrees with the
        // client certificate.
        Files.writeString(dir.resolve(name + ".json"), "{\"agent\": {\"certname\": \"" + certname + "\", \"hostcert\": \""
                + ssl("compiler.test.pem") + "\", \"hostprivkey\": \"" + ssl("compiler.test_key.pem")
                + "\", \"localcacert\": \"" + ssl("ca.pem") + "\"}}");
        Path conf = dir.resolve(name + ".conf");
        // Each scenario gets its own passphrase path, so the tests can check whether a given run
        // kept its passphrase file or deleted it.
        Files.writeString(conf, "certificate-authority: {\n ica-renewal-primary-url: \"" + url + "\"\n ica-renewal-root-ca-cert-path: \""
                + ssl("ca.pem") + "\"\n ica-passphrase-path: \"" + dir.resolve(name + ".passphrase") + "\"\n ica-ttl: 1d\n}\n");
        return conf.toString();
    }

    /** Runs the command with the config and agent settings `name`; returns {exit code, stdout, stderr}. */
    static String[] run(String name) throws Exception {
        // Uses the test JVM's own java binary and classpath, and runs the namespace's -main
        // through clojure.main -m.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "clojure.main", "-m", "galvotor.puppetserver.cli.ica-provision",
                "--config", dir.resolve(name + ".conf").toString());
        // The command reads its agent settings from the file named by AGENT_SETTINGS.
        pb.environment().put("AGENT_SETTINGS", dir.resolve(name + ".json").toString());
        // Output goes to files rather than pipes, so a chatty child cannot block on a full pipe
        // while waitFor waits for it.
        File out = dir.resolve(name + ".out").toFile(), err = dir.resolve(name + ".err").toFile();
        int exit = pb.redirectOutput(out).redirectError(err).start().waitFor();
        return new String[]{String.valueOf(exit), Files.readString(out.toPath()), Files.readString(err.toPath())};
    }

    @Test
    public void provisionsAPendingRequestAndRefusesASecondRun() throws Exception {
        String conf = config("ok", primary, "compiler.test");
        String[] r = run("ok");
        // Uses stderr as the failure message, so a failing run shows the command's own error
        // output.
        assertEquals(r[2], "0", r[0]);
        // stdout must be exactly one JSON line holding a 36-character request id, followed by a
        // newline.
        Matcher m = Pattern.compile("\\{\"request-id\":\"([0-9a-f-]{36})\"\\}\n").matcher(r[1]);
        assertTrue(r[1], m.matches());
        // Looks up the request the child stored, through the storage service of the app running in
        // this JVM.
        Object storage = Clojure.var(TK, "get-service").invoke(app, kw("CaStorageService"));
        Object request = Clojure.var("galvotor.services.protocols.ca-storage", "get-ica-request")
                .invoke(storage, UUID.fromString(m.group(1)));
        assertEquals("pending", RT.get(request, kw("state")));
        assertEquals("compiler.test", RT.get(request, kw("compiler-fqdn")));
        Path passphrase = dir.resolve("ok.passphrase");
        // The passphrase file must be readable by its owner only.
        assertEquals("r--------", PosixFilePermissions.toString(Files.getPosixFilePermissions(passphrase)));
        // The stored key decrypts with the passphrase kept on this node.
        Clojure.var("galvotor.ssl-utils.core", "pkcs8-pem-str->private-key").invoke(RT.get(request, kw("encrypted-key-pem")),
                Files.readString(passphrase).trim());

        // Saved so the check after the refused second run can prove the file was not rewritten.
        String before = Files.readString(passphrase);
        // The second run happens in this JVM with the same config and null as the second argument,
        // so its exception can be caught and inspected.
        Object config = Clojure.var("galvotor.trapperkeeper.services.config", "load-config").invoke(conf);
        try {
            ((IFn) Clojure.var("galvotor.puppetserver.cli.ica-provision", "ica-provision-run!")).invoke(config, null);
            // Reached only if the second run returned normally.
            throw new AssertionError("a second run went on");
        }
        catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("already exists"));
        }
        // The refused second run left the existing passphrase byte-for-byte unchanged.
        assertEquals(before, Files.readString(passphrase));
    }

    @Test
    public void aRefusedCsrDeletesThePassphraseAndAConnectionFailureKeepsIt() throws Exception {
        // The CSR asks for a CN other than the client certificate's: the primary answers 422.
        config("refused", primary, "other.test");
        String[] r = run("refused");
        // A refused CSR exits 1, writes nothing to stdout and deletes the passphrase file it
        // created.
        assertEquals("1", r[0]);
        assertTrue(r[2], r[2].contains("refused the ICA CSR with status 422"));
        assertEquals("", r[1]);
        assertFalse(Files.exists(dir.resolve("refused.passphrase")));

        // Port 1 on localhost is expected to have no listener, so the command cannot connect at
        // all.
        config("unreachable", "https://localhost:1", "compiler.test");
        r = run("unreachable");
        assertEquals("1", r[0]);
        assertTrue(r[2], r[2].contains("Failed to reach the primary"));
        // After a connection failure the passphrase file stays in place, unlike the 422 case
        // above.
        assertTrue(Files.exists(dir.resolve("unreachable.passphrase")));
    }
}
