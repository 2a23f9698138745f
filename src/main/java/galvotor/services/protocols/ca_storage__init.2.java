package galvotor.services.protocols;

import clojure.lang.AFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Static holder for the constants that load the namespace galvotor.services.protocols.ca-storage
 * and set up its CaStorageService protocol. Every field is public, static and non-final, and
 * __init0 is the only code shown that writes to them. Each field stays null until __init0 has run,
 * so nothing should read them before then. Where a Clojure name has a hyphen (ca-storage), the
 * Java package and class name use an underscore (ca_storage). Keep both spellings in step when
 * renaming.
 */
public class ca_storage__init {
    /**
     * The clojure.core/in-ns Var, which switches the current namespace to the symbol held in
     * const__1.
     */
    public static Var const__0;
    /**
     * The namespace symbol with its :doc string attached as metadata. Typed AFn because the Symbol
     * class extends AFn.
     */
    public static AFn const__1;
    /**
     * The :doc keyword, interned once here.
     */
    public static Keyword const__2;
    /**
     * A one-entry map whose :doc string matches the metadata on const__1.
     */
    public static AFn const__3;
    /**
     * The clojure.core symbol, without metadata.
     */
    public static AFn const__4;
    /**
     * The CaStorageService interface Class. It is typed Object because RT.classForName returns a
     * Class and nothing more specific is needed here.
     */
    public static Object const__5;
    /**
     * The clojure.core/alter-meta! Var.
     */
    public static Var const__6;
    /**
     * The Var that holds the protocol map in this namespace. RT.var interns it, so it exists,
     * unbound, as soon as __init0 has run.
     */
    public static Var const__7;
    /**
     * The clojure.core/assoc Var.
     */
    public static Var const__8;
    /**
     * The clojure.core/assert-same-protocol Var.
     */
    public static Var const__9;
    /**
     * An ordered list of method-name symbols. Each symbol carries :doc and :arglists metadata. It
     * holds the same 79 names, in the same order, as the keys of const__18.
     */
    public static ISeq const__10;
    /**
     * The clojure.core/alter-var-root Var.
     */
    public static Var const__11;
    /**
     * The clojure.core/merge Var.
     */
    public static Var const__12;
    /**
     * The protocol's base map, holding :on, :on-interface and the protocol-level :doc.
     */
    public static AFn const__16;
    /**
     * The :sigs keyword, used as the key for const__18.
     */
    public static Keyword const__17;
    /**
     * Method signatures keyed by method-name keyword. Each value is a map built by sig.
     */
    public static AFn const__18;
    /**
     * The :var keyword.
     */
    public static Keyword const__19;
    /**
     * The :method-map keyword.
     */
    public static Keyword const__20;

