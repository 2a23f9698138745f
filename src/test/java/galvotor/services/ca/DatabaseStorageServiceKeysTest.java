/*
 * Boots the storage service on a fresh PostgreSQL schema through DatabaseStorageServiceTest.boot,
 * and drives it through its protocol functions. call puts the booted service in front of the
 * arguments, and kind turns an expected ex-info into its :kind. cert builds PEM certificates that
 * all carry one key pair and are signed by it, whatever issuer name they show. The tests share one
 * app and schema, and each uses its own entity, rule and node names. boot is also reused by
 * DatabaseStorageServiceIcaTest, and it replaces the static fields here.
 */
package galvotor.services.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.Signature;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The storage service's entities, keys, signing, passphrase rotation, autosign rules and infra
 * nodes, booted against the PostgreSQL of setup.sh in a throwaway schema.
 */
public class DatabaseStorageServiceKeysTest
{
    /**
     * The protocol namespace whose functions call invokes, and the SSL utility namespace behind
     * ssl.
     */
    static final String P = "galvotor.services.protocols.ca-storage", SSL = "galvotor.ssl-utils.core";
    /**
     * Set by boot: the running application and its CaStorageService, which call passes as the
     * first argument.
     */
    static Object app, storage;
    /**
     * Temp directory holding the passphrase file named in the boot config, which the rotation test
     * reads.
     */
    static Path dir;
    /**
     * Set by boot, once per run: the 2048-bit key pair that signs and is carried by every
     * certificate cert builds.
     */
    static KeyPair keys;

    static Object kw(String name) {
        return RT.keyword(null, name);
    }

    /** Calls the protocol function {@code name} on the booted storage service. */
    static Object call(String name, Object... args) {
        // Builds the argument list with storage first: call("key-present?", "x") invokes
        // key-present? with storage and "x".
        Object[] all = new Object[args.length + 1];
        all[0] = storage;
        System.arraycopy(args, 0, all, 1, args.length);
        return ((IFn) Clojure.var(P, name)).applyTo(RT.seq(all));
    }

    static Object ssl(String name, Object... args) {
        return ((IFn) Clojure.var(SSL, name)).applyTo(RT.seq(args));
    }

    /** The :kind of the ex-info that {@code body} throws. */
    static Object kind(Runnable body) {
        // Returns the :kind from the ex-info data. Other exceptions propagate, no exception fails
        // the test, and the final return only satisfies the compiler.
        try {
            body.run();
        } catch (ExceptionInfo e) {
            return RT.get(e.getData(), kw("kind"));
        }
        fail("expected an ex-info");
        return null;
    }

    static Connection connect() throws Exception {
        return DatabaseStorageServiceTest.connect("");
    }

    /** Boots the storage service (as DatabaseStorageServiceTest does) on the fresh schema {@code schema}. */
    static void boot(String schema) throws Exception {
        try (Connection c = connect()) {
            // CASCADE removes whatever an earlier run left, so each boot starts on an empty
            // schema.
            c.createStatement().execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE; CREATE SCHEMA " + schema);
        }
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.trapperkeeper.core"));
        Clojure.var("clojure.core", "require").invoke(Clojure.read(SSL));
        dir = Files.createTempDirectory("ca-storage");
        String h = DatabaseStorageServiceTest.HOST + ":" + DatabaseStorageServiceTest.PORT;
        // The storage service is configured with a passphrase file in the temp dir and a database
        // URL that selects the schema through currentSchema.
        app = DatabaseStorageServiceTest.boot(RT.map(kw("passphrase-file"), dir.resolve("passphrase").toString(),
                kw("database"), RT.map(kw("subname"), "//" + h + "/galvotor_ca?currentSchema=" + schema,
                        kw("user"), DatabaseStorageServiceTest.USER, kw("password"), DatabaseStorageServiceTest.PASSWORD)), true);
        storage = Clojure.var("galvotor.trapperkeeper.core", "get-service").invoke(app, kw("CaStorageService"));
        // Generated after boot and shared by every certificate and signature in the tests.
        keys = (KeyPair) ssl("generate-key-pair", 2048L);
    }

    @BeforeClass
    public static void start() throws Exception {
        boot("key_storage_test");
    }

    @AfterClass
    public static void stop() {
        Clojure.var("galvotor.trapperkeeper.core", "stop").invoke(app);
    }

