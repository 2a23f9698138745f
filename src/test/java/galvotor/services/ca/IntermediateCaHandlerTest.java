/*
 * Boots the CA services twice against one PostgreSQL schema that start drops and recreates. The
 * first boot uses the migration service only to obtain the storage service, through which the root
 * entity, the ICA certificate with its encrypted key, and the autosign rules are stored. The
 * second boot adds the intermediate CA service at /puppet-ca, and its Jetty port is read back into
 * base. Tests then send HTTP requests to the v1 certificate and certificate_request routes and
 * check the outcome both in responses and through storage functions reached with call.
 */
package galvotor.services.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Hex;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The intermediate CA service booted on the host stand-in with the database storage (PostgreSQL of
 * setup.sh, CA_DB_* variables, a throwaway schema): an ICA provisioned for ica.test, autosign by the
 * storage's rules (*.auto.test), at most two pending CSRs, agent CSRs over HTTP.
 */
public class IntermediateCaHandlerTest
{
    /**
     * Each setting falls back to a local default when its environment variable is unset or empty.
     */
    static final String HOST = env("CA_DB_HOST", "localhost"), PORT = env("CA_DB_PORT", "5432");
    static final String USER = env("CA_DB_USER", "galvotor_ca"), PASSWORD = env("CA_DB_PASSWORD", "galvotor_ca");
    /**
     * P is the storage protocol namespace; its functions take the storage service as their first
     * argument.
     */
    static final String SCHEMA = "intermediate_ca_test", P = "galvotor.services.protocols.ca-storage";
    /**
     * SVC is a boot entry and also, as a keyword, the route-map key, so the mount applies to
     * exactly this service.
     */
    static final String SVC = "galvotor.services.ca.intermediate-ca-service/intermediate-ca-service";
    static KeyPair icaKey, agentKey;
    static X509Certificate icaCert;
    /**
     * Both apps stay up for the whole class and are stopped in stop. storage belongs to setupApp,
     * not to app.
     */
    static Object setupApp, app, storage;
    static String base;
    static final HttpClient HTTP = HttpClient.newHttpClient();

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    static Keyword kw(String name) {
        return Keyword.intern(name);
    }

    /**
     * Prepends storage, so call("get-csr", x) invokes the protocol's get-csr with storage and x.
     * storage must already be set.
     */
    static Object call(String name, Object... args) {
        return ((IFn) Clojure.var(P, name)).applyTo(RT.seq(RT.cons(storage, RT.seq(args))));
    }

    /**
     * ica only chooses between the ICA service and the migration service; every other service and
     * all the configuration are the same for both boots.
     */
    static Object boot(boolean ica, File passphrase) {
        Object vars = RT.vector();
        for (String s : new String[]{"config/config-service", "webserver/webserver-service", "webrouting/webrouting-service",
            "status/status-service", "metrics/metrics-service"}) {
            vars = RT.conj((IPersistentCollection) vars, "galvotor.trapperkeeper.services." + s);
        }
        vars = RT.conj((IPersistentCollection) vars, ica ? SVC : "galvotor.puppetserver.ca.migration-core/ca-migration-service");
        vars = RT.conj((IPersistentCollection) vars, "galvotor.services.ca.database-storage-service/database-storage-service");
        // currentSchema in the subname puts every table in the test schema. The ICA passphrase
        // path is the setup passphrase path plus ".ica", the same file start encrypts the ICA key
        // with.
        Object ca = RT.map(kw("passphrase-file"), passphrase.getPath(), kw("database"), RT.map(
                kw("subname"), "//" + HOST + ":" + PORT + "/galvotor_ca?currentSchema=" + SCHEMA, kw("user"), USER,
                kw("password"), PASSWORD, kw("migration-wait-timeout-ms"), 5000L),
                kw("compiler-fqdn"), "ica.test", kw("ica-passphrase-path"), passphrase.getPath() + ".ica",
                kw("autosign"), "rules", kw("max-pending-csrs"), 2L);
        // Port 0 lets the OS choose a free port, so the real port must be read back from the Jetty
        // connector.
        return Clojure.var("galvotor.trapperkeeper.core", "boot").invoke(vars, RT.map(
                kw("webserver"), RT.map(kw("host"), "localhost", kw("port"), 0L), kw("metrics"), RT.map(kw("server-id"), "test"),
                kw("web-router-service"), RT.map(Keyword.intern(SVC), "/puppet-ca"), kw("certificate-authority"), ca));
    }

    static String pem(Object o) throws Exception {
        StringWriter w = new StringWriter();
        // Closing the writer flushes the PEM text into w before it is read.
        try (JcaPEMWriter p = new JcaPEMWriter(w)) {
            p.writeObject(o);
        }
        return w.toString();
    }

