/*
 * Exercises the CA storage service's protocol functions against a real PostgreSQL schema. Class
 * setup drops and recreates the schema, then boots the service container with the migration
 * service and the storage service. The booted app and storage service sit in static fields that
 * every test shares. Before each test all CA tables are emptied, the serial counter is reset to 1,
 * and one entity row for SKI plus a 'signer' alias are inserted again. Tests reach protocol
 * functions through call, which puts the shared storage service first, and read error kinds from
 * ExceptionInfo data through kind. Startup tests boot their own short-lived apps.
 */
package galvotor.services.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import java.io.File;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DatabaseStorageService booted on the host stand-in with CaMigrationService, against the
 * PostgreSQL of setup.sh (CA_DB_HOST, CA_DB_PORT, CA_DB_USER, CA_DB_PASSWORD) in a throwaway schema.
 */
public class DatabaseStorageServiceTest
{
    static final String HOST = env("CA_DB_HOST", "localhost"), PORT = env("CA_DB_PORT", "5432");
    static final String USER = env("CA_DB_USER", "galvotor_ca"), PASSWORD = env("CA_DB_PASSWORD", "galvotor_ca");
    /**
     * P is the namespace from which call resolves every protocol function by name.
     */
    static final String SCHEMA = "ca_storage_test", P = "galvotor.services.protocols.ca-storage";
    static final String URL = "jdbc:postgresql://" + HOST + ":" + PORT + "/galvotor_ca";
    /**
     * Subject key id of the entity inserted again before every test; stored certificates, CRLs and
     * pending revocations use it as their issuer.
     */
    static final String SKI = "5349474e4552";
    /**
     * Each entry gets the "galvotor.trapperkeeper.services." prefix in boot and is booted ahead of
     * the storage service.
     */
    static final String[] SERVICES = {"config/config-service", "webserver/webserver-service",
        "webrouting/webrouting-service", "status/status-service", "metrics/metrics-service"};
    static KeyPair caKey;
    /**
     * Set once in start and shared by all tests; a test that needs a differently configured
     * instance boots its own and stops it.
     */
    static Object app, storage;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        // An empty variable counts as unset, so CA_DB_HOST="" still yields "localhost".
        return v == null || v.isEmpty() ? dflt : v;
    }

    static Keyword kw(String name) {
        return Keyword.intern(name);
    }

    static Object call(String name, Object... args) {
        // Builds the argument list with storage first, so call("get-certificate", "agent1")
        // applies the protocol function to storage and "agent1".
        return ((IFn) Clojure.var(P, name)).applyTo(RT.seq(RT.cons(storage, RT.seq(args))));
    }

    static Connection connect(String params) throws Exception {
        // params is appended verbatim and must carry its own leading "?"; connect("") reaches the
        // database without choosing a schema, which start needs before the schema exists.
        return DriverManager.getConnection(URL + params, USER, PASSWORD);
    }

    static void sql(String sql, Object... params) throws Exception {
        // Each statement opens its own connection bound to the test schema and closes it
        // afterwards, so every call stands alone under JDBC's default autocommit.
        try (Connection c = connect("?currentSchema=" + SCHEMA); PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameter indexes start at 1.
                s.setObject(i + 1, params[i]);
            }
            s.execute();
        }
    }

    /** A self-signed entity row; its certificate and key do not matter to the methods tested here. */
    static void entity(String ski) throws Exception {
        sql("INSERT INTO ca_entities (subject_key_id, cert_pem, public_key_pem, issuer_key_id) VALUES (?, 'c', 'k', ?)", ski, ski);
    }

    static Object dbConfig(Object... extra) {
        // The subname carries no "jdbc:postgresql:" prefix; extra key/value pairs override these
        // defaults, e.g. passing migration-wait-timeout-ms 300 replaces 5000.
        Object m = RT.map(kw("subname"), "//" + HOST + ":" + PORT + "/galvotor_ca?currentSchema=" + SCHEMA,
                kw("user"), USER, kw("password"), PASSWORD, kw("migration-wait-timeout-ms"), 5000L);
        // extra is read as alternating keys and values, so it must have an even length.
        for (int i = 0; i < extra.length; i += 2) {
            m = RT.assoc(m, extra[i], extra[i + 1]);
        }
        return m;
    }

    /** Boots the host's services, CaMigrationService when {@code migrate}, and the storage service. */
    static Object boot(Object caConfig, boolean migrate) {
        // Order in the vector: host services, then the migration service when requested, then the
        // storage service last.
        Object vars = RT.vector();
        for (String s : SERVICES) {
            vars = RT.conj((clojure.lang.IPersistentCollection) vars, "galvotor.trapperkeeper.services." + s);
        }
        if (migrate) {
            vars = RT.conj((clojure.lang.IPersistentCollection) vars, "galvotor.puppetserver.ca.migration-core/ca-migration-service");
        }
        vars = RT.conj((clojure.lang.IPersistentCollection) vars,
                "galvotor.services.ca.database-storage-service/database-storage-service");
        // Port 0 lets the webserver take any free port; caConfig goes under
        // :certificate-authority, where the storage service reads its settings.
        return Clojure.var("galvotor.trapperkeeper.core", "boot").invoke(vars, RT.map(
                kw("webserver"), RT.map(kw("host"), "localhost", kw("port"), 0L),
                kw("metrics"), RT.map(kw("server-id"), "test"), kw("certificate-authority"), caConfig));
    }

    static Object context(Object app, String id) {
        IFn tk = Clojure.var("galvotor.trapperkeeper.core", "get-service");
        return Clojure.var("galvotor.trapperkeeper.core", "service-context").invoke(tk.invoke(app, kw(id)));
    }

    static Object status(Object app) {
        // The status service keeps registered status functions in an atom under :fns; this takes
        // the "ca-storage" entry's :f and calls it at the :info level.
        Object fns = ((Atom) RT.get(context(app, "StatusService"), kw("fns"))).deref();
        return ((IFn) RT.get(RT.get(fns, "ca-storage"), kw("f"))).invoke(kw("info"));
    }

    @BeforeClass
    public static void start() throws Exception {
        // Loads the container namespace once so the later var lookups for boot, get-service and
        // stop resolve.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.trapperkeeper.core"));
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        // This key pair signs every certificate and CRL the tests build and supplies the
        // certificate public keys.
        caKey = g.generateKeyPair();
        try (Connection c = connect("")) {
            // A fresh schema each run makes the migration service create all tables from scratch
            // when the shared app boots.
            c.createStatement().execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE; CREATE SCHEMA " + SCHEMA);
        }
        // The passphrase file outlives the method and is removed only when the JVM exits; its
        // content keeps a trailing newline.
        File pass = File.createTempFile("ca-storage-test", ".passphrase");
        pass.deleteOnExit();
        Files.writeString(pass.toPath(), "secret\n");
        // migrate is true here, so the schema is built before storage starts; the later tests that
        // boot without migration depend on it.
        app = boot(RT.map(kw("database"), dbConfig(kw("connection-timeout-ms"), 10000L), kw("passphrase-file"),
                pass.getPath()), true);
        storage = Clojure.var("galvotor.trapperkeeper.core", "get-service").invoke(app, kw("CaStorageService"));
    }

    @AfterClass
    public static void stop() {
        Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app);
    }

    @Before
    public void clean() throws Exception {
        // CASCADE also clears rows in other tables that reference these; resetting next_serial
        // makes a test's first claim return 1.
        sql("TRUNCATE ca_csrs, ca_signed_certificates, ca_crls, ca_infra_nodes, ca_entity_aliases, ca_entities CASCADE;"
                + " UPDATE ca_serial SET next_serial = 1");
        // Restores the entity and its 'signer' alias that store, CRL and pending-revocation calls
        // rely on.
        entity(SKI);
        sql("INSERT INTO ca_entity_aliases (alias, subject_key_id) VALUES ('signer', ?)", SKI);
    }

    static ContentSigner signer() throws Exception {
        return new JcaContentSignerBuilder("SHA256withRSA").build(caKey.getPrivate());
    }

    static String pem(Object o) throws Exception {
        StringWriter w = new StringWriter();
        try (JcaPEMWriter p = new JcaPEMWriter(w)) {
            p.writeObject(o);
        }
        return w.toString();
    }

    static X509Certificate cert(String certname, long serial, long validMs) throws Exception {
        // Validity starts one minute back; a negative validMs gives an already expired
        // certificate, e.g. -1000 ends one second before now.
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(new X500Name("CN=ca"),
                BigInteger.valueOf(serial), new Date(now - 60000), new Date(now + validMs), new X500Name("CN=" + certname),
                caKey.getPublic()).build(signer()));
    }

    static String crl(long number, long... revoked) throws Exception {
        X509v2CRLBuilder b = new X509v2CRLBuilder(new X500Name("CN=ca"), new Date());
        // Each revoked serial gets an entry with reason keyCompromise; the cRLNumber extension is
        // what the storage reads as :crl-number.
        for (long s : revoked) {
            b.addCRLEntry(BigInteger.valueOf(s), new Date(), CRLReason.keyCompromise);
        }
        b.addExtension(Extension.cRLNumber, false, new CRLNumber(BigInteger.valueOf(number)));
        return pem(b.build(signer()));
    }

    static Object store(String certname, long serial, long validMs) throws Exception {
        X509Certificate c = cert(certname, serial, validMs);
        // Passes the certificate object, its PEM and its serial, issued by SKI.
        return call("store-certificate!", certname, c, pem(c), BigInteger.valueOf(serial), SKI);
    }

    static Object kind(Runnable r) {
        // Fails the test unless r throws ExceptionInfo, then returns the :kind value of its data
        // map.
        return RT.get(assertThrows(ExceptionInfo.class, r::run).getData(), kw("kind"));
    }

    @Test
    public void serialsAreClaimedInOrderAndFastForwarded() {
        // With the counter reset to 1, two claims return 1 and 2, leaving 3 as the next serial.
        assertEquals(BigInteger.ONE, call("claim-new-serial-number!"));
        assertEquals(BigInteger.TWO, call("claim-new-serial-number!"));
        assertEquals(BigInteger.valueOf(3), call("get-serial-number"));
        // A margin of 100 moves the next serial from 3 to 103, and the result reports both values.
        assertEquals(RT.map(kw("old-serial"), BigInteger.valueOf(3), kw("new-serial"), BigInteger.valueOf(103)),
                call("fast-forward-serial!", BigInteger.valueOf(100)));
        assertEquals(BigInteger.valueOf(103), call("claim-new-serial-number!"));
        // Zero is refused, and so is a plain Long 5 even though it is positive.
        assertEquals(kw("invalid-margin"), kind(() -> call("fast-forward-serial!", BigInteger.ZERO)));
        assertEquals(kw("invalid-margin"), kind(() -> call("fast-forward-serial!", 5L)));
    }

    @Test
    public void certificateIsStoredReadListedAndRevoked() throws Exception {
        X509Certificate c = cert("agent1", 7, 3600000);
        assertNull(call("store-certificate!", "agent1", pem(c), BigInteger.valueOf(7), SKI));
        assertEquals(pem(c), call("get-certificate", "agent1"));
        assertEquals(pem(c), call("get-certificate-by-serial", BigInteger.valueOf(7)));
        assertEquals(true, call("certificate-exists?", "agent1"));
        // not-after comes back as a java.sql.Timestamp, so the expected value is converted from
        // the certificate's Date.
        assertEquals(RT.vector(RT.map(kw("certname"), "agent1", kw("serial"), BigInteger.valueOf(7), kw("state"), kw("signed"),
                kw("not-after"), new java.sql.Timestamp(c.getNotAfter().getTime()))), call("list-certificates"));
        assertEquals(RT.vector(BigInteger.valueOf(7)), call("find-valid-serial-numbers", "agent1"));

        // After revocation get-certificate returns nil, while get-certificate-pem still returns
        // the stored PEM.
        call("mark-revoked!", "agent1", BigInteger.valueOf(7));
        assertNull(call("get-certificate", "agent1"));
        assertEquals(pem(c), call("get-certificate-pem", "agent1"));
        assertEquals(kw("revoked"), RT.get(RT.first(call("list-certificates-by-state", kw("revoked"))), kw("state")));
        assertEquals(true, call("cert-revoked?", "full", c));
        // The "infra" list only covers certnames in ca_infra_nodes, so agent1 counts as revoked
        // there only after its row is inserted.
        assertEquals(false, call("cert-revoked?", "infra", c));
        sql("INSERT INTO ca_infra_nodes (certname) VALUES ('agent1')");
        assertEquals(true, call("cert-revoked?", "infra", c));
        assertEquals(RT.set(BigInteger.valueOf(7)), call("revoked-serials", "full"));
        assertEquals(0, RT.count(call("find-valid-serial-numbers", "agent1")));
        // "common" is refused by revoked-serials, while "full" and "infra" are accepted.
        assertEquals(kw("galvotor.puppetserver.ca.database-storage/unknown-crl-name"),
                kind(() -> call("revoked-serials", "common")));
    }

    @Test
    public void renewalSupersedesAndDeleteKeepsRevocations() throws Exception {
        // agent1 holds two valid certificates and agent2 one that has already expired; agent2 and
        // the unknown "none" are absent from the batch map.
        store("agent1", 1, 3600000);
        store("agent1", 2, 3600000);
        store("agent2", 3, -1000);
        assertEquals(RT.vector(BigInteger.ONE, BigInteger.TWO), call("find-valid-serial-numbers", "agent1"));
        assertEquals(RT.map("agent1", RT.vector(BigInteger.ONE, BigInteger.TWO)),
                call("find-valid-serial-numbers-batch", RT.vector("agent1", "agent2", "none")));
        assertEquals(RT.vector(BigInteger.valueOf(3)), call("get-expired-serials"));
        assertEquals(2, RT.count(call("list-certificates-by-state", kw("signed"))));
        // The first row for SKI carries serial 2, the later of agent1's certificates.
        assertEquals(BigInteger.TWO, RT.get(RT.first(call("certificates-by-issuer", SKI)), kw("serial")));
        sql("INSERT INTO ca_infra_nodes (certname) VALUES ('agent1')");
        assertEquals(RT.vector(BigInteger.TWO), call("get-infra-serials"));

        // Pending revocations are recorded before deletion, and serial 2 is still reported as
        // pending for SKI after both certnames are deleted.
        call("record-pending-revocations!", RT.vector(RT.map(kw("certname"), "agent1", kw("serial"), BigInteger.TWO)));
        call("delete-certificates!", RT.vector("agent1", "agent2"));
        assertEquals(false, call("certificate-exists?", "agent1"));
        assertNull(call("get-certificate-pem", "agent1"));
        assertEquals(RT.set(BigInteger.TWO), call("pending-revoked-serials", SKI));
    }

    @Test
    public void pendingCsrCapAdmitsResubmissions() {
        // Cap 2: a and b are stored and c is refused; resubmitting a is admitted despite the cap
        // and replaces its PEM, and cap 0 stores c with two pending, giving a count of 3.
        assertEquals(kw("stored"), call("store-pending-csr!", "a", "csr-a", 2L));
        assertEquals(kw("stored"), call("store-pending-csr!", "b", "csr-b", 2L));
        assertEquals(kw("at-cap"), call("store-pending-csr!", "c", "csr-c", 2L));
        assertEquals(kw("stored"), call("store-pending-csr!", "a", "csr-a2", 2L));
        assertEquals(kw("stored"), call("store-pending-csr!", "c", "csr-c", 0L));
        assertEquals("csr-a2", call("get-csr", "a"));
        assertEquals(3L, call("count-pending-csrs"));
        call("delete-csr!", "b");
        // After b is deleted, the list holds a and c in that order with their current PEMs.
        assertEquals(RT.vector(RT.map(kw("certname"), "a", kw("pem"), "csr-a2"), RT.map(kw("certname"), "c", kw("pem"), "csr-c")),
                call("list-csrs"));
    }

    /**
     * Wraps a Java function as a Clojure function that can be called with no argument (it then
     * receives null) or with one.
     */
    static IFn fn(java.util.function.UnaryOperator<Object> f) {
        return new AFunction() {
            @Override
            public Object invoke() {
                return f.apply(null);
            }

            @Override
            public Object invoke(Object x) {
                return f.apply(x);
            }
        };
    }

    static int blocks(Object pem) {
        // Counts CRL blocks by splitting on the BEGIN marker, e.g. a two-CRL chain splits into
        // three pieces and gives 2; pem must be a String.
        return ((String) pem).split("BEGIN X509 CRL").length - 1;
    }

    @Test
    public void crlIsStoredChainedAndUpdated() throws Exception {
        // A second entity becomes SKI's issuer, so the full CRL read back for SKI is chained with
        // the root's CRL.
        String root = "524f4f54";
        entity(root);
        sql("UPDATE ca_entities SET issuer_key_id = ? WHERE subject_key_id = ?", root, SKI);
        assertNull(call("get-crl", "full"));
        // SKI stores the full CRL and the root stores the common one; reading full then gives
        // SKI's number 1 and two blocks.
        call("store-crl!", SKI, "full", crl(1));
        call("store-crl!", root, "common", crl(9));
        Object m = call("get-crl-with-metadata", "full");
        assertEquals(BigInteger.ONE, RT.get(m, kw("crl-number")));
        assertEquals(2, blocks(RT.get(m, kw("pem"))));

        // two revokes serial 5, three revokes 5 and 6, and ten is appended to three as an extra
        // second block.
        String two = crl(2, 5), three = crl(3, 5, 6), ten = crl(10);
        // update-entity-crl! passes only the entity's own single block, and the returned CRL 2
        // replaces it.
        call("update-entity-crl!", SKI, "full", fn(cur -> blocks(cur) == 1 ? two : null));
        assertEquals(BigInteger.TWO, RT.get(call("get-crl-with-metadata", "full"), kw("crl-number")));
        // update-crl! hands over the whole chain and keeps only the first block of the answer
        call("update-crl!", SKI, "full", fn(cur -> blocks(cur) == 2 ? three + ten : null));
        assertEquals(BigInteger.valueOf(3), RT.get(call("get-crl-with-metadata", "full"), kw("crl-number")));
        // The stored chain begins with three and still has two blocks, so ten was dropped and the
        // issuer's block was kept.
        assertTrue(((String) call("get-crl", "full")).startsWith(three) && blocks(call("get-crl", "full")) == 2);

        // This CRL has no cRLNumber extension.
        String noNumber = pem(new X509v2CRLBuilder(new X500Name("CN=ca"), new Date()).build(signer()));
        assertEquals(kw("galvotor.puppetserver.ca.database-storage/missing-crl-number"),
                kind(() -> call("update-entity-crl!", SKI, "full", fn(cur -> noNumber))));
        assertEquals(kw("galvotor.puppetserver.ca.database-storage/missing-crl-block"),
                kind(() -> call("update-entity-crl!", SKI, "full", fn(cur -> "no crl"))));
        assertEquals(kw("galvotor.puppetserver.ca.database-storage/entity-not-found"),
                kind(() -> call("update-entity-crl!", "nope", "full", fn(cur -> two))));
        assertEquals(kw("galvotor.puppetserver.ca.database-storage/non-signer-ski"),
                kind(() -> call("update-crl!", root, "common", fn(cur -> two))));
        // An open transaction holds a row lock on SKI's entity, so an update with
        // lock-timeout-seconds 0 fails; the rollback releases it and the number stays 3.
        try (Connection c = connect("?currentSchema=" + SCHEMA)) {
            c.setAutoCommit(false);
            c.createStatement().executeQuery("SELECT 1 FROM ca_entities WHERE subject_key_id = '" + SKI + "' FOR UPDATE");
            assertEquals(kw("lock-acquisition-timeout"), kind(() -> call("update-entity-crl!", SKI, "full", fn(cur -> two),
                    RT.map(kw("lock-timeout-seconds"), 0L))));
            c.rollback();
        }
        assertEquals(BigInteger.valueOf(3), RT.get(call("get-crl-with-metadata", "full"), kw("crl-number")));
        // A nested try-with-crl-writer-lock call made while the lock is held on the same thread
        // returns :crl-writer-lock-busy without running its function; once released, a fresh call
        // runs.
        assertEquals(kw("crl-writer-lock-busy"), call("try-with-crl-writer-lock",
                fn(x -> call("try-with-crl-writer-lock", fn(y -> kw("ran"))))));
        assertEquals(kw("ran"), call("try-with-crl-writer-lock", fn(x -> kw("ran"))));
    }

    @Test
    public void pendingRevocationsAreRecordedThenPublished() throws Exception {
        store("a", 11, 3600000);
        store("b", 12, 3600000);
        Object revs = RT.vector(RT.map(kw("certname"), "a", kw("serial"), BigInteger.valueOf(11)),
                RT.map(kw("certname"), "b", kw("serial"), BigInteger.valueOf(12)));
        call("record-pending-revocations!", revs);
        // Recording the same revocations twice still leaves one entry per serial.
        call("record-pending-revocations!", revs);
        assertEquals(RT.set(BigInteger.valueOf(11), BigInteger.valueOf(12)), call("pending-revoked-serials", SKI));
        assertEquals(RT.set(), call("pending-revoked-serials", "other-issuer"));

        // Once serial 11 appears on a stored CRL, only b's serial 12 remains in the pending
        // detail.
        call("store-crl!", SKI, "full", crl(1, 11));
        assertEquals(RT.vector(RT.map(kw("certname"), "b", kw("serial"), BigInteger.valueOf(12))),
                call("pending-revocations-detail", SKI));
        call("store-crl!", SKI, "full", crl(2, 11, 12));
        // After CRL 2 lists 12 and 12 is marked published, nothing is pending for SKI.
        assertNull(call("mark-pending-revocations-published!", RT.set(BigInteger.valueOf(12))));
        assertEquals(RT.set(), call("pending-revoked-serials", SKI));
        assertEquals(false, call("serial-pending-revoked?", BigInteger.valueOf(12)));
    }

    @Test
    public void signerKeyLocksShareReadsAndTimeOutWrites() throws Exception {
        // Binds the current namespace to the storage service namespace so eval resolves its lock
        // macros; the binding is popped in finally.
        Var.pushThreadBindings(RT.map(RT.CURRENT_NS, Namespace.find(Symbol.intern("galvotor.services.ca.database-storage-service"))));
        IFn f;
        try {
            // The compiled function returns a read result and either a write result or the :kind
            // of the ExceptionInfo the write throws, each with a timeout of 50.
            f = (IFn) Clojure.var("clojure.core", "eval").invoke(Clojure.read("(fn [rw] [(with-signer-key-read-lock rw 50 :read)"
                    + " (try (with-signer-key-write-lock rw 50 :write) (catch clojure.lang.ExceptionInfo e (:kind (ex-data e))))])"));
        } finally {
            Var.popThreadBindings();
        }
        ReentrantReadWriteLock rw = new ReentrantReadWriteLock();
        assertEquals(RT.vector(kw("read"), kw("write")), f.invoke(rw));
        // The thread takes a read lock and ends without releasing it, so later reads still share
        // the lock while the write times out.
        Thread reader = new Thread(() -> rw.readLock().lock());
        reader.start();
        reader.join();
        assertEquals(RT.vector(kw("read"), kw("lock-timeout")), f.invoke(rw));
    }

    @Test
    public void statusIsRunningAndInitRejectsBadConfig() throws Exception {
        // The shared app's storage status reports :running.
        assertEquals(kw("running"), RT.get(status(app), kw("state")));
        File pass = tmp.newFile("passphrase");
        Files.writeString(pass.toPath(), "secret");
        // Config without :database is refused at boot.
        assertEquals(kw("galvotor.services.ca.database-storage-service/missing-database-config"),
                kind(() -> boot(RT.map(kw("passphrase-file"), pass.getPath()), false)));
        // A migration wait of 1800001 ms, 30 minutes plus 1 ms, is refused.
        assertEquals(kw("galvotor.services.ca.database-storage-service/invalid-migration-wait-timeout"),
                kind(() -> boot(RT.map(kw("database"), dbConfig(kw("migration-wait-timeout-ms"), 1800001L)), false)));
        // A passphrase-file path that does not exist is refused.
        assertEquals(kw("galvotor.services.ca.database-storage-service/missing-passphrase-file"),
                kind(() -> boot(RT.map(kw("database"), dbConfig(), kw("passphrase-file"),
                        new File(tmp.getRoot(), "absent").getPath()), false)));
    }

    @Test
    public void initWaitsForMigrationsAndTakesLeftoverNewPassphrase() throws Exception {
        // A leftover ".new" passphrase file beside the real one: init takes "new" without its
        // newline, and both files still exist afterwards.
        File pass = tmp.newFile("passphrase"), next = new File(pass.getPath() + ".new");
        Files.writeString(pass.toPath(), "old\n");
        Files.writeString(next.toPath(), "new\n");
        // All aliases are deleted before this boot, yet the instance starts and reads the next
        // serial as 1.
        sql("DELETE FROM ca_entity_aliases");
        // Booted without the migration service, relying on the migrations the shared app already
        // applied.
        Object app2 = boot(RT.map(kw("database"), dbConfig(), kw("passphrase-file"), pass.getPath()), false);
        try {
            Object ctx = context(app2, "CaStorageService");
            assertEquals("new", ((Atom) RT.get(ctx, kw("!passphrase"))).deref());
            assertEquals(BigInteger.ONE, Clojure.var(P, "get-serial-number").invoke(
                    Clojure.var("galvotor.trapperkeeper.core", "get-service").invoke(app2, kw("CaStorageService"))));
            assertTrue(pass.exists() && next.exists());
        } finally {
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app2);
        }
        // With the migration records gone, the new instance waits for migrations; after its 300 ms
        // wait it must reach :error naming CaMigrationService.
        sql("DELETE FROM schema_migrations");
        Object app3 = boot(RT.map(kw("database"), dbConfig(kw("migration-wait-timeout-ms"), 300L), kw("passphrase-file"),
                pass.getPath()), false);
        try {
            Object st = status(app3);
            // Polls up to 50 times at 100 ms, about five seconds, while the state is still
            // :starting.
            for (int i = 0; i < 50 && kw("starting").equals(RT.get(st, kw("state"))); i++) {
                Thread.sleep(100);
                st = status(app3);
            }
            assertEquals(kw("error"), RT.get(st, kw("state")));
            assertTrue(RT.printString(st).contains("CaMigrationService"));
        } finally {
            Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app3);
            // Restores the migration record in finally so the schema counts as migrated again for
            // other tests.
            sql("INSERT INTO schema_migrations (id) VALUES ('20260101000000-ca-schema.up.sql')");
        }
    }
}