    /** A PEM certificate for {@code cn} with {@code keys}' public key, signed by {@code keys}. */
    static String cert(String cn, String issuerCn, long serial) throws Exception {
        // Valid from now for 86,400,000 ms, one day. The issuer name is only a label, because the
        // signature always comes from the shared private key.
        return (String) ssl("obj->pem-str", new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                new X500Name("CN=" + issuerCn), BigInteger.valueOf(serial), new Date(), new Date(System.currentTimeMillis() + 86400000L),
                new X500Name("CN=" + cn), keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()))));
    }

    /**
     * Checks a SHA256withRSA signature over data against the given public key.
     */
    static boolean verifies(byte[] sig, byte[] data, Object publicKey) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initVerify((PublicKey) publicKey);
        s.update(data);
        return s.verify(sig);
    }

    @Test
    public void signerSigningAndPassphraseRotation() throws Exception {
        byte[] data = "data".getBytes();
        // With no entity stored yet, the state is uninitialized, and both signing and ICA
        // provisioning are refused as ca-not-initialized.
        assertEquals(kw("uninitialized"), call("ca-init-state", false));
        assertEquals(kw("ca-not-initialized"), kind(() -> call("sign-with-ca-key", data, "SHA256withRSA")));
        String icaCert = cert("c", "Root", 9);
        assertEquals(kw("ca-not-initialized"), kind(() -> call("provision-intermediate-ca!", "ica", icaCert, "K", "c")));

        String pub = (String) ssl("obj->pem-str", keys.getPublic());
        // The root is stored with its private key and self-issued; the signer alias then points at
        // it.
        call("store-ca-entity!", "root", cert("Root", "Root", 1), pub, ssl("obj->pem-str", keys.getPrivate()), "root");
        call("set-entity-alias!", "root", "signer");
        assertEquals("root", call("resolve-alias", "signer"));
        // With the signer and its key present but no CRLs, the state is partial, listing the found
        // and missing items in that order.
        assertEquals(RT.map(kw("kind"), kw("partial"), kw("found"), RT.vector("signer-entity", "signer-private-key"),
                kw("missing"), RT.vector("full-crl", "infra-crl")), call("ca-init-state", true));
        assertEquals("Root", RT.get(call("get-ca-chain"), kw("ca-name")));
        // Signing with no SKI uses the signer, so the signature must verify against the root's
        // public key.
        assertTrue(verifies((byte[]) call("sign-with-ca-key", data, "SHA256withRSA"), data, call("get-public-key", "root")));

        // Saves the passphrase the service wrote at boot, to compare against the backup.
        String file = dir.resolve("passphrase").toString(), old = Files.readString(dir.resolve("passphrase")).trim();
        // A blank passphrase is refused.
        assertEquals(kw("invalid-passphrase"), kind(() -> call("rotate-private-key-passphrase!", " ")));
        // Only the root holds a private key at this point, so one key is rotated, and the old
        // passphrase goes to a .bak file.
        assertEquals(RT.map(kw("keys-rotated"), 1, kw("passphrase-file"), file, kw("backup-file"), file + ".bak"),
                call("rotate-private-key-passphrase!", "rotated secret"));
        assertEquals("rotated secret", Files.readString(dir.resolve("passphrase")).trim());
        assertEquals(old, Files.readString(dir.resolve("passphrase.bak")).trim());
        assertFalse(Files.exists(dir.resolve("passphrase.new")));
        // A rotation whose transaction the database refuses leaves no .new for the next start to take.
        try (Connection c = connect()) {
            // A trigger that raises on every update to ca_entities forces the rotation's
            // transaction to fail; it is dropped right away on the same connection, so later tests
            // are unaffected.
            c.createStatement().execute("CREATE FUNCTION key_storage_test.refuse() RETURNS trigger LANGUAGE plpgsql"
                    + " AS 'BEGIN RAISE EXCEPTION ''refused''; END'; CREATE TRIGGER refuse BEFORE UPDATE"
                    + " ON key_storage_test.ca_entities FOR EACH ROW EXECUTE FUNCTION key_storage_test.refuse()");
            assertThrows(java.sql.SQLException.class, () -> call("rotate-private-key-passphrase!", "third"));
            c.createStatement().execute("DROP TRIGGER refuse ON key_storage_test.ca_entities");
        }
        assertFalse(Files.exists(dir.resolve("passphrase.new")));
        // The stored key now opens with the new passphrase only; signing decrypts it afresh.
        try (Connection c = connect(); ResultSet r = c.createStatement().executeQuery(
                "SELECT private_key_pkcs8_pem FROM key_storage_test.ca_entities WHERE subject_key_id = 'root'")) {
            r.next();
            // Reads the stored PEM straight from the table and decrypts it with the new
            // passphrase, which must give back the original key.
            assertEquals(keys.getPrivate(), ssl("pkcs8-pem-str->private-key", r.getString(1), "rotated secret"));
        }
        call("invalidate-caches!");
        assertTrue(verifies((byte[]) call("sign-with-ca-key", data, "SHA256withRSA", "root"), data, keys.getPublic()));
    }

    @Test
    public void entitiesChainsAndKeys() throws Exception {
        String pub = (String) ssl("obj->pem-str", keys.getPublic());
        // offline is stored without a private key, and child is issued by offline and does have
        // one.
        call("store-ca-entity!", "offline", cert("Offline", "Offline", 2), pub);
        call("store-ca-entity!", "child", cert("Child", "Offline", 3), pub, ssl("obj->pem-str", keys.getPrivate()), "offline");
        assertFalse((Boolean) call("key-present?", "offline"));
        assertNull(call("get-private-key", "offline"));
        // Signing as an entity that has no key fails with private-key-not-found.
        assertEquals(kw("private-key-not-found"), kind(() -> call("sign-with-ca-key", new byte[1], "SHA256withRSA", "offline")));
        assertEquals(keys.getPrivate(), call("get-private-key", "child"));

        Object chain = call("get-ca-chain", "child");
        assertEquals("Child", RT.get(chain, kw("ca-name")));
        // Compares lengths only: regenerating the certificates changes their validity dates, so
        // the PEM text can differ while the length of the two-certificate chain matches.
        assertEquals(cert("Child", "Offline", 3).length() + cert("Offline", "Offline", 2).length(),
                ((String) RT.get(chain, kw("ca-cert-chain-pem"))).length());
        assertEquals(kw("ca-entity-not-found"), kind(() -> call("get-ca-chain", "nobody")));

        Object plain = ssl("obj->pem-str", keys.getPrivate());
        // Importing a key makes offline report key-present?, and importing for an unknown SKI is
        // refused.
        call("import-private-key!", "offline", plain);
        assertTrue((Boolean) call("key-present?", "offline"));
        assertEquals(kw("ca-entity-not-found"), kind(() -> call("import-private-key!", "nobody", plain)));
        call("delete-private-key!", "child");
        assertNull(call("get-private-key", "child"));

        // offline cannot be deleted while child still names it as issuer; it can be deleted once
        // child is gone.
        assertEquals(kw("referential-integrity-violation"), kind(() -> call("delete-ca-entity!", "offline")));
        call("delete-ca-entity!", "child");
        call("delete-ca-entity!", "offline");
        assertNull(call("get-public-key", "offline"));
    }

    @Test
    public void autosignRulesThroughTheService() {
        // The duplicate "*.example.com" is stored once, re-adding agent1 adds nothing, and
        // removing agent2 leaves the rest in the order first seen.
        call("replace-autosign-rules!", RT.vector("*.example.com", "agent1", "*.example.com", "agent2"));
        call("add-autosign-rule!", "agent1");
        call("add-autosign-rule!", "agent3");
        call("remove-autosign-rule!", "agent2");
        assertEquals(RT.vector("*.example.com", "agent1", "agent3"), call("get-autosign-rules"));
        // Matching ignores case, and a wildcard does not match the bare domain.
        assertTrue((Boolean) call("matches-autosign-rule?", "web.EXAMPLE.com"));
        assertTrue((Boolean) call("matches-autosign-rule?", "agent3"));
        assertFalse((Boolean) call("matches-autosign-rule?", "example.com"));
        assertFalse((Boolean) call("matches-autosign-rule?", "agent2"));
    }

    @Test
    public void infraNodesThroughTheService() throws Exception {
        call("add-infra-node!", "db1");
        call("add-infra-node!", "db2");
        // Records db2's added_at, to show that a replace keeps the rows it leaves unchanged.
        String added = "SELECT added_at FROM key_storage_test.ca_infra_nodes WHERE certname = 'db2'";
        Object before;
        try (Connection c = connect(); ResultSet r = c.createStatement().executeQuery(added)) {
            r.next();
            before = r.getTimestamp(1);
        }
        // Going from {db1, db2} to {db2, db3, db4} adds db3 and db4 (2), removes db1 (1) and keeps
        // db2 (1).
        assertEquals(RT.map(kw("added"), 2, kw("removed"), 1, kw("unchanged"), 1),
                call("replace-infra-nodes!", RT.vector("db2", "db3", "db4")));
        try (Connection c = connect(); ResultSet r = c.createStatement().executeQuery(added)) {
            r.next();
            assertEquals(before, r.getTimestamp(1));
        }
        call("remove-infra-node!", "db4");
        // After removing db4, only db2 and db3 remain, and db1 stays out.
        assertEquals(RT.vector("db2", "db3"), call("list-infra-nodes"));
        assertTrue((Boolean) call("infra-node?", "db3"));
        assertFalse((Boolean) call("infra-node?", "db1"));
    }
}
