package galvotor.services.protocols;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

// Sets up the namespace's vars, metadata and root bindings when it loads.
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
     *
     * The root of this var is called first, with the namespace symbol. It has to leave a namespace
     * registered under that symbol, because the lookup right after it expects one to exist.
     */
    public static Var const__0;

    /**
     * The namespace symbol with its :doc string attached as metadata. Typed AFn because the Symbol
     * class extends AFn.
     *
     * Must be a Symbol. Load casts it, finds the namespace by it, and compares it with const__4 to
     * decide whether the transactional step runs.
     */
    public static AFn const__1;

    /**
     * The :doc keyword, interned once here.
     */
    public static Keyword const__2;

    /**
     * A one-entry map whose :doc string matches the metadata on const__1.
     *
     * Cast to IPersistentMap and handed to resetMeta, so it replaces the namespace's metadata
     * outright rather than merging into it. A value that is not a map fails the cast during load.
     */
    public static AFn const__3;

    /**
     * The clojure.core symbol, without metadata.
     *
     * Compared with const__1 using equals. The transactional step in load runs only when the two
     * differ.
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
     *
     * The var that every protocol step names. It is the first argument of each setup call, and it
     * is the value paired with const__107 in each small map built for the function entries.
     */
    public static Var const__7;

    /**
     * The clojure.core/assoc Var.
     */
    public static Var const__8;

    /**
     * The clojure.core/assert-same-protocol Var.
     *
     * Invoked as the Var itself, which goes through its current binding on this thread. The
     * neighbouring steps call getRawRoot and ignore thread bindings.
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

    /**
     * Holds the constants of the ca_storage protocol namespace: the method-name map and, for each
     * documented method, a symbol carrying doc and arglists metadata plus a signature map. Every field
     * is public, static and non-final, and stays null until __init1 assigns it.
     */
    public static AFn const__100;
    public static Keyword const__101;

    /**
     * Every key of the function map in load is the result of calling this var's root. RT.map
     * checks its keys for duplicates, so two entries that compute equal keys make load throw
     * IllegalArgumentException. Each pair of constants below therefore has to yield a distinct
     * key.
     */
    public static Var const__102;

    /**
     * Read with get() rather than getRawRoot. A thread binding of this var in effect while the
     * class loads therefore changes every key computed from it.
     */
    public static Var const__103;
    public static Var const__104;

    /**
     * Apart from const__107, the fields from here on come in pairs: a symbol with doc and arglists
     * metadata, then that method's signature map. const__105 and const__106 start the run, then
     * even numbers hold symbols and odd numbers hold maps from const__108 to const__199.
     *
     * From here on the constants come in pairs, one pair per entry of the function map. The first
     * of each pair goes straight to const__104, and the second goes to const__12 together with the
     * const__107 map. That makes 79 entries, passed to RT.map as 158 alternating keys and values,
     * which is well past the size where RT.map switches from an array map to a hash map.
     */
    public static AFn const__105;
    public static AFn const__106;
    public static Keyword const__107;
    public static AFn const__108;
    public static AFn const__109;
    public static AFn const__110;
    public static AFn const__111;
    public static AFn const__112;
    public static AFn const__113;
    public static AFn const__114;
    public static AFn const__115;
    public static AFn const__116;
    public static AFn const__117;
    public static AFn const__118;
    public static AFn const__119;
    public static AFn const__120;
    public static AFn const__121;
    public static AFn const__122;
    public static AFn const__123;
    public static AFn const__124;
    public static AFn const__125;
    public static AFn const__126;
    public static AFn const__127;
    public static AFn const__128;
    public static AFn const__129;
    public static AFn const__130;
    public static AFn const__131;
    public static AFn const__132;
    public static AFn const__133;
    public static AFn const__134;
    public static AFn const__135;
    public static AFn const__136;
    public static AFn const__137;
    public static AFn const__138;
    public static AFn const__139;
    public static AFn const__140;
    public static AFn const__141;
    public static AFn const__142;
    public static AFn const__143;
    public static AFn const__144;
    public static AFn const__145;
    public static AFn const__146;
    public static AFn const__147;
    public static AFn const__148;
    public static AFn const__149;
    public static AFn const__150;
    public static AFn const__151;
    public static AFn const__152;
    public static AFn const__153;
    public static AFn const__154;
    public static AFn const__155;
    public static AFn const__156;
    public static AFn const__157;
    public static AFn const__158;
    public static AFn const__159;
    public static AFn const__160;
    public static AFn const__161;
    public static AFn const__162;
    public static AFn const__163;
    public static AFn const__164;
    public static AFn const__165;
    public static AFn const__166;
    public static AFn const__167;
    public static AFn const__168;
    public static AFn const__169;
    public static AFn const__170;
    public static AFn const__171;
    public static AFn const__172;
    public static AFn const__173;
    public static AFn const__174;
    public static AFn const__175;
    public static AFn const__176;
    public static AFn const__177;
    public static AFn const__178;
    public static AFn const__179;
    public static AFn const__180;
    public static AFn const__181;
    public static AFn const__182;
    public static AFn const__183;
    public static AFn const__184;
    public static AFn const__185;
    public static AFn const__186;
    public static AFn const__187;
    public static AFn const__188;
    public static AFn const__189;
    public static AFn const__190;
    public static AFn const__191;
    public static AFn const__192;
    public static AFn const__193;
    public static AFn const__194;
    public static AFn const__195;
    public static AFn const__196;
    public static AFn const__197;
    public static AFn const__198;
    public static AFn const__199;

    // Static constant slots used by the protocol's function and schema definitions, and the routine
    // that fills them with symbols, var metadata, keywords and class references.
    /**
     * The slots from const__200 through const__263 come in pairs, one pair per protocol method.
     * The even slot holds the method name as a symbol, and the odd slot holds its signature map.
     * The field type is AFn because Symbol and the persistent map classes both extend AFn. That
     * means either value can also be called as a lookup function.
     */
    public static AFn const__200;

    /**
     * Each odd slot repeats its method's doc string three times: inside the :name symbol's
     * metadata, under its own :doc key, and once more through the nested symbol. Together with the
     * copy in the even slot, that makes four copies of the same text and three copies of the same
     * arglists. Nothing here reconciles them, so an edit to one copy has to be made to all four,
     * or readers of different keys will see different text. For example, the long
     * store-certificate! doc string appears four times across const__200 and const__201.
     */
    public static AFn const__201;
    public static AFn const__202;
    public static AFn const__203;
    public static AFn const__204;
    public static AFn const__205;
    public static AFn const__206;
    public static AFn const__207;
    public static AFn const__208;
    public static AFn const__209;
    public static AFn const__210;
    public static AFn const__211;
    public static AFn const__212;
    public static AFn const__213;
    public static AFn const__214;
    public static AFn const__215;
    public static AFn const__216;
    public static AFn const__217;
    public static AFn const__218;
    public static AFn const__219;
    public static AFn const__220;
    public static AFn const__221;
    public static AFn const__222;
    public static AFn const__223;
    public static AFn const__224;
    public static AFn const__225;
    public static AFn const__226;
    public static AFn const__227;
    public static AFn const__228;
    public static AFn const__229;
    public static AFn const__230;
    public static AFn const__231;
    public static AFn const__232;
    public static AFn const__233;
    public static AFn const__234;
    public static AFn const__235;
    public static AFn const__236;
    public static AFn const__237;
    public static AFn const__238;
    public static AFn const__239;
    public static AFn const__240;
    public static AFn const__241;
    public static AFn const__242;
    public static AFn const__243;
    public static AFn const__244;
    public static AFn const__245;
    public static AFn const__246;
    public static AFn const__247;
    public static AFn const__248;
    public static AFn const__249;
    public static AFn const__250;
    public static AFn const__251;
    public static AFn const__252;
    public static AFn const__253;
    public static AFn const__254;
    public static AFn const__255;
    public static AFn const__256;
    public static AFn const__257;
    public static AFn const__258;
    public static AFn const__259;
    public static AFn const__260;
    public static AFn const__261;
    public static AFn const__262;
    public static AFn const__263;

    /**
     * This slot is typed Var rather than AFn because it names a var in clojure.core instead of
     * holding a value. Assigning it only resolves the var and never invokes it. RT.var finds or
     * interns the var, so the slot is filled even if the var is still unbound, and any problem
     * shows up only when it is dereferenced.
     */
    public static Var const__264;

    /**
     * This is a plain unqualified symbol with no metadata, unlike the method-name symbols in the
     * pair slots, which all carry :doc and :arglists.
     */
    public static AFn const__265;

    /**
     * From here on, each schema has a Var slot, a metadata map slot, and then the keywords and
     * helper references its fields use. Keywords are interned, so a keyword used by two schemas is
     * stored once and shared.
     */
    public static Var const__266;

    /**
     * This metadata map holds the source position keys together with the doc string. The doc fixes
     * the three CrlMetadata fields and notes that :pem may be nil before the CRL is first
     * initialised. It also says the :pem key is left out entirely when the map sits in the CRL
     * cache.
     */
    public static AFn const__272;

    /**
     * CrlMetadata doc: :pem is nil until the CRL has been initialised.
     */
    public static Keyword const__273;

    /**
     * This is the schema wrapper that admits nil as well as the wrapped type. The CrlMetadata doc
     * gives a nil case for each of its three fields.
     */
    public static Var const__274;

    /**
     * This is the string schema used for PEM text.
     */
    public static Var const__275;

    /**
     * CrlMetadata doc: :crl-number is the BigInteger sequence number of the first CRL in the
     * chain, or nil when the chain is empty.
     */
    public static Keyword const__276;

    /**
     * The schema library's Int accepts any integral value, including BigInteger, so it fits the
     * BigInteger CRL number described in the doc. For example, a CRL number of
     * 9223372036854775808, one past the largest long, still passes this check. A check limited to
     * long would reject it.
     */
    public static Var const__277;

    /**
     * CrlMetadata doc: :updated-at is nil when the backend cannot determine when the CRL was last
     * modified.
     */
    public static Keyword const__278;

    /**
     * This slot is typed Object because it holds a java.lang.Class, which does not extend AFn. The
     * class is loaded eagerly here, so if it cannot be found the error is thrown during this
     * method, not later during validation.
     */
    public static Object const__279;

    /**
     * This var holds the legal values of the intermediate CA state column.
     */
    public static Var const__280;

    /**
     * According to this doc, the legal values follow the CHECK constraint on
     * ca_intermediate_cas.state. The enum and that constraint have to change together. Otherwise
     * the database accepts rows that fail this schema, or the schema accepts values the database
     * rejects.
     */
    public static AFn const__282;

    /**
     * The enum schema accepts only the listed values and rejects everything else, including nil.
     */
    public static Var const__283;

    /**
     * This var holds the shape returned by get-intermediate-ca and get-intermediate-ca-by-ski.
     */
    public static Var const__284;

    /**
     * This doc states that :provisioned-at and :draining-since are java.sql.Timestamp values as
     * the column returns them, not java.time.Instant. That is why a second date class is loaded
     * below rather than reusing the Instant slot.
     */
    public static AFn const__286;

    /**
     * This keyword is shared with IntermediateCaSummary, whose doc lists :subject-key-id among the
     * fields it keeps from IntermediateCa.
     */
    public static Keyword const__287;
    public static Keyword const__288;

    /**
     * This keyword is also part of IntermediateCaSummary, which keeps :compiler-fqdn from
     * IntermediateCa.
     */
    public static Keyword const__289;

    /**
     * The values allowed for :state are the ones in the IntermediateCaState enum, not arbitrary
     * strings.
     */
    public static Keyword const__290;
    public static Keyword const__291;

    /**
     * java.sql.Timestamp is not a java.time.Instant, so a schema that used Instant for these
     * fields would reject every row returned by the query. Both date classes are needed:
     * :updated-at in CrlMetadata uses Instant, while :provisioned-at and :draining-since here use
     * Timestamp.
     */
    public static Object const__292;

    /**
     * IntermediateCa doc: :draining-since stays nil until drain-intermediate-ca! moves the row to
     * draining.
     */
    public static Keyword const__293;

    /**
     * This var holds the per-row shape returned by list-intermediate-cas. It covers every row
     * regardless of state, including revoked and decommissioned ones.
     */
    public static Var const__294;

    /**
     * Per this doc, the summary drops :cert-pem from the IntermediateCa shape and adds :revoked-at
     * plus the two autosign fingerprint fields.
     */
    public static AFn const__296;

    /**
     * Summary doc: :revoked-at is a java.sql.Timestamp, or nil for an ICA that has never been
     * revoked.
     */
    public static Keyword const__297;

    /**
     * Summary doc: this field and :autosign-fingerprint-reported-at are both nil until the first
     * record-autosign-fingerprint! call for the row, so the schema has to admit nil for both.
     */
    public static Keyword const__298;

    /**
     * Summary doc: record-autosign-fingerprint! sets this timestamp from the database clock on
     * every call, even when the fingerprint is unchanged. That is why it advances while the
     * fingerprint stays the same.
     */
    public static Keyword const__299;

    // Auto-compiled static state captured for the Var metadata and source records
    static public Var const__300;
    static public AFn const__305;
    static public Var const__306;
    static public AFn const__309;
    static public Var const__310;
    static public AFn const__313;
    static public Var const__314;
    static public AFn const__317;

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

    /**
     * Assigns const__100 through const__199 in field order. No assignment reads another field, so
     * reordering them changes no value. Each method's doc text appears three times: in the
     * symbol's metadata, in the :name symbol inside its signature map, and in that map's :doc. An
     * edit to one copy must be made to all three, or the copies stop matching.
     */
    public static void __init1() {
        // Maps each protocol method keyword to itself, one entry per method, including methods
        // that have no documented signature constant in this class. The map is built with RT.map,
        // which checks for duplicate keys, so listing a method twice makes __init1 throw
        // IllegalArgumentException instead of quietly keeping one entry. With this many entries
        // the result is a hash map: the written order below has no meaning, and anything reading
        // it must look up by key. Renaming a method means changing both the key and the value
        // here, and also its symbol and signature map further down, or the name sets no longer
        // match.
        const__100 = (AFn)(RT.map(
            RT.keyword(null, "get-crl"), RT.keyword(null, "get-crl"),
            RT.keyword(null, "get-autosign-rules"), RT.keyword(null, "get-autosign-rules"),
            RT.keyword(null, "get-certificate"), RT.keyword(null, "get-certificate"),
            RT.keyword(null, "get-intermediate-ca-private-key"), RT.keyword(null, "get-intermediate-ca-private-key"),
            RT.keyword(null, "reject-ica-request!"), RT.keyword(null, "reject-ica-request!"),
            RT.keyword(null, "rotate-private-key-passphrase!"), RT.keyword(null, "rotate-private-key-passphrase!"),
            RT.keyword(null, "replace-infra-nodes!"), RT.keyword(null, "replace-infra-nodes!"),
            RT.keyword(null, "delete-private-key!"), RT.keyword(null, "delete-private-key!"),
            RT.keyword(null, "claim-new-serial-number!"), RT.keyword(null, "claim-new-serial-number!"),
            RT.keyword(null, "get-intermediate-ca-by-ski"), RT.keyword(null, "get-intermediate-ca-by-ski"),
            RT.keyword(null, "delete-certificate!"), RT.keyword(null, "delete-certificate!"),
            RT.keyword(null, "list-infra-nodes"), RT.keyword(null, "list-infra-nodes"),
            RT.keyword(null, "list-certificates"), RT.keyword(null, "list-certificates"),
            RT.keyword(null, "delete-certificates!"), RT.keyword(null, "delete-certificates!"),
            RT.keyword(null, "store-crl!"), RT.keyword(null, "store-crl!"),
            RT.keyword(null, "get-private-key"), RT.keyword(null, "get-private-key"),
            RT.keyword(null, "list-csrs"), RT.keyword(null, "list-csrs"),
            RT.keyword(null, "revoked-serials"), RT.keyword(null, "revoked-serials"),
            RT.keyword(null, "store-pending-csr!"), RT.keyword(null, "store-pending-csr!"),
            RT.keyword(null, "list-ica-requests"), RT.keyword(null, "list-ica-requests"),
            RT.keyword(null, "mark-revoked!"), RT.keyword(null, "mark-revoked!"),
            RT.keyword(null, "add-infra-node!"), RT.keyword(null, "add-infra-node!"),
            RT.keyword(null, "record-autosign-fingerprint!"), RT.keyword(null, "record-autosign-fingerprint!"),
            RT.keyword(null, "cert-revoked?"), RT.keyword(null, "cert-revoked?"),
            RT.keyword(null, "get-ca-chain"), RT.keyword(null, "get-ca-chain"),
            RT.keyword(null, "approve-ica-request!"), RT.keyword(null, "approve-ica-request!"),
            RT.keyword(null, "get-serial-number"), RT.keyword(null, "get-serial-number"),
            RT.keyword(null, "fast-forward-serial!"), RT.keyword(null, "fast-forward-serial!"),
            RT.keyword(null, "get-crl-with-metadata"), RT.keyword(null, "get-crl-with-metadata"),
            RT.keyword(null, "drain-intermediate-ca!"), RT.keyword(null, "drain-intermediate-ca!"),
            RT.keyword(null, "get-ica-request"), RT.keyword(null, "get-ica-request"),
            RT.keyword(null, "get-certificate-pem"), RT.keyword(null, "get-certificate-pem"),
            RT.keyword(null, "store-csr!"), RT.keyword(null, "store-csr!"),
            RT.keyword(null, "provision-intermediate-ca!"), RT.keyword(null, "provision-intermediate-ca!"),
            RT.keyword(null, "get-intermediate-ca"), RT.keyword(null, "get-intermediate-ca"),
            RT.keyword(null, "set-entity-alias!"), RT.keyword(null, "set-entity-alias!"),
            RT.keyword(null, "decommission-intermediate-ca!"), RT.keyword(null, "decommission-intermediate-ca!"),
            RT.keyword(null, "serial-pending-revoked?"), RT.keyword(null, "serial-pending-revoked?"),
            RT.keyword(null, "get-certificate-by-serial"), RT.keyword(null, "get-certificate-by-serial"),
            RT.keyword(null, "update-crl!"), RT.keyword(null, "update-crl!"),
            RT.keyword(null, "reconcile-pending-csr-count!"), RT.keyword(null, "reconcile-pending-csr-count!"),
            RT.keyword(null, "import-private-key!"), RT.keyword(null, "import-private-key!"),
            RT.keyword(null, "remove-infra-node!"), RT.keyword(null, "remove-infra-node!"),
            RT.keyword(null, "find-valid-serial-numbers-batch"), RT.keyword(null, "find-valid-serial-numbers-batch"),
            RT.keyword(null, "invalidate-caches!"), RT.keyword(null, "invalidate-caches!"),
            RT.keyword(null, "intermediate-ca-exists?"), RT.keyword(null, "intermediate-ca-exists?"),
            RT.keyword(null, "store-ca-entity!"), RT.keyword(null, "store-ca-entity!"),
            RT.keyword(null, "get-public-key"), RT.keyword(null, "get-public-key"),
            RT.keyword(null, "remove-autosign-rule!"), RT.keyword(null, "remove-autosign-rule!"),
            RT.keyword(null, "delete-ca-entity!"), RT.keyword(null, "delete-ca-entity!"),
            RT.keyword(null, "replace-autosign-rules!"), RT.keyword(null, "replace-autosign-rules!"),
            RT.keyword(null, "certificates-by-issuer"), RT.keyword(null, "certificates-by-issuer"),
            RT.keyword(null, "pending-ica-request-exists?"), RT.keyword(null, "pending-ica-request-exists?"),
            RT.keyword(null, "get-csr"), RT.keyword(null, "get-csr"),
            RT.keyword(null, "update-entity-crl!"), RT.keyword(null, "update-entity-crl!"),
            RT.keyword(null, "mark-pending-revocations-published!"), RT.keyword(null, "mark-pending-revocations-published!"),
            RT.keyword(null, "pending-revocations-detail"), RT.keyword(null, "pending-revocations-detail"),
            RT.keyword(null, "try-with-crl-writer-lock"), RT.keyword(null, "try-with-crl-writer-lock"),
            RT.keyword(null, "store-certificate!"), RT.keyword(null, "store-certificate!"),
            RT.keyword(null, "revoke-intermediate-ca!"), RT.keyword(null, "revoke-intermediate-ca!"),
            RT.keyword(null, "add-autosign-rule!"), RT.keyword(null, "add-autosign-rule!"),
            RT.keyword(null, "sign-with-ca-key"), RT.keyword(null, "sign-with-ca-key"),
            RT.keyword(null, "submit-ica-csr!"), RT.keyword(null, "submit-ica-csr!"),
            RT.keyword(null, "get-expired-serials"), RT.keyword(null, "get-expired-serials"),
            RT.keyword(null, "pending-revoked-serials"), RT.keyword(null, "pending-revoked-serials"),
            RT.keyword(null, "backend-type"), RT.keyword(null, "backend-type"),
            RT.keyword(null, "update-ica-cert!"), RT.keyword(null, "update-ica-cert!"),
            RT.keyword(null, "delete-csr!"), RT.keyword(null, "delete-csr!"),
            RT.keyword(null, "resolve-alias"), RT.keyword(null, "resolve-alias"),
            RT.keyword(null, "find-valid-serial-numbers"), RT.keyword(null, "find-valid-serial-numbers"),
            RT.keyword(null, "list-intermediate-cas"), RT.keyword(null, "list-intermediate-cas"),
            RT.keyword(null, "certificate-exists?"), RT.keyword(null, "certificate-exists?"),
            RT.keyword(null, "key-present?"), RT.keyword(null, "key-present?"),
            RT.keyword(null, "list-ica-requests-by-state"), RT.keyword(null, "list-ica-requests-by-state"),
            RT.keyword(null, "list-certificates-by-state"), RT.keyword(null, "list-certificates-by-state"),
            RT.keyword(null, "count-pending-csrs"), RT.keyword(null, "count-pending-csrs"),
            RT.keyword(null, "record-pending-revocations!"), RT.keyword(null, "record-pending-revocations!"),
            RT.keyword(null, "get-infra-serials"), RT.keyword(null, "get-infra-serials"),
            RT.keyword(null, "ca-init-state"), RT.keyword(null, "ca-init-state")
        ));
        // Keywords from RT.keyword are interned, so this value is the same object as any other
        // :method-builders keyword and can be compared by identity.
        const__101 = (Keyword)(RT.keyword(null, "method-builders"));
        // RT.var finds or creates the Var, so this line cannot leave the field null even if the
        // Var has no value yet.
        const__102 = (Var)(RT.var("clojure.core", "intern"));
        // This is the Var handle, not its value; *ns* is dynamic, so a later deref sees whichever
        // namespace is bound at that moment, not the one current when this line ran.
        const__103 = (Var)(RT.var("clojure.core", "*ns*"));
        // with-meta returns a new object and leaves the original's metadata unchanged.
        const__104 = (Var)(RT.var("clojure.core", "with-meta"));
        // Documented contract for get-csr: it returns the CSR PEM for certname, or nil. The doc
        // and arglists live only on this symbol. Symbol.intern returns a fresh symbol each time,
        // and symbol equality ignores metadata, so a bare `get-csr` symbol elsewhere compares
        // equal without carrying this documentation.
        const__105 = (AFn)(((IObj)(Symbol.intern(null, "get-csr"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the PEM string of the CSR for `certname`, or nil if not found.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // Signature map for get-csr. :tag nil records no return type hint. The single arglist
        // [this certname] gives arity 2, so a call passes one argument after the store.
        const__106 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-csr"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the PEM string of the CSR for `certname`, or nil if not found.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Returns the PEM string of the CSR for `certname`, or nil if not found."
        ));
        // Interned like the other keywords; the same :protocol instance is shared with any other
        // code that names it.
        const__107 = (Keyword)(RT.keyword(null, "protocol"));
        // Documented contract for delete-certificate!: it returns nil, so the result does not say
        // whether anything was removed.
        const__108 = (AFn)(((IObj)(Symbol.intern(null, "delete-certificate!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Removes the certificate for `certname`. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // Arity 2 for delete-certificate!, [this certname]; :name must stay equal to the
        // const__108 symbol.
        const__109 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "delete-certificate!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Removes the certificate for `certname`. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Removes the certificate for `certname`. Returns nil."
        ));
        // Documented contract for get-public-key: it is keyed by the entity's SKI, not by
        // certname, and returns nil when no entity matches.
        const__110 = (AFn)(((IObj)(Symbol.intern(null, "get-public-key"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the java.security.PublicKey for the entity identified by `ski`,\n     or nil if not found.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // get-public-key takes [this ski], arity 2; the argument is a SKI, not a certname.
        const__111 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-public-key"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the java.security.PublicKey for the entity identified by `ski`,\n     or nil if not found.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Returns the java.security.PublicKey for the entity identified by `ski`,\n     or nil if not found."
        ));
        // Documented contract for get-certificate: it returns only the active certificate for a
        // certname, neither revoked nor superseded, or nil. The literal certname "ca" is
        // special-cased: it returns the whole CA chain, signer first through root, with no
        // revocation or expiry filtering, because the CA certificate is an issuer and is never
        // stored as a signed leaf. With a signer under a separate root, that string holds more
        // than one PEM block. get-certificate-pem has no such case, so the two methods give
        // different results for "ca".
        const__112 = (AFn)(((IObj)(Symbol.intern(null, "get-certificate"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the PEM string of the active (non-revoked, non-superseded)\n     certificate for `certname`, or nil if none exists.\n\n     Special case: when `certname` is the literal subject \"ca\", returns the\n     full CA cert chain (signer through root) unfiltered by revocation or\n     expiry, rather than looking up a signed leaf — the CA cert is the\n     issuer, not a signed certificate, so it is never reachable via the\n     normal certname lookup. On a 2-tier intermediate-CA deployment this is\n     more than one certificate, concatenated signer-first through root; both backends\n     return the same chain content (the filesystem backend slurps cacert,\n     which holds the same signer->root chain, not just the signer leaf).\n     Contrast with get-certificate-pem, which has no such special case.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // get-certificate has one arity, [this certname]; the "ca" special case is carried only in
        // the doc text, not in the arglists.
        const__113 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-certificate"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the PEM string of the active (non-revoked, non-superseded)\n     certificate for `certname`, or nil if none exists.\n\n     Special case: when `certname` is the literal subject \"ca\", returns the\n     full CA cert chain (signer through root) unfiltered by revocation or\n     expiry, rather than looking up a signed leaf — the CA cert is the\n     issuer, not a signed certificate, so it is never reachable via the\n     normal certname lookup. On a 2-tier intermediate-CA deployment this is\n     more than one certificate, concatenated signer-first through root; both backends\n     return the same chain content (the filesystem backend slurps cacert,\n     which holds the same signer->root chain, not just the signer leaf).\n     Contrast with get-certificate-pem, which has no such special case.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Returns the PEM string of the active (non-revoked, non-superseded)\n     certificate for `certname`, or nil if none exists.\n\n     Special case: when `certname` is the literal subject \"ca\", returns the\n     full CA cert chain (signer through root) unfiltered by revocation or\n     expiry, rather than looking up a signed leaf — the CA cert is the\n     issuer, not a signed certificate, so it is never reachable via the\n     normal certname lookup. On a 2-tier intermediate-CA deployment this is\n     more than one certificate, concatenated signer-first through root; both backends\n     return the same chain content (the filesystem backend slurps cacert,\n     which holds the same signer->root chain, not just the signer leaf).\n     Contrast with get-certificate-pem, which has no such special case."
        ));
        // Documented contract for resolve-alias: it maps an alias to a SKI string, and nil means
        // no entity holds that alias.
        const__114 = (AFn)(((IObj)(Symbol.intern(null, "resolve-alias"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the Subject Key Identifier string for the entity with the\n     given `alias`, or nil if no entity has that alias.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "alias"))))
        ))));
        // resolve-alias takes [this alias], arity 2, with no return type hint.
        const__115 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "resolve-alias"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the Subject Key Identifier string for the entity with the\n     given `alias`, or nil if no entity has that alias.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "alias"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "alias")))),
            RT.keyword(null, "doc"), "Returns the Subject Key Identifier string for the entity with the\n     given `alias`, or nil if no entity has that alias."
        ));
        const__116 = (AFn)(((IObj)(Symbol.intern(null, "update-entity-crl!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Atomically updates a single CRL row identified by `subject-key-id` and\n     `scope`, without reading or depending on the wider assembled chain.\n     `update-fn` receives the current PEM for that (subject-key-id, scope)\n     row only — nil when no row exists yet for that key — and must return\n     the new PEM for that row, or nil to leave it unchanged.\n\n     Unlike `update-crl!`, this method is safe to call for ANY entity —\n     the signer or any Intermediate CA — because it never assembles the\n     wider chain and never extracts a 'first block'; whatever `update-fn`\n     returns is stored verbatim under the same (subject-key-id, scope) key.\n     `update-crl!`'s ::non-signer-ski guard exists precisely because it\n     reads the *whole* chain and persists only the first block under the\n     passed SKI — relaxing that guard alone (without this method) would\n     silently write the signer's CRL content under an ICA's row. This\n     method has no such trap: both the signer's own CRL maintenance and\n     each ICA's CRL maintenance are intended to route through it, so the\n     two are symmetric and neither depends on chain ordering.\n\n     Database backend: serializes concurrent writers targeting the same\n     entity via a row-level lock on the corresponding ca_entities row (the\n     same technique update-crl! uses), then reads/writes only the single\n     ca_crls row for (subject-key-id, scope). The row lock is itself bounded\n     by a PostgreSQL statement-level lock_timeout (PE-45450) so a contended\n     lock raises a catchable error rather than blocking indefinitely — see\n     the :lock-acquisition-timeout entry below. Throws ExceptionInfo with:\n       :kind :galvotor.puppetserver.ca.database-storage/entity-not-found\n         (namespaced the same way update-crl!'s ::non-signer-ski is) when\n         subject-key-id does not identify any ca_entities row.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-block\n         when update-fn returns a non-nil value containing no CRL block.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-number\n         when the CRL update-fn returns has no CRL Number extension.\n\n     Filesystem backend: this is a real, non-stub implementation — the\n     OSS single-CA signer path routes through it too. Because the\n     filesystem layout has exactly one CA entity (the signer), SKI is\n     ignored and this method behaves identically to update-crl! there;\n     the two coincide rather than diverge. Concurrency is serialized via\n     the same CRL write lock update-crl! uses.\n\n     The optional `opts` map (5-arity) may contain:\n       :lock-timeout-seconds - override the default lock timeout. Pass 0 for\n         non-blocking: throws {:kind :lock-acquisition-timeout} immediately\n         if the lock is held by another operation. Honoured by both backends\n         (PE-45450 made the database backend apply it too, via a\n         transaction-scoped PostgreSQL lock_timeout around its row lock,\n         rather than silently dropping it as before). Because PostgreSQL\n         treats a literal lock_timeout of 0 as disabled (the opposite of the\n         non-blocking sentinel's meaning), the database backend maps 0 to a\n         minimal (1ms) timeout instead, preserving the sentinel's intent.\n     This mirrors `update-crl!`'s opts arity and exists because the signer's\n     revocation path (revoke-existing-certs!) — which now routes its CRL\n     maintenance through this method rather than update-crl! (PE-44752) —\n     forwards :lock-timeout-seconds so a busy lock surfaces as a 503 rather\n     than blocking the request thread, on either backend. The 4-arity form\n     is equivalent to calling the 5-arity with an empty opts map.\n\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))))
        ))));
        // The signature map repeats both arglists: four parameters counting `this`
        // (subject-key-id, scope, update-fn) and five with `opts`. The documented rule is that the
        // shorter form equals the longer one with an empty map, so (update-entity-crl! s ski
        // "full" f) has to behave exactly like (update-entity-crl! s ski "full" f {}). An
        // implementation that supplies only one arity leaves callers of the other with no method
        // to reach.
        const__117 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "update-entity-crl!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Atomically updates a single CRL row identified by `subject-key-id` and\n     `scope`, without reading or depending on the wider assembled chain.\n     `update-fn` receives the current PEM for that (subject-key-id, scope)\n     row only — nil when no row exists yet for that key — and must return\n     the new PEM for that row, or nil to leave it unchanged.\n\n     Unlike `update-crl!`, this method is safe to call for ANY entity —\n     the signer or any Intermediate CA — because it never assembles the\n     wider chain and never extracts a 'first block'; whatever `update-fn`\n     returns is stored verbatim under the same (subject-key-id, scope) key.\n     `update-crl!`'s ::non-signer-ski guard exists precisely because it\n     reads the *whole* chain and persists only the first block under the\n     passed SKI — relaxing that guard alone (without this method) would\n     silently write the signer's CRL content under an ICA's row. This\n     method has no such trap: both the signer's own CRL maintenance and\n     each ICA's CRL maintenance are intended to route through it, so the\n     two are symmetric and neither depends on chain ordering.\n\n     Database backend: serializes concurrent writers targeting the same\n     entity via a row-level lock on the corresponding ca_entities row (the\n     same technique update-crl! uses), then reads/writes only the single\n     ca_crls row for (subject-key-id, scope). The row lock is itself bounded\n     by a PostgreSQL statement-level lock_timeout (PE-45450) so a contended\n     lock raises a catchable error rather than blocking indefinitely — see\n     the :lock-acquisition-timeout entry below. Throws ExceptionInfo with:\n       :kind :galvotor.puppetserver.ca.database-storage/entity-not-found\n         (namespaced the same way update-crl!'s ::non-signer-ski is) when\n         subject-key-id does not identify any ca_entities row.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-block\n         when update-fn returns a non-nil value containing no CRL block.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-number\n         when the CRL update-fn returns has no CRL Number extension.\n\n     Filesystem backend: this is a real, non-stub implementation — the\n     OSS single-CA signer path routes through it too. Because the\n     filesystem layout has exactly one CA entity (the signer), SKI is\n     ignored and this method behaves identically to update-crl! there;\n     the two coincide rather than diverge. Concurrency is serialized via\n     the same CRL write lock update-crl! uses.\n\n     The optional `opts` map (5-arity) may contain:\n       :lock-timeout-seconds - override the default lock timeout. Pass 0 for\n         non-blocking: throws {:kind :lock-acquisition-timeout} immediately\n         if the lock is held by another operation. Honoured by both backends\n         (PE-45450 made the database backend apply it too, via a\n         transaction-scoped PostgreSQL lock_timeout around its row lock,\n         rather than silently dropping it as before). Because PostgreSQL\n         treats a literal lock_timeout of 0 as disabled (the opposite of the\n         non-blocking sentinel's meaning), the database backend maps 0 to a\n         minimal (1ms) timeout instead, preserving the sentinel's intent.\n     This mirrors `update-crl!`'s opts arity and exists because the signer's\n     revocation path (revoke-existing-certs!) — which now routes its CRL\n     maintenance through this method rather than update-crl! (PE-44752) —\n     forwards :lock-timeout-seconds so a busy lock surfaces as a 503 rather\n     than blocking the request thread, on either backend. The 4-arity form\n     is equivalent to calling the 5-arity with an empty opts map.\n\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts")))),
            RT.keyword(null, "doc"), "Atomically updates a single CRL row identified by `subject-key-id` and\n     `scope`, without reading or depending on the wider assembled chain.\n     `update-fn` receives the current PEM for that (subject-key-id, scope)\n     row only — nil when no row exists yet for that key — and must return\n     the new PEM for that row, or nil to leave it unchanged.\n\n     Unlike `update-crl!`, this method is safe to call for ANY entity —\n     the signer or any Intermediate CA — because it never assembles the\n     wider chain and never extracts a 'first block'; whatever `update-fn`\n     returns is stored verbatim under the same (subject-key-id, scope) key.\n     `update-crl!`'s ::non-signer-ski guard exists precisely because it\n     reads the *whole* chain and persists only the first block under the\n     passed SKI — relaxing that guard alone (without this method) would\n     silently write the signer's CRL content under an ICA's row. This\n     method has no such trap: both the signer's own CRL maintenance and\n     each ICA's CRL maintenance are intended to route through it, so the\n     two are symmetric and neither depends on chain ordering.\n\n     Database backend: serializes concurrent writers targeting the same\n     entity via a row-level lock on the corresponding ca_entities row (the\n     same technique update-crl! uses), then reads/writes only the single\n     ca_crls row for (subject-key-id, scope). The row lock is itself bounded\n     by a PostgreSQL statement-level lock_timeout (PE-45450) so a contended\n     lock raises a catchable error rather than blocking indefinitely — see\n     the :lock-acquisition-timeout entry below. Throws ExceptionInfo with:\n       :kind :galvotor.puppetserver.ca.database-storage/entity-not-found\n         (namespaced the same way update-crl!'s ::non-signer-ski is) when\n         subject-key-id does not identify any ca_entities row.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-block\n         when update-fn returns a non-nil value containing no CRL block.\n       :kind :galvotor.puppetserver.ca.database-storage/missing-crl-number\n         when the CRL update-fn returns has no CRL Number extension.\n\n     Filesystem backend: this is a real, non-stub implementation — the\n     OSS single-CA signer path routes through it too. Because the\n     filesystem layout has exactly one CA entity (the signer), SKI is\n     ignored and this method behaves identically to update-crl! there;\n     the two coincide rather than diverge. Concurrency is serialized via\n     the same CRL write lock update-crl! uses.\n\n     The optional `opts` map (5-arity) may contain:\n       :lock-timeout-seconds - override the default lock timeout. Pass 0 for\n         non-blocking: throws {:kind :lock-acquisition-timeout} immediately\n         if the lock is held by another operation. Honoured by both backends\n         (PE-45450 made the database backend apply it too, via a\n         transaction-scoped PostgreSQL lock_timeout around its row lock,\n         rather than silently dropping it as before). Because PostgreSQL\n         treats a literal lock_timeout of 0 as disabled (the opposite of the\n         non-blocking sentinel's meaning), the database backend maps 0 to a\n         minimal (1ms) timeout instead, preserving the sentinel's intent.\n     This mirrors `update-crl!`'s opts arity and exists because the signer's\n     revocation path (revoke-existing-certs!) — which now routes its CRL\n     maintenance through this method rather than update-crl! (PE-44752) —\n     forwards :lock-timeout-seconds so a busy lock surfaces as a 503 rather\n     than blocking the request thread, on either backend. The 4-arity form\n     is equivalent to calling the 5-arity with an empty opts map.\n\n     Returns nil."
        ));
        // Documented contract for ca-init-state: it returns one of two keywords, :uninitialized or
        // :initialized, or a map {:kind :partial :found [...] :missing [...]}. Callers must check
        // for the map before comparing with the keywords. For example, {:kind :partial :found
        // ["a"] :missing ["b"]} must make initialize! throw rather than generate files, since
        // generating would overwrite the files that were found.
        const__118 = (AFn)(((IObj)(Symbol.intern(null, "ca-init-state"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the initialization state of the CA. Possible return values:\n       :uninitialized — no required CA files are present; safe to call generate-ssl-files!\n       :initialized   — all required CA files are present; skip generation\n       {:kind :partial :found [...] :missing [...]} — some files present, others absent;\n         initialize! must throw with the found/missing details",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "enable-infra-crl"))))
        ))));
        // ca-init-state takes [this enable-infra-crl], arity 2, so every call must pass that flag.
        const__119 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "ca-init-state"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the initialization state of the CA. Possible return values:\n       :uninitialized — no required CA files are present; safe to call generate-ssl-files!\n       :initialized   — all required CA files are present; skip generation\n       {:kind :partial :found [...] :missing [...]} — some files present, others absent;\n         initialize! must throw with the found/missing details",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "enable-infra-crl"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "enable-infra-crl")))),
            RT.keyword(null, "doc"), "Returns the initialization state of the CA. Possible return values:\n       :uninitialized — no required CA files are present; safe to call generate-ssl-files!\n       :initialized   — all required CA files are present; skip generation\n       {:kind :partial :found [...] :missing [...]} — some files present, others absent;\n         initialize! must throw with the found/missing details"
        ));
        // Documented contract for get-crl: `crl-name` is "full" or "infra", and the chain runs
        // signer first, root last. A missing CRL file gives nil here, whereas cert-revoked? on the
        // filesystem backend throws for the same condition, so a nil from this method is not proof
        // that nothing is revoked.
        const__120 = (AFn)(((IObj)(Symbol.intern(null, "get-crl"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the assembled CRL chain as a PEM string. `crl-name` is \"full\"\n     or \"infra\". The chain is ordered signer-first, root-last.\n     Returns nil if the underlying CRL file does not exist.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"))))
        ))));
        // get-crl takes [this crl-name], arity 2, where crl-name is "full" or "infra".
        const__121 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-crl"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the assembled CRL chain as a PEM string. `crl-name` is \"full\"\n     or \"infra\". The chain is ordered signer-first, root-last.\n     Returns nil if the underlying CRL file does not exist.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name")))),
            RT.keyword(null, "doc"), "Returns the assembled CRL chain as a PEM string. `crl-name` is \"full\"\n     or \"infra\". The chain is ordered signer-first, root-last.\n     Returns nil if the underlying CRL file does not exist."
        ));
        // Documented contract for certificates-by-issuer: each entry is {:certname :serial :state
        // :not-after} for a non-superseded certificate whose issuing SKI is `ski`. Both :signed
        // and :revoked certificates are included, and the issuer's own lifecycle state is not
        // checked. An empty seq means either "issued nothing" or "no such issuer"; callers that
        // need to tell these apart must first call get-intermediate-ca-by-ski.
        const__122 = (AFn)(((IObj)(Symbol.intern(null, "certificates-by-issuer"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns a seq of certificate maps — {:certname :serial :state\n     :not-after} — for every non-superseded certificate whose issuing\n     authority's Subject Key Identifier is `ski`. Includes certificates in\n     either state (:signed or :revoked); does not filter on the issuing\n     ICA's own lifecycle state, so this returns results for certificates\n     issued by an ICA that is now draining, revoked, or decommissioned.\n\n     Returns an empty seq when the issuer identified by `ski` has issued no\n     certificates. Callers needing to distinguish 'issuer exists but issued\n     nothing' from 'no such issuer' should first resolve `ski` via\n     `get-intermediate-ca-by-ski`.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // certificates-by-issuer takes [this ski], arity 2.
        const__123 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "certificates-by-issuer"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns a seq of certificate maps — {:certname :serial :state\n     :not-after} — for every non-superseded certificate whose issuing\n     authority's Subject Key Identifier is `ski`. Includes certificates in\n     either state (:signed or :revoked); does not filter on the issuing\n     ICA's own lifecycle state, so this returns results for certificates\n     issued by an ICA that is now draining, revoked, or decommissioned.\n\n     Returns an empty seq when the issuer identified by `ski` has issued no\n     certificates. Callers needing to distinguish 'issuer exists but issued\n     nothing' from 'no such issuer' should first resolve `ski` via\n     `get-intermediate-ca-by-ski`.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Returns a seq of certificate maps — {:certname :serial :state\n     :not-after} — for every non-superseded certificate whose issuing\n     authority's Subject Key Identifier is `ski`. Includes certificates in\n     either state (:signed or :revoked); does not filter on the issuing\n     ICA's own lifecycle state, so this returns results for certificates\n     issued by an ICA that is now draining, revoked, or decommissioned.\n\n     Returns an empty seq when the issuer identified by `ski` has issued no\n     certificates. Callers needing to distinguish 'issuer exists but issued\n     nothing' from 'no such issuer' should first resolve `ski` via\n     `get-intermediate-ca-by-ski`."
        ));
        // Documented contract for import-private-key!: the entity for `ski` must already exist, or
        // the call throws. It is not a way to create an entity. Importing again replaces the
        // stored key.
        const__124 = (AFn)(((IObj)(Symbol.intern(null, "import-private-key!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Imports or re-imports a private key for an existing entity identified\n     by `ski`. Throws if the entity does not exist. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "private-key-pem"))))
        ))));
        // import-private-key! takes [this ski private-key-pem], arity 3.
        const__125 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "import-private-key!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Imports or re-imports a private key for an existing entity identified\n     by `ski`. Throws if the entity does not exist. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "private-key-pem"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "private-key-pem")))),
            RT.keyword(null, "doc"), "Imports or re-imports a private key for an existing entity identified\n     by `ski`. Throws if the entity does not exist. Returns nil."
        ));
        // Documented contract for store-crl!: `scope` is "full", "infra" or "common". A second
        // write for the same subject-key-id and scope replaces the first rather than adding a row.
        // Note that "common" is a scope here that get-crl does not accept as a name.
        const__126 = (AFn)(((IObj)(Symbol.intern(null, "store-crl!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Stores a CRL PEM string for the entity identified by `subject-key-id`\n     and `scope` (\"full\", \"infra\", or \"common\"). Upserts if a CRL\n     already exists for the same key and scope. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "crl-pem"))))
        ))));
        // store-crl! takes [this subject-key-id scope crl-pem], arity 4.
        const__127 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "store-crl!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Stores a CRL PEM string for the entity identified by `subject-key-id`\n     and `scope` (\"full\", \"infra\", or \"common\"). Upserts if a CRL\n     already exists for the same key and scope. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "crl-pem"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "crl-pem")))),
            RT.keyword(null, "doc"), "Stores a CRL PEM string for the entity identified by `subject-key-id`\n     and `scope` (\"full\", \"infra\", or \"common\"). Upserts if a CRL\n     already exists for the same key and scope. Returns nil."
        ));
        // Documented contract for try-with-crl-writer-lock: it never waits. It either runs (f)
        // while holding the lock and returns f's result, releasing the lock whether f returns or
        // throws, or returns the keyword :crl-writer-lock-busy without calling f. Any retry or
        // backoff belongs to the caller. Because busy is signalled in-band, f should never return
        // :crl-writer-lock-busy itself, or the caller cannot tell its result from a refusal. The
        // database backend holds a PostgreSQL advisory lock on a connection kept for the whole of
        // f, so the lock excludes every process sharing the database and is released when that
        // session ends. The filesystem backend takes flock(LOCK_EX) on crl_writer.lock in the CA
        // directory, which only covers the one process that backend supports.
        const__128 = (AFn)(((IObj)(Symbol.intern(null, "try-with-crl-writer-lock"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Attempts to acquire the exclusive CRL-writer lock. On success, invokes\n     `(f)` and returns its result; the lock is released after `f` returns or\n     throws. On failure (another writer already holds the lock), returns the\n     keyword `:crl-writer-lock-busy` without invoking `f`.\n\n     There is no timeout — the contract is 'either I have the lock now or\n     another writer does, in which case I will try again later'. Callers\n     that need to wait must implement their own retry/backoff above this\n     method.\n\n     Database backend: Postgres advisory lock keyed by the two-int pair\n     defined as `crl-writer-advisory-lock-key` in\n     `galvotor.puppetserver.ca.database-storage`. Acquired on a\n     dedicated connection borrowed from the pool for the duration of\n     `f`, so any work `f` performs on that connection sees the lock as\n     held. Provides cluster-wide exclusion across every CA process\n     pointed at the same database. Released automatically when the\n     session ends (connection close), so a crashing writer cannot wedge\n     the lock.\n\n     Filesystem backend: `flock(LOCK_EX)` on `<cadir>/crl_writer.lock` via a\n     FileChannel. Provides single-process exclusion (the only topology the\n     filesystem backend supports). Released automatically on JVM exit if\n     the process dies with the lock held.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "f"))))
        ))));
        // try-with-crl-writer-lock takes [this f], arity 2, where f is a function of no arguments.
        const__129 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "try-with-crl-writer-lock"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Attempts to acquire the exclusive CRL-writer lock. On success, invokes\n     `(f)` and returns its result; the lock is released after `f` returns or\n     throws. On failure (another writer already holds the lock), returns the\n     keyword `:crl-writer-lock-busy` without invoking `f`.\n\n     There is no timeout — the contract is 'either I have the lock now or\n     another writer does, in which case I will try again later'. Callers\n     that need to wait must implement their own retry/backoff above this\n     method.\n\n     Database backend: Postgres advisory lock keyed by the two-int pair\n     defined as `crl-writer-advisory-lock-key` in\n     `galvotor.puppetserver.ca.database-storage`. Acquired on a\n     dedicated connection borrowed from the pool for the duration of\n     `f`, so any work `f` performs on that connection sees the lock as\n     held. Provides cluster-wide exclusion across every CA process\n     pointed at the same database. Released automatically when the\n     session ends (connection close), so a crashing writer cannot wedge\n     the lock.\n\n     Filesystem backend: `flock(LOCK_EX)` on `<cadir>/crl_writer.lock` via a\n     FileChannel. Provides single-process exclusion (the only topology the\n     filesystem backend supports). Released automatically on JVM exit if\n     the process dies with the lock held.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "f"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "f")))),
            RT.keyword(null, "doc"), "Attempts to acquire the exclusive CRL-writer lock. On success, invokes\n     `(f)` and returns its result; the lock is released after `f` returns or\n     throws. On failure (another writer already holds the lock), returns the\n     keyword `:crl-writer-lock-busy` without invoking `f`.\n\n     There is no timeout — the contract is 'either I have the lock now or\n     another writer does, in which case I will try again later'. Callers\n     that need to wait must implement their own retry/backoff above this\n     method.\n\n     Database backend: Postgres advisory lock keyed by the two-int pair\n     defined as `crl-writer-advisory-lock-key` in\n     `galvotor.puppetserver.ca.database-storage`. Acquired on a\n     dedicated connection borrowed from the pool for the duration of\n     `f`, so any work `f` performs on that connection sees the lock as\n     held. Provides cluster-wide exclusion across every CA process\n     pointed at the same database. Released automatically when the\n     session ends (connection close), so a crashing writer cannot wedge\n     the lock.\n\n     Filesystem backend: `flock(LOCK_EX)` on `<cadir>/crl_writer.lock` via a\n     FileChannel. Provides single-process exclusion (the only topology the\n     filesystem backend supports). Released automatically on JVM exit if\n     the process dies with the lock held."
        ));
        // Documented contract for replace-infra-nodes!: the list becomes exactly `certnames`, and
        // the result counts :added, :removed and :unchanged. For example, current {a, b} replaced
        // with {b, c} gives added 1, removed 1, unchanged 1, and b keeps its original timestamp.
        const__130 = (AFn)(((IObj)(Symbol.intern(null, "replace-infra-nodes!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Replaces the infrastructure node list with `certnames`. Returns a map\n     of :added, :removed, and :unchanged counts. Existing timestamps are\n     preserved for unchanged nodes.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames"))))
        ))));
        // replace-infra-nodes! takes [this certnames], arity 2, where certnames is the complete
        // new list.
        const__131 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "replace-infra-nodes!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Replaces the infrastructure node list with `certnames`. Returns a map\n     of :added, :removed, and :unchanged counts. Existing timestamps are\n     preserved for unchanged nodes.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames")))),
            RT.keyword(null, "doc"), "Replaces the infrastructure node list with `certnames`. Returns a map\n     of :added, :removed, and :unchanged counts. Existing timestamps are\n     preserved for unchanged nodes."
        ));
        // Documented contract for add-infra-node!: it registers one certname as an infrastructure
        // node and returns nil.
        const__132 = (AFn)(((IObj)(Symbol.intern(null, "add-infra-node!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Registers `certname` as an infrastructure node. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // add-infra-node! takes [this certname], arity 2.
        const__133 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "add-infra-node!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Registers `certname` as an infrastructure node. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Registers `certname` as an infrastructure node. Returns nil."
        ));
        // Documented contract for delete-ca-entity!: it also removes the entity's CRL rows and
        // aliases. The signer must never be passed in; rejecting that request with 403 is the
        // caller's job, not this method's. On the database backend, an entity still named as
        // issuer by another entity, or still holding active signed certificates, yields {:kind
        // :referential-integrity-violation}. On the filesystem backend every SKI is a no-op.
        const__134 = (AFn)(((IObj)(Symbol.intern(null, "delete-ca-entity!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Deletes the CA entity identified by `ski`, along with its CRL rows and\n     alias assignments. The signer entity must not be passed to this method —\n     callers are responsible for the 403 guard. Returns nil on success.\n     On the database backend, throws a structured\n     `{:kind :referential-integrity-violation}` error when the entity is still\n     referenced as an issuer by another entity or has active signed certificates.\n     On the filesystem backend this is a no-op for any SKI, including\n     non-signer SKIs that arrive via the DELETE /entities/:id API — the\n     single-CA layout has no removable non-signer entities.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // delete-ca-entity! takes [this ski], arity 2; the signer check happens before this call,
        // not inside it.
        const__135 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "delete-ca-entity!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Deletes the CA entity identified by `ski`, along with its CRL rows and\n     alias assignments. The signer entity must not be passed to this method —\n     callers are responsible for the 403 guard. Returns nil on success.\n     On the database backend, throws a structured\n     `{:kind :referential-integrity-violation}` error when the entity is still\n     referenced as an issuer by another entity or has active signed certificates.\n     On the filesystem backend this is a no-op for any SKI, including\n     non-signer SKIs that arrive via the DELETE /entities/:id API — the\n     single-CA layout has no removable non-signer entities.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Deletes the CA entity identified by `ski`, along with its CRL rows and\n     alias assignments. The signer entity must not be passed to this method —\n     callers are responsible for the 403 guard. Returns nil on success.\n     On the database backend, throws a structured\n     `{:kind :referential-integrity-violation}` error when the entity is still\n     referenced as an issuer by another entity or has active signed certificates.\n     On the filesystem backend this is a no-op for any SKI, including\n     non-signer SKIs that arrive via the DELETE /entities/:id API — the\n     single-CA layout has no removable non-signer entities."
        ));
        // Documented contract for decommission-intermediate-ca!: the update matches on both `ski`
        // and state 'draining' in one step, which acts as a compare-and-set. A row whose state
        // changed after the caller read it is left alone. It sets 'decommissioned', stamps
        // revoked_at, and wipes the key material. It returns nil and no serial, because a
        // decommissioned ICA must never appear on a CRL, and a serial is only returned so that it
        // can be published. Anyone needing the ICA's identity for auditing has to read it through
        // get-intermediate-ca before this call. The two error kinds, :no-such-intermediate-ca and
        // :ica-not-draining, are kept apart so a handler can return 404 or 409 without a separate
        // pre-check.
        const__136 = (AFn)(((IObj)(Symbol.intern(null, "decommission-intermediate-ca!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Decommissions the Intermediate CA identified by `ski`, requiring it to be\n     in 'draining' state. Planned graceful removal after draining — NOT\n     revocation.\n\n     Compare-and-set: the update is constrained by both `ski` AND\n     `state = 'draining'`, so it cannot act on a row other than the one the\n     caller observed, nor on one whose state has changed since.\n\n     Sets state = 'decommissioned', records `revoked_at` (a shared timestamp\n     column; bookkeeping on this path, not a revocation), and wipes the ICA\n     key material.\n\n     Returns nil. Deliberately returns no serial: a decommissioned ICA must\n     never be placed on any CRL (Decision G, SPEC 3.9), and the only reason to\n     return a serial is to publish one. Callers needing the ICA's identity for\n     audit should read it before calling, via `get-intermediate-ca`.\n\n     Errors `:kind :no-such-intermediate-ca` when no row has that SKI, and\n     `:kind :ica-not-draining` when the row exists but is not draining —\n     distinct kinds so the handler maps 404 and 409 without relying on a\n     pre-check.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // decommission-intermediate-ca! is keyed by [this ski], arity 2, while
        // revoke-intermediate-ca! is keyed by compiler-fqdn.
        const__137 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "decommission-intermediate-ca!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Decommissions the Intermediate CA identified by `ski`, requiring it to be\n     in 'draining' state. Planned graceful removal after draining — NOT\n     revocation.\n\n     Compare-and-set: the update is constrained by both `ski` AND\n     `state = 'draining'`, so it cannot act on a row other than the one the\n     caller observed, nor on one whose state has changed since.\n\n     Sets state = 'decommissioned', records `revoked_at` (a shared timestamp\n     column; bookkeeping on this path, not a revocation), and wipes the ICA\n     key material.\n\n     Returns nil. Deliberately returns no serial: a decommissioned ICA must\n     never be placed on any CRL (Decision G, SPEC 3.9), and the only reason to\n     return a serial is to publish one. Callers needing the ICA's identity for\n     audit should read it before calling, via `get-intermediate-ca`.\n\n     Errors `:kind :no-such-intermediate-ca` when no row has that SKI, and\n     `:kind :ica-not-draining` when the row exists but is not draining —\n     distinct kinds so the handler maps 404 and 409 without relying on a\n     pre-check.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Decommissions the Intermediate CA identified by `ski`, requiring it to be\n     in 'draining' state. Planned graceful removal after draining — NOT\n     revocation.\n\n     Compare-and-set: the update is constrained by both `ski` AND\n     `state = 'draining'`, so it cannot act on a row other than the one the\n     caller observed, nor on one whose state has changed since.\n\n     Sets state = 'decommissioned', records `revoked_at` (a shared timestamp\n     column; bookkeeping on this path, not a revocation), and wipes the ICA\n     key material.\n\n     Returns nil. Deliberately returns no serial: a decommissioned ICA must\n     never be placed on any CRL (Decision G, SPEC 3.9), and the only reason to\n     return a serial is to publish one. Callers needing the ICA's identity for\n     audit should read it before calling, via `get-intermediate-ca`.\n\n     Errors `:kind :no-such-intermediate-ca` when no row has that SKI, and\n     `:kind :ica-not-draining` when the row exists but is not draining —\n     distinct kinds so the handler maps 404 and 409 without relying on a\n     pre-check."
        ));
        // Documented contract for list-ica-requests-by-state: `state` is one of the strings
        // "pending", "approved" or "rejected". Anything else, including the keyword :pending,
        // yields :unknown-ica-request-state. This differs from list-certificates-by-state, which
        // takes the keywords :signed or :revoked.
        const__138 = (AFn)(((IObj)(Symbol.intern(null, "list-ica-requests-by-state"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns a seq of summary maps (see list-ica-requests) filtered to\n     requests whose `state` is `state` — one of `\"pending\"`,\n     `\"approved\"`, or `\"rejected\"`. Errors with\n     `:kind :unknown-ica-request-state` for any other value.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "state"))))
        ))));
        // list-ica-requests-by-state takes [this state], arity 2.
        const__139 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "list-ica-requests-by-state"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns a seq of summary maps (see list-ica-requests) filtered to\n     requests whose `state` is `state` — one of `\"pending\"`,\n     `\"approved\"`, or `\"rejected\"`. Errors with\n     `:kind :unknown-ica-request-state` for any other value.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "state"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "state")))),
            RT.keyword(null, "doc"), "Returns a seq of summary maps (see list-ica-requests) filtered to\n     requests whose `state` is `state` — one of `\"pending\"`,\n     `\"approved\"`, or `\"rejected\"`. Errors with\n     `:kind :unknown-ica-request-state` for any other value."
        ));
        // Documented contract for key-present?: it reports whether a private key is stored for
        // `ski`, which is false after delete-private-key!.
        const__140 = (AFn)(((IObj)(Symbol.intern(null, "key-present?"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns true if a private key is stored for the entity identified\n     by `ski`.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // key-present? takes [this ski], arity 2.
        const__141 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "key-present?"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns true if a private key is stored for the entity identified\n     by `ski`.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Returns true if a private key is stored for the entity identified\n     by `ski`."
        ));
        // Documented contract for update-ica-cert!: it replaces only ca_entities.cert_pem for
        // `ski`. A renewal keeps the same key pair, so the SKI stays the same and only the
        // certificate and its not-after change. It does not change the ICA's state and does no
        // lifecycle check. The caller must make sure the ICA is not revoked or decommissioned
        // before calling, unlike with provision-intermediate-ca!. An unknown SKI yields
        // :no-such-intermediate-ca.
        const__142 = (AFn)(((IObj)(Symbol.intern(null, "update-ica-cert!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Overwrites the stored certificate PEM for the Intermediate CA entity\n     identified by `ski` (its Subject Key Identifier) — i.e.\n     `ca_entities.cert_pem` — with `cert-pem`. Used on the PRIMARY side, at\n     the end of a successful `/puppet-ca/v1/intermediate-ca/:fqdn/renew`\n     request (PE-44782, plan §5 ticket 5.8), to persist a renewed ICA\n     certificate under the same SKI: renewal reuses the ICA's existing key\n     pair, so the entity's identity (`ski`) does not change, only its\n     `cert-pem` (and therefore `not-after`).\n\n     Does not touch `ca_intermediate_cas.state` or any other column — a\n     renewal is not a state transition. Callers are responsible for\n     confirming the ICA is in a renewable state (e.g. not revoked or\n     decommissioned) before calling this method; unlike\n     `provision-intermediate-ca!`, this method performs no lifecycle\n     validation of its own.\n\n     Errors with `:kind :no-such-intermediate-ca` if no `ca_entities` row\n     has this `ski`.\n\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"))))
        ))));
        // update-ica-cert! takes [this ski cert-pem], arity 3.
        const__143 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "update-ica-cert!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Overwrites the stored certificate PEM for the Intermediate CA entity\n     identified by `ski` (its Subject Key Identifier) — i.e.\n     `ca_entities.cert_pem` — with `cert-pem`. Used on the PRIMARY side, at\n     the end of a successful `/puppet-ca/v1/intermediate-ca/:fqdn/renew`\n     request (PE-44782, plan §5 ticket 5.8), to persist a renewed ICA\n     certificate under the same SKI: renewal reuses the ICA's existing key\n     pair, so the entity's identity (`ski`) does not change, only its\n     `cert-pem` (and therefore `not-after`).\n\n     Does not touch `ca_intermediate_cas.state` or any other column — a\n     renewal is not a state transition. Callers are responsible for\n     confirming the ICA is in a renewable state (e.g. not revoked or\n     decommissioned) before calling this method; unlike\n     `provision-intermediate-ca!`, this method performs no lifecycle\n     validation of its own.\n\n     Errors with `:kind :no-such-intermediate-ca` if no `ca_entities` row\n     has this `ski`.\n\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem")))),
            RT.keyword(null, "doc"), "Overwrites the stored certificate PEM for the Intermediate CA entity\n     identified by `ski` (its Subject Key Identifier) — i.e.\n     `ca_entities.cert_pem` — with `cert-pem`. Used on the PRIMARY side, at\n     the end of a successful `/puppet-ca/v1/intermediate-ca/:fqdn/renew`\n     request (PE-44782, plan §5 ticket 5.8), to persist a renewed ICA\n     certificate under the same SKI: renewal reuses the ICA's existing key\n     pair, so the entity's identity (`ski`) does not change, only its\n     `cert-pem` (and therefore `not-after`).\n\n     Does not touch `ca_intermediate_cas.state` or any other column — a\n     renewal is not a state transition. Callers are responsible for\n     confirming the ICA is in a renewable state (e.g. not revoked or\n     decommissioned) before calling this method; unlike\n     `provision-intermediate-ca!`, this method performs no lifecycle\n     validation of its own.\n\n     Errors with `:kind :no-such-intermediate-ca` if no `ca_entities` row\n     has this `ski`.\n\n     Returns nil."
        ));
        // Documented contract for provision-intermediate-ca!: it writes one ca_entities row and
        // one ca_intermediate_cas row in state 'active'. `encrypted-key-pem` is stored unchanged;
        // it is encrypted under the compiler host's own passphrase, and this side never decrypts
        // it. There are three distinct error kinds. :active-intermediate-ca-exists means the FQDN
        // already has an active ICA. :intermediate-ca-ski-already-provisioned means the SKI has a
        // row in any state, which covers a late retry after the earlier ICA was revoked.
        // :ca-not-initialized means there is no self-signed root, which would otherwise leave
        // issuer_key_id nil. issuer_key_id is set to the root's SKI, not the signer's, and the two
        // are the same SKI on a single-tier install.
        const__144 = (AFn)(((IObj)(Symbol.intern(null, "provision-intermediate-ca!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Provisions a new Intermediate CA for `compiler-fqdn`. Inserts a row into\n     `ca_entities` for the ICA cert and its encrypted private key, and a row\n     into `ca_intermediate_cas` linking that entity to `compiler-fqdn` with\n     state 'active'. Mirrors Phase 2's signer key storage: `encrypted-key-pem`\n     is written verbatim into `ca_entities.private_key_pkcs8_pem` — it is\n     encrypted with the compiler's own local passphrase, never the primary's,\n     and the primary never decrypts it. `ski` is the ICA entity's Subject Key\n     Identifier and `cert-pem` its PEM-encoded certificate.\n\n     Errors with `:kind :active-intermediate-ca-exists` if an active ICA\n     already exists for `compiler-fqdn`. Errors with\n     `:kind :intermediate-ca-ski-already-provisioned` if `ski` already has a\n     `ca_intermediate_cas` row in any state (a distinct case from the\n     active-FQDN conflict above — e.g. a delayed retry arriving after the\n     prior ICA was independently revoked/decommissioned). Errors with\n     `:kind :ca-not-initialized` if no self-signed root entity has been\n     registered yet (the ICA's `issuer_key_id` would otherwise be silently\n     written as nil). The ICA's `issuer_key_id` is set to the ROOT's SKI: ICAs\n     are children of the root (siblings of the signer), since the ICA CSR is\n     signed with the root key. On a default single-tier install the root IS the\n     signer, so this resolves to the signer's SKI.\n\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "compiler-fqdn"))))
        ))));
        // provision-intermediate-ca! takes [this ski cert-pem encrypted-key-pem compiler-fqdn],
        // arity 5, and the arguments are positional, so their order matters.
        const__145 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "provision-intermediate-ca!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Provisions a new Intermediate CA for `compiler-fqdn`. Inserts a row into\n     `ca_entities` for the ICA cert and its encrypted private key, and a row\n     into `ca_intermediate_cas` linking that entity to `compiler-fqdn` with\n     state 'active'. Mirrors Phase 2's signer key storage: `encrypted-key-pem`\n     is written verbatim into `ca_entities.private_key_pkcs8_pem` — it is\n     encrypted with the compiler's own local passphrase, never the primary's,\n     and the primary never decrypts it. `ski` is the ICA entity's Subject Key\n     Identifier and `cert-pem` its PEM-encoded certificate.\n\n     Errors with `:kind :active-intermediate-ca-exists` if an active ICA\n     already exists for `compiler-fqdn`. Errors with\n     `:kind :intermediate-ca-ski-already-provisioned` if `ski` already has a\n     `ca_intermediate_cas` row in any state (a distinct case from the\n     active-FQDN conflict above — e.g. a delayed retry arriving after the\n     prior ICA was independently revoked/decommissioned). Errors with\n     `:kind :ca-not-initialized` if no self-signed root entity has been\n     registered yet (the ICA's `issuer_key_id` would otherwise be silently\n     written as nil). The ICA's `issuer_key_id` is set to the ROOT's SKI: ICAs\n     are children of the root (siblings of the signer), since the ICA CSR is\n     signed with the root key. On a default single-tier install the root IS the\n     signer, so this resolves to the signer's SKI.\n\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "compiler-fqdn"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "compiler-fqdn")))),
            RT.keyword(null, "doc"), "Provisions a new Intermediate CA for `compiler-fqdn`. Inserts a row into\n     `ca_entities` for the ICA cert and its encrypted private key, and a row\n     into `ca_intermediate_cas` linking that entity to `compiler-fqdn` with\n     state 'active'. Mirrors Phase 2's signer key storage: `encrypted-key-pem`\n     is written verbatim into `ca_entities.private_key_pkcs8_pem` — it is\n     encrypted with the compiler's own local passphrase, never the primary's,\n     and the primary never decrypts it. `ski` is the ICA entity's Subject Key\n     Identifier and `cert-pem` its PEM-encoded certificate.\n\n     Errors with `:kind :active-intermediate-ca-exists` if an active ICA\n     already exists for `compiler-fqdn`. Errors with\n     `:kind :intermediate-ca-ski-already-provisioned` if `ski` already has a\n     `ca_intermediate_cas` row in any state (a distinct case from the\n     active-FQDN conflict above — e.g. a delayed retry arriving after the\n     prior ICA was independently revoked/decommissioned). Errors with\n     `:kind :ca-not-initialized` if no self-signed root entity has been\n     registered yet (the ICA's `issuer_key_id` would otherwise be silently\n     written as nil). The ICA's `issuer_key_id` is set to the ROOT's SKI: ICAs\n     are children of the root (siblings of the signer), since the ICA CSR is\n     signed with the root key. On a default single-tier install the root IS the\n     signer, so this resolves to the signer's SKI.\n\n     Returns nil."
        ));
        // Documented contract for list-intermediate-cas: one summary per ca_intermediate_cas row,
        // whatever its state. :draining-since and :revoked-at are nil until the ICA enters those
        // states. The two autosign-fingerprint fields are nil until the first report, and after a
        // terminal state they keep the last value reported. The result is an empty seq when no ICA
        // has ever been provisioned.
        const__146 = (AFn)(((IObj)(Symbol.intern(null, "list-intermediate-cas"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns a seq of `IntermediateCaSummary` maps, one per row in\n     `ca_intermediate_cas` regardless of state. `:draining-since` and\n     `:revoked-at` are nil for ICAs that have not entered those states.\n     `:autosign-config-fingerprint` and `:autosign-fingerprint-reported-at`\n     are the two fields written by `record-autosign-fingerprint!` — both nil\n     for an ICA that has never reported, and otherwise reflecting its\n     last-reported value even after the ICA has moved to a terminal state\n     (see `record-autosign-fingerprint!` for why terminal rows stop\n     accepting new writes but keep their last-reported ones).\n\n     Returns an empty seq when no ICAs have ever been provisioned.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // list-intermediate-cas takes only [this], arity 1.
        const__147 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "list-intermediate-cas"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns a seq of `IntermediateCaSummary` maps, one per row in\n     `ca_intermediate_cas` regardless of state. `:draining-since` and\n     `:revoked-at` are nil for ICAs that have not entered those states.\n     `:autosign-config-fingerprint` and `:autosign-fingerprint-reported-at`\n     are the two fields written by `record-autosign-fingerprint!` — both nil\n     for an ICA that has never reported, and otherwise reflecting its\n     last-reported value even after the ICA has moved to a terminal state\n     (see `record-autosign-fingerprint!` for why terminal rows stop\n     accepting new writes but keep their last-reported ones).\n\n     Returns an empty seq when no ICAs have ever been provisioned.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Returns a seq of `IntermediateCaSummary` maps, one per row in\n     `ca_intermediate_cas` regardless of state. `:draining-since` and\n     `:revoked-at` are nil for ICAs that have not entered those states.\n     `:autosign-config-fingerprint` and `:autosign-fingerprint-reported-at`\n     are the two fields written by `record-autosign-fingerprint!` — both nil\n     for an ICA that has never reported, and otherwise reflecting its\n     last-reported value even after the ICA has moved to a terminal state\n     (see `record-autosign-fingerprint!` for why terminal rows stop\n     accepting new writes but keep their last-reported ones).\n\n     Returns an empty seq when no ICAs have ever been provisioned."
        ));
        // Documented contract for get-certificate-pem: it returns whatever PEM was ever issued for
        // certname, revoked or expired alike, and nil only when none was issued. The certname "ca"
        // gets no special case and is looked up among signed certificates.
        const__148 = (AFn)(((IObj)(Symbol.intern(null, "get-certificate-pem"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the raw PEM string for `certname` regardless of revocation or\n     expiry status, or nil if no certificate was ever issued for `certname`.\n\n     Unlike get-certificate, this method has no special handling for the\n     \"ca\" subject — it always looks in the signed-certificate directory.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // get-certificate-pem takes [this certname], arity 2.
        const__149 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-certificate-pem"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the raw PEM string for `certname` regardless of revocation or\n     expiry status, or nil if no certificate was ever issued for `certname`.\n\n     Unlike get-certificate, this method has no special handling for the\n     \"ca\" subject — it always looks in the signed-certificate directory.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Returns the raw PEM string for `certname` regardless of revocation or\n     expiry status, or nil if no certificate was ever issued for `certname`.\n\n     Unlike get-certificate, this method has no special handling for the\n     \"ca\" subject — it always looks in the signed-certificate directory."
        ));
        // Documented contract for replace-autosign-rules!: order is kept and only the first copy
        // of a repeated rule survives. For example, ["a" "b" "a"] is stored as ["a" "b"], and
        // get-autosign-rules then returns that order.
        const__150 = (AFn)(((IObj)(Symbol.intern(null, "replace-autosign-rules!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Replaces all autosign rules with `rules` (a seq of strings). Order is\n     preserved. Duplicate rules are deduplicated (first occurrence wins).\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rules"))))
        ))));
        // replace-autosign-rules! takes [this rules], arity 2, where rules is a seq of strings.
        const__151 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "replace-autosign-rules!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Replaces all autosign rules with `rules` (a seq of strings). Order is\n     preserved. Duplicate rules are deduplicated (first occurrence wins).\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rules"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rules")))),
            RT.keyword(null, "doc"), "Replaces all autosign rules with `rules` (a seq of strings). Order is\n     preserved. Duplicate rules are deduplicated (first occurrence wins).\n     Returns nil."
        ));
        // Documented contract for delete-private-key!: only the private key goes. The certificate
        // and public key stay, so get-public-key still answers for this SKI afterwards while
        // get-private-key returns nil.
        const__152 = (AFn)(((IObj)(Symbol.intern(null, "delete-private-key!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Removes the private key for the entity identified by `ski`. The\n     certificate and public key are retained. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // delete-private-key! takes [this ski], arity 2.
        const__153 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "delete-private-key!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Removes the private key for the entity identified by `ski`. The\n     certificate and public key are retained. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Removes the private key for the entity identified by `ski`. The\n     certificate and public key are retained. Returns nil."
        ));
        // Documented contract for get-certificate-by-serial: `serial` is a BigInteger, the same
        // type claim-new-serial-number! returns and the serial sets elsewhere hold.
        const__154 = (AFn)(((IObj)(Symbol.intern(null, "get-certificate-by-serial"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the PEM string of the certificate with the given BigInteger\n     `serial`, or nil if not found.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serial"))))
        ))));
        // get-certificate-by-serial takes [this serial], arity 2.
        const__155 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-certificate-by-serial"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the PEM string of the certificate with the given BigInteger\n     `serial`, or nil if not found.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serial"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serial")))),
            RT.keyword(null, "doc"), "Returns the PEM string of the certificate with the given BigInteger\n     `serial`, or nil if not found."
        ));
        // Documented contract for get-ica-request: unlike list-ica-requests, it returns the full
        // row, including csr-pem, initial-crl-pem and encrypted-key-pem. The approval path passes
        // encrypted-key-pem on to provision-intermediate-ca! unchanged. :key-algorithm is either a
        // complete {:type :bits :curve} map or nil when none of its three columns is set, never a
        // partly filled map. An unknown request-id gives nil.
        const__156 = (AFn)(((IObj)(Symbol.intern(null, "get-ica-request"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the full row for the ICA request identified by `request-id`\n     (a UUID), or nil if no such request exists. Includes `csr-pem`,\n     `initial-crl-pem`, and `encrypted-key-pem` — the approval handler\n     (spec §3.4) reads all three and passes `encrypted-key-pem` through to\n     provision-intermediate-ca!. Unlike list-ica-requests, this method is\n     not restricted to summary fields.\n\n     Also includes `key-algorithm`, a map `{:type :bits :curve}` describing\n     the submitted CSR's public key (ticket 1.11 / PE-46397, Decision AB),\n     or `nil` if none of the three underlying columns were populated — never\n     a partially-populated map.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"))))
        ))));
        // get-ica-request takes [this request-id], arity 2, where request-id is a UUID.
        const__157 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-ica-request"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the full row for the ICA request identified by `request-id`\n     (a UUID), or nil if no such request exists. Includes `csr-pem`,\n     `initial-crl-pem`, and `encrypted-key-pem` — the approval handler\n     (spec §3.4) reads all three and passes `encrypted-key-pem` through to\n     provision-intermediate-ca!. Unlike list-ica-requests, this method is\n     not restricted to summary fields.\n\n     Also includes `key-algorithm`, a map `{:type :bits :curve}` describing\n     the submitted CSR's public key (ticket 1.11 / PE-46397, Decision AB),\n     or `nil` if none of the three underlying columns were populated — never\n     a partially-populated map.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id")))),
            RT.keyword(null, "doc"), "Returns the full row for the ICA request identified by `request-id`\n     (a UUID), or nil if no such request exists. Includes `csr-pem`,\n     `initial-crl-pem`, and `encrypted-key-pem` — the approval handler\n     (spec §3.4) reads all three and passes `encrypted-key-pem` through to\n     provision-intermediate-ca!. Unlike list-ica-requests, this method is\n     not restricted to summary fields.\n\n     Also includes `key-algorithm`, a map `{:type :bits :curve}` describing\n     the submitted CSR's public key (ticket 1.11 / PE-46397, Decision AB),\n     or `nil` if none of the three underlying columns were populated — never\n     a partially-populated map."
        ));
        // Documented contract for pending-revoked-serials: the result is the serials revoked in
        // the source of truth minus those already in the published "full" CRL, limited to
        // certificates whose issuer SKI is `signer-ski`. For example, source of truth {5, 7, 9}
        // and published {5} give {7, 9}. It is a set difference rather than a "published up to
        // serial N" watermark because a transaction from another process can commit a lower serial
        // or an earlier revoked_at after the watermark has moved past it, and that revocation
        // would never be published. A missing CRL behaves differently per backend. The filesystem
        // backend throws IllegalStateException and ignores signer-ski, since it holds a single CA.
        // The database backend treats the published side as empty, so every revocation for that
        // SKI counts as pending. The CRL writer uses a non-empty result as its signal that there
        // is work to do.
        const__158 = (AFn)(((IObj)(Symbol.intern(null, "pending-revoked-serials"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns an immutable Set of BigInteger serials that are recorded as\n     revoked in the source of truth but are not yet present in the published\n     'full' CRL, restricted to certificates issued by the CA/ICA whose\n     Subject Key Identifier is `signer-ski`. Computed as a set-diff\n     (source-of-truth minus published) because no watermark column survives\n     concurrent commits from multiple processes: a watermark by serial or\n     `revoked_at` can be passed by a late-committing transaction from another\n     process and so cannot serve as a 'everything below is published' marker.\n\n     `signer-ski` (PE-44755): scopes the source-of-truth read to the calling\n     issuer via `ca_signed_certificates.authority_key_id`, so an ICA's writer\n     picks up only the revocations for certs that ICA issued — not fleet-wide\n     revocations shared across the `ca_signed_certificates` table.\n\n     Returns an empty set when the published CRL is up-to-date with the\n     source of truth.\n\n     Missing-CRL behaviour inherits from `revoked-serials`:\n       - Filesystem: throws IllegalStateException. A missing\n         `<cadir>/ca_crl.pem` is treated as deployment corruption. FSS is\n         single-CA, so it ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result is the full set of source-of-truth revocations for `signer-ski`.\n\n     Intended as the writer loop's trigger condition: a non-empty result\n     means there is work to do; an empty result lets the writer park until\n     the next trigger.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "signer-ski"))))
        ))));
        // pending-revoked-serials takes [this signer-ski], arity 2; there is no form without a
        // SKI.
        const__159 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "pending-revoked-serials"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns an immutable Set of BigInteger serials that are recorded as\n     revoked in the source of truth but are not yet present in the published\n     'full' CRL, restricted to certificates issued by the CA/ICA whose\n     Subject Key Identifier is `signer-ski`. Computed as a set-diff\n     (source-of-truth minus published) because no watermark column survives\n     concurrent commits from multiple processes: a watermark by serial or\n     `revoked_at` can be passed by a late-committing transaction from another\n     process and so cannot serve as a 'everything below is published' marker.\n\n     `signer-ski` (PE-44755): scopes the source-of-truth read to the calling\n     issuer via `ca_signed_certificates.authority_key_id`, so an ICA's writer\n     picks up only the revocations for certs that ICA issued — not fleet-wide\n     revocations shared across the `ca_signed_certificates` table.\n\n     Returns an empty set when the published CRL is up-to-date with the\n     source of truth.\n\n     Missing-CRL behaviour inherits from `revoked-serials`:\n       - Filesystem: throws IllegalStateException. A missing\n         `<cadir>/ca_crl.pem` is treated as deployment corruption. FSS is\n         single-CA, so it ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result is the full set of source-of-truth revocations for `signer-ski`.\n\n     Intended as the writer loop's trigger condition: a non-empty result\n     means there is work to do; an empty result lets the writer park until\n     the next trigger.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "signer-ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "signer-ski")))),
            RT.keyword(null, "doc"), "Returns an immutable Set of BigInteger serials that are recorded as\n     revoked in the source of truth but are not yet present in the published\n     'full' CRL, restricted to certificates issued by the CA/ICA whose\n     Subject Key Identifier is `signer-ski`. Computed as a set-diff\n     (source-of-truth minus published) because no watermark column survives\n     concurrent commits from multiple processes: a watermark by serial or\n     `revoked_at` can be passed by a late-committing transaction from another\n     process and so cannot serve as a 'everything below is published' marker.\n\n     `signer-ski` (PE-44755): scopes the source-of-truth read to the calling\n     issuer via `ca_signed_certificates.authority_key_id`, so an ICA's writer\n     picks up only the revocations for certs that ICA issued — not fleet-wide\n     revocations shared across the `ca_signed_certificates` table.\n\n     Returns an empty set when the published CRL is up-to-date with the\n     source of truth.\n\n     Missing-CRL behaviour inherits from `revoked-serials`:\n       - Filesystem: throws IllegalStateException. A missing\n         `<cadir>/ca_crl.pem` is treated as deployment corruption. FSS is\n         single-CA, so it ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result is the full set of source-of-truth revocations for `signer-ski`.\n\n     Intended as the writer loop's trigger condition: a non-empty result\n     means there is work to do; an empty result lets the writer park until\n     the next trigger."
        ));
        // Documented contract for get-private-key: it returns nil both when the key was deleted
        // and when it was never stored, so nil cannot tell those cases apart; key-present? gives
        // the same yes or no without loading the key.
        const__160 = (AFn)(((IObj)(Symbol.intern(null, "get-private-key"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the java.security.PrivateKey for the entity identified by `ski`,\n     or nil if the key has been deleted or never stored.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // get-private-key takes [this ski], arity 2.
        const__161 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-private-key"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the java.security.PrivateKey for the entity identified by `ski`,\n     or nil if the key has been deleted or never stored.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Returns the java.security.PrivateKey for the entity identified by `ski`,\n     or nil if the key has been deleted or never stored."
        ));
        // Documented contract for count-pending-csrs: it returns the current pending CSR count,
        // which reconcile-pending-csr-count! corrects if it drifts.
        const__162 = (AFn)(((IObj)(Symbol.intern(null, "count-pending-csrs"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the number of pending CSRs currently in storage.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // count-pending-csrs takes only [this], arity 1.
        const__163 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "count-pending-csrs"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the number of pending CSRs currently in storage.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Returns the number of pending CSRs currently in storage."
        ));
        // Documented contract for pending-ica-request-exists?: it answers whether a "pending"
        // ca_ica_requests row exists for compiler-fqdn. A partial unique index on compiler_fqdn
        // where state is 'pending' allows at most one such row per FQDN, so a second concurrent
        // submission for the same FQDN fails at the index even if both callers saw false here.
        const__164 = (AFn)(((IObj)(Symbol.intern(null, "pending-ica-request-exists?"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns true if a `\"pending\"` row exists in `ca_ica_requests` for\n     `compiler-fqdn`. Backed by the partial unique index on\n     `(compiler_fqdn) WHERE state = 'pending'`, so at most one pending\n     request can exist per FQDN at a time.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))
        ))));
        // pending-ica-request-exists? takes [this compiler-fqdn], arity 2.
        const__165 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "pending-ica-request-exists?"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns true if a `\"pending\"` row exists in `ca_ica_requests` for\n     `compiler-fqdn`. Backed by the partial unique index on\n     `(compiler_fqdn) WHERE state = 'pending'`, so at most one pending\n     request can exist per FQDN at a time.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))),
            RT.keyword(null, "doc"), "Returns true if a `\"pending\"` row exists in `ca_ica_requests` for\n     `compiler-fqdn`. Backed by the partial unique index on\n     `(compiler_fqdn) WHERE state = 'pending'`, so at most one pending\n     request can exist per FQDN at a time."
        ));
        // Documented contract for list-certificates-by-state: `state` is a keyword, either :signed
        // or :revoked, not a string.
        const__166 = (AFn)(((IObj)(Symbol.intern(null, "list-certificates-by-state"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns a seq of certificate maps filtered by `state` — either\n     :signed or :revoked.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "state"))))
        ))));
        // list-certificates-by-state takes [this state], arity 2.
        const__167 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "list-certificates-by-state"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns a seq of certificate maps filtered by `state` — either\n     :signed or :revoked.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "state"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "state")))),
            RT.keyword(null, "doc"), "Returns a seq of certificate maps filtered by `state` — either\n     :signed or :revoked."
        ));
        // Documented contract for get-intermediate-ca-by-ski: unlike get-intermediate-ca, it
        // ignores lifecycle state and returns active, draining, revoked and decommissioned ICAs
        // alike. It serves callers that already hold a SKI, for example one taken from a CRL
        // entry, and need the compiler-fqdn even after the ICA has left service.
        const__168 = (AFn)(((IObj)(Symbol.intern(null, "get-intermediate-ca-by-ski"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns the Intermediate CA identified by `ski` (its Subject Key\n     Identifier) as an `IntermediateCa` map, or nil if no ICA entity has\n     that SKI.\n\n     Unlike `get-intermediate-ca`, this is not filtered by state — it returns\n     the ICA regardless of whether it is active, draining, revoked, or\n     decommissioned. Intended for revocation-lookup call sites that already\n     have a SKI in hand (e.g. from a CRL entry) and need the associated\n     `compiler-fqdn`, irrespective of current lifecycle state.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
        ))));
        // get-intermediate-ca-by-ski takes [this ski], arity 2.
        const__169 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-intermediate-ca-by-ski"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns the Intermediate CA identified by `ski` (its Subject Key\n     Identifier) as an `IntermediateCa` map, or nil if no ICA entity has\n     that SKI.\n\n     Unlike `get-intermediate-ca`, this is not filtered by state — it returns\n     the ICA regardless of whether it is active, draining, revoked, or\n     decommissioned. Intended for revocation-lookup call sites that already\n     have a SKI in hand (e.g. from a CRL entry) and need the associated\n     `compiler-fqdn`, irrespective of current lifecycle state.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))),
            RT.keyword(null, "doc"), "Returns the Intermediate CA identified by `ski` (its Subject Key\n     Identifier) as an `IntermediateCa` map, or nil if no ICA entity has\n     that SKI.\n\n     Unlike `get-intermediate-ca`, this is not filtered by state — it returns\n     the ICA regardless of whether it is active, draining, revoked, or\n     decommissioned. Intended for revocation-lookup call sites that already\n     have a SKI in hand (e.g. from a CRL entry) and need the associated\n     `compiler-fqdn`, irrespective of current lifecycle state."
        ));
        // Documented contract for revoke-intermediate-ca!: it accepts an ICA in state 'active' or
        // 'draining', sets 'revoked', and stamps revoked_at. It returns {:revoked-serial
        // :revoked-cert-pem} but does not touch the root CRL. Adding that serial to the root CRL
        // is a separate step the caller must take afterwards; skipping it leaves the ICA revoked
        // in storage but still absent from the published CRL. An ICA that is already revoked or
        // decommissioned yields :no-live-intermediate-ca, so a repeated call errors rather than
        // returning the serial a second time.
        const__170 = (AFn)(((IObj)(Symbol.intern(null, "revoke-intermediate-ca!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Revokes the Intermediate CA for `compiler-fqdn` — e.g. on suspected key\n     compromise. Sets state = 'revoked' and records `revoked_at`. Accepts\n     either 'active' or 'draining' as the current state.\n\n     Returns `{:revoked-serial :revoked-cert-pem}` so the caller can add the\n     ICA's serial to the root CRL. This method does NOT update the root CRL\n     itself — the HTTP handler does that as a separate step after calling\n     this method.\n\n     Errors with `:kind :no-live-intermediate-ca` if no active or draining\n     ICA exists for `compiler-fqdn` — including when it has already been\n     revoked or decommissioned.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))
        ))));
        // revoke-intermediate-ca! takes [this compiler-fqdn], arity 2; it is looked up by FQDN,
        // not SKI.
        const__171 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "revoke-intermediate-ca!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Revokes the Intermediate CA for `compiler-fqdn` — e.g. on suspected key\n     compromise. Sets state = 'revoked' and records `revoked_at`. Accepts\n     either 'active' or 'draining' as the current state.\n\n     Returns `{:revoked-serial :revoked-cert-pem}` so the caller can add the\n     ICA's serial to the root CRL. This method does NOT update the root CRL\n     itself — the HTTP handler does that as a separate step after calling\n     this method.\n\n     Errors with `:kind :no-live-intermediate-ca` if no active or draining\n     ICA exists for `compiler-fqdn` — including when it has already been\n     revoked or decommissioned.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))),
            RT.keyword(null, "doc"), "Revokes the Intermediate CA for `compiler-fqdn` — e.g. on suspected key\n     compromise. Sets state = 'revoked' and records `revoked_at`. Accepts\n     either 'active' or 'draining' as the current state.\n\n     Returns `{:revoked-serial :revoked-cert-pem}` so the caller can add the\n     ICA's serial to the root CRL. This method does NOT update the root CRL\n     itself — the HTTP handler does that as a separate step after calling\n     this method.\n\n     Errors with `:kind :no-live-intermediate-ca` if no active or draining\n     ICA exists for `compiler-fqdn` — including when it has already been\n     revoked or decommissioned."
        ));
        // Documented contract for claim-new-serial-number!: it returns a BigInteger, and
        // concurrent callers never receive the same number, because claiming and advancing happen
        // as one step.
        const__172 = (AFn)(((IObj)(Symbol.intern(null, "claim-new-serial-number!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Atomically claims and returns the next serial number as a BigInteger.\n     Thread-safe under concurrent callers.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // claim-new-serial-number! takes only [this], arity 1.
        const__173 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "claim-new-serial-number!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Atomically claims and returns the next serial number as a BigInteger.\n     Thread-safe under concurrent callers.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Atomically claims and returns the next serial number as a BigInteger.\n     Thread-safe under concurrent callers."
        ));
        // Documented contract for get-autosign-rules: the order is significant and is the order
        // set by replace-autosign-rules!.
        const__174 = (AFn)(((IObj)(Symbol.intern(null, "get-autosign-rules"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns an ordered seq of autosign rule strings.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // get-autosign-rules takes only [this], arity 1.
        const__175 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "get-autosign-rules"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns an ordered seq of autosign rule strings.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Returns an ordered seq of autosign rule strings."
        ));
        // Documented contract for delete-csr!: it removes the CSR for certname and returns nil.
        const__176 = (AFn)(((IObj)(Symbol.intern(null, "delete-csr!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Removes the CSR for `certname`. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // delete-csr! takes [this certname], arity 2.
        const__177 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "delete-csr!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Removes the CSR for `certname`. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Removes the CSR for `certname`. Returns nil."
        ));
        // Documented contract for reconcile-pending-csr-count!: it recounts pending CSRs from
        // storage and overwrites any cached count, which repairs drift in what count-pending-csrs
        // reports.
        const__178 = (AFn)(((IObj)(Symbol.intern(null, "reconcile-pending-csr-count!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Recomputes the pending CSR count from the underlying storage and\n     corrects any drift in a cached/in-memory count. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // reconcile-pending-csr-count! takes only [this], arity 1.
        const__179 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "reconcile-pending-csr-count!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Recomputes the pending CSR count from the underlying storage and\n     corrects any drift in a cached/in-memory count. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Recomputes the pending CSR count from the underlying storage and\n     corrects any drift in a cached/in-memory count. Returns nil."
        ));
        // Documented contract for mark-revoked!: the certificate is identified by both certname
        // and serial, so a certname with several certificates has only the named serial revoked.
        const__180 = (AFn)(((IObj)(Symbol.intern(null, "mark-revoked!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Marks the certificate identified by `certname` and `serial` as revoked.\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "serial"))))
        ))));
        // mark-revoked! takes [this certname serial], arity 3.
        const__181 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "mark-revoked!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Marks the certificate identified by `certname` and `serial` as revoked.\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "serial"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "serial")))),
            RT.keyword(null, "doc"), "Marks the certificate identified by `certname` and `serial` as revoked.\n     Returns nil."
        ));
        // Documented contract for invalidate-caches!: it is meant to run after admin operations
        // that delete or rewrite backing storage. On the filesystem backend it does nothing,
        // because its certname cache heals itself on a miss and its CRL and chain caches are keyed
        // by mtime. On the database backend, under the signer-key write lock, it clears the cached
        // signer SKI and the cached decrypted signer key. The next operation reloads both, and
        // fails with :ca-not-initialized if no signer is left, rather than signing against removed
        // state. The passphrase atom is kept, because the passphrase file does not depend on
        // database contents.
        const__182 = (AFn)(((IObj)(Symbol.intern(null, "invalidate-caches!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Invalidates any in-process caches the backend holds about CA state, so\n     subsequent operations re-read from the underlying store. Intended to be\n     invoked after destructive admin operations that mutate or remove backing\n     storage (e.g. POST /puppet-ca/v1/migration/cleanup-db).\n\n     Filesystem backend: no-op; store/delete paths keep the signed-certnames\n     atom consistent in the common case (the miss path self-heals any transient\n     gap), so no flush is ever needed. CRL and cert-chain caches are mtime-keyed and managed\n     independently by their own read paths; they are not touched by this method.\n\n     Database backend: under the signer-key write lock, resets the cached\n     signer SKI and the cached decrypted signer PrivateKey to nil. The next\n     sign / lookup operation re-derives both from the database; if no\n     signer entity exists the operation surfaces a `:ca-not-initialized`\n     error (instead of returning a stale signed result against truncated\n     state). The in-process passphrase atom is left intact because the\n     on-disk passphrase file is independent of database content.\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // invalidate-caches! takes only [this], arity 1.
        const__183 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "invalidate-caches!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Invalidates any in-process caches the backend holds about CA state, so\n     subsequent operations re-read from the underlying store. Intended to be\n     invoked after destructive admin operations that mutate or remove backing\n     storage (e.g. POST /puppet-ca/v1/migration/cleanup-db).\n\n     Filesystem backend: no-op; store/delete paths keep the signed-certnames\n     atom consistent in the common case (the miss path self-heals any transient\n     gap), so no flush is ever needed. CRL and cert-chain caches are mtime-keyed and managed\n     independently by their own read paths; they are not touched by this method.\n\n     Database backend: under the signer-key write lock, resets the cached\n     signer SKI and the cached decrypted signer PrivateKey to nil. The next\n     sign / lookup operation re-derives both from the database; if no\n     signer entity exists the operation surfaces a `:ca-not-initialized`\n     error (instead of returning a stale signed result against truncated\n     state). The in-process passphrase atom is left intact because the\n     on-disk passphrase file is independent of database content.\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Invalidates any in-process caches the backend holds about CA state, so\n     subsequent operations re-read from the underlying store. Intended to be\n     invoked after destructive admin operations that mutate or remove backing\n     storage (e.g. POST /puppet-ca/v1/migration/cleanup-db).\n\n     Filesystem backend: no-op; store/delete paths keep the signed-certnames\n     atom consistent in the common case (the miss path self-heals any transient\n     gap), so no flush is ever needed. CRL and cert-chain caches are mtime-keyed and managed\n     independently by their own read paths; they are not touched by this method.\n\n     Database backend: under the signer-key write lock, resets the cached\n     signer SKI and the cached decrypted signer PrivateKey to nil. The next\n     sign / lookup operation re-derives both from the database; if no\n     signer entity exists the operation surfaces a `:ca-not-initialized`\n     error (instead of returning a stale signed result against truncated\n     state). The in-process passphrase atom is left intact because the\n     on-disk passphrase file is independent of database content.\n     Returns nil."
        ));
        // Documented contract for cert-revoked?: `crl-name` is "full" or "infra", and the answer
        // comes from the named CRL without handing the caller the whole CRL. A backend failure,
        // such as an unreachable database or a lock timeout, must surface as an exception and
        // never as false; treating errors as "not revoked" would let a revoked certificate pass. A
        // missing CRL differs by backend. The filesystem backend throws IllegalStateException,
        // because the file is created at CA initialisation and only ever overwritten. The database
        // backend returns false, because it answers from ca_signed_certificates.revoked_at and
        // never reads the stored CRL PEM.
        const__184 = (AFn)(((IObj)(Symbol.intern(null, "cert-revoked?"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns true if `cert`'s serial number is revoked according to the named\n     CRL (\"full\" or \"infra\"). Returns false when the cert is not in\n     the named CRL. Avoids materializing the full CRL PEM or parsed\n     ASN.1 tree in the caller's heap; intended for the per-request status-\n     check hot path.\n\n     A backend-level error (DB unreachable, lock acquisition timeout, etc.)\n     is propagated to the caller as an exception — it never produces a false\n     return.\n\n     Behaviour on a missing CRL is backend-specific:\n       - Filesystem: throws IllegalStateException, on the assumption that\n         a missing CRL file is a deployment-corruption signal in the\n         filesystem layout (the file is created at CA initialisation and\n         only ever overwritten in place).\n       - Database: returns false. An absent ca_crls row is a normal state\n         for a freshly-initialised CA that has had no revocations\n         recorded yet, and the source of truth for revocation in the DB\n         backend is ca_signed_certificates.revoked_at, which is queried\n         directly. The DB backend does not reach into the stored CRL PEM.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"), Symbol.intern(null, "cert"))))
        ))));
        // cert-revoked? takes [this crl-name cert], arity 3; the CRL name comes before the
        // certificate.
        const__185 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "cert-revoked?"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns true if `cert`'s serial number is revoked according to the named\n     CRL (\"full\" or \"infra\"). Returns false when the cert is not in\n     the named CRL. Avoids materializing the full CRL PEM or parsed\n     ASN.1 tree in the caller's heap; intended for the per-request status-\n     check hot path.\n\n     A backend-level error (DB unreachable, lock acquisition timeout, etc.)\n     is propagated to the caller as an exception — it never produces a false\n     return.\n\n     Behaviour on a missing CRL is backend-specific:\n       - Filesystem: throws IllegalStateException, on the assumption that\n         a missing CRL file is a deployment-corruption signal in the\n         filesystem layout (the file is created at CA initialisation and\n         only ever overwritten in place).\n       - Database: returns false. An absent ca_crls row is a normal state\n         for a freshly-initialised CA that has had no revocations\n         recorded yet, and the source of truth for revocation in the DB\n         backend is ca_signed_certificates.revoked_at, which is queried\n         directly. The DB backend does not reach into the stored CRL PEM.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"), Symbol.intern(null, "cert"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"), Symbol.intern(null, "cert")))),
            RT.keyword(null, "doc"), "Returns true if `cert`'s serial number is revoked according to the named\n     CRL (\"full\" or \"infra\"). Returns false when the cert is not in\n     the named CRL. Avoids materializing the full CRL PEM or parsed\n     ASN.1 tree in the caller's heap; intended for the per-request status-\n     check hot path.\n\n     A backend-level error (DB unreachable, lock acquisition timeout, etc.)\n     is propagated to the caller as an exception — it never produces a false\n     return.\n\n     Behaviour on a missing CRL is backend-specific:\n       - Filesystem: throws IllegalStateException, on the assumption that\n         a missing CRL file is a deployment-corruption signal in the\n         filesystem layout (the file is created at CA initialisation and\n         only ever overwritten in place).\n       - Database: returns false. An absent ca_crls row is a normal state\n         for a freshly-initialised CA that has had no revocations\n         recorded yet, and the source of truth for revocation in the DB\n         backend is ca_signed_certificates.revoked_at, which is queried\n         directly. The DB backend does not reach into the stored CRL PEM."
        ));
        // Documented contract for certificate-exists?: revocation and expiry are ignored, and
        // caching backends may answer from stale data. The filesystem backend seeds its answer
        // from file names at startup, so it can return true for a file that cannot be parsed. A
        // caller that needs a usable certificate must fetch it with get-certificate rather than
        // trust this check.
        const__186 = (AFn)(((IObj)(Symbol.intern(null, "certificate-exists?"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns true if a certificate exists in storage for `certname`, regardless\n     of revocation or expiry status. Caching implementations may return stale\n     results; see individual implementations for staleness guarantees.\n     Note: the filesystem backend seeds from filenames at startup and may\n     return true for certnames whose PEM file is corrupt or unreadable. Callers\n     that require a parseable certificate must use get-certificate.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // certificate-exists? takes [this certname], arity 2.
        const__187 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "certificate-exists?"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns true if a certificate exists in storage for `certname`, regardless\n     of revocation or expiry status. Caching implementations may return stale\n     results; see individual implementations for staleness guarantees.\n     Note: the filesystem backend seeds from filenames at startup and may\n     return true for certnames whose PEM file is corrupt or unreadable. Callers\n     that require a parseable certificate must use get-certificate.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Returns true if a certificate exists in storage for `certname`, regardless\n     of revocation or expiry status. Caching implementations may return stale\n     results; see individual implementations for staleness guarantees.\n     Note: the filesystem backend seeds from filenames at startup and may\n     return true for certnames whose PEM file is corrupt or unreadable. Callers\n     that require a parseable certificate must use get-certificate."
        ));
        // Documented contract for mark-pending-revocations-published!: it may compact the pending
        // record but must never change revocation state itself. On the database backend it does
        // nothing, because the pending set is derived from the live "full" CRL row. On the
        // filesystem backend only serials named in `serials` are removed from
        // pending_revocations.log. For example, a log holding 7, 9 and 11, called with {7, 9},
        // keeps 11, which may have been appended while the writer was regenerating. Filtering and
        // rewriting happen under an in-process lock shared with appenders. A log left empty is
        // deleted, and the next append recreates it. No copy of the removed entries is kept.
        const__188 = (AFn)(((IObj)(Symbol.intern(null, "mark-pending-revocations-published!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Tells the storage layer that every serial in `serials` is now committed\n     to the published 'full' CRL and may be removed from the source-of-truth\n     pending representation. Implementations may use this to compact the\n     pending log; they MUST NOT touch the source-of-truth revocation state\n     itself (the cert is and stays revoked).\n\n     Database backend: no-op. The set-diff that drives\n     `pending-revoked-serials` is computed against the live `ca_crls.full`\n     row, so no separate compaction is needed.\n\n     Filesystem backend: performs **partial compaction** of\n     `<cadir>/pending_revocations.log`. Only entries whose serial is in\n     `serials` are removed; entries that were appended AFTER the caller\n     computed `serials` (i.e. during the writer's regenerate window)\n     survive intact and are picked up by the next writer cycle. The\n     read-filter-replace runs under an in-process lock that excludes\n     concurrent appenders. If every entry is compacted away the log\n     file is deleted; the next appender re-creates it. No archival\n     copy is kept; the published CRL plus activity reporting are the\n     canonical audit trail.\n\n     Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serials"))))
        ))));
        // mark-pending-revocations-published! takes [this serials], arity 2, where serials are the
        // ones just published.
        const__189 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "mark-pending-revocations-published!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Tells the storage layer that every serial in `serials` is now committed\n     to the published 'full' CRL and may be removed from the source-of-truth\n     pending representation. Implementations may use this to compact the\n     pending log; they MUST NOT touch the source-of-truth revocation state\n     itself (the cert is and stays revoked).\n\n     Database backend: no-op. The set-diff that drives\n     `pending-revoked-serials` is computed against the live `ca_crls.full`\n     row, so no separate compaction is needed.\n\n     Filesystem backend: performs **partial compaction** of\n     `<cadir>/pending_revocations.log`. Only entries whose serial is in\n     `serials` are removed; entries that were appended AFTER the caller\n     computed `serials` (i.e. during the writer's regenerate window)\n     survive intact and are picked up by the next writer cycle. The\n     read-filter-replace runs under an in-process lock that excludes\n     concurrent appenders. If every entry is compacted away the log\n     file is deleted; the next appender re-creates it. No archival\n     copy is kept; the published CRL plus activity reporting are the\n     canonical audit trail.\n\n     Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serials"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serials")))),
            RT.keyword(null, "doc"), "Tells the storage layer that every serial in `serials` is now committed\n     to the published 'full' CRL and may be removed from the source-of-truth\n     pending representation. Implementations may use this to compact the\n     pending log; they MUST NOT touch the source-of-truth revocation state\n     itself (the cert is and stays revoked).\n\n     Database backend: no-op. The set-diff that drives\n     `pending-revoked-serials` is computed against the live `ca_crls.full`\n     row, so no separate compaction is needed.\n\n     Filesystem backend: performs **partial compaction** of\n     `<cadir>/pending_revocations.log`. Only entries whose serial is in\n     `serials` are removed; entries that were appended AFTER the caller\n     computed `serials` (i.e. during the writer's regenerate window)\n     survive intact and are picked up by the next writer cycle. The\n     read-filter-replace runs under an in-process lock that excludes\n     concurrent appenders. If every entry is compacted away the log\n     file is deleted; the next appender re-creates it. No archival\n     copy is kept; the published CRL plus activity reporting are the\n     canonical audit trail.\n\n     Returns nil."
        ));
        // Documented contract for revoked-serials: `crl-name` is "full" or "infra", and with no
        // revocations the result is an empty set. The set is unbounded; millions of revocations
        // mean a set of several megabytes. A single lookup should use cert-revoked? instead. A
        // missing CRL behaves as in cert-revoked?: the filesystem backend throws
        // IllegalStateException, and the database backend returns an empty set.
        const__190 = (AFn)(((IObj)(Symbol.intern(null, "revoked-serials"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns an immutable Set of BigInteger serials revoked according to the\n     named CRL (\"full\" or \"infra\"). Returns an empty set when no\n     revocations are recorded. Intended for callers that need to filter\n     or enumerate against the full revoked set.\n\n     The result is unbounded: every revoked serial is returned. For a CA\n     with millions of revoked certificates this can be a multi-megabyte\n     Set. Use `cert-revoked?` for single-cert hot paths instead, and\n     reserve `revoked-serials` for bulk operations (admin listings, batch\n     filters) where iterating the Set amortises the cost.\n\n     Behaviour on a missing CRL matches `cert-revoked?`:\n       - Filesystem: throws IllegalStateException.\n       - Database: returns an empty set.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"))))
        ))));
        // revoked-serials takes [this crl-name], arity 2.
        const__191 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "revoked-serials"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns an immutable Set of BigInteger serials revoked according to the\n     named CRL (\"full\" or \"infra\"). Returns an empty set when no\n     revocations are recorded. Intended for callers that need to filter\n     or enumerate against the full revoked set.\n\n     The result is unbounded: every revoked serial is returned. For a CA\n     with millions of revoked certificates this can be a multi-megabyte\n     Set. Use `cert-revoked?` for single-cert hot paths instead, and\n     reserve `revoked-serials` for bulk operations (admin listings, batch\n     filters) where iterating the Set amortises the cost.\n\n     Behaviour on a missing CRL matches `cert-revoked?`:\n       - Filesystem: throws IllegalStateException.\n       - Database: returns an empty set.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name")))),
            RT.keyword(null, "doc"), "Returns an immutable Set of BigInteger serials revoked according to the\n     named CRL (\"full\" or \"infra\"). Returns an empty set when no\n     revocations are recorded. Intended for callers that need to filter\n     or enumerate against the full revoked set.\n\n     The result is unbounded: every revoked serial is returned. For a CA\n     with millions of revoked certificates this can be a multi-megabyte\n     Set. Use `cert-revoked?` for single-cert hot paths instead, and\n     reserve `revoked-serials` for bulk operations (admin listings, batch\n     filters) where iterating the Set amortises the cost.\n\n     Behaviour on a missing CRL matches `cert-revoked?`:\n       - Filesystem: throws IllegalStateException.\n       - Database: returns an empty set."
        ));
        // Documented contract for list-certificates: each entry has :certname, :serial, :state and
        // :not-after, for every certificate, with no state filter.
        const__192 = (AFn)(((IObj)(Symbol.intern(null, "list-certificates"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns a seq of maps, each containing :certname, :serial, :state,\n     and :not-after for every certificate.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
        ))));
        // list-certificates takes only [this], arity 1.
        const__193 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "list-certificates"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns a seq of maps, each containing :certname, :serial, :state,\n     and :not-after for every certificate.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
            RT.keyword(null, "doc"), "Returns a seq of maps, each containing :certname, :serial, :state,\n     and :not-after for every certificate."
        ));
        // Documented contract for find-valid-serial-numbers-batch: it returns {certname [serial
        // ...]} for certificates that are neither revoked nor expired. For N certnames it does one
        // inventory scan or one SQL query rather than N calls to find-valid-serial-numbers.
        const__194 = (AFn)(((IObj)(Symbol.intern(null, "find-valid-serial-numbers-batch"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns a map {certname → [serial...]} for non-revoked, non-expired\n     certificates matching any certname in the collection `certnames`.\n     Replaces O(N) per-subject calls to find-valid-serial-numbers with a\n     single inventory scan (filesystem) or a single SQL query (database).",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames"))))
        ))));
        // find-valid-serial-numbers-batch takes [this certnames], arity 2, where certnames is a
        // collection.
        const__195 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "find-valid-serial-numbers-batch"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns a map {certname → [serial...]} for non-revoked, non-expired\n     certificates matching any certname in the collection `certnames`.\n     Replaces O(N) per-subject calls to find-valid-serial-numbers with a\n     single inventory scan (filesystem) or a single SQL query (database).",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames")))),
            RT.keyword(null, "doc"), "Returns a map {certname → [serial...]} for non-revoked, non-expired\n     certificates matching any certname in the collection `certnames`.\n     Replaces O(N) per-subject calls to find-valid-serial-numbers with a\n     single inventory scan (filesystem) or a single SQL query (database)."
        ));
        // Documented contract for pending-revocations-detail: the same set difference as
        // pending-revoked-serials for the same `signer-ski`, but each entry is {:certname
        // :serial}. The certname is what lets the writer decide whether a pending serial also
        // belongs on the infra CRL. Both methods must agree on which serials are pending. The
        // issuer filter goes through ca_signed_certificates.authority_key_id, because several CAs
        // and ICAs share that table, and an unfiltered read would make one issuer's writer publish
        // another issuer's revocations. Order is unspecified. When nothing is pending the result
        // is [] rather than nil.
        const__196 = (AFn)(((IObj)(Symbol.intern(null, "pending-revocations-detail"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Returns an immutable seq of maps `{:certname String :serial BigInteger}`\n     for every revocation that is recorded in the source of truth but is not\n     yet present in the published 'full' CRL, restricted to certificates\n     issued by the CA/ICA whose Subject Key Identifier is `signer-ski`. The\n     certname column carries the per-revocation context the writer needs to\n     project pending serials onto the (per-process) infra-CRL membership set\n     — `pending-revoked-serials` drops that context.\n\n     `signer-ski` (PE-44755): in Phase 3 multiple CAs and ICAs share\n     `ca_signed_certificates`, so each CA/ICA's CRL writer must pick up only\n     revocations for certificates it issued. `ca_signed_certificates.authority_key_id`\n     records the issuing CA per certificate; this method filters on it so the\n     result is scoped to the calling issuer, never fleet-wide.\n\n     Computed via the same set-diff used by `pending-revoked-serials`\n     (source-of-truth minus published), so the two return values agree on\n     which serials are pending for the same `signer-ski`. Returns an empty\n     seq when the published CRL is up-to-date with the source of truth.\n\n     Order is implementation-defined; callers must not depend on it.\n\n     Missing-CRL behaviour matches `pending-revoked-serials`:\n       - Filesystem: throws IllegalStateException. FSS is single-CA, so it\n         ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result enumerates every source-of-truth revocation for `signer-ski`.\n\n     Returns `[]` (not nil) when nothing is pending.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "signer-ski"))))
        ))));
        // pending-revocations-detail takes [this signer-ski], arity 2, the same as
        // pending-revoked-serials.
        const__197 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "pending-revocations-detail"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Returns an immutable seq of maps `{:certname String :serial BigInteger}`\n     for every revocation that is recorded in the source of truth but is not\n     yet present in the published 'full' CRL, restricted to certificates\n     issued by the CA/ICA whose Subject Key Identifier is `signer-ski`. The\n     certname column carries the per-revocation context the writer needs to\n     project pending serials onto the (per-process) infra-CRL membership set\n     — `pending-revoked-serials` drops that context.\n\n     `signer-ski` (PE-44755): in Phase 3 multiple CAs and ICAs share\n     `ca_signed_certificates`, so each CA/ICA's CRL writer must pick up only\n     revocations for certificates it issued. `ca_signed_certificates.authority_key_id`\n     records the issuing CA per certificate; this method filters on it so the\n     result is scoped to the calling issuer, never fleet-wide.\n\n     Computed via the same set-diff used by `pending-revoked-serials`\n     (source-of-truth minus published), so the two return values agree on\n     which serials are pending for the same `signer-ski`. Returns an empty\n     seq when the published CRL is up-to-date with the source of truth.\n\n     Order is implementation-defined; callers must not depend on it.\n\n     Missing-CRL behaviour matches `pending-revoked-serials`:\n       - Filesystem: throws IllegalStateException. FSS is single-CA, so it\n         ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result enumerates every source-of-truth revocation for `signer-ski`.\n\n     Returns `[]` (not nil) when nothing is pending.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "signer-ski"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "signer-ski")))),
            RT.keyword(null, "doc"), "Returns an immutable seq of maps `{:certname String :serial BigInteger}`\n     for every revocation that is recorded in the source of truth but is not\n     yet present in the published 'full' CRL, restricted to certificates\n     issued by the CA/ICA whose Subject Key Identifier is `signer-ski`. The\n     certname column carries the per-revocation context the writer needs to\n     project pending serials onto the (per-process) infra-CRL membership set\n     — `pending-revoked-serials` drops that context.\n\n     `signer-ski` (PE-44755): in Phase 3 multiple CAs and ICAs share\n     `ca_signed_certificates`, so each CA/ICA's CRL writer must pick up only\n     revocations for certificates it issued. `ca_signed_certificates.authority_key_id`\n     records the issuing CA per certificate; this method filters on it so the\n     result is scoped to the calling issuer, never fleet-wide.\n\n     Computed via the same set-diff used by `pending-revoked-serials`\n     (source-of-truth minus published), so the two return values agree on\n     which serials are pending for the same `signer-ski`. Returns an empty\n     seq when the published CRL is up-to-date with the source of truth.\n\n     Order is implementation-defined; callers must not depend on it.\n\n     Missing-CRL behaviour matches `pending-revoked-serials`:\n       - Filesystem: throws IllegalStateException. FSS is single-CA, so it\n         ignores `signer-ski` and behaves exactly as before.\n       - Database: the published-side input is an empty set, so the\n         result enumerates every source-of-truth revocation for `signer-ski`.\n\n     Returns `[]` (not nil) when nothing is pending."
        ));
        // Documented contract for remove-infra-node!: it drops one certname from the
        // infrastructure list and returns nil.
        const__198 = (AFn)(((IObj)(Symbol.intern(null, "remove-infra-node!"))).withMeta((IPersistentMap)(RT.map(
            RT.keyword(null, "doc"), "Removes `certname` from the infrastructure node list. Returns nil.",
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
        ))));
        // remove-infra-node! takes [this certname], arity 2.
        const__199 = (AFn)(RT.map(
            RT.keyword(null, "tag"), null,
            RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "remove-infra-node!"))).withMeta((IPersistentMap)(RT.map(
                RT.keyword(null, "doc"), "Removes `certname` from the infrastructure node list. Returns nil.",
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))
            ))),
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))),
            RT.keyword(null, "doc"), "Removes `certname` from the infrastructure node list. Returns nil."
        ));
    }

    /**
     * Fills every slot declared above, one assignment at a time and in declaration order. There
     * are two groups of slots. In the first, each protocol method gets a pair: an even slot holds
     * the bare method-name symbol carrying :doc and :arglists metadata, and the odd slot after it
     * holds the signature map with :tag, :name, :arglists and :doc. The second group holds var,
     * keyword and class references used by the schema definitions. No assignment reads another
     * slot, so the order only matters when something fails. Nothing here catches exceptions, so a
     * throw from any lookup leaves that slot and every later slot null. Running the method again
     * builds equal values. Symbols compare by namespace and name only, and keywords and vars are
     * interned, so replacing a slot never changes a value that was already handed out.
     */
    public static void __init2() {
        // Every arglist here lists `this` first, and the doc counts it, so the 5-arg and 6-arg
        // forms are the two tuples of five and six symbols. In the 6-symbol form, `cert` comes
        // before `cert-pem`. Per the doc, the caller must pass a `cert` that is the parsed form of
        // `cert-pem`, because implementations use it as given.
        const__200 = (AFn)((IObj)Symbol.intern(null, "store-certificate!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Persists a signed certificate. Arity counts include `this`.\n     In the 5-arg form, `cert-pem` is the PEM-encoded certificate string,\n     `serial` is the BigInteger serial number, and `authority-key-id` is the\n     hex-encoded Subject Key Identifier of the signing CA entity. In the 6-arg\n     form, `cert` is the already-parsed X509Certificate, which implementations\n     may use directly to avoid re-parsing `cert-pem` (e.g. for inventory\n     formatting). The caller MUST ensure that `cert` is the parsed form of\n     `cert-pem`; implementations trust this invariant and a mismatch will store\n     inconsistent metadata (timestamps, inventory entries) alongside the PEM.\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id"))))));
        const__201 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "store-certificate!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Persists a signed certificate. Arity counts include `this`.\n     In the 5-arg form, `cert-pem` is the PEM-encoded certificate string,\n     `serial` is the BigInteger serial number, and `authority-key-id` is the\n     hex-encoded Subject Key Identifier of the signing CA entity. In the 6-arg\n     form, `cert` is the already-parsed X509Certificate, which implementations\n     may use directly to avoid re-parsing `cert-pem` (e.g. for inventory\n     formatting). The caller MUST ensure that `cert` is the parsed form of\n     `cert-pem`; implementations trust this invariant and a mismatch will store\n     inconsistent metadata (timestamps, inventory entries) alongside the PEM.\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "cert"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "serial"), Symbol.intern(null, "authority-key-id")))), RT.keyword(null, "doc"), "Persists a signed certificate. Arity counts include `this`.\n     In the 5-arg form, `cert-pem` is the PEM-encoded certificate string,\n     `serial` is the BigInteger serial number, and `authority-key-id` is the\n     hex-encoded Subject Key Identifier of the signing CA entity. In the 6-arg\n     form, `cert` is the already-parsed X509Certificate, which implementations\n     may use directly to avoid re-parsing `cert-pem` (e.g. for inventory\n     formatting). The caller MUST ensure that `cert` is the parsed form of\n     `cert-pem`; implementations trust this invariant and a mismatch will store\n     inconsistent metadata (timestamps, inventory entries) alongside the PEM.\n     Returns nil.");
        // This is the counterpart of add-autosign-rule!. Both take a single `rule` after `this`,
        // and both return nil.
        const__202 = (AFn)((IObj)Symbol.intern(null, "remove-autosign-rule!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Removes the given autosign rule. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rule"))))));
        const__203 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "remove-autosign-rule!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Removes the given autosign rule. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rule")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rule")))), RT.keyword(null, "doc"), "Removes the given autosign rule. Returns nil.");
        // Per the doc, `crl-name` is a string, either "full" or "infra", and not a keyword. The
        // return shape is the CrlMetadata schema defined further down.
        const__204 = (AFn)((IObj)Symbol.intern(null, "get-crl-with-metadata")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a CrlMetadata map for the given `crl-name` (\"full\" or \"infra\").\n     See `CrlMetadata` for the map shape.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name"))))));
        const__205 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-crl-with-metadata")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a CrlMetadata map for the given `crl-name` (\"full\" or \"infra\").\n     See `CrlMetadata` for the map shape.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "crl-name")))), RT.keyword(null, "doc"), "Returns a CrlMetadata map for the given `crl-name` (\"full\" or \"infra\").\n     See `CrlMetadata` for the map shape.");
        // This method has two arities. The one with only `this` works on the signer entity's
        // chain. The one that adds `ski` starts the chain at the entity with that Subject Key
        // Identifier.
        const__206 = (AFn)((IObj)Symbol.intern(null, "get-ca-chain")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a map with :ca-cert-chain-pem and :ca-name. The no-arg form\n     returns the chain from the signer entity to root. The 1-arg form\n     returns the chain from the entity identified by `ski` to root.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"))))));
        const__207 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-ca-chain")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a map with :ca-cert-chain-pem and :ca-name. The no-arg form\n     returns the chain from the signer entity to root. The 1-arg form\n     returns the chain from the entity identified by `ski` to root.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski")))), RT.keyword(null, "doc"), "Returns a map with :ca-cert-chain-pem and :ca-name. The no-arg form\n     returns the chain from the signer entity to root. The 1-arg form\n     returns the chain from the entity identified by `ski` to root.");
        // Per the doc, this returns only ciphertext plus the SKI, and returns nil when the
        // compiler has no ICA in a live state. Decryption happens on the compiler, never where
        // this method runs.
        const__208 = (AFn)((IObj)Symbol.intern(null, "get-intermediate-ca-private-key")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns the encrypted private key material for the live (state 'active'\n     or 'draining') Intermediate CA belonging to `compiler-fqdn`, as\n     `{:encrypted-key-pem :subject-key-id}`, read from\n     `ca_entities.private_key_pkcs8_pem`. Returns nil if no live ICA exists\n     for `compiler-fqdn`.\n\n     Called by `IntermediateCAService` at startup on the compiler itself: the\n     service reads its own passphrase from the local passphrase file and\n     decrypts `:encrypted-key-pem` in memory. The primary never decrypts this\n     key — it only ever stores and returns the ciphertext.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))));
        const__209 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-intermediate-ca-private-key")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns the encrypted private key material for the live (state 'active'\n     or 'draining') Intermediate CA belonging to `compiler-fqdn`, as\n     `{:encrypted-key-pem :subject-key-id}`, read from\n     `ca_entities.private_key_pkcs8_pem`. Returns nil if no live ICA exists\n     for `compiler-fqdn`.\n\n     Called by `IntermediateCAService` at startup on the compiler itself: the\n     service reads its own passphrase from the local passphrase file and\n     decrypts `:encrypted-key-pem` in memory. The primary never decrypts this\n     key — it only ever stores and returns the ciphertext.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))), RT.keyword(null, "doc"), "Returns the encrypted private key material for the live (state 'active'\n     or 'draining') Intermediate CA belonging to `compiler-fqdn`, as\n     `{:encrypted-key-pem :subject-key-id}`, read from\n     `ca_entities.private_key_pkcs8_pem`. Returns nil if no live ICA exists\n     for `compiler-fqdn`.\n\n     Called by `IntermediateCAService` at startup on the compiler itself: the\n     service reads its own passphrase from the local passphrase file and\n     decrypts `:encrypted-key-pem` in memory. The primary never decrypts this\n     key — it only ever stores and returns the ciphertext.");
        // Per the doc, an empty `revocations` collection is a no-op, and entries already revoked
        // are skipped. A call either commits every entry or none of them. On the filesystem
        // backend each entry becomes one line of serial, certname and time, written under a timed
        // lock and followed by fsync.
        const__210 = (AFn)((IObj)Symbol.intern(null, "record-pending-revocations!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Atomically records that every certificate in `revocations` should appear\n     in the next published CRL regenerate. Each entry is a map\n     `{:certname String :serial BigInteger}`. The collection may be empty\n     (no-op), single-entry (the PUT /certificate_status path), or many\n     entries (the PUT /clean path).\n\n     Returns nil. Idempotent: entries for certificates that are already\n     revoked in the source of truth are silently skipped. Atomic per call:\n     either every recorded revocation commits or none does — no half-state.\n\n     This is the source-of-truth write. The published CRL is downstream and\n     eventually consistent; see `pending-revoked-serials` for how the writer\n     discovers what work remains.\n\n     Database backend: single UPDATE against ca_signed_certificates with an\n     IN clause guarded by `revoked_at IS NULL AND superseded_at IS NULL`,\n     wrapped in a single transaction.\n\n     Filesystem backend: appends one line per revocation\n     (`<serial>,<certname>,<revoked_at>`) to `<cadir>/pending_revocations.log`\n     under an in-process ReentrantLock (with a bounded acquire\n     timeout) followed by fsync. Persists across restarts so a writer\n     started after a crash can recover via the next\n     `pending-revoked-serials` call. The lock is in-process by design:\n     FSS is single-process per CA, so a cross-process file lock would\n     add overhead without providing exclusion the topology requires.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "revocations"))))));
        const__211 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "record-pending-revocations!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Atomically records that every certificate in `revocations` should appear\n     in the next published CRL regenerate. Each entry is a map\n     `{:certname String :serial BigInteger}`. The collection may be empty\n     (no-op), single-entry (the PUT /certificate_status path), or many\n     entries (the PUT /clean path).\n\n     Returns nil. Idempotent: entries for certificates that are already\n     revoked in the source of truth are silently skipped. Atomic per call:\n     either every recorded revocation commits or none does — no half-state.\n\n     This is the source-of-truth write. The published CRL is downstream and\n     eventually consistent; see `pending-revoked-serials` for how the writer\n     discovers what work remains.\n\n     Database backend: single UPDATE against ca_signed_certificates with an\n     IN clause guarded by `revoked_at IS NULL AND superseded_at IS NULL`,\n     wrapped in a single transaction.\n\n     Filesystem backend: appends one line per revocation\n     (`<serial>,<certname>,<revoked_at>`) to `<cadir>/pending_revocations.log`\n     under an in-process ReentrantLock (with a bounded acquire\n     timeout) followed by fsync. Persists across restarts so a writer\n     started after a crash can recover via the next\n     `pending-revoked-serials` call. The lock is in-process by design:\n     FSS is single-process per CA, so a cross-process file lock would\n     add overhead without providing exclusion the topology requires.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "revocations")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "revocations")))), RT.keyword(null, "doc"), "Atomically records that every certificate in `revocations` should appear\n     in the next published CRL regenerate. Each entry is a map\n     `{:certname String :serial BigInteger}`. The collection may be empty\n     (no-op), single-entry (the PUT /certificate_status path), or many\n     entries (the PUT /clean path).\n\n     Returns nil. Idempotent: entries for certificates that are already\n     revoked in the source of truth are silently skipped. Atomic per call:\n     either every recorded revocation commits or none does — no half-state.\n\n     This is the source-of-truth write. The published CRL is downstream and\n     eventually consistent; see `pending-revoked-serials` for how the writer\n     discovers what work remains.\n\n     Database backend: single UPDATE against ca_signed_certificates with an\n     IN clause guarded by `revoked_at IS NULL AND superseded_at IS NULL`,\n     wrapped in a single transaction.\n\n     Filesystem backend: appends one line per revocation\n     (`<serial>,<certname>,<revoked_at>`) to `<cadir>/pending_revocations.log`\n     under an in-process ReentrantLock (with a bounded acquire\n     timeout) followed by fsync. Persists across restarts so a writer\n     started after a crash can recover via the next\n     `pending-revoked-serials` call. The lock is in-process by design:\n     FSS is single-process per CA, so a cross-process file lock would\n     add overhead without providing exclusion the topology requires.");
        // Per the doc, nil or empty `certnames` is a no-op. A failure partway through rolls
        // everything back on the database backend. On the filesystem backend, certificates already
        // deleted stay deleted.
        const__212 = (AFn)((IObj)Symbol.intern(null, "delete-certificates!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Removes certificates for all `certnames` in a batched operation.\n     The database backend wraps all chunks in a single transaction, so a\n     mid-batch failure rolls the entire batch back and callers may retry;\n     the filesystem backend acquires the inventory write lock once but\n     does NOT provide all-or-nothing atomicity — a failure mid-batch\n     leaves already-deleted certificates removed and cache entries evicted.\n     If `certnames` is empty or nil, this is a no-op.  Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames"))))));
        const__213 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "delete-certificates!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Removes certificates for all `certnames` in a batched operation.\n     The database backend wraps all chunks in a single transaction, so a\n     mid-batch failure rolls the entire batch back and callers may retry;\n     the filesystem backend acquires the inventory write lock once but\n     does NOT provide all-or-nothing atomicity — a failure mid-batch\n     leaves already-deleted certificates removed and cache entries evicted.\n     If `certnames` is empty or nil, this is a no-op.  Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certnames")))), RT.keyword(null, "doc"), "Removes certificates for all `certnames` in a batched operation.\n     The database backend wraps all chunks in a single transaction, so a\n     mid-batch failure rolls the entire batch back and callers may retry;\n     the filesystem backend acquires the inventory write lock once but\n     does NOT provide all-or-nothing atomicity — a failure mid-batch\n     leaves already-deleted certificates removed and cache entries evicted.\n     If `certnames` is empty or nil, this is a no-op.  Returns nil.");
        // This is the widest arglist in the protocol: six symbols including `this`. Per the doc,
        // `key-algorithm` is `{:type :bits :curve}` with :curve nil for RSA, and a second pending
        // request for the same `compiler-fqdn` fails with :duplicate-pending-request until the
        // first one is approved or rejected.
        const__214 = (AFn)((IObj)Symbol.intern(null, "submit-ica-csr!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Submits a pending Intermediate CA certificate request for\n     `compiler-fqdn`. `csr-pem` is the compiler's ICA CSR, `initial-crl-pem`\n     is the initial (empty) CRL the compiler will publish once provisioned,\n     and `encrypted-key-pem` is the compiler's own PKCS#8-encrypted ICA\n     private key, submitted alongside the CSR so the primary can persist it\n     and later pass it through to provision-intermediate-ca! on approval\n     without ever decrypting it itself (Decision A).\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the CSR's\n     public key — `:type` is `\"RSA\"` or `\"EC\"`, `:bits` is the RSA\n     modulus bit length or the EC field size, and `:curve` is the EC curve\n     name (`nil` for RSA). The caller derives this once from the\n     already-parsed CSR public key (ticket 1.11 / PE-46397, Decision AB);\n     this method persists it verbatim into the three `key_algorithm_*`\n     columns without any cryptographic operation of its own. It survives\n     `csr-pem` being cleared on approval/rejection, so the value remains\n     available uniformly across pending/approved/rejected rows.\n\n     Inserts a new row with `state = \"pending\"` into `ca_ica_requests`.\n     Returns a map `{:id UUID :state \"pending\"}` describing the newly\n     created request. Errors with `:kind :duplicate-pending-request` if a\n     pending request already exists for `compiler-fqdn` — the caller must\n     wait for that request to be approved or rejected before resubmitting.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "initial-crl-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "key-algorithm"))))));
        const__215 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "submit-ica-csr!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Submits a pending Intermediate CA certificate request for\n     `compiler-fqdn`. `csr-pem` is the compiler's ICA CSR, `initial-crl-pem`\n     is the initial (empty) CRL the compiler will publish once provisioned,\n     and `encrypted-key-pem` is the compiler's own PKCS#8-encrypted ICA\n     private key, submitted alongside the CSR so the primary can persist it\n     and later pass it through to provision-intermediate-ca! on approval\n     without ever decrypting it itself (Decision A).\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the CSR's\n     public key — `:type` is `\"RSA\"` or `\"EC\"`, `:bits` is the RSA\n     modulus bit length or the EC field size, and `:curve` is the EC curve\n     name (`nil` for RSA). The caller derives this once from the\n     already-parsed CSR public key (ticket 1.11 / PE-46397, Decision AB);\n     this method persists it verbatim into the three `key_algorithm_*`\n     columns without any cryptographic operation of its own. It survives\n     `csr-pem` being cleared on approval/rejection, so the value remains\n     available uniformly across pending/approved/rejected rows.\n\n     Inserts a new row with `state = \"pending\"` into `ca_ica_requests`.\n     Returns a map `{:id UUID :state \"pending\"}` describing the newly\n     created request. Errors with `:kind :duplicate-pending-request` if a\n     pending request already exists for `compiler-fqdn` — the caller must\n     wait for that request to be approved or rejected before resubmitting.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "initial-crl-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "key-algorithm")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "initial-crl-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "key-algorithm")))), RT.keyword(null, "doc"), "Submits a pending Intermediate CA certificate request for\n     `compiler-fqdn`. `csr-pem` is the compiler's ICA CSR, `initial-crl-pem`\n     is the initial (empty) CRL the compiler will publish once provisioned,\n     and `encrypted-key-pem` is the compiler's own PKCS#8-encrypted ICA\n     private key, submitted alongside the CSR so the primary can persist it\n     and later pass it through to provision-intermediate-ca! on approval\n     without ever decrypting it itself (Decision A).\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the CSR's\n     public key — `:type` is `\"RSA\"` or `\"EC\"`, `:bits` is the RSA\n     modulus bit length or the EC field size, and `:curve` is the EC curve\n     name (`nil` for RSA). The caller derives this once from the\n     already-parsed CSR public key (ticket 1.11 / PE-46397, Decision AB);\n     this method persists it verbatim into the three `key_algorithm_*`\n     columns without any cryptographic operation of its own. It survives\n     `csr-pem` being cleared on approval/rejection, so the value remains\n     available uniformly across pending/approved/rejected rows.\n\n     Inserts a new row with `state = \"pending\"` into `ca_ica_requests`.\n     Returns a map `{:id UUID :state \"pending\"}` describing the newly\n     created request. Errors with `:kind :duplicate-pending-request` if a\n     pending request already exists for `compiler-fqdn` — the caller must\n     wait for that request to be approved or rejected before resubmitting.");
        // This arglist takes only `this` and returns certnames as strings. get-infra-serials
        // returns serial numbers for the same set of nodes.
        const__216 = (AFn)((IObj)Symbol.intern(null, "list-infra-nodes")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of certname strings for all registered infrastructure\n     nodes.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__217 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "list-infra-nodes")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of certname strings for all registered infrastructure\n     nodes.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns a seq of certname strings for all registered infrastructure\n     nodes.");
        // Per the doc, only the state 'active' is accepted. Draining twice would overwrite
        // draining_since. Every other case, including an FQDN that never had an ICA, fails with
        // the same :drain-requires-active error.
        const__218 = (AFn)((IObj)Symbol.intern(null, "drain-intermediate-ca!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Transitions the active Intermediate CA for `compiler-fqdn` to\n     'draining' ahead of planned removal. Sets state = 'draining' and\n     records draining_since. Accepts only 'active' as the current state --\n     unlike revoke-intermediate-ca!, which accepts 'draining' as a valid\n     starting state, this method requires exactly 'active' -- draining an\n     already-draining ICA again would overwrite the original draining_since.\n\n     Errors with `:kind :drain-requires-active` if no ICA in state 'active'\n     exists for `compiler-fqdn` -- covering an FQDN with no ICA history at\n     all, one that is already draining, and one that is revoked or\n     decommissioned, alike. This method deliberately does not disambiguate\n     those cases; the HTTP handler distinguishes 'never existed' (404) from\n     'exists but not active' (409) via `any-ica-history-for-fqdn?`\n     (implemented in the HTTP handler layer, a separate repo from this\n     protocol), mirroring `renew-intermediate-ca-handler`'s own\n     not-found/not-renewable split.\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))));
        const__219 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "drain-intermediate-ca!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Transitions the active Intermediate CA for `compiler-fqdn` to\n     'draining' ahead of planned removal. Sets state = 'draining' and\n     records draining_since. Accepts only 'active' as the current state --\n     unlike revoke-intermediate-ca!, which accepts 'draining' as a valid\n     starting state, this method requires exactly 'active' -- draining an\n     already-draining ICA again would overwrite the original draining_since.\n\n     Errors with `:kind :drain-requires-active` if no ICA in state 'active'\n     exists for `compiler-fqdn` -- covering an FQDN with no ICA history at\n     all, one that is already draining, and one that is revoked or\n     decommissioned, alike. This method deliberately does not disambiguate\n     those cases; the HTTP handler distinguishes 'never existed' (404) from\n     'exists but not active' (409) via `any-ica-history-for-fqdn?`\n     (implemented in the HTTP handler layer, a separate repo from this\n     protocol), mirroring `renew-intermediate-ca-handler`'s own\n     not-found/not-renewable split.\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))), RT.keyword(null, "doc"), "Transitions the active Intermediate CA for `compiler-fqdn` to\n     'draining' ahead of planned removal. Sets state = 'draining' and\n     records draining_since. Accepts only 'active' as the current state --\n     unlike revoke-intermediate-ca!, which accepts 'draining' as a valid\n     starting state, this method requires exactly 'active' -- draining an\n     already-draining ICA again would overwrite the original draining_since.\n\n     Errors with `:kind :drain-requires-active` if no ICA in state 'active'\n     exists for `compiler-fqdn` -- covering an FQDN with no ICA history at\n     all, one that is already draining, and one that is revoked or\n     decommissioned, alike. This method deliberately does not disambiguate\n     those cases; the HTTP handler distinguishes 'never existed' (404) from\n     'exists but not active' (409) via `any-ica-history-for-fqdn?`\n     (implemented in the HTTP handler layer, a separate repo from this\n     protocol), mirroring `renew-intermediate-ca-handler`'s own\n     not-found/not-renewable split.\n\n     Returns nil.");
        // Per the doc, callers should ask this only after is-revoked? has returned false. On the
        // database backend it always returns false. On the filesystem backend it can fail with
        // :pending-log-lock-timeout.
        const__220 = (AFn)((IObj)Symbol.intern(null, "serial-pending-revoked?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns true if BigInteger `serial` is recorded in the pending-revocations\n     source of truth but not yet present in the published 'full' CRL.\n\n     Intended for per-request use (e.g. the certificate_renewal endpoint) where\n     materializing the entire pending set via `pending-revoked-serials` would be\n     unnecessarily expensive. Callers should invoke this only after\n     `is-revoked?` has already returned false — the two together close the\n     write-behind window without either over- or under-counting.\n\n     Database backend: always returns false. `is-revoked?` reads `revoked_at IS\n     NOT NULL` directly from the source-of-truth table; any cert whose revocation\n     has been committed is already caught by `is-revoked?`, so no additional\n     pending check is needed.\n\n     Filesystem backend: reads the raw pending-revocations log (under the\n     pending-log lock) and returns true if `serial` appears in it. Because this\n     is called after `is-revoked?` returned false (i.e. the cert is not in the\n     published CRL), a raw log membership test is equivalent to the full\n     set-diff used by `pending-revoked-serials` — any log entry not caught by\n     `is-revoked?` is, by definition, not yet published.\n\n     Throws a slingshot {:kind :pending-log-lock-timeout} on lock-acquire\n     timeout (filesystem backend only).", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serial"))))));
        const__221 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "serial-pending-revoked?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns true if BigInteger `serial` is recorded in the pending-revocations\n     source of truth but not yet present in the published 'full' CRL.\n\n     Intended for per-request use (e.g. the certificate_renewal endpoint) where\n     materializing the entire pending set via `pending-revoked-serials` would be\n     unnecessarily expensive. Callers should invoke this only after\n     `is-revoked?` has already returned false — the two together close the\n     write-behind window without either over- or under-counting.\n\n     Database backend: always returns false. `is-revoked?` reads `revoked_at IS\n     NOT NULL` directly from the source-of-truth table; any cert whose revocation\n     has been committed is already caught by `is-revoked?`, so no additional\n     pending check is needed.\n\n     Filesystem backend: reads the raw pending-revocations log (under the\n     pending-log lock) and returns true if `serial` appears in it. Because this\n     is called after `is-revoked?` returned false (i.e. the cert is not in the\n     published CRL), a raw log membership test is equivalent to the full\n     set-diff used by `pending-revoked-serials` — any log entry not caught by\n     `is-revoked?` is, by definition, not yet published.\n\n     Throws a slingshot {:kind :pending-log-lock-timeout} on lock-acquire\n     timeout (filesystem backend only).", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serial")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "serial")))), RT.keyword(null, "doc"), "Returns true if BigInteger `serial` is recorded in the pending-revocations\n     source of truth but not yet present in the published 'full' CRL.\n\n     Intended for per-request use (e.g. the certificate_renewal endpoint) where\n     materializing the entire pending set via `pending-revoked-serials` would be\n     unnecessarily expensive. Callers should invoke this only after\n     `is-revoked?` has already returned false — the two together close the\n     write-behind window without either over- or under-counting.\n\n     Database backend: always returns false. `is-revoked?` reads `revoked_at IS\n     NOT NULL` directly from the source-of-truth table; any cert whose revocation\n     has been committed is already caught by `is-revoked?`, so no additional\n     pending check is needed.\n\n     Filesystem backend: reads the raw pending-revocations log (under the\n     pending-log lock) and returns true if `serial` appears in it. Because this\n     is called after `is-revoked?` returned false (i.e. the cert is not in the\n     published CRL), a raw log membership test is equivalent to the full\n     set-diff used by `pending-revoked-serials` — any log entry not caught by\n     `is-revoked?` is, by definition, not yet published.\n\n     Throws a slingshot {:kind :pending-log-lock-timeout} on lock-acquire\n     timeout (filesystem backend only).");
        // 'Live' means active or draining. A revoked or decommissioned ICA yields nil here, even
        // though its row is kept. get-intermediate-ca-by-ski looks up an ICA regardless of its
        // state.
        const__222 = (AFn)((IObj)Symbol.intern(null, "get-intermediate-ca")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns the current live Intermediate CA for `compiler-fqdn` as an\n     `IntermediateCa` map, or nil if none exists.\n\n     'Live' means state 'active' or 'draining' — returns nil once the ICA\n     has moved to 'revoked' or 'decommissioned', even though the underlying\n     `ca_intermediate_cas` row is retained for audit history. Use\n     `get-intermediate-ca-by-ski` to look up an ICA regardless of state.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))));
        const__223 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-intermediate-ca")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns the current live Intermediate CA for `compiler-fqdn` as an\n     `IntermediateCa` map, or nil if none exists.\n\n     'Live' means state 'active' or 'draining' — returns nil once the ICA\n     has moved to 'revoked' or 'decommissioned', even though the underlying\n     `ca_intermediate_cas` row is retained for audit history. Use\n     `get-intermediate-ca-by-ski` to look up an ICA regardless of state.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))), RT.keyword(null, "doc"), "Returns the current live Intermediate CA for `compiler-fqdn` as an\n     `IntermediateCa` map, or nil if none exists.\n\n     'Live' means state 'active' or 'draining' — returns nil once the ICA\n     has moved to 'revoked' or 'decommissioned', even though the underlying\n     `ca_intermediate_cas` row is retained for audit history. Use\n     `get-intermediate-ca-by-ski` to look up an ICA regardless of state.");
        // This method has two arglists, of four and six symbols including `this`. The shorter one
        // has no `private-key-pem` or `issuer-key-id`, for an entity that has no stored private
        // key.
        const__224 = (AFn)((IObj)Symbol.intern(null, "store-ca-entity!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Persists a CA entity. The 3-arg form stores an entity without a private\n     key (external/offline root). The 5-arg form stores a full entity with\n     a private key and issuer link. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem"), Symbol.intern(null, "private-key-pem"), Symbol.intern(null, "issuer-key-id"))))));
        const__225 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "store-ca-entity!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Persists a CA entity. The 3-arg form stores an entity without a private\n     key (external/offline root). The 5-arg form stores a full entity with\n     a private key and issuer link. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem"), Symbol.intern(null, "private-key-pem"), Symbol.intern(null, "issuer-key-id")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "cert-pem"), Symbol.intern(null, "public-key-pem"), Symbol.intern(null, "private-key-pem"), Symbol.intern(null, "issuer-key-id")))), RT.keyword(null, "doc"), "Persists a CA entity. The 3-arg form stores an entity without a private\n     key (external/offline root). The 5-arg form stores a full entity with\n     a private key and issuer link. Returns nil.");
        // Per the doc, this only reads the next serial and does not claim it. Two callers can get
        // the same value, so it cannot stand in for the method that claims a serial.
        const__226 = (AFn)((IObj)Symbol.intern(null, "get-serial-number")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns the current next-serial value as a BigInteger without claiming it.\n     Does not modify any state.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__227 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-serial-number")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns the current next-serial value as a BigInteger without claiming it.\n     Does not modify any state.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns the current next-serial value as a BigInteger without claiming it.\n     Does not modify any state.");
        // The result holds only serials that are neither revoked nor expired for `certname`.
        // get-expired-serials covers the non-revoked serials that are past their not-after date.
        const__228 = (AFn)((IObj)Symbol.intern(null, "find-valid-serial-numbers")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for non-revoked, non-expired\n     certificates matching `certname`.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"))))));
        const__229 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "find-valid-serial-numbers")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for non-revoked, non-expired\n     certificates matching `certname`.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname")))), RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for non-revoked, non-expired\n     certificates matching `certname`.");
        // Per the doc, the summary maps never include `csr-pem`, `initial-crl-pem` or
        // `encrypted-key-pem`. :key-algorithm is either a complete map or nil, never a partly
        // filled one. Rows older than its columns give nil.
        const__230 = (AFn)((IObj)Symbol.intern(null, "list-ica-requests")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of summary maps, one per row in `ca_ica_requests`,\n     regardless of state, each `{:id :compiler-fqdn :state :submitted-at\n     :reviewed-at :reviewed-by :rejection-reason :subject-key-id\n     :key-algorithm}`. Each summary map excludes `csr-pem`, `initial-crl-pem`,\n     and `encrypted-key-pem` — those are large and/or sensitive fields\n     available only via get-ica-request.\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the\n     submitted CSR's public key, persisted at submit time (ticket 1.11 /\n     PE-46397, Decision AB) precisely because this summary projection\n     deliberately omits `csr-pem` and the value must still be shown for\n     approved and rejected rows after their CSR is cleared. `nil` when the\n     row predates the migration adding these columns (no backfill) or when\n     none of the three underlying columns were populated — never a\n     partially-populated map.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__231 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "list-ica-requests")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of summary maps, one per row in `ca_ica_requests`,\n     regardless of state, each `{:id :compiler-fqdn :state :submitted-at\n     :reviewed-at :reviewed-by :rejection-reason :subject-key-id\n     :key-algorithm}`. Each summary map excludes `csr-pem`, `initial-crl-pem`,\n     and `encrypted-key-pem` — those are large and/or sensitive fields\n     available only via get-ica-request.\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the\n     submitted CSR's public key, persisted at submit time (ticket 1.11 /\n     PE-46397, Decision AB) precisely because this summary projection\n     deliberately omits `csr-pem` and the value must still be shown for\n     approved and rejected rows after their CSR is cleared. `nil` when the\n     row predates the migration adding these columns (no backfill) or when\n     none of the three underlying columns were populated — never a\n     partially-populated map.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns a seq of summary maps, one per row in `ca_ica_requests`,\n     regardless of state, each `{:id :compiler-fqdn :state :submitted-at\n     :reviewed-at :reviewed-by :rejection-reason :subject-key-id\n     :key-algorithm}`. Each summary map excludes `csr-pem`, `initial-crl-pem`,\n     and `encrypted-key-pem` — those are large and/or sensitive fields\n     available only via get-ica-request.\n\n     `key-algorithm` is a map `{:type :bits :curve}` describing the\n     submitted CSR's public key, persisted at submit time (ticket 1.11 /\n     PE-46397, Decision AB) precisely because this summary projection\n     deliberately omits `csr-pem` and the value must still be shown for\n     approved and rejected rows after their CSR is cleared. `nil` when the\n     row predates the migration adding these columns (no backfill) or when\n     none of the three underlying columns were populated — never a\n     partially-populated map.");
        // Per the doc, an alias value belongs to at most one entity. The doc gives "signer" and
        // "root" as examples, and get-ca-chain's no-arg form starts from the signer entity.
        const__232 = (AFn)((IObj)Symbol.intern(null, "set-entity-alias!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Sets a human-readable alias (e.g. \"signer\", \"root\") on the entity\n     identified by `ski`. At most one entity may hold a given alias value.\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "alias"))))));
        const__233 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "set-entity-alias!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Sets a human-readable alias (e.g. \"signer\", \"root\") on the entity\n     identified by `ski`. At most one entity may hold a given alias value.\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "alias")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "alias")))), RT.keyword(null, "doc"), "Sets a human-readable alias (e.g. \"signer\", \"root\") on the entity\n     identified by `ski`. At most one entity may hold a given alias value.\n     Returns nil.");
        // Per the doc, `max-pending-csrs` of 0 turns the cap off, and a resubmission for a
        // certname that already has a pending CSR is never counted. For example, with a cap of 2
        // and two certnames pending, a third certname gets :at-cap, while a resubmission for
        // either of the two gets :stored. The count and the store happen as one atomic step.
        const__234 = (AFn)((IObj)Symbol.intern(null, "store-pending-csr!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Atomically admits and persists a new pending CSR for `certname`,\n     enforcing `max-pending-csrs` (0 disables the cap). A resubmission for\n     a `certname` that already has a pending CSR is always admitted and\n     never counted against the cap. The count-then-store decision is made\n     atomically with respect to concurrent callers, closing the race that\n     a separate `count-pending-csrs` + `store-csr!` pair would have under\n     concurrent new-subject submissions. Returns `:stored` when the CSR\n     was persisted, or `:at-cap` when the cap was reached and nothing was\n     written.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "max-pending-csrs"))))));
        const__235 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "store-pending-csr!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Atomically admits and persists a new pending CSR for `certname`,\n     enforcing `max-pending-csrs` (0 disables the cap). A resubmission for\n     a `certname` that already has a pending CSR is always admitted and\n     never counted against the cap. The count-then-store decision is made\n     atomically with respect to concurrent callers, closing the race that\n     a separate `count-pending-csrs` + `store-csr!` pair would have under\n     concurrent new-subject submissions. Returns `:stored` when the CSR\n     was persisted, or `:at-cap` when the cap was reached and nothing was\n     written.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "max-pending-csrs")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "max-pending-csrs")))), RT.keyword(null, "doc"), "Atomically admits and persists a new pending CSR for `certname`,\n     enforcing `max-pending-csrs` (0 disables the cap). A resubmission for\n     a `certname` that already has a pending CSR is always admitted and\n     never counted against the cap. The count-then-store decision is made\n     atomically with respect to concurrent callers, closing the race that\n     a separate `count-pending-csrs` + `store-csr!` pair would have under\n     concurrent new-subject submissions. Returns `:stored` when the CSR\n     was persisted, or `:at-cap` when the cap was reached and nothing was\n     written.");
        // Per the doc, callers that must behave differently per backend should branch on this
        // keyword, :database or :filesystem, rather than on the implementation type.
        const__236 = (AFn)((IObj)Symbol.intern(null, "backend-type")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a keyword identifying which storage backend this implementation\n     is: :database or :filesystem. Callers that must behave differently per\n     backend (e.g. the database-empty-with-populated-cadir init guard in\n     galvotor.puppetserver.certificate-authority) should dispatch on this\n     value rather than testing implementation types, so that a future third\n     backend only has to answer this one method.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__237 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "backend-type")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a keyword identifying which storage backend this implementation\n     is: :database or :filesystem. Callers that must behave differently per\n     backend (e.g. the database-empty-with-populated-cadir init guard in\n     galvotor.puppetserver.certificate-authority) should dispatch on this\n     value rather than testing implementation types, so that a future third\n     backend only has to answer this one method.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns a keyword identifying which storage backend this implementation\n     is: :database or :filesystem. Callers that must behave differently per\n     backend (e.g. the database-empty-with-populated-cadir init guard in\n     galvotor.puppetserver.certificate-authority) should dispatch on this\n     value rather than testing implementation types, so that a future third\n     backend only has to answer this one method.");
        // This method has two arglists, of three and four symbols including `this`. The shorter
        // one signs with the signer entity's key, and the longer one signs with the key named by
        // `subject-key-id`. Both take `data` as a byte array and return a byte array.
        const__238 = (AFn)((IObj)Symbol.intern(null, "sign-with-ca-key")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Signs `data` (a byte array) using the given `algorithm` string and\n     returns the signature as a byte array. The 2-arg form signs with the\n     signer entity's key. The 3-arg form signs with the key of the entity\n     identified by `subject-key-id`. The CA core never holds a PrivateKey\n     directly — all signing is delegated through this method.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm"), Symbol.intern(null, "subject-key-id"))))));
        const__239 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "sign-with-ca-key")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Signs `data` (a byte array) using the given `algorithm` string and\n     returns the signature as a byte array. The 2-arg form signs with the\n     signer entity's key. The 3-arg form signs with the key of the entity\n     identified by `subject-key-id`. The CA core never holds a PrivateKey\n     directly — all signing is delegated through this method.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm"), Symbol.intern(null, "subject-key-id")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "data"), Symbol.intern(null, "algorithm"), Symbol.intern(null, "subject-key-id")))), RT.keyword(null, "doc"), "Signs `data` (a byte array) using the given `algorithm` string and\n     returns the signature as a byte array. The 2-arg form signs with the\n     signer entity's key. The 3-arg form signs with the key of the entity\n     identified by `subject-key-id`. The CA core never holds a PrivateKey\n     directly — all signing is delegated through this method.");
        // Per the doc, this applies only to a pending request. A missing id fails with
        // :ica-request-not-found, and an id already reviewed fails with :ica-request-not-pending.
        // On rejection the submitted encrypted key is discarded and never written to ca_entities.
        const__240 = (AFn)((IObj)Symbol.intern(null, "reject-ica-request!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Rejects the pending ICA request identified by `request-id`. Sets\n     `state = \"rejected\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `rejection_reason = reason`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row — the compiler-submitted\n     encrypted private key is simply discarded on rejection, never written\n     to `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, and with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected.\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"), Symbol.intern(null, "reviewed-by"), Symbol.intern(null, "reason"))))));
        const__241 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "reject-ica-request!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Rejects the pending ICA request identified by `request-id`. Sets\n     `state = \"rejected\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `rejection_reason = reason`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row — the compiler-submitted\n     encrypted private key is simply discarded on rejection, never written\n     to `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, and with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected.\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"), Symbol.intern(null, "reviewed-by"), Symbol.intern(null, "reason")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"), Symbol.intern(null, "reviewed-by"), Symbol.intern(null, "reason")))), RT.keyword(null, "doc"), "Rejects the pending ICA request identified by `request-id`. Sets\n     `state = \"rejected\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `rejection_reason = reason`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row — the compiler-submitted\n     encrypted private key is simply discarded on rejection, never written\n     to `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, and with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected.\n\n     Returns nil.");
        // Per the doc, the phase order matters. The new passphrase is written to the `.new` file
        // before the transaction re-encrypts the keys, and the file swap happens only after that
        // transaction. The filesystem backend refuses with :filesystem-backend-active, and
        // `new-passphrase` must not be blank.
        const__242 = (AFn)((IObj)Symbol.intern(null, "rotate-private-key-passphrase!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Rotates the passphrase used to encrypt every stored private key.\n     Three-phase commit on the database backend:\n       1. Write the new passphrase to `{passphrase-file}.new` (mode 0600).\n       2. In a single DB transaction, decrypt every PKCS#8 row with the\n          currently-cached passphrase and re-encrypt with `new-passphrase`.\n       3. Rename the canonical passphrase file to `.bak`, rename `.new`\n          onto the canonical path, and swap the cached passphrase atom.\n     `new-passphrase` is a non-blank string. Filesystem backend throws\n     `:kind :filesystem-backend-active`. Returns a map\n     {:keys-rotated N :passphrase-file path :backup-file path}.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "new-passphrase"))))));
        const__243 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "rotate-private-key-passphrase!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Rotates the passphrase used to encrypt every stored private key.\n     Three-phase commit on the database backend:\n       1. Write the new passphrase to `{passphrase-file}.new` (mode 0600).\n       2. In a single DB transaction, decrypt every PKCS#8 row with the\n          currently-cached passphrase and re-encrypt with `new-passphrase`.\n       3. Rename the canonical passphrase file to `.bak`, rename `.new`\n          onto the canonical path, and swap the cached passphrase atom.\n     `new-passphrase` is a non-blank string. Filesystem backend throws\n     `:kind :filesystem-backend-active`. Returns a map\n     {:keys-rotated N :passphrase-file path :backup-file path}.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "new-passphrase")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "new-passphrase")))), RT.keyword(null, "doc"), "Rotates the passphrase used to encrypt every stored private key.\n     Three-phase commit on the database backend:\n       1. Write the new passphrase to `{passphrase-file}.new` (mode 0600).\n       2. In a single DB transaction, decrypt every PKCS#8 row with the\n          currently-cached passphrase and re-encrypt with `new-passphrase`.\n       3. Rename the canonical passphrase file to `.bak`, rename `.new`\n          onto the canonical path, and swap the cached passphrase atom.\n     `new-passphrase` is a non-blank string. Filesystem backend throws\n     `:kind :filesystem-backend-active`. Returns a map\n     {:keys-rotated N :passphrase-file path :backup-file path}.");
        // Each returned map has :certname and :pem. The only input is `this`.
        const__244 = (AFn)((IObj)Symbol.intern(null, "list-csrs")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of maps, each containing :certname and :pem, for every\n     pending CSR.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__245 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "list-csrs")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of maps, each containing :certname and :pem, for every\n     pending CSR.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns a seq of maps, each containing :certname and :pem, for every\n     pending CSR.");
        // Per the doc, this returns false both for an FQDN with only revoked or decommissioned
        // ICAs and for one that never had any, so it cannot tell those two cases apart.
        const__246 = (AFn)((IObj)Symbol.intern(null, "intermediate-ca-exists?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns true if a live (state 'active' or 'draining') Intermediate CA\n     exists for `compiler-fqdn`, false otherwise — including when\n     `compiler-fqdn` has only revoked or decommissioned ICA history, or none\n     at all.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn"))))));
        const__247 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "intermediate-ca-exists?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns true if a live (state 'active' or 'draining') Intermediate CA\n     exists for `compiler-fqdn`, false otherwise — including when\n     `compiler-fqdn` has only revoked or decommissioned ICA history, or none\n     at all.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "compiler-fqdn")))), RT.keyword(null, "doc"), "Returns true if a live (state 'active' or 'draining') Intermediate CA\n     exists for `compiler-fqdn`, false otherwise — including when\n     `compiler-fqdn` has only revoked or decommissioned ICA history, or none\n     at all.");
        // Per the doc, this returns serials only for active certificates whose certname appears
        // among the infrastructure nodes returned by list-infra-nodes.
        const__248 = (AFn)((IObj)Symbol.intern(null, "get-infra-serials")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for active certificates whose\n     certname is registered as an infrastructure node.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__249 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-infra-serials")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for active certificates whose\n     certname is registered as an infrastructure node.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for active certificates whose\n     certname is registered as an infrastructure node.");
        // Per the doc, provision-intermediate-ca! has to run first. An `ski` with no ca_entities
        // row fails with :intermediate-ca-entity-not-found. The request's error kinds match
        // reject-ica-request!.
        const__250 = (AFn)((IObj)Symbol.intern(null, "approve-ica-request!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Approves the pending ICA request identified by `request-id`. Sets\n     `state = \"approved\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `subject_key_id = ski`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row — by the time this is called,\n     the encrypted key has already been written to\n     `ca_entities.private_key_pkcs8_pem` by provision-intermediate-ca!\n     (spec §3.4); this method never itself touches `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected, and with\n     `:kind :intermediate-ca-entity-not-found` if `ski` does not correspond\n     to an existing `ca_entities` row (i.e. `provision-intermediate-ca!` was\n     not called first).\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"), Symbol.intern(null, "ski"), Symbol.intern(null, "reviewed-by"))))));
        const__251 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "approve-ica-request!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Approves the pending ICA request identified by `request-id`. Sets\n     `state = \"approved\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `subject_key_id = ski`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row — by the time this is called,\n     the encrypted key has already been written to\n     `ca_entities.private_key_pkcs8_pem` by provision-intermediate-ca!\n     (spec §3.4); this method never itself touches `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected, and with\n     `:kind :intermediate-ca-entity-not-found` if `ski` does not correspond\n     to an existing `ca_entities` row (i.e. `provision-intermediate-ca!` was\n     not called first).\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"), Symbol.intern(null, "ski"), Symbol.intern(null, "reviewed-by")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "request-id"), Symbol.intern(null, "ski"), Symbol.intern(null, "reviewed-by")))), RT.keyword(null, "doc"), "Approves the pending ICA request identified by `request-id`. Sets\n     `state = \"approved\"`, `reviewed_at = now()`, `reviewed_by`, and\n     `subject_key_id = ski`. Clears `csr_pem`, `initial_crl_pem`, and\n     `encrypted_key_pem` from the request row — by the time this is called,\n     the encrypted key has already been written to\n     `ca_entities.private_key_pkcs8_pem` by provision-intermediate-ca!\n     (spec §3.4); this method never itself touches `ca_entities`.\n\n     Only applies to a request currently in state `\"pending\"`. Errors with\n     `:kind :ica-request-not-found` if `request-id` does not exist, with\n     `:kind :ica-request-not-pending` if it exists but has already been\n     approved or rejected, and with\n     `:kind :intermediate-ca-entity-not-found` if `ski` does not correspond\n     to an existing `ca_entities` row (i.e. `provision-intermediate-ca!` was\n     not called first).\n\n     Returns nil.");
        // Per the doc, `margin` must be a positive BigInteger, or the call fails with
        // :invalid-margin on either backend. For example, an old serial of 1000 with a margin of
        // 500 returns {:old-serial 1000 :new-serial 1500}. A margin of 0 or less is rejected.
        const__252 = (AFn)((IObj)Symbol.intern(null, "fast-forward-serial!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Atomically advances `next_serial` by `margin` (a positive BigInteger).\n     Returns a map {:old-serial BigInteger :new-serial BigInteger} where\n     `new-serial = old-serial + margin`. Supported on both backends.\n     Database backend serializes the UPDATE with concurrent\n     claim-new-serial-number! callers via row-level locking on the single\n     ca_serial row; filesystem backend serializes via the existing\n     serial-file write lock. Both backends throw a structured\n     `:kind :invalid-margin` error when `margin` is not a positive\n     BigInteger.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "margin"))))));
        const__253 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "fast-forward-serial!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Atomically advances `next_serial` by `margin` (a positive BigInteger).\n     Returns a map {:old-serial BigInteger :new-serial BigInteger} where\n     `new-serial = old-serial + margin`. Supported on both backends.\n     Database backend serializes the UPDATE with concurrent\n     claim-new-serial-number! callers via row-level locking on the single\n     ca_serial row; filesystem backend serializes via the existing\n     serial-file write lock. Both backends throw a structured\n     `:kind :invalid-margin` error when `margin` is not a positive\n     BigInteger.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "margin")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "margin")))), RT.keyword(null, "doc"), "Atomically advances `next_serial` by `margin` (a positive BigInteger).\n     Returns a map {:old-serial BigInteger :new-serial BigInteger} where\n     `new-serial = old-serial + margin`. Supported on both backends.\n     Database backend serializes the UPDATE with concurrent\n     claim-new-serial-number! callers via row-level locking on the single\n     ca_serial row; filesystem backend serializes via the existing\n     serial-file write lock. Both backends throw a structured\n     `:kind :invalid-margin` error when `margin` is not a positive\n     BigInteger.");
        // This method has two arglists, and the longer one adds `opts`. Per the doc, setting
        // :lock-timeout-seconds to 0 makes the call fail at once with :lock-acquisition-timeout
        // when the lock is held, and backends that lock in the database ignore it. An `update-fn`
        // result of nil leaves the CRL unchanged.
        const__254 = (AFn)((IObj)Symbol.intern(null, "update-crl!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "DEPRECATED (PE-44752, second pass): no production callers remain — all\n     signer and ICA CRL maintenance now routes through `update-entity-crl!`.\n     Retained for its ::non-signer-ski regression guard and protocol-surface\n     stability; do not add new callers. Prefer `update-entity-crl!`.\n\n     Atomically updates the CRL for the given entity and scope. `update-fn`\n     receives the current assembled CRL chain PEM (signer-first through root),\n     or nil if no CRL exists for the requested scope, and must return the new\n     chain PEM (signer-first), or nil to leave the CRL unchanged. On the\n     database backend only the first (signer) block of the returned PEM is\n     persisted; ancestor common-scope rows are unchanged. The update is\n     performed under appropriate locking. Returns nil.\n\n     The optional `opts` map may contain:\n       :lock-timeout-seconds - override the default CRL write-lock timeout.\n         Pass 0 for non-blocking: throws {:kind :lock-acquisition-timeout}\n         immediately if the write lock is held by another operation.\n         Ignored by backends that delegate locking to the database.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts"))))));
        const__255 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "update-crl!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "DEPRECATED (PE-44752, second pass): no production callers remain — all\n     signer and ICA CRL maintenance now routes through `update-entity-crl!`.\n     Retained for its ::non-signer-ski regression guard and protocol-surface\n     stability; do not add new callers. Prefer `update-entity-crl!`.\n\n     Atomically updates the CRL for the given entity and scope. `update-fn`\n     receives the current assembled CRL chain PEM (signer-first through root),\n     or nil if no CRL exists for the requested scope, and must return the new\n     chain PEM (signer-first), or nil to leave the CRL unchanged. On the\n     database backend only the first (signer) block of the returned PEM is\n     persisted; ancestor common-scope rows are unchanged. The update is\n     performed under appropriate locking. Returns nil.\n\n     The optional `opts` map may contain:\n       :lock-timeout-seconds - override the default CRL write-lock timeout.\n         Pass 0 for non-blocking: throws {:kind :lock-acquisition-timeout}\n         immediately if the write lock is held by another operation.\n         Ignored by backends that delegate locking to the database.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn")), Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "subject-key-id"), Symbol.intern(null, "scope"), Symbol.intern(null, "update-fn"), Symbol.intern(null, "opts")))), RT.keyword(null, "doc"), "DEPRECATED (PE-44752, second pass): no production callers remain — all\n     signer and ICA CRL maintenance now routes through `update-entity-crl!`.\n     Retained for its ::non-signer-ski regression guard and protocol-surface\n     stability; do not add new callers. Prefer `update-entity-crl!`.\n\n     Atomically updates the CRL for the given entity and scope. `update-fn`\n     receives the current assembled CRL chain PEM (signer-first through root),\n     or nil if no CRL exists for the requested scope, and must return the new\n     chain PEM (signer-first), or nil to leave the CRL unchanged. On the\n     database backend only the first (signer) block of the returned PEM is\n     persisted; ancestor common-scope rows are unchanged. The update is\n     performed under appropriate locking. Returns nil.\n\n     The optional `opts` map may contain:\n       :lock-timeout-seconds - override the default CRL write-lock timeout.\n         Pass 0 for non-blocking: throws {:kind :lock-acquisition-timeout}\n         immediately if the write lock is held by another operation.\n         Ignored by backends that delegate locking to the database.");
        // This appends a rule. remove-autosign-rule! takes the same single `rule` argument.
        const__256 = (AFn)((IObj)Symbol.intern(null, "add-autosign-rule!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Appends an autosign rule. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rule"))))));
        const__257 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "add-autosign-rule!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Appends an autosign rule. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rule")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "rule")))), RT.keyword(null, "doc"), "Appends an autosign rule. Returns nil.");
        // The result holds non-revoked serials past their not-after date, which is the complement
        // of find-valid-serial-numbers among non-revoked certificates.
        const__258 = (AFn)((IObj)Symbol.intern(null, "get-expired-serials")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for non-revoked certificates\n     that have passed their not-after date.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        const__259 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-expired-serials")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for non-revoked certificates\n     that have passed their not-after date.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "doc"), "Returns a seq of BigInteger serial numbers for non-revoked certificates\n     that have passed their not-after date.");
        // Per the doc, this method is keyed by SKI rather than FQDN, so a report from an old ICA
        // hits its own row and fails once that row is no longer live. It does not get attributed
        // to a replacement with the same FQDN. Both columns are written on every call, and the
        // timestamp always comes from the database clock. `fingerprint-or-nil` may be nil.
        const__260 = (AFn)((IObj)Symbol.intern(null, "record-autosign-fingerprint!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Records the autosign config fingerprint reported by the Intermediate CA\n     identified by `ski` — a CQRS command named for its intent, part of the\n     autosign fleet-consistency safeguard (spec Sec14.3). Sets\n     `ca_intermediate_cas.autosign_config_fingerprint` to `fingerprint-or-nil`\n     (which may be nil) and `autosign_fingerprint_reported_at` to the\n     **database's** `now()` — never a caller-supplied timestamp, so fleet\n     clock skew cannot corrupt the staleness signal derived from it.\n\n     The write is unconditional: both columns are set on every call, even\n     when `fingerprint-or-nil` is unchanged from the row's current value,\n     because liveness is carried by the timestamp advancing, not by the\n     fingerprint changing. There is no third column dating the start of a\n     mismatch — see the migration that added these two columns for why.\n\n     Keyed by SKI, not by `compiler-fqdn`, and this is load-bearing.\n     `idx_ca_intermediate_cas_active_fqdn` is a partial unique index scoped\n     to live rows, so a terminal (revoked/decommissioned) row can share an\n     FQDN with a live replacement. Revoking an ICA does not stop the\n     compiler's JVM or its reporting timer; an FQDN-keyed write from that\n     superseded service would go on succeeding against whichever row\n     currently holds that FQDN — including a freshly-provisioned\n     replacement with a different identity — silently attributing the old\n     generation's fingerprint and a fresh timestamp to the new one. Keyed by\n     SKI, the same write keeps hitting the superseded row, which this method\n     now permanently rejects once that row leaves 'active'/'draining', so\n     the failure is loud rather than silently misattributed. This matches\n     `provision-intermediate-ca!`, `decommission-intermediate-ca!`, and\n     `update-ica-cert!`, all SKI-keyed for the same reason; only the\n     operator-facing `revoke-intermediate-ca!` and `drain-intermediate-ca!`\n     name a host, because an operator addresses a compiler, not a key.\n\n     Requires the row identified by `ski` to be `active` or `draining` — a\n     draining ICA is still signing, so its consistency still matters.\n     Errors with `:kind :ica-not-active` otherwise, including when no\n     `ca_intermediate_cas` row exists for `ski` at all (indistinguishable at\n     the storage layer from a terminal-state row, since both match zero rows\n     under the same live-state guard).\n\n     Not wrapped in retry logic. Every ICA compiler calls this on a timer\n     against the shared database, so it is a concurrent write against a\n     shared table and Decision H calls for `with-db-retry`; that helper does\n     not exist yet (ticket 9.4) and this command ships unretried as a\n     deliberate, interim deviation — not a standing exception. Ticket 9.4's\n     wrap list must be extended to include this method.\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "fingerprint-or-nil"))))));
        const__261 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "record-autosign-fingerprint!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Records the autosign config fingerprint reported by the Intermediate CA\n     identified by `ski` — a CQRS command named for its intent, part of the\n     autosign fleet-consistency safeguard (spec Sec14.3). Sets\n     `ca_intermediate_cas.autosign_config_fingerprint` to `fingerprint-or-nil`\n     (which may be nil) and `autosign_fingerprint_reported_at` to the\n     **database's** `now()` — never a caller-supplied timestamp, so fleet\n     clock skew cannot corrupt the staleness signal derived from it.\n\n     The write is unconditional: both columns are set on every call, even\n     when `fingerprint-or-nil` is unchanged from the row's current value,\n     because liveness is carried by the timestamp advancing, not by the\n     fingerprint changing. There is no third column dating the start of a\n     mismatch — see the migration that added these two columns for why.\n\n     Keyed by SKI, not by `compiler-fqdn`, and this is load-bearing.\n     `idx_ca_intermediate_cas_active_fqdn` is a partial unique index scoped\n     to live rows, so a terminal (revoked/decommissioned) row can share an\n     FQDN with a live replacement. Revoking an ICA does not stop the\n     compiler's JVM or its reporting timer; an FQDN-keyed write from that\n     superseded service would go on succeeding against whichever row\n     currently holds that FQDN — including a freshly-provisioned\n     replacement with a different identity — silently attributing the old\n     generation's fingerprint and a fresh timestamp to the new one. Keyed by\n     SKI, the same write keeps hitting the superseded row, which this method\n     now permanently rejects once that row leaves 'active'/'draining', so\n     the failure is loud rather than silently misattributed. This matches\n     `provision-intermediate-ca!`, `decommission-intermediate-ca!`, and\n     `update-ica-cert!`, all SKI-keyed for the same reason; only the\n     operator-facing `revoke-intermediate-ca!` and `drain-intermediate-ca!`\n     name a host, because an operator addresses a compiler, not a key.\n\n     Requires the row identified by `ski` to be `active` or `draining` — a\n     draining ICA is still signing, so its consistency still matters.\n     Errors with `:kind :ica-not-active` otherwise, including when no\n     `ca_intermediate_cas` row exists for `ski` at all (indistinguishable at\n     the storage layer from a terminal-state row, since both match zero rows\n     under the same live-state guard).\n\n     Not wrapped in retry logic. Every ICA compiler calls this on a timer\n     against the shared database, so it is a concurrent write against a\n     shared table and Decision H calls for `with-db-retry`; that helper does\n     not exist yet (ticket 9.4) and this command ships unretried as a\n     deliberate, interim deviation — not a standing exception. Ticket 9.4's\n     wrap list must be extended to include this method.\n\n     Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "fingerprint-or-nil")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "ski"), Symbol.intern(null, "fingerprint-or-nil")))), RT.keyword(null, "doc"), "Records the autosign config fingerprint reported by the Intermediate CA\n     identified by `ski` — a CQRS command named for its intent, part of the\n     autosign fleet-consistency safeguard (spec Sec14.3). Sets\n     `ca_intermediate_cas.autosign_config_fingerprint` to `fingerprint-or-nil`\n     (which may be nil) and `autosign_fingerprint_reported_at` to the\n     **database's** `now()` — never a caller-supplied timestamp, so fleet\n     clock skew cannot corrupt the staleness signal derived from it.\n\n     The write is unconditional: both columns are set on every call, even\n     when `fingerprint-or-nil` is unchanged from the row's current value,\n     because liveness is carried by the timestamp advancing, not by the\n     fingerprint changing. There is no third column dating the start of a\n     mismatch — see the migration that added these two columns for why.\n\n     Keyed by SKI, not by `compiler-fqdn`, and this is load-bearing.\n     `idx_ca_intermediate_cas_active_fqdn` is a partial unique index scoped\n     to live rows, so a terminal (revoked/decommissioned) row can share an\n     FQDN with a live replacement. Revoking an ICA does not stop the\n     compiler's JVM or its reporting timer; an FQDN-keyed write from that\n     superseded service would go on succeeding against whichever row\n     currently holds that FQDN — including a freshly-provisioned\n     replacement with a different identity — silently attributing the old\n     generation's fingerprint and a fresh timestamp to the new one. Keyed by\n     SKI, the same write keeps hitting the superseded row, which this method\n     now permanently rejects once that row leaves 'active'/'draining', so\n     the failure is loud rather than silently misattributed. This matches\n     `provision-intermediate-ca!`, `decommission-intermediate-ca!`, and\n     `update-ica-cert!`, all SKI-keyed for the same reason; only the\n     operator-facing `revoke-intermediate-ca!` and `drain-intermediate-ca!`\n     name a host, because an operator addresses a compiler, not a key.\n\n     Requires the row identified by `ski` to be `active` or `draining` — a\n     draining ICA is still signing, so its consistency still matters.\n     Errors with `:kind :ica-not-active` otherwise, including when no\n     `ca_intermediate_cas` row exists for `ski` at all (indistinguishable at\n     the storage layer from a terminal-state row, since both match zero rows\n     under the same live-state guard).\n\n     Not wrapped in retry logic. Every ICA compiler calls this on a timer\n     against the shared database, so it is a concurrent write against a\n     shared table and Decision H calls for `with-db-retry`; that helper does\n     not exist yet (ticket 9.4) and this command ships unretried as a\n     deliberate, interim deviation — not a standing exception. Ticket 9.4's\n     wrap list must be extended to include this method.\n\n     Returns nil.");
        // This replaces any existing CSR for the certname and does not enforce a pending cap.
        // store-pending-csr! is the variant that counts and caps.
        const__262 = (AFn)((IObj)Symbol.intern(null, "store-csr!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Persists a certificate signing request. Idempotent — an existing CSR\n     for the same certname is replaced. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem"))))));
        const__263 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "store-csr!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Persists a certificate signing request. Idempotent — an existing CSR\n     for the same certname is replaced. Returns nil.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "certname"), Symbol.intern(null, "csr-pem")))), RT.keyword(null, "doc"), "Persists a certificate signing request. Idempotent — an existing CSR\n     for the same certname is replaced. Returns nil.");
        // The var is resolved here and never called.
        const__264 = (Var)RT.var("clojure.core", "-reset-methods");
        // Unlike the method-name symbols in the pair slots, this symbol carries no :doc or
        // :arglists metadata.
        const__265 = (AFn)Symbol.intern(null, "CaStorageService");
        // The namespace string is spelled with a hyphen, `ca-storage`, while the package and
        // source path use `ca_storage`. Clojure maps hyphens in namespace names to underscores in
        // class and file names, so both spellings refer to the same namespace.
        const__266 = (Var)RT.var("galvotor.services.protocols.ca-storage", "CrlMetadata");
        // The map combines source position keys with the doc string. The position keys are what
        // source lookups use to find the definition.
        const__272 = (AFn)RT.map(RT.keyword(null, "line"), Integer.valueOf(1072), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/services/protocols/ca_storage.clj", RT.keyword(null, "doc"), "Shape of the map returned by get-crl-with-metadata and passed to\n   on-crl-change callbacks.\n\n   Fields:\n     :pem        - assembled CRL chain as a PEM string, signer-first; nil when\n                   the CRL has not yet been initialised.  NOTE: when this map\n                   is stored in the !crl-cache atom (certificate-authority-service)\n                   the :pem key is absent entirely — the GET /puppet-ca/v1/certificate_revocation_list\n                   endpoint fetches PEM from storage at request time so that large CRL\n                   chains are never held indefinitely in the JVM heap.\n     :crl-number - BigInteger CRL sequence number from the first CRL, or nil\n                   if the chain is empty\n     :updated-at - java.time.Instant of the last modification, or nil if the\n                   backend cannot determine it");
        const__273 = (Keyword)RT.keyword(null, "pem");
        const__274 = (Var)RT.var("schema.core", "maybe");
        const__275 = (Var)RT.var("schema.core", "Str");
        const__276 = (Keyword)RT.keyword(null, "crl-number");
        const__277 = (Var)RT.var("schema.core", "Int");
        const__278 = (Keyword)RT.keyword(null, "updated-at");
        // Instant is the date class for :updated-at. If it cannot be loaded, this line throws and
        // every slot after it stays null.
        const__279 = RT.classForName("java.time.Instant");
        const__280 = (Var)RT.var("galvotor.services.protocols.ca-storage", "IntermediateCaState");
        // The IntermediateCaState enum and the CHECK constraint named in this doc have to list the
        // same states.
        const__282 = (AFn)RT.map(RT.keyword(null, "line"), Integer.valueOf(1091), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/services/protocols/ca_storage.clj", RT.keyword(null, "doc"), "The legal values of ca_intermediate_cas.state, per the CHECK constraint\n   in the schema migration that defines the column.");
        const__283 = (Var)RT.var("schema.core", "enum");
        const__284 = (Var)RT.var("galvotor.services.protocols.ca-storage", "IntermediateCa");
        // Per this doc, the date fields are java.sql.Timestamp, not Instant. The Timestamp class
        // loaded below exists for them.
        const__286 = (AFn)RT.map(RT.keyword(null, "line"), Integer.valueOf(1096), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/services/protocols/ca_storage.clj", RT.keyword(null, "doc"), "Shape of the map returned by get-intermediate-ca and\n   get-intermediate-ca-by-ski.\n\n   Fields:\n     :subject-key-id - the ICA entity's Subject Key Identifier\n     :cert-pem       - the ICA's certificate, PEM-encoded\n     :compiler-fqdn  - the compiler this ICA was provisioned for\n     :state          - see IntermediateCaState\n     :provisioned-at - java.sql.Timestamp the row was created (jdbc's raw\n                        column type; not converted to java.time.Instant)\n     :draining-since - java.sql.Timestamp drain-intermediate-ca! transitioned\n                        this row, or nil if it has never drained");
        const__287 = (Keyword)RT.keyword(null, "subject-key-id");
        const__288 = (Keyword)RT.keyword(null, "cert-pem");
        const__289 = (Keyword)RT.keyword(null, "compiler-fqdn");
        const__290 = (Keyword)RT.keyword(null, "state");
        const__291 = (Keyword)RT.keyword(null, "provisioned-at");
        // The second date class kept by this method. Timestamp is not an Instant, so the
        // IntermediateCa fields need their own class.
        const__292 = RT.classForName("java.sql.Timestamp");
        const__293 = (Keyword)RT.keyword(null, "draining-since");
        const__294 = (Var)RT.var("galvotor.services.protocols.ca-storage", "IntermediateCaSummary");
        // Per this doc, IntermediateCaSummary keeps :subject-key-id, :compiler-fqdn, :state,
        // :provisioned-at and :draining-since from IntermediateCa, so it reuses those keyword
        // slots and adds the three below.
        const__296 = (AFn)RT.map(RT.keyword(null, "line"), Integer.valueOf(1116), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/services/protocols/ca_storage.clj", RT.keyword(null, "doc"), "Shape of the maps returned by list-intermediate-cas — one per row in\n   ca_intermediate_cas regardless of state. Unlike IntermediateCa, this\n   omits :cert-pem (a listing has no need to fetch every ICA's certificate)\n   and adds the fields below.\n\n   Fields (beyond IntermediateCa's :subject-key-id, :compiler-fqdn, :state,\n   and :provisioned-at):\n     :draining-since                   - as IntermediateCa\n     :revoked-at                       - java.sql.Timestamp, or nil if this\n                                          ICA has never been revoked\n     :autosign-config-fingerprint      - the two fields written by\n     :autosign-fingerprint-reported-at   record-autosign-fingerprint! — both\n                                          nil until the first call for this\n                                          row");
        const__297 = (Keyword)RT.keyword(null, "revoked-at");
        // Per the summary doc, this field is nil until the first record-autosign-fingerprint! call
        // for the row, and so is the timestamp in the next slot.
        const__298 = (Keyword)RT.keyword(null, "autosign-config-fingerprint");
        const__299 = (Keyword)RT.keyword(null, "autosign-fingerprint-reported-at");
    }

    /**
     * Each Var is paired with the metadata map assigned right after it: 300 with 305, 306 with 309,
     * 310 with 313, and 314 with 317. These fields stay null until this method runs.
     */
    static public void __init3() {
        // RT.var interns the Var if it is absent, so repeated lookups return the same Var.
        const__300 = (Var) RT.var(
            "galvotor.services.protocols.ca-storage",
            "glob-matches?");
        // RT.map takes alternating keys and values, so entries must stay paired. The :private flag,
        // here and in const__309, applies only to these two helpers; the other two maps omit it.
        const__305 = (AFn) (RT.map(
            RT.keyword(null, "private"), Boolean.TRUE,
            RT.keyword(null, "arglists"),
                PersistentList.create(
                    Arrays.asList(
                        new Object[] {
                            Tuple.create(
                                Symbol.intern(null, "glob"),
                                Symbol.intern(null, "subject"))
                        }
                    )
                ),
            RT.keyword(null, "doc"),
                "Tests if `subject` matches the domain-name glob `glob`. The glob is expected\n   to start with '*' (e.g. '*.foo.bar'). Matching is case-insensitive and\n   compares domain segments right-to-left.",
            RT.keyword(null, "line"), Integer.valueOf(1140),
            RT.keyword(null, "column"), Integer.valueOf(1),
            RT.keyword(null, "file"),
                "galvotor/services/protocols/ca_storage.clj"
        ));
        const__306 = (Var) RT.var(
            "galvotor.services.protocols.ca-storage",
            "rule-matches?");
        const__309 = (AFn) (RT.map(
            RT.keyword(null, "private"), Boolean.TRUE,
            RT.keyword(null, "arglists"),
                PersistentList.create(
                    Arrays.asList(
                        new Object[] {
                            Tuple.create(
                                Symbol.intern(null, "rule"),
                                Symbol.intern(null, "certname"))
                        }
                    )
                ),
            RT.keyword(null, "doc"),
                "Tests if `certname` matches a single autosign rule. A rule of \"*\" matches\n   all subjects. A rule starting with \"*\" is treated as a domain-name glob.\n   Otherwise the rule must match the certname exactly.",
            RT.keyword(null, "line"), Integer.valueOf(1152),
            RT.keyword(null, "column"), Integer.valueOf(1),
            RT.keyword(null, "file"),
                "galvotor/services/protocols/ca_storage.clj"
        ));
        const__310 = (Var) RT.var(
            "galvotor.services.protocols.ca-storage",
            "matches-autosign-rule?");
        const__313 = (AFn) (RT.map(
            RT.keyword(null, "arglists"),
                PersistentList.create(
                    Arrays.asList(
                        new Object[] {
                            Tuple.create(
                                Symbol.intern(null, "storage"),
                                Symbol.intern(null, "certname"))
                        }
                    )
                ),
            RT.keyword(null, "doc"),
                "Tests whether `certname` matches any autosign rule in `storage`.\n   Retrieves the current rule list via `get-autosign-rules` and evaluates\n   each rule against `certname`. Returns true on the first match, false\n   if no rules match.",
            RT.keyword(null, "line"), Integer.valueOf(1162),
            RT.keyword(null, "column"), Integer.valueOf(1),
            RT.keyword(null, "file"),
                "galvotor/services/protocols/ca_storage.clj"
        ));
        const__314 = (Var) RT.var(
            "galvotor.services.protocols.ca-storage",
            "infra-node?");
        const__317 = (AFn) (RT.map(
            RT.keyword(null, "arglists"),
                PersistentList.create(
                    Arrays.asList(
                        new Object[] {
                            Tuple.create(
                                Symbol.intern(null, "storage"),
                                Symbol.intern(null, "certname"))
                        }
                    )
                ),
            RT.keyword(null, "doc"),
                "Returns true if `certname` is registered as an infrastructure node in\n   `storage`. Retrieves the current list via `list-infra-nodes` and checks\n   membership.",
            RT.keyword(null, "line"), Integer.valueOf(1171),
            RT.keyword(null, "column"), Integer.valueOf(1),
            RT.keyword(null, "file"),
                "galvotor/services/protocols/ca_storage.clj"
        ));
    }

    static {
        __init0();
        __init1();
        __init2();
        __init3();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.protocols.ca_storage__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    /**
     * Runs the namespace's top-level steps in order. Later steps read the roots of vars bound by
     * earlier ones, so the blocks cannot be reordered freely. Calling load again repeats every
     * step and rebinds each root with a fresh value.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((AReference) Namespace.find((Symbol) const__1))
                    .resetMeta((IPersistentMap) const__3);

            ((IFn) new ca_storage$loading__6814__auto____63884()).invoke();
            // Skipped when the namespace symbol equals const__4. Otherwise the body runs inside an
            // STM transaction, which may retry, so it can execute more than once before it
            // commits. If it throws, none of its ref changes are committed.
            if (!((Symbol) const__1).equals(const__4)) {
                LockingTransaction.runInTransaction(
                        (Callable) new ca_storage$fn__63886());
            }

            ((IFn) new ca_storage$fn__64046()).invoke();
            // The steps below work in this order. First they attach the doc string to the var in
            // const__7. Then they call const__8's root with alternating settings, the last being
            // the map from computed keys to function objects, and hand the result to const__11
            // with the var. Finally they pass the var's root to const__264. The function objects
            // are new instances on every load.
            Object loadedConst5 = ca_storage__init.const__5;

            ((IFn) const__6.getRawRoot()).invoke(const__7,
                    const__8.getRawRoot(), const__2,
                    "Backend-agnostic storage for all CA state: serial numbers, certificates,\n   CSRs, CRLs, CA entities and keys, autosign rules, and infrastructure nodes.\n   Selected by bootstrap.cfg \u2014 exactly one implementation must be present.");
            ((IFn) const__9).invoke(const__7, const__10);

            ((IFn) const__11.getRawRoot()).invoke(const__7,
                    const__12.getRawRoot(),
                    ((IFn) const__8.getRawRoot()).invoke(const__16, const__17,
                            const__18, const__19, const__7, const__20, const__100,
                            const__101,
                            RT.map(((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                    ((IFn) const__104.getRawRoot()).invoke(const__105,
                                            ((IFn) const__12.getRawRoot()).invoke(const__106,
                                                    RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64049(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__108,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__109,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64062(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__110,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__111,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64075(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__112,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__113,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64088(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__114,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__115,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64101(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__116,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__117,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64114(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__118,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__119,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64143(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__120,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__121,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64156(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__122,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__123,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64169(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__124,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__125,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64182(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__126,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__127,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64197(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__128,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__129,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64214(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__130,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__131,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64227(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__132,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__133,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64240(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__134,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__135,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64253(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__136,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__137,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64266(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__138,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__139,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64279(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__140,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__141,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64292(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__142,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__143,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64305(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__144,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__145,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64320(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__146,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__147,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64339(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__148,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__149,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64350(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__150,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__151,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64363(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__152,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__153,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64376(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__154,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__155,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64389(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__156,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__157,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64402(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__158,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__159,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64415(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__160,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__161,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64428(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__162,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__163,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64441(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__164,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__165,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64452(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__166,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__167,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64465(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__168,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__169,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64478(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__170,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__171,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64491(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__172,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__173,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64504(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__174,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__175,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64515(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__176,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__177,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64526(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__178,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__179,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64539(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__180,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__181,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64550(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__182,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__183,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64565(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__184,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__185,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64576(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__186,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__187,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64591(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__188,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__189,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64604(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__190,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__191,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64617(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__192,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__193,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64630(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__194,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__195,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64641(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__196,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__197,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64654(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__198,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__199,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64667(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__200,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__201,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64680(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__202,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__203,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64713(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__204,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__205,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64726(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__206,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__207,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64739(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__208,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__209,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64756(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__210,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__211,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64769(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__212,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__213,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64782(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__214,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__215,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64795(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__216,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__217,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64816(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__218,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__219,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64827(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__220,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__221,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64840(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__222,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__223,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64853(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__224,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__225,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64866(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__226,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__227,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64897(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__228,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__229,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64908(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__230,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__231,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64921(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__232,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__233,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64932(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__234,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__235,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64947(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__236,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__237,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64964(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__238,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__239,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64975(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__240,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__241,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65000(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__242,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__243,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65017(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__244,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__245,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65030(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__246,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__247,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65041(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__248,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__249,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65054(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__250,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__251,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65065(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__252,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__253,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65082(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__254,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__255,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65095(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__256,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__257,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65124(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__258,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__259,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65137(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__260,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__261,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65148(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__262,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__263,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65163())));
            ((IFn) const__264.getRawRoot()).invoke(const__7.getRawRoot());

            AFn fn265 = ca_storage__init.const__265;
            {
                // Each block below replaces a var's metadata first and then binds its root. That
                // way, by the time the new value is visible, the var already carries its new
                // metadata.
                Var var266 = ca_storage__init.const__266;
                // setMeta calls assoc on the given map to add the var's namespace and name before
                // storing it. The constant must therefore be a non-null map, and any namespace or
                // name entries in it are overwritten.
                var266.setMeta((IPersistentMap) const__272);
                // The three values are computed once, here, each through const__274's root.
                // mapUniqueKeys does not check for duplicate keys the way RT.map does, so
                // const__273, const__276 and const__278 must stay distinct. bindRoot also runs any
                // validator on the var and notifies its watches. A rejected value throws and ends
                // load through the shared handler.
                var266.bindRoot(RT.mapUniqueKeys(const__273,
                        ((IFn) const__274.getRawRoot())
                                .invoke(const__275.getRawRoot()),
                        const__276,
                        ((IFn) const__274.getRawRoot())
                                .invoke(const__277.getRawRoot()),
                        const__278,
                        ((IFn) const__274.getRawRoot()).invoke(const__279)));
            }
            {
                // Must be bound before the const__284 and const__294 maps below, which copy this
                // var's current root into themselves. Rebinding it later leaves those maps holding
                // the old value until they are rebound too.
                Var var280 = ca_storage__init.const__280;
                var280.setMeta((IPersistentMap) const__282);
                // The four status strings are passed to const__283's root in this order: active,
                // draining, revoked, decommissioned. Adding or renaming one changes what the
                // const__284 and const__294 maps hold the next time they are bound.
                var280.bindRoot(((IFn) const__283.getRawRoot()).invoke("active",
                        "draining", "revoked", "decommissioned"));
            }
            {
                // Six entries. The values for const__287, const__288 and const__289 are all the
                // same root of const__275, read once at bind time. Rebinding const__275 afterwards
                // does not reach this map.
                Var var284 = ca_storage__init.const__284;
                var284.setMeta((IPersistentMap) const__286);
                // Shares five keys with the const__294 map built next, with the same values:
                // const__287, const__289, const__290, const__291 and const__293. Only this map has
                // const__288. const__291 holds const__292 itself, while const__293 holds
                // const__292 passed through const__274.
                var284.bindRoot(RT.mapUniqueKeys(const__287,
                        const__275.getRawRoot(), const__288,
                        const__275.getRawRoot(), const__289,
                        const__275.getRawRoot(), const__290,
                        ca_storage__init.const__280.getRawRoot(), const__291,
                        const__292, const__293,
                        ((IFn) const__274.getRawRoot()).invoke(const__292)));
            }
            {
                // Eight entries: the five shared with the const__284 map, plus const__297,
                // const__298 and const__299. const__288 is absent here, so a lookup of it in this
                // map finds no entry.
                Var var294 = ca_storage__init.const__294;
                var294.setMeta((IPersistentMap) const__296);
                // const__297 and const__299 hold const__292 passed through const__274, the same as
                // const__293. const__298 instead wraps the root of const__275. So five of the
                // eight values are computed by const__274 at bind time.
                var294.bindRoot(RT.mapUniqueKeys(const__287,
                        const__275.getRawRoot(), const__289,
                        const__275.getRawRoot(), const__290,
                        ca_storage__init.const__280.getRawRoot(), const__291,
                        const__292, const__293,
                        ((IFn) const__274.getRawRoot()).invoke(const__292),
                        const__297,
                        ((IFn) const__274.getRawRoot()).invoke(const__292),
                        const__298,
                        ((IFn) const__274.getRawRoot())
                                .invoke(const__275.getRawRoot()),
                        const__299,
                        ((IFn) const__274.getRawRoot()).invoke(const__292)));
            }
            {
                // The four function vars are bound last, each to a fresh instance. Callers that
                // look the var up at call time get the new function after a reload, while code
                // that captured the earlier value keeps the old one.
                Var var300 = ca_storage__init.const__300;
                var300.setMeta((IPersistentMap) const__305);
                var300.bindRoot(new ca_storage$glob_matches_QMARK_());
            }
            {
                Var var306 = ca_storage__init.const__306;
                var306.setMeta((IPersistentMap) const__309);
                var306.bindRoot(new ca_storage$rule_matches_QMARK_());
            }
            {
                Var var310 = ca_storage__init.const__310;
                var310.setMeta((IPersistentMap) const__313);
                var310.bindRoot(new ca_storage$matches_autosign_rule_QMARK_());
            }
            {
                Var var314 = ca_storage__init.const__314;
                var314.setMeta((IPersistentMap) const__317);
                var314.bindRoot(new ca_storage$infra_node_QMARK_());
            }
        } catch (Throwable error) {
            // One handler covers every step. A failure part-way leaves the vars bound before that
            // point with their new roots and the later ones untouched. Nothing already done is
            // undone.
            throw rethrow$(error);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, escape without a throws clause.
     * The RuntimeException return type is never actually returned; it only lets a caller write
     * `throw rethrow$(e)` so the compiler accepts the path as terminating.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable v) throws T { throw (T) v; }
}
