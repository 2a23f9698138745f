package galvotor.services.protocols;

import clojure.lang.AFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds the constants of the ca_storage protocol namespace: the method-name map and, for each
 * documented method, a symbol carrying doc and arglists metadata plus a signature map. Every field
 * is public, static and non-final, and stays null until __init1 assigns it.
 */
public class ca_storage__init {
    public static AFn const__100;
    public static Keyword const__101;
    public static Var const__102;
    public static Var const__103;
    public static Var const__104;
    /**
     * Apart from const__107, the fields from here on come in pairs: a symbol with doc and arglists
     * metadata, then that method's signature map. const__105 and const__106 start the run, then
     * even numbers hold symbols and odd numbers hold maps from const__108 to const__199.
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
}