    // Builds the namespace, protocol and method-signature constants of the CaStorageService protocol.
    public static void __init0() {
        // RT.var interns a Var if none exists yet, so none of these lookups can fail here. A
        // misspelled namespace or name only surfaces later, when the unbound Var is dereferenced
        // or invoked.
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        // The symbol text must stay "galvotor.services.protocols.ca-storage", with a hyphen, so
        // that it names the same namespace as the Var interned at const__7.
        const__1 = (AFn) ((IObj) Symbol.intern(null, "galvotor.services.protocols.ca-storage"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Protocol and helpers for CA state storage. Two implementations are expected:\n   Exactly one implementation must appear in bootstrap.cfg; both present at\n   boot is a startup error.\n\n   Signing delegation: the protocol exposes `sign-with-ca-key` instead of\n   returning raw PrivateKey objects. Callers pass data and an algorithm and\n   receive signature bytes. This keeps private key material inside the storage\n   layer \u2014 the CA core never holds a PrivateKey directly."));
        // A single shared keyword instance. RT.keyword returns the interned keyword, so repeated
        // calls with "doc" give identical objects.
        const__2 = (Keyword) RT.keyword(null, "doc");
        // This doc text is a second copy of the string attached to const__1. Edit both together,
        // or the namespace metadata and this map will disagree.
        const__3 = (AFn) RT.map(RT.keyword(null, "doc"),
                "Protocol and helpers for CA state storage. Two implementations are expected:\n   Exactly one implementation must appear in bootstrap.cfg; both present at\n   boot is a startup error.\n\n   Signing delegation: the protocol exposes `sign-with-ca-key` instead of\n   returning raw PrivateKey objects. Callers pass data and an algorithm and\n   receive signature bytes. This keeps private key material inside the storage\n   layer \u2014 the CA core never holds a PrivateKey directly.");
        // A plain symbol with no metadata, unlike const__1.
        const__4 = (AFn) Symbol.intern(null, "clojure.core");
        // The interface must be loadable from the classpath at this point. If it is not, this call
        // throws, and every constant after it in __init0 stays null. The class name uses
        // ca_storage with an underscore, while the Var name at const__7 uses ca-storage with a
        // hyphen.
        const__5 = RT.classForName("galvotor.services.protocols.ca_storage.CaStorageService");
        // A Var that updates metadata in place.
        const__6 = (Var) RT.var("clojure.core", "alter-meta!");
        // This Var lives in this namespace rather than in clojure.core. Its name must equal the
        // simple name of the interface class loaded into const__5.
        const__7 = (Var) RT.var("galvotor.services.protocols.ca-storage", "CaStorageService");
        // A Var for adding a key to a map.
        const__8 = (Var) RT.var("clojure.core", "assoc");
        // A Var that checks a protocol Var against an earlier definition of the same name.
        const__9 = (Var) RT.var("clojure.core", "assert-same-protocol");
        const__10 = (ISeq) PersistentList.create(Arrays.asList(new Object[]{((IObj) Symbol.intern(null, "get-crl"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the assembled CRL chain as a PEM string. `crl-name` is \"full\"\n     or \"infra\". The chain is ordered signer-first, root-last.\n     Returns nil if the underlying CRL file does not exist.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"))})))),
                ((IObj) Symbol.intern(null, "get-autosign-rules"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns an ordered seq of autosign rule strings.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "get-certificate"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the PEM string of the active (non-revoked, non-superseded)\n     certificate for `certname`, or nil if none exists.\n\n     Special case: when `certname` is the literal subject \"ca\", returns the\n     full CA cert chain (signer through root) unfiltered by revocation or\n     expiry, rather than looking up a signed leaf \u2014 the CA cert is the\n     issuer, not a signed certificate, so it is never reachable via the\n     normal certname lookup. On a 2-tier intermediate-CA deployment this is\n     more than one certificate, concatenated signer-first through root; both backends\n     return the same chain content (the filesystem backend slurps cacert,\n     which holds the same signer->root chain, not just the signer leaf).\n     Contrast with get-certificate-pem, which has no such special case.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "get-intermediate-ca-private-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the encrypted private key material for the live (state 'active'\n     or 'draining') Intermediate CA belonging to `compiler-fqdn`, as\n     `{:encrypted-key-pem :subject-key-id}`, read from\n     `ca_entities.private_key_pkcs8_pem`. Returns nil if no live ICA exists\n     for `compiler-fqdn`.\n\n     Called by `IntermediateCAService` at startup on the compiler itself: the\n     service reads its own passphrase from the local passphrase file and\n     decrypts `:encrypted-key-pem` in memory. The primary never decrypts this\n     key \u2014 it only ever stores and returns the ciphertext.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "reject-ica-request!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Rejects the pending ICA request identified by `request-id`. Sets\n     `state = \"rejected\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `rejection_reason = reason`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row \u2014 the compiler-submitted\n     encrypted private key is simply discarded on rejection, never written\n     to `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, and with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "request-id"), Symbol.intern(null, "reviewed-by"), Symbol.intern(null, "reason"))})))),
                ((IObj) Symbol.intern(null, "rotate-private-key-passphrase!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Rotates the passphrase used to encrypt every stored private key.\n     Three-phase commit on the database backend:\n       1. Write the new passphrase to `{passphrase-file}.new` (mode 0600).\n       2. In a single DB transaction, decrypt every PKCS#8 row with the\n          currently-cached passphrase and re-encrypt with `new-passphrase`.\n       3. Rename the canonical passphrase file to `.bak`, rename `.new`\n          onto the canonical path, and swap the cached passphrase atom.\n     `new-passphrase` is a non-blank string. Filesystem backend throws\n     `:kind :filesystem-backend-active`. Returns a map\n     {:keys-rotated N :passphrase-file path :backup-file path}.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "new-passphrase"))})))),
                ((IObj) Symbol.intern(null, "replace-infra-nodes!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Replaces the infrastructure node list with `certnames`. Returns a map\n     of :added, :removed, and :unchanged counts. Existing timestamps are\n     preserved for unchanged nodes.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certnames"))})))),
                ((IObj) Symbol.intern(null, "delete-private-key!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Removes the private key for the entity identified by `ski`. The\n     certificate and public key are retained. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "claim-new-serial-number!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Atomically claims and returns the next serial number as a BigInteger.\n     Thread-safe under concurrent callers.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "get-intermediate-ca-by-ski"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the Intermediate CA identified by `ski` (its Subject Key\n     Identifier) as an `IntermediateCa` map, or nil if no ICA entity has\n     that SKI.\n\n     Unlike `get-intermediate-ca`, this is not filtered by state \u2014 it returns\n     the ICA regardless of whether it is active, draining, revoked, or\n     decommissioned. Intended for revocation-lookup call sites that already\n     have a SKI in hand (e.g. from a CRL entry) and need the associated\n     `compiler-fqdn`, irrespective of current lifecycle state.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "delete-certificate!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Removes the certificate for `certname`. Returns nil.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "list-infra-nodes"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of certname strings for all registered infrastructure\n     nodes.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "list-certificates"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of maps, each containing :certname, :serial, :state,\n     and :not-after for every certificate.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "delete-certificates!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Removes certificates for all `certnames` in a batched operation.\n     The database backend wraps all chunks in a single transaction, so a\n     mid-batch failure rolls the entire batch back and callers may retry;\n     the filesystem backend acquires the inventory write lock once but\n     does NOT provide all-or-nothing atomicity \u2014 a failure mid-batch\n     leaves already-deleted certificates removed and cache entries evicted.\n     If `certnames` is empty or nil, this is a no-op.  Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certnames"))})))),
                ((IObj) Symbol.intern(null, "store-crl!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Stores a CRL PEM string for the entity identified by `subject-key-id`\n     and `scope` (\"full\", \"infra\", or \"common\"). Upserts if a CRL\n     already exists for the same key and scope. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "crl-pem"))})))),
                ((IObj) Symbol.intern(null, "get-private-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the java.security.PrivateKey for the entity identified by `ski`,\n     or nil if the key has been deleted or never stored.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "list-csrs"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of maps, each containing :certname and :pem, for every\n     pending CSR.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "revoked-serials"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns an immutable Set of BigInteger serials revoked according to the\n     named CRL (\"full\" or \"infra\"). Returns an empty set when no\n     revocations are recorded. Intended for callers that need to filter\n     or enumerate against the full revoked set.\n\n     The result is unbounded: every revoked serial is returned. For a CA\n     with millions of revoked certificates this can be a multi-megabyte\n     Set. Use `cert-revoked?` for single-cert hot paths instead, and\n     reserve `revoked-serials` for bulk operations (admin listings, batch\n     filters) where iterating the Set amortises the cost.\n\n     Behaviour on a missing CRL matches `cert-revoked?`:\n       - Filesystem: throws IllegalStateException.\n       - Database: returns an empty set.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"))})))),
                ((IObj) Symbol.intern(null, "store-pending-csr!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Atomically admits and persists a new pending CSR for `certname`,\n     enforcing `max-pending-csrs` (0 disables the cap). A resubmission for\n     a `certname` that already has a pending CSR is always admitted and\n     never counted against the cap. The count-then-store decision is made\n     atomically with respect to concurrent callers, closing the race that\n     a separate `count-pending-csrs` + `store-csr!` pair would have under\n     concurrent new-subject submissions. Returns `:stored` when the CSR\n     was persisted, or `:at-cap` when the cap was reached and nothing was\n     written.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"),
                Symbol.intern(null, "max-pending-csrs"))})))),
                ((IObj) Symbol.intern(null, "list-ica-requests"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of summary maps, one per row in `ca_ica_requests`,\n     regardless of state, each `{:id :compiler-fqdn :state :submitted-at\n     :reviewed-at :reviewed-by :rejection-reason :subject-key-id\n     :key-algorithm}`. Each summary map excludes `csr-pem`, `initial-crl-pem`,\n     and `encrypted-key-pem` \u2014 those are large and/or sensitive fields\n     available only via get-ica-request.\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the\n     submitted CSR's public key, persisted at submit time (ticket 1.11 /\n     PE-46397, Decision AB) precisely because this summary projection\n     deliberately omits `csr-pem` and the value must still be shown for\n     approved and rejected rows after their CSR is cleared. `nil` when the\n     row predates the migration adding these columns (no backfill) or when\n     none of the three underlying columns were populated \u2014 never a\n     partially-populated map.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "mark-revoked!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Marks the certificate identified by `certname` and `serial` as revoked.\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "serial"))})))),
                ((IObj) Symbol.intern(null, "add-infra-node!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Registers `certname` as an infrastructure node. Returns nil.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "record-autosign-fingerprint!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Records the autosign config fingerprint reported by the Intermediate CA\n     identified by `ski` \u2014 a CQRS command named for its intent, part of the\n     autosign fleet-consistency safeguard (spec Sec14.3). Sets\n     `ca_intermediate_cas.autosign_config_fingerprint` to `fingerprint-or-nil`\n     (which may be nil) and `autosign_fingerprint_reported_at` to the\n     **database's** `now()` \u2014 never a caller-supplied timestamp, so fleet\n     clock skew cannot corrupt the staleness signal derived from it.\n\n     The write is unconditional: both columns are set on every call, even\n     when `fingerprint-or-nil` is unchanged from the row's current value,\n     because liveness is carried by the timestamp advancing, not by the\n     fingerprint changing. There is no third column dating the start of a\n     mismatch \u2014 see the migration that added these two columns for why.\n\n     Keyed by SKI, not by `compiler-fqdn`, and this is load-bearing.\n     `idx_ca_intermediate_cas_active_fqdn` is a partial unique index scoped\n     to live rows, so a terminal (revoked/decommissioned) row can share an\n     FQDN with a live replacement. Revoking an ICA does not stop the\n     compiler's JVM or its reporting timer; an FQDN-keyed write from that\n     superseded service would go on succeeding against whichever row\n     currently holds that FQDN \u2014 including a freshly-provisioned\n     replacement with a different identity \u2014 silently attributing the old\n     generation's fingerprint and a fresh timestamp to the new one. Keyed by\n     SKI, the same write keeps hitting the superseded row, which this method\n     now permanently rejects once that row leaves 'active'/'draining', so\n     the failure is loud rather than silently misattributed. This matches\n     `provision-intermediate-ca!`, `decommission-intermediate-ca!`, and\n     `update-ica-cert!`, all SKI-keyed for the same reason; only the\n     operator-facing `revoke-intermediate-ca!` and `drain-intermediate-ca!`\n     name a host, because an operator addresses a compiler, not a key.\n\n     Requires the row identified by `ski` to be `active` or `draining` \u2014 a\n     draining ICA is still signing, so its consistency still matters.\n     Errors with `:kind :ica-not-active` otherwise, including when no\n     `ca_intermediate_cas` row exists for `ski` at all (indistinguishable at\n     the storage layer from a terminal-state row, since both match zero rows\n     under the same live-state guard).\n\n     Not wrapped in retry logic. Every ICA compiler calls this on a timer\n     against the shared database, so it is a concurrent write against a\n     shared table and Decision H calls for `with-db-retry`; that helper does\n     not exist yet (ticket 9.4) and this command ships unretried as a\n     deliberate, interim deviation \u2014 not a standing exception. Ticket 9.4's\n     wrap list must be extended to include this method.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "fingerprint-or-nil"))})))),
                ((IObj) Symbol.intern(null, "cert-revoked?"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns true if `cert`'s serial number is revoked according to the named\n     CRL (\"full\" or \"infra\"). Returns false when the cert is not in\n     the named CRL. Avoids materializing the full CRL PEM or parsed\n     ASN.1 tree in the caller's heap; intended for the per-request status-\n     check hot path.\n\n     A backend-level error (DB unreachable, lock acquisition timeout, etc.)\n     is propagated to the caller as an exception \u2014 it never produces a false\n     return.\n\n     Behaviour on a missing CRL is backend-specific:\n       - Filesystem: throws IllegalStateException, on the assumption that\n         a missing CRL file is a deployment-corruption signal in the\n         filesystem layout (the file is created at CA initialisation and\n         only ever overwritten in place).\n       - Database: returns false. An absent ca_crls row is a normal state\n         for a freshly-initialised CA that has had no revocations\n         recorded yet, and the source of truth for revocation in the DB\n         backend is ca_signed_certificates.revoked_at, which is queried\n         directly. The DB backend does not reach into the stored CRL PEM.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"), Symbol.intern(null, "cert"))})))),
                ((IObj) Symbol.intern(null, "get-ca-chain"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a map with :ca-cert-chain-pem and :ca-name. The no-arg form\n     returns the chain from the signer entity to root. The 1-arg form\n     returns the chain from the entity identified by `ski` to root.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "approve-ica-request!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Approves the pending ICA request identified by `request-id`. Sets\n     `state = \"approved\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `subject_key_id = ski`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row \u2014 by the time this is called,\n     the encrypted key has already been written to\n     `ca_entities.private_key_pkcs8_pem` by provision-intermediate-ca!\n     (spec \u00a73.4); this method never itself touches `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected, and with\n     `:kind :intermediate-ca-entity-not-found` if `ski` does not correspond\n     to an existing `ca_entities` row (i.e. `provision-intermediate-ca!` was\n     not called first).\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "request-id"), Symbol.intern(null, "ski"), Symbol.intern(null, "reviewed-by"))})))),
                ((IObj) Symbol.intern(null, "get-serial-number"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the current next-serial value as a BigInteger without claiming it.\n     Does not modify any state.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "fast-forward-serial!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Atomically advances `next_serial` by `margin` (a positive BigInteger).\n     Returns a map {:old-serial BigInteger :new-serial BigInteger} where\n     `new-serial = old-serial + margin`. Supported on both backends.\n     Database backend serializes the UPDATE with concurrent\n     claim-new-serial-number! callers via row-level locking on the single\n     ca_serial row; filesystem backend serializes via the existing\n     serial-file write lock. Both backends throw a structured\n     `:kind :invalid-margin` error when `margin` is not a positive\n     BigInteger.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "margin"))})))),
                ((IObj) Symbol.intern(null, "get-crl-with-metadata"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a CrlMetadata map for the given `crl-name` (\"full\" or \"infra\").\n     See `CrlMetadata` for the map shape.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"))})))),
                ((IObj) Symbol.intern(null, "drain-intermediate-ca!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Transitions the active Intermediate CA for `compiler-fqdn` to\n     'draining' ahead of planned removal. Sets state = 'draining' and\n     records draining_since. Accepts only 'active' as the current state --\n     unlike revoke-intermediate-ca!, which accepts 'draining' as a valid\n     starting state, this method requires exactly 'active' -- draining an\n     already-draining ICA again would overwrite the original draining_since.\n\n     Errors with `:kind :drain-requires-active` if no ICA in state 'active'\n     exists for `compiler-fqdn` -- covering an FQDN with no ICA history at\n     all, one that is already draining, and one that is revoked or\n     decommissioned, alike. This method deliberately does not disambiguate\n     those cases; the HTTP handler distinguishes 'never existed' (404) from\n     'exists but not active' (409) via `any-ica-history-for-fqdn?`\n     (implemented in the HTTP handler layer, a separate repo from this\n     protocol), mirroring `renew-intermediate-ca-handler`'s own\n     not-found/not-renewable split.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "get-ica-request"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the full row for the ICA request identified by `request-id`\n     (a UUID), or nil if no such request exists. Includes `csr-pem`,\n     `initial-crl-pem`, and `encrypted-key-pem` \u2014 the approval handler\n     (spec \u00a73.4) reads all three and passes `encrypted-key-pem` through to\n     provision-intermediate-ca!. Unlike list-ica-requests, this method is\n     not restricted to summary fields.\n\n     Also includes `key-algorithm`, a map `{:type :bits :curve}` describing\n     the submitted CSR's public key (ticket 1.11 / PE-46397, Decision AB),\n     or `nil` if none of the three underlying columns were populated \u2014 never\n     a partially-populated map.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "request-id"))})))),
                ((IObj) Symbol.intern(null, "get-certificate-pem"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the raw PEM string for `certname` regardless of revocation or\n     expiry status, or nil if no certificate was ever issued for `certname`.\n\n     Unlike get-certificate, this method has no special handling for the\n     \"ca\" subject \u2014 it always looks in the signed-certificate directory.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "store-csr!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Persists a certificate signing request. Idempotent \u2014 an existing CSR\n     for the same certname is replaced. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"))})))),
                ((IObj) Symbol.intern(null, "provision-intermediate-ca!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Provisions a new Intermediate CA for `compiler-fqdn`. Inserts a row into\n     `ca_entities` for the ICA cert and its encrypted private key, and a row\n     into `ca_intermediate_cas` linking that entity to `compiler-fqdn` with\n     state 'active'. Mirrors Phase 2's signer key storage: `encrypted-key-pem`\n     is written verbatim into `ca_entities.private_key_pkcs8_pem` \u2014 it is\n     encrypted with the compiler's own local passphrase, never the primary's,\n     and the primary never decrypts it. `ski` is the ICA entity's Subject Key\n     Identifier and `cert-pem` its PEM-encoded certificate.\n\n     Errors with `:kind :active-intermediate-ca-exists` if an active ICA\n     already exists for `compiler-fqdn`. Errors with\n     `:kind :intermediate-ca-ski-already-provisioned` if `ski` already has a\n     `ca_intermediate_cas` row in any state (a distinct case from the\n     active-FQDN conflict above \u2014 e.g. a delayed retry arriving after the\n     prior ICA was independently revoked/decommissioned). Errors with\n     `:kind :ca-not-initialized` if no self-signed root entity has been\n     registered yet (the ICA's `issuer_key_id` would otherwise be silently\n     written as nil). The ICA's `issuer_key_id` is set to the ROOT's SKI: ICAs\n     are children of the root (siblings of the signer), since the ICA CSR is\n     signed with the root key. On a default single-tier install the root IS the\n     signer, so this resolves to the signer's SKI.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "encrypted-key-pem"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "get-intermediate-ca"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the current live Intermediate CA for `compiler-fqdn` as an\n     `IntermediateCa` map, or nil if none exists.\n\n     'Live' means state 'active' or 'draining' \u2014 returns nil once the ICA\n     has moved to 'revoked' or 'decommissioned', even though the underlying\n     `ca_intermediate_cas` row is retained for audit history. Use\n     `get-intermediate-ca-by-ski` to look up an ICA regardless of state.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "set-entity-alias!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Sets a human-readable alias (e.g. \"signer\", \"root\") on the entity\n     identified by `ski`. At most one entity may hold a given alias value.\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "alias"))})))),
                ((IObj) Symbol.intern(null, "decommission-intermediate-ca!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Decommissions the Intermediate CA identified by `ski`, requiring it to be\n     in 'draining' state. Planned graceful removal after draining \u2014 NOT\n     revocation.\n\n     Compare-and-set: the update is constrained by both `ski` AND\n     `state = 'draining'`, so it cannot act on a row other than the one the\n     caller observed, nor on one whose state has changed since.\n\n     Sets state = 'decommissioned', records `revoked_at` (a shared timestamp\n     column; bookkeeping on this path, not a revocation), and wipes the ICA\n     key material.\n\n     Returns nil. Deliberately returns no serial: a decommissioned ICA must\n     never be placed on any CRL (Decision G, SPEC 3.9), and the only reason to\n     return a serial is to publish one. Callers needing the ICA's identity for\n     audit should read it before calling, via `get-intermediate-ca`.\n\n     Errors `:kind :no-such-intermediate-ca` when no row has that SKI, and\n     `:kind :ica-not-draining` when the row exists but is not draining \u2014\n     distinct kinds so the handler maps 404 and 409 without relying on a\n     pre-check.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "serial-pending-revoked?"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns true if BigInteger `serial` is recorded in the pending-revocations\n     source of truth but not yet present in the published 'full' CRL.\n\n     Intended for per-request use (e.g. the certificate_renewal endpoint) where\n     materializing the entire pending set via `pending-revoked-serials` would be\n     unnecessarily expensive. Callers should invoke this only after\n     `is-revoked?` has already returned false \u2014 the two together close the\n     write-behind window without either over- or under-counting.\n\n     Database backend: always returns false. `is-revoked?` reads `revoked_at IS\n     NOT NULL` directly from the source-of-truth table; any cert whose revocation\n     has been committed is already caught by `is-revoked?`, so no additional\n     pending check is needed.\n\n     Filesystem backend: reads the raw pending-revocations log (under the\n     pending-log lock) and returns true if `serial` appears in it. Because this\n     is called after `is-revoked?` returned false (i.e. the cert is not in the\n     published CRL), a raw log membership test is equivalent to the full\n     set-diff used by `pending-revoked-serials` \u2014 any log entry not caught by\n     `is-revoked?` is, by definition, not yet published.\n\n     Throws a slingshot {:kind :pending-log-lock-timeout} on lock-acquire\n     timeout (filesystem backend only).",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "serial"))})))),
                ((IObj) Symbol.intern(null, "get-certificate-by-serial"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the PEM string of the certificate with the given BigInteger\n     `serial`, or nil if not found.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "serial"))})))),
                ((IObj) Symbol.intern(null, "update-crl!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "DEPRECATED (PE-44752, second pass): no production callers remain \u2014 all\n     signer and ICA CRL maintenance now routes through `update-entity-crl!`.\n     Retained for its ::non-signer-ski regression guard and protocol-surface\n     stability; do not add new callers. Prefer `update-entity-crl!`.\n\n     Atomically updates the CRL for the given entity and scope. `update-fn`\n     receives the current assembled CRL chain PEM (signer-first through root),\n     or nil if no CRL exists for the requested scope, and must return the new\n     chain PEM (signer-first), or nil to leave the CRL unchanged. On the\n     database backend only the first (signer) block of the returned PEM is\n     persisted; ancestor common-scope rows are unchanged. The update is\n     performed under appropriate locking. Returns nil.\n\n     The optional `opts` map may contain:\n       :lock-timeout-seconds - override the default CRL write-lock timeout.\n         Pass 0 for non-blocking: throws {:kind :lock-acquisition-timeout}\n         immediately if the write lock is held by another operation.\n         Ignored by backends that delegate locking to the database.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"),
                Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))})))),
                ((IObj) Symbol.intern(null, "reconcile-pending-csr-count!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Recomputes the pending CSR count from the underlying storage and\n     corrects any drift in a cached/in-memory count. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "import-private-key!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Imports or re-imports a private key for an existing entity identified\n     by `ski`. Throws if the entity does not exist. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "private-key-pem"))})))),
                ((IObj) Symbol.intern(null, "remove-infra-node!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Removes `certname` from the infrastructure node list. Returns nil.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "find-valid-serial-numbers-batch"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a map {certname \u2192 [serial...]} for non-revoked, non-expired\n     certificates matching any certname in the collection `certnames`.\n     Replaces O(N) per-subject calls to find-valid-serial-numbers with a\n     single inventory scan (filesystem) or a single SQL query (database).",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certnames"))})))),
                ((IObj) Symbol.intern(null, "invalidate-caches!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Invalidates any in-process caches the backend holds about CA state, so\n     subsequent operations re-read from the underlying store. Intended to be\n     invoked after destructive admin operations that mutate or remove backing\n     storage (e.g. POST /puppet-ca/v1/migration/cleanup-db).\n\n     Filesystem backend: no-op; store/delete paths keep the signed-certnames\n     atom consistent in the common case (the miss path self-heals any transient\n     gap), so no flush is ever needed. CRL and cert-chain caches are mtime-keyed and managed\n     independently by their own read paths; they are not touched by this method.\n\n     Database backend: under the signer-key write lock, resets the cached\n     signer SKI and the cached decrypted signer PrivateKey to nil. The next\n     sign / lookup operation re-derives both from the database; if no\n     signer entity exists the operation surfaces a `:ca-not-initialized`\n     error (instead of returning a stale signed result against truncated\n     state). The in-process passphrase atom is left intact because the\n     on-disk passphrase file is independent of database content.\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "intermediate-ca-exists?"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns true if a live (state 'active' or 'draining') Intermediate CA\n     exists for `compiler-fqdn`, false otherwise \u2014 including when\n     `compiler-fqdn` has only revoked or decommissioned ICA history, or none\n     at all.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "store-ca-entity!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Persists a CA entity. The 3-arg form stores an entity without a private\n     key (external/offline root). The 5-arg form stores a full entity with\n     a private key and issuer link. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"),
                Symbol.intern(null, "public-key-pem"), Symbol.intern(null, "private-key-pem"),
                Symbol.intern(null, "issuer-key-id"))})))),
                ((IObj) Symbol.intern(null, "get-public-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the java.security.PublicKey for the entity identified by `ski`,\n     or nil if not found.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "remove-autosign-rule!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Removes the given autosign rule. Returns nil.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "rule"))})))),
                ((IObj) Symbol.intern(null, "delete-ca-entity!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Deletes the CA entity identified by `ski`, along with its CRL rows and\n     alias assignments. The signer entity must not be passed to this method \u2014\n     callers are responsible for the 403 guard. Returns nil on success.\n     On the database backend, throws a structured\n     `{:kind :referential-integrity-violation}` error when the entity is still\n     referenced as an issuer by another entity or has active signed certificates.\n     On the filesystem backend this is a no-op for any SKI, including\n     non-signer SKIs that arrive via the DELETE /entities/:id API \u2014 the\n     single-CA layout has no removable non-signer entities.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "replace-autosign-rules!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Replaces all autosign rules with `rules` (a seq of strings). Order is\n     preserved. Duplicate rules are deduplicated (first occurrence wins).\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "rules"))})))),
                ((IObj) Symbol.intern(null, "certificates-by-issuer"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of certificate maps \u2014 {:certname :serial :state\n     :not-after} \u2014 for every non-superseded certificate whose issuing\n     authority's Subject Key Identifier is `ski`. Includes certificates in\n     either state (:signed or :revoked); does not filter on the issuing\n     ICA's own lifecycle state, so this returns results for certificates\n     issued by an ICA that is now draining, revoked, or decommissioned.\n\n     Returns an empty seq when the issuer identified by `ski` has issued no\n     certificates. Callers needing to distinguish 'issuer exists but issued\n     nothing' from 'no such issuer' should first resolve `ski` via\n     `get-intermediate-ca-by-ski`.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "pending-ica-request-exists?"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns true if a `\"pending\"` row exists in `ca_ica_requests` for\n     `compiler-fqdn`. Backed by the partial unique index on\n     `(compiler_fqdn) WHERE state = 'pending'`, so at most one pending\n     request can exist per FQDN at a time.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "get-csr"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the PEM string of the CSR for `certname`, or nil if not found.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "update-entity-crl!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Atomically updates a single CRL row identified by `subject-key-id` and\n     `scope`, without reading or depending on the wider assembled chain.\n     `update-fn` receives the current PEM for that (subject-key-id, scope)\n     row only \u2014 nil when no row exists yet for that key \u2014 and must return\n     the new PEM for that row, or nil to leave it unchanged.\n\n     Unlike `update-crl!`, this method is safe to call for ANY entity \u2014\n     the signer or any Intermediate CA \u2014 because it never assembles the\n     wider chain and never extracts a 'first block'; whatever `update-fn`\n     returns is stored verbatim under the same (subject-key-id, scope) key.\n     `update-crl!`'s ::non-signer-ski guard exists precisely because it\n     reads the *whole* chain and persists only the first block under the\n     passed SKI \u2014 relaxing that guard alone (without this method) would\n     silently write the signer's CRL content under an ICA's row. This\n     method has no such trap: both the signer's own CRL maintenance and\n     each ICA's CRL maintenance are intended to route through it, so the\n     two are symmetric and neither depends on chain ordering.\n\n     Database backend: serializes concurrent writers targeting the same\n     entity via a row-level lock on the corresponding ca_entities row (the\n     same technique update-crl! uses), then reads/writes only the single\n     ca_crls row for (subject-key-id, scope). The row lock is itself bounded\n     by a PostgreSQL statement-level lock_timeout (PE-45450) so a contended\n     lock raises a catchable error rather than blocking indefinitely \u2014 see\n     the :lock-acquisition-timeout entry below. Throws ExceptionInfo with:\n       :kind :galvotor.puppetserver.ca.database-storage/entity-not-found\n         (namespaced the same way update-crl!'s ::non-signer-ski is) when\n         subject-key-id does not identify any ca_entities row.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-block\n         when update-fn returns a non-nil value containing no CRL block.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-number\n         when the CRL update-fn returns has no CRL Number extension.\n\n     Filesystem backend: this is a real, non-stub implementation \u2014 the\n     OSS single-CA signer path routes through it too. Because the\n     filesystem layout has exactly one CA entity (the signer), SKI is\n     ignored and this method behaves identically to update-crl! there;\n     the two coincide rather than diverge. Concurrency is serialized via\n     the same CRL write lock update-crl! uses.\n\n     The optional `opts` map (5-arity) may contain:\n       :lock-timeout-seconds - override the default lock timeout. Pass 0 for\n         non-blocking: throws {:kind :lock-acquisition-timeout} immediately\n         if the lock is held by another operation. Honoured by both backends\n         (PE-45450 made the database backend apply it too, via a\n         transaction-scoped PostgreSQL lock_timeout around its row lock,\n         rather than silently dropping it as before). Because PostgreSQL\n         treats a literal lock_timeout of 0 as disabled (the opposite of the\n         non-blocking sentinel's meaning), the database backend maps 0 to a\n         minimal (1ms) timeout instead, preserving the sentinel's intent.\n     This mirrors `update-crl!`'s opts arity and exists because the signer's\n     revocation path (revoke-existing-certs!) \u2014 which now routes its CRL\n     maintenance through this method rather than update-crl! (PE-44752) \u2014\n     forwards :lock-timeout-seconds so a busy lock surfaces as a 503 rather\n     than blocking the request thread, on either backend. The 4-arity form\n     is equivalent to calling the 5-arity with an empty opts map.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"),
                Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))})))),
                ((IObj) Symbol.intern(null, "mark-pending-revocations-published!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Tells the storage layer that every serial in `serials` is now committed\n     to the published 'full' CRL and may be removed from the source-of-truth\n     pending representation. Implementations may use this to compact the\n     pending log; they MUST NOT touch the source-of-truth revocation state\n     itself (the cert is and stays revoked).\n\n     Database backend: no-op. The set-diff that drives\n     `pending-revoked-serials` is computed against the live `ca_crls.full`\n     row, so no separate compaction is needed.\n\n     Filesystem backend: performs **partial compaction** of\n     `<cadir>/pending_revocations.log`. Only entries whose serial is in\n     `serials` are removed; entries that were appended AFTER the caller\n     computed `serials` (i.e. during the writer's regenerate window)\n     survive intact and are picked up by the next writer cycle. The\n     read-filter-replace runs under an in-process lock that excludes\n     concurrent appenders. If every entry is compacted away the log\n     file is deleted; the next appender re-creates it. No archival\n     copy is kept; the published CRL plus activity reporting are the\n     canonical audit trail.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "serials"))})))),
                ((IObj) Symbol.intern(null, "pending-revocations-detail"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns an immutable seq of maps `{:certname String :serial BigInteger}`\n     for every revocation that is recorded in the source of truth but is not\n     yet present in the published 'full' CRL, restricted to certificates\n     issued by the CA/ICA whose Subject Key Identifier is `signer-ski`. The\n     certname column carries the per-revocation context the writer needs to\n     project pending serials onto the (per-process) infra-CRL membership set\n     \u2014 `pending-revoked-serials` drops that context.\n\n     `signer-ski` (PE-44755): in Phase 3 multiple CAs and ICAs share\n     `ca_signed_certificates`, so each CA/ICA's CRL writer must pick up only\n     revocations for certificates it issued. `ca_signed_certificates.authority_key_id`\n     records the issuing CA per certificate; this method filters on it so the\n     result is scoped to the calling issuer, never fleet-wide.\n\n     Computed via the same set-diff used by `pending-revoked-serials`\n     (source-of-truth minus published), so the two return values agree on\n     which serials are pending for the same `signer-ski`. Returns an empty\n     seq when the published CRL is up-to-date with the source of truth.\n\n     Order is implementation-defined; callers must not depend on it.\n\n     Missing-CRL behaviour matches `pending-revoked-serials`:\n       - Filesystem: throws IllegalStateException. FSS is single-CA, so it\n         ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result enumerates every source-of-truth revocation for `signer-ski`.\n\n     Returns `[]` (not nil) when nothing is pending.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "signer-ski"))})))),
                ((IObj) Symbol.intern(null, "try-with-crl-writer-lock"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Attempts to acquire the exclusive CRL-writer lock. On success, invokes\n     `(f)` and returns its result; the lock is released after `f` returns or\n     throws. On failure (another writer already holds the lock), returns the\n     keyword `:crl-writer-lock-busy` without invoking `f`.\n\n     There is no timeout \u2014 the contract is 'either I have the lock now or\n     another writer does, in which case I will try again later'. Callers\n     that need to wait must implement their own retry/backoff above this\n     method.\n\n     Database backend: Postgres advisory lock keyed by the two-int pair\n     defined as `crl-writer-advisory-lock-key` in\n     `galvotor.puppetserver.ca.database-storage`. Acquired on a\n     dedicated connection borrowed from the pool for the duration of\n     `f`, so any work `f` performs on that connection sees the lock as\n     held. Provides cluster-wide exclusion across every CA process\n     pointed at the same database. Released automatically when the\n     session ends (connection close), so a crashing writer cannot wedge\n     the lock.\n\n     Filesystem backend: `flock(LOCK_EX)` on `<cadir>/crl_writer.lock` via a\n     FileChannel. Provides single-process exclusion (the only topology the\n     filesystem backend supports). Released automatically on JVM exit if\n     the process dies with the lock held.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "f"))})))),
                ((IObj) Symbol.intern(null, "store-certificate!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Persists a signed certificate. Arity counts include `this`.\n     In the 5-arg form, `cert-pem` is the PEM-encoded certificate string,\n     `serial` is the BigInteger serial number, and `authority-key-id` is the\n     hex-encoded Subject Key Identifier of the signing CA entity. In the 6-arg\n     form, `cert` is the already-parsed X509Certificate, which implementations\n     may use directly to avoid re-parsing `cert-pem` (e.g. for inventory\n     formatting). The caller MUST ensure that `cert` is the parsed form of\n     `cert-pem`; implementations trust this invariant and a mismatch will store\n     inconsistent metadata (timestamps, inventory entries) alongside the PEM.\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"),
                Symbol.intern(null, "authority-key-id")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert"),
                Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id"))})))),
                ((IObj) Symbol.intern(null, "revoke-intermediate-ca!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Revokes the Intermediate CA for `compiler-fqdn` \u2014 e.g. on suspected key\n     compromise. Sets state = 'revoked' and records `revoked_at`. Accepts\n     either 'active' or 'draining' as the current state.\n\n     Returns `{:revoked-serial :revoked-cert-pem}` so the caller can add the\n     ICA's serial to the root CRL. This method does NOT update the root CRL\n     itself \u2014 the HTTP handler does that as a separate step after calling\n     this method.\n\n     Errors with `:kind :no-live-intermediate-ca` if no active or draining\n     ICA exists for `compiler-fqdn` \u2014 including when it has already been\n     revoked or decommissioned.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})))),
                ((IObj) Symbol.intern(null, "add-autosign-rule!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Appends an autosign rule. Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "rule"))})))),
                ((IObj) Symbol.intern(null, "sign-with-ca-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Signs `data` (a byte array) using the given `algorithm` string and\n     returns the signature as a byte array. The 2-arg form signs with the\n     signer entity's key. The 3-arg form signs with the key of the entity\n     identified by `subject-key-id`. The CA core never holds a PrivateKey\n     directly \u2014 all signing is delegated through this method.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "data"), Symbol.intern(null, "algorithm")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm"),
                Symbol.intern(null, "subject-key-id"))})))),
                ((IObj) Symbol.intern(null, "submit-ica-csr!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Submits a pending Intermediate CA certificate request for\n     `compiler-fqdn`. `csr-pem` is the compiler's ICA CSR, `initial-crl-pem`\n     is the initial (empty) CRL the compiler will publish once provisioned,\n     and `encrypted-key-pem` is the compiler's own PKCS#8-encrypted ICA\n     private key, submitted alongside the CSR so the primary can persist it\n     and later pass it through to provision-intermediate-ca! on approval\n     without ever decrypting it itself (Decision A).\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the CSR's\n     public key \u2014 `:type` is `\"RSA\"` or `\"EC\"`, `:bits` is the RSA\n     modulus bit length or the EC field size, and `:curve` is the EC curve\n     name (`nil` for RSA). The caller derives this once from the\n     already-parsed CSR public key (ticket 1.11 / PE-46397, Decision AB);\n     this method persists it verbatim into the three `key_algorithm_*`\n     columns without any cryptographic operation of its own. It survives\n     `csr-pem` being cleared on approval/rejection, so the value remains\n     available uniformly across pending/approved/rejected rows.\n\n     Inserts a new row with `state = \"pending\"` into `ca_ica_requests`.\n     Returns a map `{:id UUID :state \"pending\"}` describing the newly\n     created request. Errors with `:kind :duplicate-pending-request` if a\n     pending request already exists for `compiler-fqdn` \u2014 the caller must\n     wait for that request to be approved or rejected before resubmitting.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"), Symbol.intern(null, "csr-pem"),
                Symbol.intern(null, "initial-crl-pem"), Symbol.intern(null, "encrypted-key-pem"),
                Symbol.intern(null, "key-algorithm"))})))),
                ((IObj) Symbol.intern(null, "get-expired-serials"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of BigInteger serial numbers for non-revoked certificates\n     that have passed their not-after date.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "pending-revoked-serials"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns an immutable Set of BigInteger serials that are recorded as\n     revoked in the source of truth but are not yet present in the published\n     'full' CRL, restricted to certificates issued by the CA/ICA whose\n     Subject Key Identifier is `signer-ski`. Computed as a set-diff\n     (source-of-truth minus published) because no watermark column survives\n     concurrent commits from multiple processes: a watermark by serial or\n     `revoked_at` can be passed by a late-committing transaction from another\n     process and so cannot serve as a 'everything below is published' marker.\n\n     `signer-ski` (PE-44755): scopes the source-of-truth read to the calling\n     issuer via `ca_signed_certificates.authority_key_id`, so an ICA's writer\n     picks up only the revocations for certs that ICA issued \u2014 not fleet-wide\n     revocations shared across the `ca_signed_certificates` table.\n\n     Returns an empty set when the published CRL is up-to-date with the\n     source of truth.\n\n     Missing-CRL behaviour inherits from `revoked-serials`:\n       - Filesystem: throws IllegalStateException. A missing\n         `<cadir>/ca_crl.pem` is treated as deployment corruption. FSS is\n         single-CA, so it ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result is the full set of source-of-truth revocations for `signer-ski`.\n\n     Intended as the writer loop's trigger condition: a non-empty result\n     means there is work to do; an empty result lets the writer park until\n     the next trigger.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "signer-ski"))})))),
                ((IObj) Symbol.intern(null, "backend-type"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a keyword identifying which storage backend this implementation\n     is: :database or :filesystem. Callers that must behave differently per\n     backend (e.g. the database-empty-with-populated-cadir init guard in\n     galvotor.puppetserver.certificate-authority) should dispatch on this\n     value rather than testing implementation types, so that a future third\n     backend only has to answer this one method.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "update-ica-cert!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Overwrites the stored certificate PEM for the Intermediate CA entity\n     identified by `ski` (its Subject Key Identifier) \u2014 i.e.\n     `ca_entities.cert_pem` \u2014 with `cert-pem`. Used on the PRIMARY side, at\n     the end of a successful `/puppet-ca/v1/intermediate-ca/:fqdn/renew`\n     request (PE-44782, plan \u00a75 ticket 5.8), to persist a renewed ICA\n     certificate under the same SKI: renewal reuses the ICA's existing key\n     pair, so the entity's identity (`ski`) does not change, only its\n     `cert-pem` (and therefore `not-after`).\n\n     Does not touch `ca_intermediate_cas.state` or any other column \u2014 a\n     renewal is not a state transition. Callers are responsible for\n     confirming the ICA is in a renewable state (e.g. not revoked or\n     decommissioned) before calling this method; unlike\n     `provision-intermediate-ca!`, this method performs no lifecycle\n     validation of its own.\n\n     Errors with `:kind :no-such-intermediate-ca` if no `ca_entities` row\n     has this `ski`.\n\n     Returns nil.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"))})))),
                ((IObj) Symbol.intern(null, "delete-csr!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Removes the CSR for `certname`. Returns nil.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "resolve-alias"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the Subject Key Identifier string for the entity with the\n     given `alias`, or nil if no entity has that alias.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "alias"))})))),
                ((IObj) Symbol.intern(null, "find-valid-serial-numbers"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of BigInteger serial numbers for non-revoked, non-expired\n     certificates matching `certname`.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "list-intermediate-cas"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of `IntermediateCaSummary` maps, one per row in\n     `ca_intermediate_cas` regardless of state. `:draining-since` and\n     `:revoked-at` are nil for ICAs that have not entered those states.\n     `:autosign-config-fingerprint` and `:autosign-fingerprint-reported-at`\n     are the two fields written by `record-autosign-fingerprint!` \u2014 both nil\n     for an ICA that has never reported, and otherwise reflecting its\n     last-reported value even after the ICA has moved to a terminal state\n     (see `record-autosign-fingerprint!` for why terminal rows stop\n     accepting new writes but keep their last-reported ones).\n\n     Returns an empty seq when no ICAs have ever been provisioned.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "certificate-exists?"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns true if a certificate exists in storage for `certname`, regardless\n     of revocation or expiry status. Caching implementations may return stale\n     results; see individual implementations for staleness guarantees.\n     Note: the filesystem backend seeds from filenames at startup and may\n     return true for certnames whose PEM file is corrupt or unreadable. Callers\n     that require a parseable certificate must use get-certificate.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))})))),
                ((IObj) Symbol.intern(null, "key-present?"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns true if a private key is stored for the entity identified\n     by `ski`.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})))),
                ((IObj) Symbol.intern(null, "list-ica-requests-by-state"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of summary maps (see list-ica-requests) filtered to\n     requests whose `state` is `state` \u2014 one of `\"pending\"`,\n     `\"approved\"`, or `\"rejected\"`. Errors with\n     `:kind :unknown-ica-request-state` for any other value.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "state"))})))),
                ((IObj) Symbol.intern(null, "list-certificates-by-state"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of certificate maps filtered by `state` \u2014 either\n     :signed or :revoked.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "state"))})))),
                ((IObj) Symbol.intern(null, "count-pending-csrs"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the number of pending CSRs currently in storage.", RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "record-pending-revocations!"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Atomically records that every certificate in `revocations` should appear\n     in the next published CRL regenerate. Each entry is a map\n     `{:certname String :serial BigInteger}`. The collection may be empty\n     (no-op), single-entry (the PUT /certificate_status path), or many\n     entries (the PUT /clean path).\n\n     Returns nil. Idempotent: entries for certificates that are already\n     revoked in the source of truth are silently skipped. Atomic per call:\n     either every recorded revocation commits or none does \u2014 no half-state.\n\n     This is the source-of-truth write. The published CRL is downstream and\n     eventually consistent; see `pending-revoked-serials` for how the writer\n     discovers what work remains.\n\n     Database backend: single UPDATE against ca_signed_certificates with an\n     IN clause guarded by `revoked_at IS NULL AND superseded_at IS NULL`,\n     wrapped in a single transaction.\n\n     Filesystem backend: appends one line per revocation\n     (`<serial>,<certname>,<revoked_at>`) to `<cadir>/pending_revocations.log`\n     under an in-process ReentrantLock (with a bounded acquire\n     timeout) followed by fsync. Persists across restarts so a writer\n     started after a crash can recover via the next\n     `pending-revoked-serials` call. The lock is in-process by design:\n     FSS is single-process per CA, so a cross-process file lock would\n     add overhead without providing exclusion the topology requires.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "revocations"))})))),
                ((IObj) Symbol.intern(null, "get-infra-serials"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns a seq of BigInteger serial numbers for active certificates whose\n     certname is registered as an infrastructure node.",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))),
                ((IObj) Symbol.intern(null, "ca-init-state"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Returns the initialization state of the CA. Possible return values:\n       :uninitialized \u2014 no required CA files are present; safe to call generate-ssl-files!\n       :initialized   \u2014 all required CA files are present; skip generation\n       {:kind :partial :found [...] :missing [...]} \u2014 some files present, others absent;\n         initialize! must throw with the found/missing details",
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "enable-infra-crl"))}))))}));
        // A Var that replaces a Var's root value with a function of the old value.
        const__11 = (Var) RT.var("clojure.core", "alter-var-root");
        // A Var that combines maps, with later keys taking precedence.
        const__12 = (Var) RT.var("clojure.core", "merge");
        // The :on value is a symbol and the :on-interface value is a Class, and both must name the
        // same interface as const__5. If only one is renamed, the protocol map points at two
        // different types. Six arguments give three pairs, which stays under RT.map's 16-argument
        // threshold, so the result is an array map that keeps this key order. The :doc here is the
        // protocol's own text and is separate from the namespace doc in const__1 and const__3.
        const__16 = (AFn) RT.map(RT.keyword(null, "on"),
                Symbol.intern(null, "galvotor.services.protocols.ca_storage.CaStorageService"),
                RT.keyword(null, "on-interface"),
                RT.classForName("galvotor.services.protocols.ca_storage.CaStorageService"), RT.keyword(null, "doc"),
                "Backend-agnostic storage for all CA state: serial numbers, certificates,\n   CSRs, CRLs, CA entities and keys, autosign rules, and infrastructure nodes.\n   Selected by bootstrap.cfg \u2014 exactly one implementation must be present.");
        // A keyword interned once, the key for the signature map in const__18.
        const__17 = (Keyword) RT.keyword(null, "sigs");
        // There are 79 key/value pairs, so 158 arguments, which is far over RT.map's 16-argument
        // threshold. The result is therefore a hash map, and iteration order is not the order
        // written here. RT.map checks for duplicate keys when building the map. A method name
        // listed twice makes this line throw, which stops __init0 and leaves const__19 and
        // const__20 null. Each key is the keyword form of a name in const__10. Each value repeats
        // that method's doc and arglists exactly, because sig puts them both into the symbol's
        // metadata and into the map entries. Forms with two arities must list both Tuples here, in
        // the same order as in const__10.
        const__18 = (AFn) RT.map(RT.keyword(null, "get-crl"),
                sig("get-crl",
                "Returns the assembled CRL chain as a PEM string. `crl-name` is \"full\"\n     or \"infra\". The chain is ordered signer-first, root-last.\n     Returns nil if the underlying CRL file does not exist.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"))}))),
                RT.keyword(null, "get-autosign-rules"),
                sig("get-autosign-rules", "Returns an ordered seq of autosign rule strings.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "get-certificate"),
                sig("get-certificate",
                "Returns the PEM string of the active (non-revoked, non-superseded)\n     certificate for `certname`, or nil if none exists.\n\n     Special case: when `certname` is the literal subject \"ca\", returns the\n     full CA cert chain (signer through root) unfiltered by revocation or\n     expiry, rather than looking up a signed leaf \u2014 the CA cert is the\n     issuer, not a signed certificate, so it is never reachable via the\n     normal certname lookup. On a 2-tier intermediate-CA deployment this is\n     more than one certificate, concatenated signer-first through root; both backends\n     return the same chain content (the filesystem backend slurps cacert,\n     which holds the same signer->root chain, not just the signer leaf).\n     Contrast with get-certificate-pem, which has no such special case.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "get-intermediate-ca-private-key"),
                sig("get-intermediate-ca-private-key",
                "Returns the encrypted private key material for the live (state 'active'\n     or 'draining') Intermediate CA belonging to `compiler-fqdn`, as\n     `{:encrypted-key-pem :subject-key-id}`, read from\n     `ca_entities.private_key_pkcs8_pem`. Returns nil if no live ICA exists\n     for `compiler-fqdn`.\n\n     Called by `IntermediateCAService` at startup on the compiler itself: the\n     service reads its own passphrase from the local passphrase file and\n     decrypts `:encrypted-key-pem` in memory. The primary never decrypts this\n     key \u2014 it only ever stores and returns the ciphertext.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "reject-ica-request!"),
                sig("reject-ica-request!",
                "Rejects the pending ICA request identified by `request-id`. Sets\n     `state = \"rejected\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `rejection_reason = reason`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row \u2014 the compiler-submitted\n     encrypted private key is simply discarded on rejection, never written\n     to `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, and with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "request-id"), Symbol.intern(null, "reviewed-by"), Symbol.intern(null, "reason"))}))),
                RT.keyword(null, "rotate-private-key-passphrase!"),
                sig("rotate-private-key-passphrase!",
                "Rotates the passphrase used to encrypt every stored private key.\n     Three-phase commit on the database backend:\n       1. Write the new passphrase to `{passphrase-file}.new` (mode 0600).\n       2. In a single DB transaction, decrypt every PKCS#8 row with the\n          currently-cached passphrase and re-encrypt with `new-passphrase`.\n       3. Rename the canonical passphrase file to `.bak`, rename `.new`\n          onto the canonical path, and swap the cached passphrase atom.\n     `new-passphrase` is a non-blank string. Filesystem backend throws\n     `:kind :filesystem-backend-active`. Returns a map\n     {:keys-rotated N :passphrase-file path :backup-file path}.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "new-passphrase"))}))),
                RT.keyword(null, "replace-infra-nodes!"),
                sig("replace-infra-nodes!",
                "Replaces the infrastructure node list with `certnames`. Returns a map\n     of :added, :removed, and :unchanged counts. Existing timestamps are\n     preserved for unchanged nodes.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certnames"))}))),
                RT.keyword(null, "delete-private-key!"),
                sig("delete-private-key!",
                "Removes the private key for the entity identified by `ski`. The\n     certificate and public key are retained. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "claim-new-serial-number!"),
                sig("claim-new-serial-number!",
                "Atomically claims and returns the next serial number as a BigInteger.\n     Thread-safe under concurrent callers.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "get-intermediate-ca-by-ski"),
                sig("get-intermediate-ca-by-ski",
                "Returns the Intermediate CA identified by `ski` (its Subject Key\n     Identifier) as an `IntermediateCa` map, or nil if no ICA entity has\n     that SKI.\n\n     Unlike `get-intermediate-ca`, this is not filtered by state \u2014 it returns\n     the ICA regardless of whether it is active, draining, revoked, or\n     decommissioned. Intended for revocation-lookup call sites that already\n     have a SKI in hand (e.g. from a CRL entry) and need the associated\n     `compiler-fqdn`, irrespective of current lifecycle state.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "delete-certificate!"),
                sig("delete-certificate!", "Removes the certificate for `certname`. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "list-infra-nodes"),
                sig("list-infra-nodes",
                "Returns a seq of certname strings for all registered infrastructure\n     nodes.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "list-certificates"),
                sig("list-certificates",
                "Returns a seq of maps, each containing :certname, :serial, :state,\n     and :not-after for every certificate.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "delete-certificates!"),
                sig("delete-certificates!",
                "Removes certificates for all `certnames` in a batched operation.\n     The database backend wraps all chunks in a single transaction, so a\n     mid-batch failure rolls the entire batch back and callers may retry;\n     the filesystem backend acquires the inventory write lock once but\n     does NOT provide all-or-nothing atomicity \u2014 a failure mid-batch\n     leaves already-deleted certificates removed and cache entries evicted.\n     If `certnames` is empty or nil, this is a no-op.  Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certnames"))}))),
                RT.keyword(null, "store-crl!"),
                sig("store-crl!",
                "Stores a CRL PEM string for the entity identified by `subject-key-id`\n     and `scope` (\"full\", \"infra\", or \"common\"). Upserts if a CRL\n     already exists for the same key and scope. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "crl-pem"))}))),
                RT.keyword(null, "get-private-key"),
                sig("get-private-key",
                "Returns the java.security.PrivateKey for the entity identified by `ski`,\n     or nil if the key has been deleted or never stored.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "list-csrs"),
                sig("list-csrs",
                "Returns a seq of maps, each containing :certname and :pem, for every\n     pending CSR.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "revoked-serials"),
                sig("revoked-serials",
                "Returns an immutable Set of BigInteger serials revoked according to the\n     named CRL (\"full\" or \"infra\"). Returns an empty set when no\n     revocations are recorded. Intended for callers that need to filter\n     or enumerate against the full revoked set.\n\n     The result is unbounded: every revoked serial is returned. For a CA\n     with millions of revoked certificates this can be a multi-megabyte\n     Set. Use `cert-revoked?` for single-cert hot paths instead, and\n     reserve `revoked-serials` for bulk operations (admin listings, batch\n     filters) where iterating the Set amortises the cost.\n\n     Behaviour on a missing CRL matches `cert-revoked?`:\n       - Filesystem: throws IllegalStateException.\n       - Database: returns an empty set.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"))}))),
                RT.keyword(null, "store-pending-csr!"),
                sig("store-pending-csr!",
                "Atomically admits and persists a new pending CSR for `certname`,\n     enforcing `max-pending-csrs` (0 disables the cap). A resubmission for\n     a `certname` that already has a pending CSR is always admitted and\n     never counted against the cap. The count-then-store decision is made\n     atomically with respect to concurrent callers, closing the race that\n     a separate `count-pending-csrs` + `store-csr!` pair would have under\n     concurrent new-subject submissions. Returns `:stored` when the CSR\n     was persisted, or `:at-cap` when the cap was reached and nothing was\n     written.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"),
                Symbol.intern(null, "max-pending-csrs"))}))),
                RT.keyword(null, "list-ica-requests"),
                sig("list-ica-requests",
                "Returns a seq of summary maps, one per row in `ca_ica_requests`,\n     regardless of state, each `{:id :compiler-fqdn :state :submitted-at\n     :reviewed-at :reviewed-by :rejection-reason :subject-key-id\n     :key-algorithm}`. Each summary map excludes `csr-pem`, `initial-crl-pem`,\n     and `encrypted-key-pem` \u2014 those are large and/or sensitive fields\n     available only via get-ica-request.\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the\n     submitted CSR's public key, persisted at submit time (ticket 1.11 /\n     PE-46397, Decision AB) precisely because this summary projection\n     deliberately omits `csr-pem` and the value must still be shown for\n     approved and rejected rows after their CSR is cleared. `nil` when the\n     row predates the migration adding these columns (no backfill) or when\n     none of the three underlying columns were populated \u2014 never a\n     partially-populated map.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "mark-revoked!"),
                sig("mark-revoked!",
                "Marks the certificate identified by `certname` and `serial` as revoked.\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "serial"))}))),
                RT.keyword(null, "add-infra-node!"),
                sig("add-infra-node!", "Registers `certname` as an infrastructure node. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "record-autosign-fingerprint!"),
                sig("record-autosign-fingerprint!",
                "Records the autosign config fingerprint reported by the Intermediate CA\n     identified by `ski` \u2014 a CQRS command named for its intent, part of the\n     autosign fleet-consistency safeguard (spec Sec14.3). Sets\n     `ca_intermediate_cas.autosign_config_fingerprint` to `fingerprint-or-nil`\n     (which may be nil) and `autosign_fingerprint_reported_at` to the\n     **database's** `now()` \u2014 never a caller-supplied timestamp, so fleet\n     clock skew cannot corrupt the staleness signal derived from it.\n\n     The write is unconditional: both columns are set on every call, even\n     when `fingerprint-or-nil` is unchanged from the row's current value,\n     because liveness is carried by the timestamp advancing, not by the\n     fingerprint changing. There is no third column dating the start of a\n     mismatch \u2014 see the migration that added these two columns for why.\n\n     Keyed by SKI, not by `compiler-fqdn`, and this is load-bearing.\n     `idx_ca_intermediate_cas_active_fqdn` is a partial unique index scoped\n     to live rows, so a terminal (revoked/decommissioned) row can share an\n     FQDN with a live replacement. Revoking an ICA does not stop the\n     compiler's JVM or its reporting timer; an FQDN-keyed write from that\n     superseded service would go on succeeding against whichever row\n     currently holds that FQDN \u2014 including a freshly-provisioned\n     replacement with a different identity \u2014 silently attributing the old\n     generation's fingerprint and a fresh timestamp to the new one. Keyed by\n     SKI, the same write keeps hitting the superseded row, which this method\n     now permanently rejects once that row leaves 'active'/'draining', so\n     the failure is loud rather than silently misattributed. This matches\n     `provision-intermediate-ca!`, `decommission-intermediate-ca!`, and\n     `update-ica-cert!`, all SKI-keyed for the same reason; only the\n     operator-facing `revoke-intermediate-ca!` and `drain-intermediate-ca!`\n     name a host, because an operator addresses a compiler, not a key.\n\n     Requires the row identified by `ski` to be `active` or `draining` \u2014 a\n     draining ICA is still signing, so its consistency still matters.\n     Errors with `:kind :ica-not-active` otherwise, including when no\n     `ca_intermediate_cas` row exists for `ski` at all (indistinguishable at\n     the storage layer from a terminal-state row, since both match zero rows\n     under the same live-state guard).\n\n     Not wrapped in retry logic. Every ICA compiler calls this on a timer\n     against the shared database, so it is a concurrent write against a\n     shared table and Decision H calls for `with-db-retry`; that helper does\n     not exist yet (ticket 9.4) and this command ships unretried as a\n     deliberate, interim deviation \u2014 not a standing exception. Ticket 9.4's\n     wrap list must be extended to include this method.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "fingerprint-or-nil"))}))),
                RT.keyword(null, "cert-revoked?"),
                sig("cert-revoked?",
                "Returns true if `cert`'s serial number is revoked according to the named\n     CRL (\"full\" or \"infra\"). Returns false when the cert is not in\n     the named CRL. Avoids materializing the full CRL PEM or parsed\n     ASN.1 tree in the caller's heap; intended for the per-request status-\n     check hot path.\n\n     A backend-level error (DB unreachable, lock acquisition timeout, etc.)\n     is propagated to the caller as an exception \u2014 it never produces a false\n     return.\n\n     Behaviour on a missing CRL is backend-specific:\n       - Filesystem: throws IllegalStateException, on the assumption that\n         a missing CRL file is a deployment-corruption signal in the\n         filesystem layout (the file is created at CA initialisation and\n         only ever overwritten in place).\n       - Database: returns false. An absent ca_crls row is a normal state\n         for a freshly-initialised CA that has had no revocations\n         recorded yet, and the source of truth for revocation in the DB\n         backend is ca_signed_certificates.revoked_at, which is queried\n         directly. The DB backend does not reach into the stored CRL PEM.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"), Symbol.intern(null, "cert"))}))),
                RT.keyword(null, "get-ca-chain"),
                sig("get-ca-chain",
                "Returns a map with :ca-cert-chain-pem and :ca-name. The no-arg form\n     returns the chain from the signer entity to root. The 1-arg form\n     returns the chain from the entity identified by `ski` to root.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "approve-ica-request!"),
                sig("approve-ica-request!",
                "Approves the pending ICA request identified by `request-id`. Sets\n     `state = \"approved\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `subject_key_id = ski`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row \u2014 by the time this is called,\n     the encrypted key has already been written to\n     `ca_entities.private_key_pkcs8_pem` by provision-intermediate-ca!\n     (spec \u00a73.4); this method never itself touches `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected, and with\n     `:kind :intermediate-ca-entity-not-found` if `ski` does not correspond\n     to an existing `ca_entities` row (i.e. `provision-intermediate-ca!` was\n     not called first).\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "request-id"), Symbol.intern(null, "ski"), Symbol.intern(null, "reviewed-by"))}))),
                RT.keyword(null, "get-serial-number"),
                sig("get-serial-number",
                "Returns the current next-serial value as a BigInteger without claiming it.\n     Does not modify any state.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "fast-forward-serial!"),
                sig("fast-forward-serial!",
                "Atomically advances `next_serial` by `margin` (a positive BigInteger).\n     Returns a map {:old-serial BigInteger :new-serial BigInteger} where\n     `new-serial = old-serial + margin`. Supported on both backends.\n     Database backend serializes the UPDATE with concurrent\n     claim-new-serial-number! callers via row-level locking on the single\n     ca_serial row; filesystem backend serializes via the existing\n     serial-file write lock. Both backends throw a structured\n     `:kind :invalid-margin` error when `margin` is not a positive\n     BigInteger.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "margin"))}))),
                RT.keyword(null, "get-crl-with-metadata"),
                sig("get-crl-with-metadata",
                "Returns a CrlMetadata map for the given `crl-name` (\"full\" or \"infra\").\n     See `CrlMetadata` for the map shape.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "crl-name"))}))),
                RT.keyword(null, "drain-intermediate-ca!"),
                sig("drain-intermediate-ca!",
                "Transitions the active Intermediate CA for `compiler-fqdn` to\n     'draining' ahead of planned removal. Sets state = 'draining' and\n     records draining_since. Accepts only 'active' as the current state --\n     unlike revoke-intermediate-ca!, which accepts 'draining' as a valid\n     starting state, this method requires exactly 'active' -- draining an\n     already-draining ICA again would overwrite the original draining_since.\n\n     Errors with `:kind :drain-requires-active` if no ICA in state 'active'\n     exists for `compiler-fqdn` -- covering an FQDN with no ICA history at\n     all, one that is already draining, and one that is revoked or\n     decommissioned, alike. This method deliberately does not disambiguate\n     those cases; the HTTP handler distinguishes 'never existed' (404) from\n     'exists but not active' (409) via `any-ica-history-for-fqdn?`\n     (implemented in the HTTP handler layer, a separate repo from this\n     protocol), mirroring `renew-intermediate-ca-handler`'s own\n     not-found/not-renewable split.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "get-ica-request"),
                sig("get-ica-request",
                "Returns the full row for the ICA request identified by `request-id`\n     (a UUID), or nil if no such request exists. Includes `csr-pem`,\n     `initial-crl-pem`, and `encrypted-key-pem` \u2014 the approval handler\n     (spec \u00a73.4) reads all three and passes `encrypted-key-pem` through to\n     provision-intermediate-ca!. Unlike list-ica-requests, this method is\n     not restricted to summary fields.\n\n     Also includes `key-algorithm`, a map `{:type :bits :curve}` describing\n     the submitted CSR's public key (ticket 1.11 / PE-46397, Decision AB),\n     or `nil` if none of the three underlying columns were populated \u2014 never\n     a partially-populated map.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "request-id"))}))),
                RT.keyword(null, "get-certificate-pem"),
                sig("get-certificate-pem",
                "Returns the raw PEM string for `certname` regardless of revocation or\n     expiry status, or nil if no certificate was ever issued for `certname`.\n\n     Unlike get-certificate, this method has no special handling for the\n     \"ca\" subject \u2014 it always looks in the signed-certificate directory.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "store-csr!"),
                sig("store-csr!",
                "Persists a certificate signing request. Idempotent \u2014 an existing CSR\n     for the same certname is replaced. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"))}))),
                RT.keyword(null, "provision-intermediate-ca!"),
                sig("provision-intermediate-ca!",
                "Provisions a new Intermediate CA for `compiler-fqdn`. Inserts a row into\n     `ca_entities` for the ICA cert and its encrypted private key, and a row\n     into `ca_intermediate_cas` linking that entity to `compiler-fqdn` with\n     state 'active'. Mirrors Phase 2's signer key storage: `encrypted-key-pem`\n     is written verbatim into `ca_entities.private_key_pkcs8_pem` \u2014 it is\n     encrypted with the compiler's own local passphrase, never the primary's,\n     and the primary never decrypts it. `ski` is the ICA entity's Subject Key\n     Identifier and `cert-pem` its PEM-encoded certificate.\n\n     Errors with `:kind :active-intermediate-ca-exists` if an active ICA\n     already exists for `compiler-fqdn`. Errors with\n     `:kind :intermediate-ca-ski-already-provisioned` if `ski` already has a\n     `ca_intermediate_cas` row in any state (a distinct case from the\n     active-FQDN conflict above \u2014 e.g. a delayed retry arriving after the\n     prior ICA was independently revoked/decommissioned). Errors with\n     `:kind :ca-not-initialized` if no self-signed root entity has been\n     registered yet (the ICA's `issuer_key_id` would otherwise be silently\n     written as nil). The ICA's `issuer_key_id` is set to the ROOT's SKI: ICAs\n     are children of the root (siblings of the signer), since the ICA CSR is\n     signed with the root key. On a default single-tier install the root IS the\n     signer, so this resolves to the signer's SKI.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "encrypted-key-pem"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "get-intermediate-ca"),
                sig("get-intermediate-ca",
                "Returns the current live Intermediate CA for `compiler-fqdn` as an\n     `IntermediateCa` map, or nil if none exists.\n\n     'Live' means state 'active' or 'draining' \u2014 returns nil once the ICA\n     has moved to 'revoked' or 'decommissioned', even though the underlying\n     `ca_intermediate_cas` row is retained for audit history. Use\n     `get-intermediate-ca-by-ski` to look up an ICA regardless of state.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "set-entity-alias!"),
                sig("set-entity-alias!",
                "Sets a human-readable alias (e.g. \"signer\", \"root\") on the entity\n     identified by `ski`. At most one entity may hold a given alias value.\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "alias"))}))),
                RT.keyword(null, "decommission-intermediate-ca!"),
                sig("decommission-intermediate-ca!",
                "Decommissions the Intermediate CA identified by `ski`, requiring it to be\n     in 'draining' state. Planned graceful removal after draining \u2014 NOT\n     revocation.\n\n     Compare-and-set: the update is constrained by both `ski` AND\n     `state = 'draining'`, so it cannot act on a row other than the one the\n     caller observed, nor on one whose state has changed since.\n\n     Sets state = 'decommissioned', records `revoked_at` (a shared timestamp\n     column; bookkeeping on this path, not a revocation), and wipes the ICA\n     key material.\n\n     Returns nil. Deliberately returns no serial: a decommissioned ICA must\n     never be placed on any CRL (Decision G, SPEC 3.9), and the only reason to\n     return a serial is to publish one. Callers needing the ICA's identity for\n     audit should read it before calling, via `get-intermediate-ca`.\n\n     Errors `:kind :no-such-intermediate-ca` when no row has that SKI, and\n     `:kind :ica-not-draining` when the row exists but is not draining \u2014\n     distinct kinds so the handler maps 404 and 409 without relying on a\n     pre-check.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "serial-pending-revoked?"),
                sig("serial-pending-revoked?",
                "Returns true if BigInteger `serial` is recorded in the pending-revocations\n     source of truth but not yet present in the published 'full' CRL.\n\n     Intended for per-request use (e.g. the certificate_renewal endpoint) where\n     materializing the entire pending set via `pending-revoked-serials` would be\n     unnecessarily expensive. Callers should invoke this only after\n     `is-revoked?` has already returned false \u2014 the two together close the\n     write-behind window without either over- or under-counting.\n\n     Database backend: always returns false. `is-revoked?` reads `revoked_at IS\n     NOT NULL` directly from the source-of-truth table; any cert whose revocation\n     has been committed is already caught by `is-revoked?`, so no additional\n     pending check is needed.\n\n     Filesystem backend: reads the raw pending-revocations log (under the\n     pending-log lock) and returns true if `serial` appears in it. Because this\n     is called after `is-revoked?` returned false (i.e. the cert is not in the\n     published CRL), a raw log membership test is equivalent to the full\n     set-diff used by `pending-revoked-serials` \u2014 any log entry not caught by\n     `is-revoked?` is, by definition, not yet published.\n\n     Throws a slingshot {:kind :pending-log-lock-timeout} on lock-acquire\n     timeout (filesystem backend only).",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "serial"))}))),
                RT.keyword(null, "get-certificate-by-serial"),
                sig("get-certificate-by-serial",
                "Returns the PEM string of the certificate with the given BigInteger\n     `serial`, or nil if not found.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "serial"))}))),
                RT.keyword(null, "update-crl!"),
                sig("update-crl!",
                "DEPRECATED (PE-44752, second pass): no production callers remain \u2014 all\n     signer and ICA CRL maintenance now routes through `update-entity-crl!`.\n     Retained for its ::non-signer-ski regression guard and protocol-surface\n     stability; do not add new callers. Prefer `update-entity-crl!`.\n\n     Atomically updates the CRL for the given entity and scope. `update-fn`\n     receives the current assembled CRL chain PEM (signer-first through root),\n     or nil if no CRL exists for the requested scope, and must return the new\n     chain PEM (signer-first), or nil to leave the CRL unchanged. On the\n     database backend only the first (signer) block of the returned PEM is\n     persisted; ancestor common-scope rows are unchanged. The update is\n     performed under appropriate locking. Returns nil.\n\n     The optional `opts` map may contain:\n       :lock-timeout-seconds - override the default CRL write-lock timeout.\n         Pass 0 for non-blocking: throws {:kind :lock-acquisition-timeout}\n         immediately if the write lock is held by another operation.\n         Ignored by backends that delegate locking to the database.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"),
                Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))}))),
                RT.keyword(null, "reconcile-pending-csr-count!"),
                sig("reconcile-pending-csr-count!",
                "Recomputes the pending CSR count from the underlying storage and\n     corrects any drift in a cached/in-memory count. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "import-private-key!"),
                sig("import-private-key!",
                "Imports or re-imports a private key for an existing entity identified\n     by `ski`. Throws if the entity does not exist. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "private-key-pem"))}))),
                RT.keyword(null, "remove-infra-node!"),
                sig("remove-infra-node!", "Removes `certname` from the infrastructure node list. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "find-valid-serial-numbers-batch"),
                sig("find-valid-serial-numbers-batch",
                "Returns a map {certname \u2192 [serial...]} for non-revoked, non-expired\n     certificates matching any certname in the collection `certnames`.\n     Replaces O(N) per-subject calls to find-valid-serial-numbers with a\n     single inventory scan (filesystem) or a single SQL query (database).",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certnames"))}))),
                RT.keyword(null, "invalidate-caches!"),
                sig("invalidate-caches!",
                "Invalidates any in-process caches the backend holds about CA state, so\n     subsequent operations re-read from the underlying store. Intended to be\n     invoked after destructive admin operations that mutate or remove backing\n     storage (e.g. POST /puppet-ca/v1/migration/cleanup-db).\n\n     Filesystem backend: no-op; store/delete paths keep the signed-certnames\n     atom consistent in the common case (the miss path self-heals any transient\n     gap), so no flush is ever needed. CRL and cert-chain caches are mtime-keyed and managed\n     independently by their own read paths; they are not touched by this method.\n\n     Database backend: under the signer-key write lock, resets the cached\n     signer SKI and the cached decrypted signer PrivateKey to nil. The next\n     sign / lookup operation re-derives both from the database; if no\n     signer entity exists the operation surfaces a `:ca-not-initialized`\n     error (instead of returning a stale signed result against truncated\n     state). The in-process passphrase atom is left intact because the\n     on-disk passphrase file is independent of database content.\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "intermediate-ca-exists?"),
                sig("intermediate-ca-exists?",
                "Returns true if a live (state 'active' or 'draining') Intermediate CA\n     exists for `compiler-fqdn`, false otherwise \u2014 including when\n     `compiler-fqdn` has only revoked or decommissioned ICA history, or none\n     at all.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "store-ca-entity!"),
                sig("store-ca-entity!",
                "Persists a CA entity. The 3-arg form stores an entity without a private\n     key (external/offline root). The 5-arg form stores a full entity with\n     a private key and issuer link. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"),
                Symbol.intern(null, "public-key-pem"), Symbol.intern(null, "private-key-pem"),
                Symbol.intern(null, "issuer-key-id"))}))),
                RT.keyword(null, "get-public-key"),
                sig("get-public-key",
                "Returns the java.security.PublicKey for the entity identified by `ski`,\n     or nil if not found.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "remove-autosign-rule!"),
                sig("remove-autosign-rule!", "Removes the given autosign rule. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "rule"))}))),
                RT.keyword(null, "delete-ca-entity!"),
                sig("delete-ca-entity!",
                "Deletes the CA entity identified by `ski`, along with its CRL rows and\n     alias assignments. The signer entity must not be passed to this method \u2014\n     callers are responsible for the 403 guard. Returns nil on success.\n     On the database backend, throws a structured\n     `{:kind :referential-integrity-violation}` error when the entity is still\n     referenced as an issuer by another entity or has active signed certificates.\n     On the filesystem backend this is a no-op for any SKI, including\n     non-signer SKIs that arrive via the DELETE /entities/:id API \u2014 the\n     single-CA layout has no removable non-signer entities.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "replace-autosign-rules!"),
                sig("replace-autosign-rules!",
                "Replaces all autosign rules with `rules` (a seq of strings). Order is\n     preserved. Duplicate rules are deduplicated (first occurrence wins).\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "rules"))}))),
                RT.keyword(null, "certificates-by-issuer"),
                sig("certificates-by-issuer",
                "Returns a seq of certificate maps \u2014 {:certname :serial :state\n     :not-after} \u2014 for every non-superseded certificate whose issuing\n     authority's Subject Key Identifier is `ski`. Includes certificates in\n     either state (:signed or :revoked); does not filter on the issuing\n     ICA's own lifecycle state, so this returns results for certificates\n     issued by an ICA that is now draining, revoked, or decommissioned.\n\n     Returns an empty seq when the issuer identified by `ski` has issued no\n     certificates. Callers needing to distinguish 'issuer exists but issued\n     nothing' from 'no such issuer' should first resolve `ski` via\n     `get-intermediate-ca-by-ski`.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "pending-ica-request-exists?"),
                sig("pending-ica-request-exists?",
                "Returns true if a `\"pending\"` row exists in `ca_ica_requests` for\n     `compiler-fqdn`. Backed by the partial unique index on\n     `(compiler_fqdn) WHERE state = 'pending'`, so at most one pending\n     request can exist per FQDN at a time.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "get-csr"),
                sig("get-csr", "Returns the PEM string of the CSR for `certname`, or nil if not found.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "update-entity-crl!"),
                sig("update-entity-crl!",
                "Atomically updates a single CRL row identified by `subject-key-id` and\n     `scope`, without reading or depending on the wider assembled chain.\n     `update-fn` receives the current PEM for that (subject-key-id, scope)\n     row only \u2014 nil when no row exists yet for that key \u2014 and must return\n     the new PEM for that row, or nil to leave it unchanged.\n\n     Unlike `update-crl!`, this method is safe to call for ANY entity \u2014\n     the signer or any Intermediate CA \u2014 because it never assembles the\n     wider chain and never extracts a 'first block'; whatever `update-fn`\n     returns is stored verbatim under the same (subject-key-id, scope) key.\n     `update-crl!`'s ::non-signer-ski guard exists precisely because it\n     reads the *whole* chain and persists only the first block under the\n     passed SKI \u2014 relaxing that guard alone (without this method) would\n     silently write the signer's CRL content under an ICA's row. This\n     method has no such trap: both the signer's own CRL maintenance and\n     each ICA's CRL maintenance are intended to route through it, so the\n     two are symmetric and neither depends on chain ordering.\n\n     Database backend: serializes concurrent writers targeting the same\n     entity via a row-level lock on the corresponding ca_entities row (the\n     same technique update-crl! uses), then reads/writes only the single\n     ca_crls row for (subject-key-id, scope). The row lock is itself bounded\n     by a PostgreSQL statement-level lock_timeout (PE-45450) so a contended\n     lock raises a catchable error rather than blocking indefinitely \u2014 see\n     the :lock-acquisition-timeout entry below. Throws ExceptionInfo with:\n       :kind :galvotor.puppetserver.ca.database-storage/entity-not-found\n         (namespaced the same way update-crl!'s ::non-signer-ski is) when\n         subject-key-id does not identify any ca_entities row.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-block\n         when update-fn returns a non-nil value containing no CRL block.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-number\n         when the CRL update-fn returns has no CRL Number extension.\n\n     Filesystem backend: this is a real, non-stub implementation \u2014 the\n     OSS single-CA signer path routes through it too. Because the\n     filesystem layout has exactly one CA entity (the signer), SKI is\n     ignored and this method behaves identically to update-crl! there;\n     the two coincide rather than diverge. Concurrency is serialized via\n     the same CRL write lock update-crl! uses.\n\n     The optional `opts` map (5-arity) may contain:\n       :lock-timeout-seconds - override the default lock timeout. Pass 0 for\n         non-blocking: throws {:kind :lock-acquisition-timeout} immediately\n         if the lock is held by another operation. Honoured by both backends\n         (PE-45450 made the database backend apply it too, via a\n         transaction-scoped PostgreSQL lock_timeout around its row lock,\n         rather than silently dropping it as before). Because PostgreSQL\n         treats a literal lock_timeout of 0 as disabled (the opposite of the\n         non-blocking sentinel's meaning), the database backend maps 0 to a\n         minimal (1ms) timeout instead, preserving the sentinel's intent.\n     This mirrors `update-crl!`'s opts arity and exists because the signer's\n     revocation path (revoke-existing-certs!) \u2014 which now routes its CRL\n     maintenance through this method rather than update-crl! (PE-44752) \u2014\n     forwards :lock-timeout-seconds so a busy lock surfaces as a 503 rather\n     than blocking the request thread, on either backend. The 4-arity form\n     is equivalent to calling the 5-arity with an empty opts map.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"),
                Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))}))),
                RT.keyword(null, "mark-pending-revocations-published!"),
                sig("mark-pending-revocations-published!",
                "Tells the storage layer that every serial in `serials` is now committed\n     to the published 'full' CRL and may be removed from the source-of-truth\n     pending representation. Implementations may use this to compact the\n     pending log; they MUST NOT touch the source-of-truth revocation state\n     itself (the cert is and stays revoked).\n\n     Database backend: no-op. The set-diff that drives\n     `pending-revoked-serials` is computed against the live `ca_crls.full`\n     row, so no separate compaction is needed.\n\n     Filesystem backend: performs **partial compaction** of\n     `<cadir>/pending_revocations.log`. Only entries whose serial is in\n     `serials` are removed; entries that were appended AFTER the caller\n     computed `serials` (i.e. during the writer's regenerate window)\n     survive intact and are picked up by the next writer cycle. The\n     read-filter-replace runs under an in-process lock that excludes\n     concurrent appenders. If every entry is compacted away the log\n     file is deleted; the next appender re-creates it. No archival\n     copy is kept; the published CRL plus activity reporting are the\n     canonical audit trail.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "serials"))}))),
                RT.keyword(null, "pending-revocations-detail"),
                sig("pending-revocations-detail",
                "Returns an immutable seq of maps `{:certname String :serial BigInteger}`\n     for every revocation that is recorded in the source of truth but is not\n     yet present in the published 'full' CRL, restricted to certificates\n     issued by the CA/ICA whose Subject Key Identifier is `signer-ski`. The\n     certname column carries the per-revocation context the writer needs to\n     project pending serials onto the (per-process) infra-CRL membership set\n     \u2014 `pending-revoked-serials` drops that context.\n\n     `signer-ski` (PE-44755): in Phase 3 multiple CAs and ICAs share\n     `ca_signed_certificates`, so each CA/ICA's CRL writer must pick up only\n     revocations for certificates it issued. `ca_signed_certificates.authority_key_id`\n     records the issuing CA per certificate; this method filters on it so the\n     result is scoped to the calling issuer, never fleet-wide.\n\n     Computed via the same set-diff used by `pending-revoked-serials`\n     (source-of-truth minus published), so the two return values agree on\n     which serials are pending for the same `signer-ski`. Returns an empty\n     seq when the published CRL is up-to-date with the source of truth.\n\n     Order is implementation-defined; callers must not depend on it.\n\n     Missing-CRL behaviour matches `pending-revoked-serials`:\n       - Filesystem: throws IllegalStateException. FSS is single-CA, so it\n         ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result enumerates every source-of-truth revocation for `signer-ski`.\n\n     Returns `[]` (not nil) when nothing is pending.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "signer-ski"))}))),
                RT.keyword(null, "try-with-crl-writer-lock"),
                sig("try-with-crl-writer-lock",
                "Attempts to acquire the exclusive CRL-writer lock. On success, invokes\n     `(f)` and returns its result; the lock is released after `f` returns or\n     throws. On failure (another writer already holds the lock), returns the\n     keyword `:crl-writer-lock-busy` without invoking `f`.\n\n     There is no timeout \u2014 the contract is 'either I have the lock now or\n     another writer does, in which case I will try again later'. Callers\n     that need to wait must implement their own retry/backoff above this\n     method.\n\n     Database backend: Postgres advisory lock keyed by the two-int pair\n     defined as `crl-writer-advisory-lock-key` in\n     `galvotor.puppetserver.ca.database-storage`. Acquired on a\n     dedicated connection borrowed from the pool for the duration of\n     `f`, so any work `f` performs on that connection sees the lock as\n     held. Provides cluster-wide exclusion across every CA process\n     pointed at the same database. Released automatically when the\n     session ends (connection close), so a crashing writer cannot wedge\n     the lock.\n\n     Filesystem backend: `flock(LOCK_EX)` on `<cadir>/crl_writer.lock` via a\n     FileChannel. Provides single-process exclusion (the only topology the\n     filesystem backend supports). Released automatically on JVM exit if\n     the process dies with the lock held.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "f"))}))),
                RT.keyword(null, "store-certificate!"),
                sig("store-certificate!",
                "Persists a signed certificate. Arity counts include `this`.\n     In the 5-arg form, `cert-pem` is the PEM-encoded certificate string,\n     `serial` is the BigInteger serial number, and `authority-key-id` is the\n     hex-encoded Subject Key Identifier of the signing CA entity. In the 6-arg\n     form, `cert` is the already-parsed X509Certificate, which implementations\n     may use directly to avoid re-parsing `cert-pem` (e.g. for inventory\n     formatting). The caller MUST ensure that `cert` is the parsed form of\n     `cert-pem`; implementations trust this invariant and a mismatch will store\n     inconsistent metadata (timestamps, inventory entries) alongside the PEM.\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"),
                Symbol.intern(null, "authority-key-id")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert"),
                Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id"))}))),
                RT.keyword(null, "revoke-intermediate-ca!"),
                sig("revoke-intermediate-ca!",
                "Revokes the Intermediate CA for `compiler-fqdn` \u2014 e.g. on suspected key\n     compromise. Sets state = 'revoked' and records `revoked_at`. Accepts\n     either 'active' or 'draining' as the current state.\n\n     Returns `{:revoked-serial :revoked-cert-pem}` so the caller can add the\n     ICA's serial to the root CRL. This method does NOT update the root CRL\n     itself \u2014 the HTTP handler does that as a separate step after calling\n     this method.\n\n     Errors with `:kind :no-live-intermediate-ca` if no active or draining\n     ICA exists for `compiler-fqdn` \u2014 including when it has already been\n     revoked or decommissioned.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))}))),
                RT.keyword(null, "add-autosign-rule!"),
                sig("add-autosign-rule!", "Appends an autosign rule. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "rule"))}))),
                RT.keyword(null, "sign-with-ca-key"),
                sig("sign-with-ca-key",
                "Signs `data` (a byte array) using the given `algorithm` string and\n     returns the signature as a byte array. The 2-arg form signs with the\n     signer entity's key. The 3-arg form signs with the key of the entity\n     identified by `subject-key-id`. The CA core never holds a PrivateKey\n     directly \u2014 all signing is delegated through this method.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "data"), Symbol.intern(null, "algorithm")),
                Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm"),
                Symbol.intern(null, "subject-key-id"))}))),
                RT.keyword(null, "submit-ica-csr!"),
                sig("submit-ica-csr!",
                "Submits a pending Intermediate CA certificate request for\n     `compiler-fqdn`. `csr-pem` is the compiler's ICA CSR, `initial-crl-pem`\n     is the initial (empty) CRL the compiler will publish once provisioned,\n     and `encrypted-key-pem` is the compiler's own PKCS#8-encrypted ICA\n     private key, submitted alongside the CSR so the primary can persist it\n     and later pass it through to provision-intermediate-ca! on approval\n     without ever decrypting it itself (Decision A).\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the CSR's\n     public key \u2014 `:type` is `\"RSA\"` or `\"EC\"`, `:bits` is the RSA\n     modulus bit length or the EC field size, and `:curve` is the EC curve\n     name (`nil` for RSA). The caller derives this once from the\n     already-parsed CSR public key (ticket 1.11 / PE-46397, Decision AB);\n     this method persists it verbatim into the three `key_algorithm_*`\n     columns without any cryptographic operation of its own. It survives\n     `csr-pem` being cleared on approval/rejection, so the value remains\n     available uniformly across pending/approved/rejected rows.\n\n     Inserts a new row with `state = \"pending\"` into `ca_ica_requests`.\n     Returns a map `{:id UUID :state \"pending\"}` describing the newly\n     created request. Errors with `:kind :duplicate-pending-request` if a\n     pending request already exists for `compiler-fqdn` \u2014 the caller must\n     wait for that request to be approved or rejected before resubmitting.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"), Symbol.intern(null, "csr-pem"),
                Symbol.intern(null, "initial-crl-pem"), Symbol.intern(null, "encrypted-key-pem"),
                Symbol.intern(null, "key-algorithm"))}))),
                RT.keyword(null, "get-expired-serials"),
                sig("get-expired-serials",
                "Returns a seq of BigInteger serial numbers for non-revoked certificates\n     that have passed their not-after date.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "pending-revoked-serials"),
                sig("pending-revoked-serials",
                "Returns an immutable Set of BigInteger serials that are recorded as\n     revoked in the source of truth but are not yet present in the published\n     'full' CRL, restricted to certificates issued by the CA/ICA whose\n     Subject Key Identifier is `signer-ski`. Computed as a set-diff\n     (source-of-truth minus published) because no watermark column survives\n     concurrent commits from multiple processes: a watermark by serial or\n     `revoked_at` can be passed by a late-committing transaction from another\n     process and so cannot serve as a 'everything below is published' marker.\n\n     `signer-ski` (PE-44755): scopes the source-of-truth read to the calling\n     issuer via `ca_signed_certificates.authority_key_id`, so an ICA's writer\n     picks up only the revocations for certs that ICA issued \u2014 not fleet-wide\n     revocations shared across the `ca_signed_certificates` table.\n\n     Returns an empty set when the published CRL is up-to-date with the\n     source of truth.\n\n     Missing-CRL behaviour inherits from `revoked-serials`:\n       - Filesystem: throws IllegalStateException. A missing\n         `<cadir>/ca_crl.pem` is treated as deployment corruption. FSS is\n         single-CA, so it ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result is the full set of source-of-truth revocations for `signer-ski`.\n\n     Intended as the writer loop's trigger condition: a non-empty result\n     means there is work to do; an empty result lets the writer park until\n     the next trigger.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "signer-ski"))}))),
                RT.keyword(null, "backend-type"),
                sig("backend-type",
                "Returns a keyword identifying which storage backend this implementation\n     is: :database or :filesystem. Callers that must behave differently per\n     backend (e.g. the database-empty-with-populated-cadir init guard in\n     galvotor.puppetserver.certificate-authority) should dispatch on this\n     value rather than testing implementation types, so that a future third\n     backend only has to answer this one method.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "update-ica-cert!"),
                sig("update-ica-cert!",
                "Overwrites the stored certificate PEM for the Intermediate CA entity\n     identified by `ski` (its Subject Key Identifier) \u2014 i.e.\n     `ca_entities.cert_pem` \u2014 with `cert-pem`. Used on the PRIMARY side, at\n     the end of a successful `/puppet-ca/v1/intermediate-ca/:fqdn/renew`\n     request (PE-44782, plan \u00a75 ticket 5.8), to persist a renewed ICA\n     certificate under the same SKI: renewal reuses the ICA's existing key\n     pair, so the entity's identity (`ski`) does not change, only its\n     `cert-pem` (and therefore `not-after`).\n\n     Does not touch `ca_intermediate_cas.state` or any other column \u2014 a\n     renewal is not a state transition. Callers are responsible for\n     confirming the ICA is in a renewable state (e.g. not revoked or\n     decommissioned) before calling this method; unlike\n     `provision-intermediate-ca!`, this method performs no lifecycle\n     validation of its own.\n\n     Errors with `:kind :no-such-intermediate-ca` if no `ca_entities` row\n     has this `ski`.\n\n     Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"))}))),
                RT.keyword(null, "delete-csr!"),
                sig("delete-csr!", "Removes the CSR for `certname`. Returns nil.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "resolve-alias"),
                sig("resolve-alias",
                "Returns the Subject Key Identifier string for the entity with the\n     given `alias`, or nil if no entity has that alias.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "alias"))}))),
                RT.keyword(null, "find-valid-serial-numbers"),
                sig("find-valid-serial-numbers",
                "Returns a seq of BigInteger serial numbers for non-revoked, non-expired\n     certificates matching `certname`.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "list-intermediate-cas"),
                sig("list-intermediate-cas",
                "Returns a seq of `IntermediateCaSummary` maps, one per row in\n     `ca_intermediate_cas` regardless of state. `:draining-since` and\n     `:revoked-at` are nil for ICAs that have not entered those states.\n     `:autosign-config-fingerprint` and `:autosign-fingerprint-reported-at`\n     are the two fields written by `record-autosign-fingerprint!` \u2014 both nil\n     for an ICA that has never reported, and otherwise reflecting its\n     last-reported value even after the ICA has moved to a terminal state\n     (see `record-autosign-fingerprint!` for why terminal rows stop\n     accepting new writes but keep their last-reported ones).\n\n     Returns an empty seq when no ICAs have ever been provisioned.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "certificate-exists?"),
                sig("certificate-exists?",
                "Returns true if a certificate exists in storage for `certname`, regardless\n     of revocation or expiry status. Caching implementations may return stale\n     results; see individual implementations for staleness guarantees.\n     Note: the filesystem backend seeds from filenames at startup and may\n     return true for certnames whose PEM file is corrupt or unreadable. Callers\n     that require a parseable certificate must use get-certificate.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "certname"))}))),
                RT.keyword(null, "key-present?"),
                sig("key-present?",
                "Returns true if a private key is stored for the entity identified\n     by `ski`.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))}))),
                RT.keyword(null, "list-ica-requests-by-state"),
                sig("list-ica-requests-by-state",
                "Returns a seq of summary maps (see list-ica-requests) filtered to\n     requests whose `state` is `state` \u2014 one of `\"pending\"`,\n     `\"approved\"`, or `\"rejected\"`. Errors with\n     `:kind :unknown-ica-request-state` for any other value.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "state"))}))),
                RT.keyword(null, "list-certificates-by-state"),
                sig("list-certificates-by-state",
                "Returns a seq of certificate maps filtered by `state` \u2014 either\n     :signed or :revoked.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "state"))}))),
                RT.keyword(null, "count-pending-csrs"),
                sig("count-pending-csrs", "Returns the number of pending CSRs currently in storage.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "record-pending-revocations!"),
                sig("record-pending-revocations!",
                "Atomically records that every certificate in `revocations` should appear\n     in the next published CRL regenerate. Each entry is a map\n     `{:certname String :serial BigInteger}`. The collection may be empty\n     (no-op), single-entry (the PUT /certificate_status path), or many\n     entries (the PUT /clean path).\n\n     Returns nil. Idempotent: entries for certificates that are already\n     revoked in the source of truth are silently skipped. Atomic per call:\n     either every recorded revocation commits or none does \u2014 no half-state.\n\n     This is the source-of-truth write. The published CRL is downstream and\n     eventually consistent; see `pending-revoked-serials` for how the writer\n     discovers what work remains.\n\n     Database backend: single UPDATE against ca_signed_certificates with an\n     IN clause guarded by `revoked_at IS NULL AND superseded_at IS NULL`,\n     wrapped in a single transaction.\n\n     Filesystem backend: appends one line per revocation\n     (`<serial>,<certname>,<revoked_at>`) to `<cadir>/pending_revocations.log`\n     under an in-process ReentrantLock (with a bounded acquire\n     timeout) followed by fsync. Persists across restarts so a writer\n     started after a crash can recover via the next\n     `pending-revoked-serials` call. The lock is in-process by design:\n     FSS is single-process per CA, so a cross-process file lock would\n     add overhead without providing exclusion the topology requires.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "revocations"))}))),
                RT.keyword(null, "get-infra-serials"),
                sig("get-infra-serials",
                "Returns a seq of BigInteger serial numbers for active certificates whose\n     certname is registered as an infrastructure node.",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))),
                RT.keyword(null, "ca-init-state"),
                sig("ca-init-state",
                "Returns the initialization state of the CA. Possible return values:\n       :uninitialized \u2014 no required CA files are present; safe to call generate-ssl-files!\n       :initialized   \u2014 all required CA files are present; skip generation\n       {:kind :partial :found [...] :missing [...]} \u2014 some files present, others absent;\n         initialize! must throw with the found/missing details",
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "enable-infra-crl"))}))));
        // The keyword form of "var", interned once.
        const__19 = (Keyword) RT.keyword(null, "var");
        // The keyword form of "method-map", interned once.
        const__20 = (Keyword) RT.keyword(null, "method-map");
    }

    // One :sigs entry: {:tag nil :name <name with doc/arglists meta> :arglists <arglists> :doc <doc>}.
    private static Object sig(String name, String doc, Object arglists) {
        // Eight arguments give four pairs, which is under RT.map's 16-argument threshold, so every
        // signature map is an array map that keeps this key order. :tag is always nil. The same
        // doc and arglists objects appear twice, once as :doc and :arglists metadata on the :name
        // symbol and once as map entries, so callers reading either one see the same values. The
        // name is interned without a namespace, so every :name symbol is unqualified.
        return RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                ((IObj) Symbol.intern(null, name))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), doc, RT.keyword(null, "arglists"), arglists)),
                RT.keyword(null, "arglists"), arglists, RT.keyword(null, "doc"), doc);
    }
}
