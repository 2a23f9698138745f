/*
 * Exercises the storage service's ICA requests and intermediate CA rows, using
 * DatabaseStorageServiceKeysTest's helpers and static state. boot overwrites that class's app,
 * storage, dir and keys, and every certificate here carries the public key from keys. start stores
 * a root entity first, because provisioning and chains depend on it. The tests walk each ICA
 * request and each intermediate CA through their state transitions, and check which calls are
 * refused in each state by the :kind of the ex-info thrown.
 */
package galvotor.services.ca;

import static galvotor.services.ca.DatabaseStorageServiceKeysTest.call;
import static galvotor.services.ca.DatabaseStorageServiceKeysTest.cert;
import static galvotor.services.ca.DatabaseStorageServiceKeysTest.kind;
import static galvotor.services.ca.DatabaseStorageServiceKeysTest.kw;
import static galvotor.services.ca.DatabaseStorageServiceKeysTest.ssl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import clojure.lang.RT;
import clojure.lang.Util;
import java.math.BigInteger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The storage service's ICA requests and intermediate CAs, booted against the PostgreSQL of
 * setup.sh in a throwaway schema with a root CA entity.
 */
public class DatabaseStorageServiceIcaTest
{
    @BeforeClass
    public static void start() throws Exception {
        DatabaseStorageServiceKeysTest.boot("ica_storage_test");
        // Stores the root with its public key and no private key; the last argument names the
        // issuing entity, here the root itself.
        call("store-ca-entity!", "root", cert("Root", "Root", 1),
                ssl("obj->pem-str", DatabaseStorageServiceKeysTest.keys.getPublic()), null, "root");
    }

    @AfterClass
    public static void stop() {
        DatabaseStorageServiceKeysTest.stop();
    }

    /**
     * Submits placeholder CSR, CRL and key strings for fqdn, with a key algorithm map or null, and
     * returns the new request's :id.
     */
    static Object submit(String fqdn, Object keyAlgorithm) {
        return RT.get(call("submit-ica-csr!", fqdn, "CSR " + fqdn, "CRL " + fqdn, "KEY " + fqdn, keyAlgorithm), kw("id"));
    }

    @Test
    public void requestSubmittedThenApproved() throws Exception {
        // :curve is given explicitly as nil, so the stored algorithm must round-trip as a map with
        // all three keys.
        Object rsa = RT.map(kw("type"), "RSA", kw("bits"), 4096L, kw("curve"), null);
        Object id = submit("c1.example.com", rsa);
        // A second pending request for the same FQDN is refused, even when its key algorithm
        // differs.
        assertEquals(kw("duplicate-pending-request"), kind(() -> submit("c1.example.com", null)));
        assertTrue((Boolean) call("pending-ica-request-exists?", "c1.example.com"));
        Object full = call("get-ica-request", id);
        assertEquals("KEY c1.example.com", RT.get(full, kw("encrypted-key-pem")));
        assertTrue(Util.equiv(rsa, RT.get(full, kw("key-algorithm")))); // :bits comes back an Integer
        // The id also works as a string, while a string that does not parse as a UUID gives nil
        // rather than an error.
        assertEquals(full, call("get-ica-request", id.toString()));
        assertNull(call("get-ica-request", "not-a-uuid"));

        // Approval needs the ICA entity that provisioning stores first.
        assertEquals(kw("intermediate-ca-entity-not-found"), kind(() -> call("approve-ica-request!", id, "ica1", "admin")));
        // Arguments are the SKI, the certificate, the encrypted key and the compiler FQDN.
        call("provision-intermediate-ca!", "ica1", cert("c1.example.com", "Root", 10), "KEY c1.example.com", "c1.example.com");
        call("approve-ica-request!", id, "ica1", "admin");
        Object approved = call("get-ica-request", id);
        assertEquals("approved", RT.get(approved, kw("state")));
        assertEquals("ica1", RT.get(approved, kw("subject-key-id")));
        assertEquals("admin", RT.get(approved, kw("reviewed-by")));
        assertNotNull(RT.get(approved, kw("reviewed-at")));
        // Approval clears the CSR and the encrypted key but keeps the key algorithm.
        assertNull(RT.get(approved, kw("csr-pem")));
        assertNull(RT.get(approved, kw("encrypted-key-pem")));
        assertTrue(Util.equiv(rsa, RT.get(approved, kw("key-algorithm"))));
        assertFalse((Boolean) call("pending-ica-request-exists?", "c1.example.com"));
        // Only pending requests can be approved, so a second approval is refused.
        assertEquals(kw("ica-request-not-pending"), kind(() -> call("approve-ica-request!", id, "ica1", "admin")));

        // The list returns summaries, which leave out the CSR.
        Object summary = RT.first(call("list-ica-requests-by-state", "approved"));
        assertEquals(id, RT.get(summary, kw("id")));
        assertFalse(RT.booleanCast(RT.contains(summary, kw("csr-pem"))));
        // An unknown state name is refused rather than matching nothing.
        assertEquals(kw("unknown-ica-request-state"), kind(() -> call("list-ica-requests-by-state", "done")));
    }