    /**
     * The hex subject key identifier serves as the entity id for both the root and the ICA
     * records.
     */
    static String ski(PublicKey k) throws Exception {
        return Hex.toHexString(new JcaX509ExtensionUtils().createSubjectKeyIdentifier(k).getKeyIdentifier());
    }

    @BeforeClass
    public static void start() throws Exception {
        // The key-management namespace is required here because start calls its
        // write-encrypted-ica-key! directly.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.trapperkeeper.core"),
                Clojure.read("galvotor.services.ca.ica-key-management"));
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // 2048-bit RSA for root, ICA and agent. The agent key signs every CSR the tests send.
        g.initialize(2048);
        KeyPair rootKey = g.generateKeyPair();
        icaKey = g.generateKeyPair();
        agentKey = g.generateKeyPair();
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/galvotor_ca", USER, PASSWORD)) {
            // Dropping and recreating the schema clears rows left by earlier runs before any
            // service connects.
            c.createStatement().execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE; CREATE SCHEMA " + SCHEMA);
        }
        // Both the setup passphrase file and its ".ica" sibling are removed when the JVM exits.
        File pass = File.createTempFile("intermediate-ca-test", ".passphrase");
        pass.deleteOnExit();
        new File(pass.getPath() + ".ica").deleteOnExit();
        // The passphrase must exist before boot, because the config points passphrase-file at this
        // path.
        java.nio.file.Files.writeString(pass.toPath(), "secret\n");
        setupApp = boot(false, pass);
        storage = Clojure.var("galvotor.trapperkeeper.core", "get-service").invoke(setupApp, kw("CaStorageService"));

        long now = System.currentTimeMillis();
        X500Name root = new X500Name("CN=Test Root CA");
        // Self-signed root with CA basic constraints, valid from one minute ago to one day
        // (86,400,000 ms) ahead.
        X509Certificate rootCert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(root,
                BigInteger.ONE, new Date(now - 60000), new Date(now + 86400000L), root, rootKey.getPublic())
                .addExtension(Extension.basicConstraints, true, new BasicConstraints(true))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(rootKey.getPrivate())));
        // The root is stored under its own SKI and then aliased "root" in storage.
        call("store-ca-entity!", ski(rootKey.getPublic()), pem(rootCert), pem(rootKey.getPublic()), null, ski(rootKey.getPublic()));
        call("set-entity-alias!", ski(rootKey.getPublic()), "root");
        // Issued by the root with path length 0, so it may sign end-entity certificates but no
        // further CAs. Its CN equals the compiler-fqdn ica.test.
        icaCert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(rootCert,
                BigInteger.TWO, new Date(now - 60000), new Date(now + 86400000L), new X500Name("CN=ica.test"), icaKey.getPublic())
                .addExtension(Extension.basicConstraints, true, new BasicConstraints(0))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(rootKey.getPrivate())));
        // Encrypted with a passphrase written to the ".ica" path, which the boot config passes as
        // ica-passphrase-path.
        Object encrypted = Clojure.var("galvotor.services.ca.ica-key-management", "write-encrypted-ica-key!")
                .invoke(icaKey.getPrivate(), pass.getPath() + ".ica");
        call("provision-intermediate-ca!", ski(icaKey.getPublic()), pem(icaCert), encrypted, "ica.test");
        // Only subjects matching *.auto.test are signed on submission; every other CSR stays
        // pending.
        call("replace-autosign-rules!", RT.vector("*.auto.test"));

        // The second boot runs the ICA service over the rows the setup app just stored.
        app = boot(true, pass);
        Server server = (Server) RT.get(Clojure.var("galvotor.trapperkeeper.core", "service-context").invoke(
                Clojure.var("galvotor.trapperkeeper.core", "get-service").invoke(app, kw("WebserverService"))), kw("server"));
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/puppet-ca/v1/";
    }

    @AfterClass
    public static void stop() {
        // The null checks cover a start that failed partway. app was booted last and is stopped
        // first.
        if (app != null) {
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app);
        }
        if (setupApp != null) {
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(setupApp);
        }
    }

    @Before
    public void noPendingCsrs() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/galvotor_ca?currentSchema="
                + SCHEMA, USER, PASSWORD)) {
            // Each test starts with no pending CSRs, which the two-CSR cap in pendingCapAnswers503
            // depends on.
            c.createStatement().execute("DELETE FROM ca_csrs");
        }
    }

    /** A PEM CSR for CN=`cn` with `extensions` (an EDN vector of ssl-utils extension maps). */
    static String csr(String cn, String extensions) throws Exception {
        // The CN here is independent of the URL subject used in put, so tests can send mismatched
        // pairs.
        return pem(Clojure.var("galvotor.ssl-utils.core", "generate-certificate-request")
                .invoke(agentKey, "CN=" + cn, Clojure.read(extensions)));
    }

    static HttpResponse<String> send(String method, String path, String body) throws Exception {
        // A null body sends none, as used for GET and DELETE.
        return HTTP.send(HttpRequest.newBuilder(URI.create(base + path)).method(method, body == null
                ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    static int put(String subject, String csr) throws Exception {
        return send("PUT", "certificate_request/" + subject, csr).statusCode();
    }

    @Test
    public void agentCsrIsSignedWithTheIcaKeyFetchedOrQueuedAndDeleted() throws Exception {
        // The subject matches *.auto.test, so the PUT signs at once and the certificate can be
        // fetched.
        assertEquals(200, put("web.auto.test", csr("web.auto.test", "[{:oid \"2.5.29.17\" :value {:dns-name [\"web.auto.test\"]}}]")));
        HttpResponse<String> got = send("GET", "certificate/web.auto.test", null);
        assertEquals(200, got.statusCode());
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(got.body().getBytes()));
        // verify throws unless the ICA private key produced the signature.
        cert.verify(icaKey.getPublic());
        assertEquals(icaCert.getSubjectX500Principal(), cert.getIssuerX500Principal());
        assertEquals("CN=web.auto.test", cert.getSubjectX500Principal().getName());
        // -1 means the certificate is not a CA.
        assertEquals(-1, cert.getBasicConstraints());
        assertEquals(agentKey.getPublic(), cert.getPublicKey());
        // A signed CSR is not kept pending.
        assertNull(call("get-csr", "web.auto.test"));

        // other.test matches no rule, so the CSR is queued and no certificate exists until it is
        // signed.
        assertEquals(200, put("node.other.test", csr("node.other.test", "[]")));
        assertNotNull(call("get-csr", "node.other.test"));
        assertEquals(404, send("GET", "certificate/node.other.test", null).statusCode());
        // Deleting a pending CSR answers 204; a second delete finds nothing and answers 404.
        assertEquals(204, send("DELETE", "certificate_request/node.other.test", null).statusCode());
        assertNull(call("get-csr", "node.other.test"));
        assertEquals(404, send("DELETE", "certificate_request/node.other.test", null).statusCode());
        assertEquals(405, send("POST", "certificate/web.auto.test", "").statusCode());
    }

    @Test
    public void guardsRefuseBeforeSigning() throws Exception {
        // In order, the requests send a body that is not a CSR, a CSR whose CN differs from the
        // URL subject, and an uppercase subject.
        assertEquals(400, put("bad.auto.test", "not a CSR"));
        assertEquals(400, put("bad.auto.test", csr("other.auto.test", "[]")));
        assertEquals(400, put("BAD.auto.test", csr("BAD.auto.test", "[]")));
        HttpResponse<String> ca = send("PUT", "certificate_request/ca.auto.test",
                csr("ca.auto.test", "[{:oid \"2.5.29.19\" :critical true :value {:is-ca true}}]"));
        assertEquals(400, ca.statusCode());
        assertTrue(ca.body(), ca.body().contains("CA certificate"));
        HttpResponse<String> san = send("PUT", "certificate_request/san.auto.test",
                csr("san.auto.test", "[{:oid \"2.5.29.17\" :value {:dns-name [\"san.auto.test\" \"other.test\"]}}]"));
        assertEquals(400, san.statusCode());
        assertTrue(san.body(), san.body().contains("subject alternative names"));
        // No refused request leaves a pending CSR or an issued certificate behind.
        for (String s : new String[]{"bad.auto.test", "BAD.auto.test", "ca.auto.test", "san.auto.test"}) {
            assertNull(call("get-csr", s));
            assertEquals(404, send("GET", "certificate/" + s, null).statusCode());
        }
        assertEquals(200, put("dup.auto.test", csr("dup.auto.test", "[]")));
        // A subject that already holds a signed certificate is refused with 400 on resubmission.
        assertEquals(400, put("dup.auto.test", csr("dup.auto.test", "[]")));
    }

    @Test
    public void pendingCapAnswers503() throws Exception {
        // other.test subjects are not autosigned, so each accepted PUT adds a pending CSR.
        assertEquals(200, put("q1.other.test", csr("q1.other.test", "[]")));
        assertEquals(200, put("q2.other.test", csr("q2.other.test", "[]")));
        // A third distinct subject exceeds the cap of two, gets 503 and is not stored.
        assertEquals(503, put("q3.other.test", csr("q3.other.test", "[]")));
        // q1 is accepted again while two CSRs are pending, so resubmitting an already queued
        // subject is not counted against the cap.
        assertEquals(200, put("q1.other.test", csr("q1.other.test", "[]")));
        assertNull(call("get-csr", "q3.other.test"));
    }
}