    @Test
    public void requestRejectedThenResubmitted() {
        Object id = submit("c2.example.com", null);
        call("reject-ica-request!", id, "admin", "unknown host");
        Object rejected = call("get-ica-request", id);
        assertEquals("rejected", RT.get(rejected, kw("state")));
        assertEquals("unknown host", RT.get(rejected, kw("rejection-reason")));
        // Rejection clears the initial CRL and records the reason and the reviewer.
        assertNull(RT.get(rejected, kw("initial-crl-pem")));
        assertNull(RT.get(rejected, kw("key-algorithm")));
        // Rejecting a request that is no longer pending is refused, and an unknown id is reported
        // as not found.
        assertEquals(kw("ica-request-not-pending"), kind(() -> call("reject-ica-request!", id, "admin", "again")));
        assertEquals(kw("ica-request-not-found"),
                kind(() -> call("reject-ica-request!", java.util.UUID.randomUUID(), "admin", "none")));
        // Once the earlier request was rejected, the same FQDN may submit again.
        submit("c2.example.com", null);
        assertTrue((Boolean) call("pending-ica-request-exists?", "c2.example.com"));
    }

    @Test
    public void intermediateCaLifecycle() throws Exception {
        // Certificates for this FQDN use serials 30, 31 and 32, all signed with the shared keys.
        String fqdn = "c3.example.com", pem = cert(fqdn, "Root", 30);
        call("provision-intermediate-ca!", "ica3", pem, "KEY3", fqdn);
        // While an active ICA holds the FQDN, a second one cannot be provisioned for it under
        // another SKI.
        assertEquals(kw("active-intermediate-ca-exists"),
                kind(() -> call("provision-intermediate-ca!", "ica3b", pem, "KEY3", fqdn)));
        assertEquals(RT.map(kw("encrypted-key-pem"), "KEY3", kw("subject-key-id"), "ica3"),
                call("get-intermediate-ca-private-key", fqdn));
        // The ICA's key cannot be deleted through the generic key call.
        assertEquals(kw("intermediate-ca-key"), kind(() -> call("delete-private-key!", "ica3")));
        // An SKI already used by another entity, here the root, cannot be provisioned again as an
        // ICA.
        assertEquals(kw("intermediate-ca-ski-already-provisioned"),
                kind(() -> call("provision-intermediate-ca!", "root", pem, "KEY3", "c4.example.com")));
        // The ICA's key is under the compiler's passphrase: a rotation leaves it alone.
        assertEquals(0, ((Number) RT.get(call("rotate-private-key-passphrase!", "p2"), kw("keys-rotated"))).intValue());
        // Looking up the chain by the ICA's SKI gives the name from the certificate's CN.
        assertEquals("c3.example.com", RT.get(call("get-ca-chain", "ica3"), kw("ca-name")));
        call("record-autosign-fingerprint!", "ica3", "fp1");

        // Decommissioning is allowed only from draining, and draining only from active: active,
        // then draining, then decommissioned.
        assertEquals(kw("ica-not-draining"), kind(() -> call("decommission-intermediate-ca!", "ica3")));
        call("drain-intermediate-ca!", fqdn);
        assertEquals(kw("drain-requires-active"), kind(() -> call("drain-intermediate-ca!", fqdn)));
        Object draining = call("get-intermediate-ca", fqdn);
        assertEquals("draining", RT.get(draining, kw("state")));
        assertNotNull(RT.get(draining, kw("draining-since")));
        // A null fingerprint is accepted while draining; it is checked below as cleared.
        call("record-autosign-fingerprint!", "ica3", null);

        call("decommission-intermediate-ca!", "ica3");
        // After decommissioning, lookups by FQDN find nothing and the key is gone, but the row
        // remains by SKI, marked decommissioned.
        assertNull(call("get-intermediate-ca", fqdn));
        assertFalse((Boolean) call("intermediate-ca-exists?", fqdn));
        assertFalse((Boolean) call("key-present?", "ica3"));
        assertEquals("decommissioned", RT.get(call("get-intermediate-ca-by-ski", "ica3"), kw("state")));
        // Recording a fingerprint on the decommissioned ICA is refused.
        assertEquals(kw("ica-not-active"), kind(() -> call("record-autosign-fingerprint!", "ica3", "fp2")));
        assertEquals(kw("no-such-intermediate-ca"), kind(() -> call("decommission-intermediate-ca!", "nope")));
        assertEquals(kw("intermediate-ca-ski-already-provisioned"),
                kind(() -> call("provision-intermediate-ca!", "ica3", pem, "KEY3", fqdn)));

        // A replacement may take the FQDN of the terminal row; revoking it returns its serial.
        String renewed = cert(fqdn, "Root", 32);
        // The ICA is provisioned with serial 31 and its certificate is then replaced by serial 32,
        // so the revocation must report 32 and the replaced PEM.
        call("provision-intermediate-ca!", "ica3r", cert(fqdn, "Root", 31), "KEY3R", fqdn);
        call("update-ica-cert!", "ica3r", renewed);
        assertEquals(kw("no-such-intermediate-ca"), kind(() -> call("update-ica-cert!", "nope", renewed)));
        assertEquals(RT.map(kw("revoked-serial"), BigInteger.valueOf(32), kw("revoked-cert-pem"), renewed),
                call("revoke-intermediate-ca!", fqdn));
        // Once revoked, the FQDN has no live ICA left to revoke.
        assertEquals(kw("no-live-intermediate-ca"), kind(() -> call("revoke-intermediate-ca!", fqdn)));

        // Finds the decommissioned ica3 row: its fingerprint is cleared, but its reported-at time
        // and revoked-at time are set.
        for (Object s = RT.seq(call("list-intermediate-cas")); s != null; s = RT.next(s)) {
            Object ica = RT.first(s);
            if ("ica3".equals(RT.get(ica, kw("subject-key-id")))) {
                assertNull(RT.get(ica, kw("autosign-config-fingerprint")));
                assertNotNull(RT.get(ica, kw("autosign-fingerprint-reported-at")));
                assertNotNull(RT.get(ica, kw("revoked-at")));
            }
        }
    }
}
