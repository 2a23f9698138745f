/*
 * Loads the ica-csr-validation namespace: it switches into the namespace, attaches the namespace's
 * doc metadata, and then binds each of its vars in a fixed order, giving each var a metadata map
 * first. __init0 and __init1 fill the static fields with the Var handles, keywords and metadata
 * maps that load reads, and the static block runs both before load. Most vars are bound to new
 * function objects. The rest get constants, a schema, a value computed once, or values read from
 * other vars' roots at that moment. Any failure during loading is rethrown unchanged.
 */
package galvotor.services.ca;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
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

/**
 * Every Var, keyword and metadata map the loading sequence needs is held here as a public static
 * field. load therefore works from one resolved handle per var and never looks a name up again.
 * Fields are read only by name, so the gaps in their numbering have no effect on behaviour.
 */
public class ica_csr_validation__init {
    /**
     * Handle to clojure.core/in-ns. load calls its root with const__1 so that the validation
     * namespace is current before any of its vars is touched.
     */
    public static Var const__0;
    /**
     * The namespace name as a symbol, carrying the same doc map as const__3 for metadata. It is
     * declared as AFn, but every use in load casts it to Symbol, so it must stay a Symbol instance
     * or those casts fail at load time.
     */
    public static AFn const__1;
    /**
     * Namespace metadata holding only :doc. load installs it with resetMeta, which replaces any
     * metadata the Namespace object already had instead of merging into it.
     */
    public static AFn const__3;
    /**
     * Symbol for clojure.core. load compares the namespace symbol against it to decide whether the
     * transactional step runs.
     */
    public static AFn const__4;
    /**
     * Handle for RuleResult, the schema that the doc text says every single validation rule's
     * result must satisfy.
     */
    public static Var const__5;
    /**
     * Source position and doc for RuleResult. The doc explains why the schema dispatches on the
     * value of :valid rather than on the general shape of the map.
     */
    public static AFn const__11;
    public static Var const__12;
    /**
     * The :valid keyword plays two parts in RuleResult: it is the dispatch predicate, because a
     * keyword called on a map looks itself up, and it is also a required key in both branches.
     */
    public static Keyword const__13;
    public static Var const__14;
    public static Keyword const__15;
    /**
     * :error-key and :message (const__18) appear only in the failing branch, so a passing result
     * carries :valid alone.
     */
    public static Keyword const__16;
    public static Var const__17;
    public static Keyword const__18;
    public static Var const__19;
    public static Var const__20;
    /**
     * Metadata for basic-constraints-oid. Its root is copied from const__23, the var of the same
     * name in the certificate-authority namespace.
     */
    public static AFn const__22;
    public static Var const__23;
    public static Var const__24;
    public static AFn const__26;
    public static Var const__27;
    public static AFn const__29;
    /**
     * Boxed Long zero. load binds this same instance to both required-path-len-constraint and
     * required-initial-crl-number.
     */
    public static Object const__30;
    public static Var const__31;
    public static AFn const__33;
    /**
     * Boxed Long 4096, bound as the RSA modulus length.
     */
    public static Object const__34;
    public static Var const__35;
    public static AFn const__37;
    public static Var const__38;
    public static AFn const__40;
    public static Var const__41;
    public static AFn const__45;
    public static Var const__46;
    public static AFn const__48;
    public static Var const__49;
    public static AFn const__53;
    public static Var const__54;
    public static AFn const__57;
    public static Var const__58;
    public static AFn const__61;
    public static Var const__62;
    public static AFn const__65;
    public static Var const__66;
    public static AFn const__69;
    public static Var const__70;
    public static AFn const__73;
    public static Var const__74;
    public static AFn const__77;
    public static Var const__78;
    public static AFn const__81;
    public static Var const__82;
    public static AFn const__85;
    public static Var const__86;
    public static AFn const__89;
    public static Var const__90;
    /**
     * Metadata for ica-csr-rules. const__93 through const__100 are the eight rule vars whose roots
     * fill its vector, in field order.
     */
    public static AFn const__92;
    public static Var const__93;
    public static Var const__94;
    public static Var const__95;
    public static Var const__96;
    public static Var const__97;
    public static Var const__98;
    public static Var const__99;
    public static Var const__100;
    /**
     * Handle for required-initial-crl-number. Its fields and those of the five CRL helper vars
     * after it are filled by __init1.
     */
    public static Var const__101;
    public static AFn const__103;
    public static Var const__104;
    public static AFn const__107;
    public static Var const__108;
    public static AFn const__111;
    public static Var const__112;
    public static AFn const__115;
    public static Var const__116;
    public static AFn const__119;
    public static Var const__120;
    public static AFn const__123;

    static {
        // Both field setters must finish before load, because load dereferences these fields on
        // its first step. __init1 reads nothing that __init0 sets, so their relative order has no
        // effect.
        __init0();
        __init1();
        // Pushes thread bindings for the current namespace and the class loader. The loader used
        // is the one that defined this class, so code run by load resolves classes through it.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.ica_csr_validation__init")
                .getClassLoader());
        // The try exists only so that the pop below pairs with the push above on every exit path.
        try {
            load();
        } finally {
            // Runs whether load returns or throws. Without it, a failed load would leave the
            // namespace and loader bindings pushed on this thread after class initialization
            // ended.
            Var.popThreadBindings();
        }
    }

    /**
     * Runs the namespace's top-level forms in their fixed order. Each var receives its metadata
     * before its root is bound. Several later steps read roots that earlier steps bound, so moving
     * a step can change what is captured. The fields must be filled first; if they are still null,
     * the first step fails with a NullPointerException.
     */
    public static void load() {
        // One catch covers every step, so a failure anywhere ends loading at that step and leaves
        // later vars with whatever roots they had before.
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((AReference) Namespace.find((Symbol) const__1)).resetMeta((IPersistentMap) const__3);
            ((IFn) new ica_csr_validation$loading__6814__auto____76306()).invoke();
            // Symbol equality compares namespace and name and ignores metadata. The condition is
            // therefore true for every namespace except clojure.core itself, whatever doc map the
            // symbol carries.
            if (!((Symbol) const__1).equals(const__4)) {
                // The callable runs inside a LockingTransaction. Any refs it changes are committed
                // together, and the callable may be retried if another transaction conflicts with
                // it.
                LockingTransaction.runInTransaction((Callable) new ica_csr_validation$fn__76308());
            }
            // Binding RuleResult comes first among the vars, so every form that runs later in load
            // can already read its root.
            Var const__5 = ica_csr_validation__init.const__5;
            // Metadata is set before bindRoot. Code that looks up the var afterwards therefore
            // sees the doc and source position together with the value.
            const__5.setMeta((IPersistentMap) const__11);
            // The built schema is (conditional :valid {:valid (eq true)} :else {:valid (eq false)
            // :error-key Keyword :message Str}). For {:valid true}, :valid returns true and the
            // first branch matches. For {:valid false :error-key :ica-csr/blank-cn :message "x"},
            // :valid returns false and :else applies, which needs a keyword and a string. A map
            // without :valid also reaches :else and fails, because that branch requires the key.
            const__5.bindRoot(((IFn) const__12.getRawRoot())
                    .invoke(const__13, RT.mapUniqueKeys(const__13, ((IFn) const__14.getRawRoot()).invoke(Boolean.TRUE)),
                    const__15,
                    RT.mapUniqueKeys(const__13, ((IFn) const__14.getRawRoot()).invoke(Boolean.FALSE), const__16,
                    const__17.getRawRoot(), const__18, const__19.getRawRoot())));
            // basic-constraints-oid is bound to the value that the certificate-authority var holds
            // at this moment. If that var is rebound later, this var keeps the old value.
            Var const__20 = ica_csr_validation__init.const__20;
            const__20.setMeta((IPersistentMap) const__22);
            const__20.bindRoot(const__23.getRawRoot());
            // key-usage-oid is stored as a dotted-decimal string, so any comparison against it is
            // plain string equality.
            Var const__24 = ica_csr_validation__init.const__24;
            const__24.setMeta((IPersistentMap) const__26);
            const__24.bindRoot("2.5.29.15");
            // required-path-len-constraint gets the shared zero. Its metadata says that a CSR
            // without a pathLen, or with a pathLen of 1 or more, is rejected.
            Var const__27 = ica_csr_validation__init.const__27;
            const__27.setMeta((IPersistentMap) const__29);
            const__27.bindRoot(const__30);
            // rsa-required-key-length is 4096 as a Long. Its metadata records this as the only RSA
            // modulus length accepted.
            Var const__31 = ica_csr_validation__init.const__31;
            const__31.setMeta((IPersistentMap) const__33);
            const__31.bindRoot(const__34);
            // p384-curve-name is the JCA standard name for the NIST P-384 curve. Its metadata says
            // it is the name passed to the platform's AlgorithmParameters and KeyPairGenerator.
            Var const__35 = ica_csr_validation__init.const__35;
            const__35.setMeta((IPersistentMap) const__37);
            const__35.bindRoot("secp384r1");
            Var const__38 = ica_csr_validation__init.const__38;
            const__38.setMeta((IPersistentMap) const__40);
            // The root is whatever the invoked function returns. That value is computed once
            // during load, not on each check. If the platform cannot supply the parameters, the
            // exception ends loading through the catch below and no later var is bound.
            const__38.bindRoot(((IFn) new ica_csr_validation$fn__76310()).invoke());
            Var const__41 = ica_csr_validation__init.const__41;
            const__41.setMeta((IPersistentMap) const__45);
            // ecdsa-p384? is bound to the predicate object itself. Its arglist hints the argument
            // as ECPublicKey, and its doc says it compares every domain parameter against
            // p384-reference-params.
            const__41.bindRoot(new ica_csr_validation$ecdsa_p384_QMARK_());
            Var const__46 = ica_csr_validation__init.const__46;
            const__46.setMeta((IPersistentMap) const__48);
            // The set is built from the two OID roots bound just above, so this step must stay
            // after both bindRoot calls. The set holds the values present now, and a later change
            // to either var does not update it.
            const__46.bindRoot(RT.set(ica_csr_validation__init.const__20.getRawRoot(),
                    ica_csr_validation__init.const__24.getRawRoot()));
            Var const__49 = ica_csr_validation__init.const__49;
            const__49.setMeta((IPersistentMap) const__53);
            // extension-critical? is private and takes csr and an oid. Its doc says that an absent
            // extension gives false rather than an exception.
            const__49.bindRoot(new ica_csr_validation$extension_critical_QMARK_());
            ((IFn) new ica_csr_validation$fn__76322()).invoke();
            Var const__54 = ica_csr_validation__init.const__54;
            const__54.setMeta((IPersistentMap) const__57);
            // cn-rdn-count is private and hinted to take an X500Name. Its doc says it counts CN
            // attributes inside every RDN, including multi-valued ones, instead of counting RDNs.
            const__54.bindRoot(new ica_csr_validation$cn_rdn_count());
            Var const__58 = ica_csr_validation__init.const__58;
            const__58.setMeta((IPersistentMap) const__61);
            // caller-cert-subject-x500-name is private. Its argument is hinted as X509Certificate
            // and its result as a BouncyCastle X500Name, so the result can go straight to
            // cn-rdn-count.
            const__58.bindRoot(new ica_csr_validation$caller_cert_subject_x500_name());
            Var const__62 = ica_csr_validation__init.const__62;
            const__62.setMeta((IPersistentMap) const__65);
            // csr-subject-cn is private and hinted to take a PKCS10CertificationRequest. Its doc
            // says it extracts one CN through a string form of the subject.
            const__62.bindRoot(new ica_csr_validation$csr_subject_cn());
            Var const__66 = ica_csr_validation__init.const__66;
            const__66.setMeta((IPersistentMap) const__69);
            // wrap-caller-cert-error takes a zero-argument function. Its doc says a throw is
            // reraised as ex-info tagged :ica-csr/caller-cert-error, with the cause's message kept
            // in the new message.
            const__66.bindRoot(new ica_csr_validation$wrap_caller_cert_error());
            Var const__70 = ica_csr_validation__init.const__70;
            const__70.setMeta((IPersistentMap) const__73);
            // The three identity checks are bound in the order their docs give for composition:
            // CSR CN count, caller-cert CN count, then CN match. Per those docs, each check
            // returns nil to let the next one run, or returns a failing RuleResult.
            const__70.bindRoot(new ica_csr_validation$check_csr_cn_count());
            Var const__74 = ica_csr_validation__init.const__74;
            const__74.setMeta((IPersistentMap) const__77);
            const__74.bindRoot(new ica_csr_validation$check_caller_cert_cn_count());
            Var const__78 = ica_csr_validation__init.const__78;
            const__78.setMeta((IPersistentMap) const__81);
            // check-cn-match takes csr and caller-cert. Its doc says the comparison is
            // case-sensitive and that a blank CN on either side fails with :ica-csr/blank-cn.
            const__78.bindRoot(new ica_csr_validation$check_cn_match());
            ((IFn) new ica_csr_validation$fn__76363()).invoke();
            Var const__82 = ica_csr_validation__init.const__82;
            const__82.setMeta((IPersistentMap) const__85);
            // bound-san-names is private and hinted to take an X509Certificate. Its doc says the
            // bound is that certificate's CN plus the DNS names in its SubjectAltName.
            const__82.bindRoot(new ica_csr_validation$bound_san_names());
            Var const__86 = ica_csr_validation__init.const__86;
            const__86.setMeta((IPersistentMap) const__89);
            // requested-san-names takes csr. Its doc says it yields an empty set when the CSR has
            // no SAN extension, and an empty set always counts as within any bound.
            const__86.bindRoot(new ica_csr_validation$requested_san_names());
            ((IFn) new ica_csr_validation$fn__76393()).invoke();
            ((IFn) new ica_csr_validation$fn__76416()).invoke();
            ((IFn) new ica_csr_validation$fn__76439()).invoke();
            ((IFn) new ica_csr_validation$fn__76462()).invoke();
            ((IFn) new ica_csr_validation$fn__76485()).invoke();
            ((IFn) new ica_csr_validation$fn__76508()).invoke();
            ((IFn) new ica_csr_validation$fn__76531()).invoke();
            ((IFn) new ica_csr_validation$fn__76556()).invoke();
            Var const__90 = ica_csr_validation__init.const__90;
            const__90.setMeta((IPersistentMap) const__92);
            // The vector is filled from the eight rule vars' roots in this order: signature,
            // BasicConstraints CA, path length, keyCertSign, cRLSign, digitalSignature, key
            // algorithm, critical extensions. It holds the function values, not the vars, so
            // redefining a rule var afterwards, with with-redefs for example, leaves the vector
            // unchanged.
            const__90.bindRoot(RT.vector(const__93.getRawRoot(), const__94.getRawRoot(), const__95.getRawRoot(),
                    const__96.getRawRoot(), const__97.getRawRoot(), const__98.getRawRoot(), const__99.getRawRoot(),
                    const__100.getRawRoot()));
            ((IFn) new ica_csr_validation$fn__76582()).invoke();
            Var const__101 = ica_csr_validation__init.const__101;
            const__101.setMeta((IPersistentMap) const__103);
            // required-initial-crl-number reuses the same boxed zero as the path-length
            // constraint. Its metadata says a CRLNumber other than zero is rejected on an initial
            // CRL.
            const__101.bindRoot(const__30);
            Var const__104 = ica_csr_validation__init.const__104;
            const__104.setMeta((IPersistentMap) const__107);
            // crl-signed-by-key? is private. Its doc says every GeneralSecurityException from
            // X509CRL.verify becomes false instead of propagating.
            const__104.bindRoot(new ica_csr_validation$crl_signed_by_key_QMARK_());
            Var const__108 = ica_csr_validation__init.const__108;
            const__108.setMeta((IPersistentMap) const__111);
            // Per its doc, this function computes a SHA-1 key identifier from the public key's
            // subjectPublicKey bits using JcaX509ExtensionUtils.
            const__108.bindRoot(new ica_csr_validation$public_key__GT_subject_key_identifier_bytes());
            Var const__112 = ica_csr_validation__init.const__112;
            const__112.setMeta((IPersistentMap) const__115);
            // Per its doc, this function returns the CRL's AuthorityKeyIdentifier key-id bytes, or
            // nil when the extension or that field is absent.
            const__112.bindRoot(new ica_csr_validation$crl_authority_key_identifier_bytes());
            Var const__116 = ica_csr_validation__init.const__116;
            const__116.setMeta((IPersistentMap) const__119);
            // Per its doc, this function compares the two byte arrays as seqs and turns any
            // exception into false. A failure computing the key identifier is then reported as a
            // wrong issuer, not as a CRL parse error.
            const__116.bindRoot(new ica_csr_validation$crl_key_identifier_matches_QMARK_());
            Var const__120 = ica_csr_validation__init.const__120;
            const__120.setMeta((IPersistentMap) const__123);
            // Per its doc, this function relies on seq, which treats a null list of revoked
            // certificates the same as an empty one.
            const__120.bindRoot(new ica_csr_validation$crl_has_revoked_entries_QMARK_());
            ((IFn) new ica_csr_validation$fn__76620()).invoke();
        } catch (Throwable thrown) {
            // Throwing what rethrow returns tells Java that this path ends. The original throwable
            // is not wrapped here. When load runs from the static block, the JVM reports a
            // non-Error failure as an ExceptionInInitializerError.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills the first block of fields: it interns vars through RT.var, interns keywords, and
     * builds the metadata maps. No var root is bound and no namespace code runs here.
     */
    public static void __init0() {
        // RT.var finds or creates the namespace and var and returns the same Var object for the
        // same pair. Handles taken here therefore match the vars that other code resolves by name.
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        // The namespace symbol carries the doc map as metadata. Metadata is ignored by Symbol
        // equality, so it does not affect the clojure.core comparison in load.
        const__1 = (AFn) ((IObj) Symbol.intern(null, "galvotor.services.ca.ica-csr-validation"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Pure validation rules for Intermediate CA (ICA) certificate signing\n   requests (PE-44764 \u2014 Phase 3 plan ticket 4.1 \u2014 PE-44765 \u2014 ticket 4.2 \u2014\n   and PE-46534 \u2014 ticket 4.6 \u2014 SPEC.md Section 4).\n\n   `validate-ica-csr` runs SPEC.md Section 4's full, ordered rule\n   sequence against a BouncyCastle `PKCS10CertificationRequest` and the\n   caller's own already-authenticated `X509Certificate` (see that\n   argument's dual role for provisioning vs. renewal, below), and\n   returns the first failing rule's result, or `{:valid true}` if every\n   rule passes. `caller-cert` is a REQUIRED argument, not optional (see\n   `validate-ica-csr` below for why).\n\n   This namespace implements every rule SPEC.md Section 4 describes, but\n   not as one uniform list: 9 of them -- every rule that needs only the\n   CSR -- are pure `[csr] -> RuleResult` functions collected in\n   `ica-csr-rules`, in THIS FILE's own order (not SPEC.md's numbering \u2014\n   the two diverge, see the note below):\n\n     1. CSR signature is valid\n     2. BasicConstraints CA:true is present\n     3. BasicConstraints pathLenConstraint is exactly 0 (Phase 3 only\n        accepts 0; pathlen:1 or unconstrained both fail)\n     4. KeyUsage includes keyCertSign\n     5. KeyUsage includes cRLSign\n     6. KeyUsage includes digitalSignature (ticket 4.6, PE-46534)\n     7. Public key is RSA-4096 or ECDSA P-384\n     8. No unrecognized critical extensions are present\n\n   SPEC.md's OWN rule 2 \u2014 matching the CSR's CN against the\n   authenticated caller's certname \u2014 is a DIFFERENT rule from item 2\n   above (BasicConstraints). It is ticket 4.2 (PE-44765)'s\n   `validate-caller-identity`, and is implemented as its OWN function\n   rather than a member of `ica-csr-rules`: every rule in that list is a\n   pure `[csr] -> RuleResult` function, but the CN-match check\n   inherently needs a second input -- the already-authenticated\n   caller's own certificate -- that no other rule requires and that\n   isn't derivable from the CSR alone. `validate-ica-csr` composes\n   `validate-caller-identity` into the SPEC.md-ordered sequence itself,\n   immediately after `rule-signature-valid` and ahead of the rest of\n   `ica-csr-rules` -- see `validate-ica-csr` below for exactly how.\n   `validate-caller-identity` also enforces PE-44765's follow-on\n   defense-in-depth ticket, PE-45447: before ever comparing CNs, it\n   first rejects (via a dedicated `:ica-csr/multiple-cn-attributes`\n   error-key) any CSR subject or caller-certificate subject carrying\n   more than one CN attribute -- see `cn-rdn-count` and\n   `validate-caller-identity`'s own docstring for why.\n\n   `validate-san-within-bound` (ticket 4.6, PE-46534) is a SECOND rule\n   needing more than the CSR alone, for the same structural reason as\n   `validate-caller-identity`: the permitted SubjectAltName set is\n   external to the CSR (decisions.md Decision AA) and is bounded by\n   `caller-cert` -- the SAME argument `validate-caller-identity` already\n   receives, but read for a different purpose depending on the calling\n   path. On provisioning, `caller-cert` is the caller's own Puppet HOST\n   certificate (presented in the mTLS session), and the bound is that\n   certificate's own SubjectAltName entries plus its CN. On renewal,\n   `caller-cert` is the ICA certificate ON FILE (`ca_entities.cert_pem`)\n   for the FQDN being renewed, so the bound reproduces that certificate's\n   own existing SAN set exactly -- which, because this same rule already\n   bounded it at initial issuance, already contains the certname, so no\n   separate CN union is needed to make renewal byte-identical. Spliced\n   into `validate-ica-csr`'s composed sequence LAST, after every member\n   of `ica-csr-rules` -- not adjacent to `validate-caller-identity` --\n   because it is the most expensive check in the set (it inspects a\n   second certificate, not just the CSR) and order is the order rules\n   run, first failure wins.\n\n   `validate-initial-crl` (PE-44762 \u2014 ticket 3.7) is a THIRD independent\n   entry point in this namespace, alongside `validate-ica-csr` and\n   `validate-caller-identity`: it validates the initial, self-signed CRL\n   PEM an ICA CSR submits alongside itself, rather than the CSR's own\n   content. It is not spliced into `ica-csr-rules` or `validate-ica-csr`'s\n   composed sequence -- this ticket delivers only the standalone\n   validation function; wiring it into the submission handler (so it\n   actually runs against a real submission) is a separate ticket, 3.10."));
        // The same doc text as the symbol's metadata, kept as its own map so that load can install
        // it on the Namespace object with resetMeta.
        const__3 = (AFn) RT.map(RT.keyword(null, "doc"),
                "Pure validation rules for Intermediate CA (ICA) certificate signing\n   requests (PE-44764 \u2014 Phase 3 plan ticket 4.1 \u2014 PE-44765 \u2014 ticket 4.2 \u2014\n   and PE-46534 \u2014 ticket 4.6 \u2014 SPEC.md Section 4).\n\n   `validate-ica-csr` runs SPEC.md Section 4's full, ordered rule\n   sequence against a BouncyCastle `PKCS10CertificationRequest` and the\n   caller's own already-authenticated `X509Certificate` (see that\n   argument's dual role for provisioning vs. renewal, below), and\n   returns the first failing rule's result, or `{:valid true}` if every\n   rule passes. `caller-cert` is a REQUIRED argument, not optional (see\n   `validate-ica-csr` below for why).\n\n   This namespace implements every rule SPEC.md Section 4 describes, but\n   not as one uniform list: 9 of them -- every rule that needs only the\n   CSR -- are pure `[csr] -> RuleResult` functions collected in\n   `ica-csr-rules`, in THIS FILE's own order (not SPEC.md's numbering \u2014\n   the two diverge, see the note below):\n\n     1. CSR signature is valid\n     2. BasicConstraints CA:true is present\n     3. BasicConstraints pathLenConstraint is exactly 0 (Phase 3 only\n        accepts 0; pathlen:1 or unconstrained both fail)\n     4. KeyUsage includes keyCertSign\n     5. KeyUsage includes cRLSign\n     6. KeyUsage includes digitalSignature (ticket 4.6, PE-46534)\n     7. Public key is RSA-4096 or ECDSA P-384\n     8. No unrecognized critical extensions are present\n\n   SPEC.md's OWN rule 2 \u2014 matching the CSR's CN against the\n   authenticated caller's certname \u2014 is a DIFFERENT rule from item 2\n   above (BasicConstraints). It is ticket 4.2 (PE-44765)'s\n   `validate-caller-identity`, and is implemented as its OWN function\n   rather than a member of `ica-csr-rules`: every rule in that list is a\n   pure `[csr] -> RuleResult` function, but the CN-match check\n   inherently needs a second input -- the already-authenticated\n   caller's own certificate -- that no other rule requires and that\n   isn't derivable from the CSR alone. `validate-ica-csr` composes\n   `validate-caller-identity` into the SPEC.md-ordered sequence itself,\n   immediately after `rule-signature-valid` and ahead of the rest of\n   `ica-csr-rules` -- see `validate-ica-csr` below for exactly how.\n   `validate-caller-identity` also enforces PE-44765's follow-on\n   defense-in-depth ticket, PE-45447: before ever comparing CNs, it\n   first rejects (via a dedicated `:ica-csr/multiple-cn-attributes`\n   error-key) any CSR subject or caller-certificate subject carrying\n   more than one CN attribute -- see `cn-rdn-count` and\n   `validate-caller-identity`'s own docstring for why.\n\n   `validate-san-within-bound` (ticket 4.6, PE-46534) is a SECOND rule\n   needing more than the CSR alone, for the same structural reason as\n   `validate-caller-identity`: the permitted SubjectAltName set is\n   external to the CSR (decisions.md Decision AA) and is bounded by\n   `caller-cert` -- the SAME argument `validate-caller-identity` already\n   receives, but read for a different purpose depending on the calling\n   path. On provisioning, `caller-cert` is the caller's own Puppet HOST\n   certificate (presented in the mTLS session), and the bound is that\n   certificate's own SubjectAltName entries plus its CN. On renewal,\n   `caller-cert` is the ICA certificate ON FILE (`ca_entities.cert_pem`)\n   for the FQDN being renewed, so the bound reproduces that certificate's\n   own existing SAN set exactly -- which, because this same rule already\n   bounded it at initial issuance, already contains the certname, so no\n   separate CN union is needed to make renewal byte-identical. Spliced\n   into `validate-ica-csr`'s composed sequence LAST, after every member\n   of `ica-csr-rules` -- not adjacent to `validate-caller-identity` --\n   because it is the most expensive check in the set (it inspects a\n   second certificate, not just the CSR) and order is the order rules\n   run, first failure wins.\n\n   `validate-initial-crl` (PE-44762 \u2014 ticket 3.7) is a THIRD independent\n   entry point in this namespace, alongside `validate-ica-csr` and\n   `validate-caller-identity`: it validates the initial, self-signed CRL\n   PEM an ICA CSR submits alongside itself, rather than the CSR's own\n   content. It is not spliced into `ica-csr-rules` or `validate-ica-csr`'s\n   composed sequence -- this ticket delivers only the standalone\n   validation function; wiring it into the submission handler (so it\n   actually runs against a real submission) is a separate ticket, 3.10.");
        // Compared with the namespace symbol in load to decide whether the transactional step
        // runs.
        const__4 = (AFn) Symbol.intern(null, "clojure.core");
        // Creating the var here means it already exists in the validation namespace before load
        // sets its metadata and root.
        const__5 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "RuleResult");
        // Each var's metadata map records :line, :column and :file as the source position, plus
        // :doc. Source and doc lookup read these keys.
        const__11 = (AFn) RT.map(RT.keyword(null, "line"), 95, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The result of running a single ICA CSR validation rule.\n\n   Deliberately `schema/conditional` (dispatching on the `:valid` key's\n   own value), not `schema/cond-pre`: both branches are maps, and\n   `cond-pre` dispatches on each schema's coarse precondition (roughly\n   `map?` for both branches here) rather than on `:valid`, so it can\n   match the wrong branch and then hard-fail on a legitimate\n   `{:valid false ...}` result instead of falling through.");
        // The schema.core vars and keywords below are the parts load assembles into RuleResult:
        // conditional, eq, Keyword and Str, plus the :valid, :else, :error-key and :message keys.
        const__12 = (Var) RT.var("schema.core", "conditional");
        const__13 = (Keyword) RT.keyword(null, "valid");
        const__14 = (Var) RT.var("schema.core", "eq");
        const__15 = (Keyword) RT.keyword(null, "else");
        const__16 = (Keyword) RT.keyword(null, "error-key");
        const__17 = (Var) RT.var("schema.core", "Keyword");
        const__18 = (Keyword) RT.keyword(null, "message");
        const__19 = (Var) RT.var("schema.core", "Str");
        // Handle for basic-constraints-oid in the validation namespace. Its metadata says it
        // re-exports another namespace's definition.
        const__20 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "basic-constraints-oid");
        const__22 = (AFn) RT.map(RT.keyword(null, "line"), 113, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "BasicConstraints OID 2.5.29.19. Re-exported from `certificate-authority`\n   (the canonical definition, PE-44766) so this namespace has a single\n   source of truth for the OID rather than its own independent copy.");
        // The certificate-authority var whose root basic-constraints-oid copies during load.
        const__23 = (Var) RT.var("galvotor.puppetserver.certificate-authority", "basic-constraints-oid");
        const__24 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "key-usage-oid");
        const__26 = (AFn) RT.map(RT.keyword(null, "line"), 119, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"), "KeyUsage OID 2.5.29.15");
        const__27 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "required-path-len-constraint");
        const__29 = (AFn) RT.map(RT.keyword(null, "line"), 123, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The only pathLenConstraint value Phase 3 accepts on an ICA CSR's\n   BasicConstraints extension. A CSR requesting a deeper chain\n   (pathlen:1 or greater) or an unconstrained chain (pathlen absent)\n   both fail `rule-path-len-zero`.");
        // Boxed as a Long and kept as a plain Object, so load can pass it directly to bindRoot for
        // two vars.
        const__30 = 0L;
        const__31 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rsa-required-key-length");
        const__33 = (AFn) RT.map(RT.keyword(null, "line"), 130, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The only RSA modulus length Phase 3 accepts for an ICA key.");
        // Boxed Long 4096, bound to rsa-required-key-length.
        const__34 = 4096L;
        const__35 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "p384-curve-name");
        const__37 = (AFn) RT.map(RT.keyword(null, "line"), 134, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The standard name for the NIST P-384 curve, as recognized by the JCA\n   `AlgorithmParameters` and `KeyPairGenerator` APIs.");
        // Handle for p384-reference-params, whose root comes from a function invoked during load.
        const__38 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "p384-reference-params");
        const__40 = (AFn) RT.map(RT.keyword(null, "line"), 139, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The canonical NIST P-384 domain parameters (field, curve coefficients\n   a/b, base point/generator, order, and cofactor), fetched once from\n   the platform's own EC `AlgorithmParameters` implementation rather\n   than hand-copied as literals. Used by `ecdsa-p384?` to confirm an\n   ECDSA public key's curve is genuinely P-384.\n\n   This checks every domain parameter, not just the order's bit length:\n   a CSR could supply fully attacker-chosen *explicit* EC domain\n   parameters (rather than a named-curve OID) whose order happens to be\n   384 bits while the field, coefficients, or generator describe a much\n   weaker curve. Comparing the actual parameters -- which is also\n   robust to a genuine P-384 key arriving with explicit rather than\n   named-curve encoding, since the underlying math is identical either\n   way -- catches that regardless of how the key was encoded.");
        // Handle for the ecdsa-p384? predicate.
        const__41 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "ecdsa-p384?");
        // The :arglists entry is a list of one vector whose single symbol carries a :tag of
        // ECPublicKey. That type hint lets interop calls on the argument resolve without
        // reflection.
        const__45 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "public-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "ECPublicKey"))))})),
                RT.keyword(null, "doc"),
                "True if `public-key`'s EC domain parameters are, in substance, NIST\n   P-384's -- checked by comparing curve (field + a/b), generator,\n   order, and cofactor against `p384-reference-params`, not by name or\n   by order bit length alone. See `p384-reference-params` for why.",
                RT.keyword(null, "line"), 158, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for allowed-critical-extension-oids. Its metadata says any critical extension
        // outside this set fails.
        const__46 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "allowed-critical-extension-oids");
        const__48 = (AFn) RT.map(RT.keyword(null, "line"), 170, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The only OIDs Phase 3 permits an ICA CSR to mark critical. Any other\n   critical extension fails `rule-no-unknown-critical-extensions`.");
        const__49 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "extension-critical?");
        // :private true marks extension-critical? as private to its namespace. Its arglist records
        // (csr oid) and has no type hints.
        const__53 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "csr"),
                Symbol.intern(null, "oid"))})), RT.keyword(null, "doc"),
                "True if `csr` carries an extension with `oid` AND that extension is\n   marked `:critical`. False both when the extension is absent and when\n   it is present but non-critical -- callers of this helper (see\n   `rule-basic-constraints-ca-true`, `rule-key-usage-cert-sign`, and\n   `rule-key-usage-crl-sign`) only ever reach it after already\n   confirming the extension is present with correct content, so the\n   'absent' case is unreachable in practice, but folding it into `false`\n   rather than throwing keeps this helper honest as a general-purpose\n   predicate.\n\n   `utils/get-extension-value` (used by the content check just above\n   this call in each calling rule) returns only the DECODED VALUE of an\n   extension -- e.g. `{:is-ca true ...}` for BasicConstraints, a flag\n   set for KeyUsage -- with no way to recover the extension's own\n   `:critical` flag from it. `utils/get-extension` (singular -- distinct\n   from the file's other, pre-existing use of the plural\n   `utils/get-extensions` in `rule-no-unknown-critical-extensions`,\n   which scans every extension present on the CSR) is the single-OID\n   sibling of `get-extension-value` and returns that same extension's\n   full `{:oid :critical :value}` map instead of just its `:value`.\n   Using it here -- rather than the full-list `get-extensions` an\n   earlier version of this helper called -- keeps this check's failure\n   surface identical to, never broader than, the content check that\n   already runs just above it in each rule: decoding is scoped to `oid`\n   alone, so a malformed, UNRELATED extension elsewhere on the same CSR\n   cannot throw here and mask this rule's own, more specific, result.",
                RT.keyword(null, "line"), 175, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for cn-rdn-count. Its arglist hints the argument as X500Name.
        const__54 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "cn-rdn-count");
        const__57 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "x500-name"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X500Name"))))})),
                RT.keyword(null, "doc"),
                "Counts the CN (commonName, OID 2.5.4.3) attribute-type-and-values\n   present in `x500-name`'s RDN sequence, via BouncyCastle's structured\n   RDN/AttributeTypeAndValue lookup rather than string parsing.\n\n   Deliberately does NOT use `X500Name/getRDNs(oid)` alone: that method\n   returns one array entry per top-level RDN STRUCTURE containing a\n   matching attribute, not one per matching attribute-type-and-value --\n   so a single MULTI-VALUED RDN (the RFC 2253 `+`-joined form, e.g.\n   `CN=legit+CN=attacker`, one RDN bundling two AttributeTypeAndValues\n   of the same OID) would undercount as 1, not 2, silently leaving open\n   exactly the multi-CN identity-ambiguity this check exists to close\n   (confirmed empirically against this project's own BouncyCastle\n   version: `getRDNs(BCStyle/CN)` on that exact subject returns a\n   length-1 array whose single RDN's `getTypesAndValues` has length 2).\n   Iterating every RDN's own `getTypesAndValues` and filtering to the CN\n   OID instead counts every CN attribute wherever it lives -- packed\n   into its own single-valued RDN or bundled into a multi-valued one\n   alongside others -- so no ASN.1-legal encoding of \"more than one CN\"\n   is missed.\n\n   PE-45447: `csr-subject-cn` (below) and ssl-utils'\n   `get-cn-from-x509-certificate` each extract a SINGLE CN by picking one\n   RDN out of a string form of the subject -- and they don't even agree\n   with each other on WHICH one they pick when more than one CN RDN is\n   present (csr-subject-cn's string round-trip preserves ASN.1 RDN order\n   and so picks the FIRST; get-cn-from-x509-certificate goes through\n   X509Certificate/X500Principal's RFC 2253 string form, which reverses\n   RDN order, and so picks the LAST). Neither extraction rejects a\n   subject carrying more than one CN outright, so a subject shaped\n   CN=legit,CN=attacker could be validated under one identity by this\n   file and interpreted as a different identity by any other consumer of\n   the eventually-issued certificate's subject. Counting CN attributes\n   structurally, before either string extraction ever runs, is immune to\n   that RDN-order sensitivity: however many CN attributes exist, in\n   whatever RDN(s) they're packed into and in whatever order, this\n   always returns the true count, and `validate-caller-identity` fails\n   closed on any count greater than one.",
                RT.keyword(null, "line"), 221, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        const__58 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "caller-cert-subject-x500-name");
        // Here the :tag appears twice. The one on the argument symbol hints X509Certificate, and
        // the one on the arglist vector hints the return type as X500Name.
        const__61 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{((IObj) Tuple.create(((IObj) Symbol.intern(null,
                "caller-cert"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X509Certificate")))))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"),
                Symbol.intern(null, "org.bouncycastle.asn1.x500.X500Name")))})), RT.keyword(null, "doc"),
                "Coerces `caller-cert`'s subject `X500Principal` into a BouncyCastle\n   `X500Name` via its DER encoding (not its RFC 2253 string form -- the\n   very string form whose RDN-order-reversing behavior is part of\n   PE-45447's gap, see `cn-rdn-count`), so `cn-rdn-count`'s structured RDN\n   lookup can be applied to the caller-cert side exactly as it already is\n   to the CSR side (`csr.getSubject()` returns an `X500Name` natively).",
                RT.keyword(null, "line"), 265, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for csr-subject-cn. Its arglist hints csr as PKCS10CertificationRequest.
        const__62 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "csr-subject-cn");
        const__65 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "csr"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"),
                Symbol.intern(null, "PKCS10CertificationRequest"))))})), RT.keyword(null, "doc"),
                "Extracts the subject CN from `csr`'s X.500 distinguished name.\n   ssl-utils has no direct `PKCS10CertificationRequest` equivalent of\n   `get-cn-from-x509-certificate`, so this converts the CSR's\n   BouncyCastle `X500Name` subject to its string DN form first, then\n   reuses `x500-name->CN` -- the same path `valid-x500-name?` itself\n   round-trips a DN string through, so a `PKCS10CertificationRequest`'s\n   own subject is guaranteed to parse back cleanly here.\n\n   This is the same extraction `galvotor.puppetserver.certificate-\n   authority/get-csr-subject` already performs. It is reimplemented\n   privately here, rather than required from that namespace, because\n   this file is deliberately kept dependency-free pure logic (see the\n   namespace docstring) -- `certificate-authority` is a large namespace\n   with its own storage, Ring, and JRuby-adjacent dependencies that\n   this validation-only namespace has no other reason to pull in.\n\n   Unlike `get-cn-from-x509-certificate` on the caller-cert side (see\n   `validate-caller-identity`), this function has no test double built\n   from a genuinely crafted, realistic-shaped object -- a\n   `PKCS10CertificationRequest`'s subject reaching this function has\n   already round-tripped through BC's own ASN.1 decoding as part of\n   the CSR merely existing as that type, so constructing one whose\n   subject parses as a CSR but then fails this specific string\n   round-trip is not a realistic case the way an arbitrary\n   caller-supplied `X509Certificate` stub is on the other side. Its\n   throw path IS still exercised, but only via `with-redefs` swapping\n   this whole function out (see `validate-ica-csr-caller-identity-test`'s\n   \"a CSR-side extraction failure...\" case), which proves the\n   ATTRIBUTION logic downstream handles a CSR-side throw correctly, but\n   not that this function's OWN implementation can actually produce\n   one against real input. If it ever did throw for real,\n   `validate-ica-csr`'s catch still handles it correctly (falls\n   through to `:ica-csr/malformed-csr`, the accurate attribution for a\n   CSR-side failure).",
                RT.keyword(null, "line"), 276, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for wrap-caller-cert-error, a private var taking a single argument f.
        const__66 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "wrap-caller-cert-error");
        const__69 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "f"))})),
                RT.keyword(null, "doc"),
                "Runs `f` (a 0-arg thunk), and if it throws, re-throws as an `ex-info`\n   tagged `{:ica-csr/caller-cert-error true}` -- shared by every\n   caller-cert-side extraction `validate-caller-identity` performs (CN\n   RDN counting via `cn-rdn-count`, and CN string extraction via\n   ssl-utils' `get-cn-from-x509-certificate`), so `validate-ica-csr`'s\n   catch clause attributes a failure from EITHER to\n   `:ica-csr/invalid-caller-cert` -- blaming the already-authenticated\n   session's own certificate -- rather than misattributing it to the\n   submitted CSR via `:ica-csr/malformed-csr`. The underlying cause's\n   own message is folded into this ex-info's message (not left only on\n   `(.getCause e)`), because validate-ica-csr's catch clause builds its\n   user-facing text from `(.getMessage e)` on whatever it catches -- a\n   fixed generic string here would silently discard the actual\n   diagnostic detail.",
                RT.keyword(null, "line"), 314, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for check-csr-cn-count. Its doc says counts of 0 or 1 give nil, and only counts
        // above one fail.
        const__70 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "check-csr-cn-count");
        const__73 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "csr"))})),
                RT.keyword(null, "doc"),
                "PE-45447: rejects `csr` if its subject carries MORE than one CN\n   attribute-type-and-value, via `cn-rdn-count` -- returns a failing\n   `RuleResult` map with the dedicated `:ica-csr/multiple-cn-attributes`\n   error-key if so, or `nil` (so `validate-caller-identity`'s composing\n   `or` falls through to the next check) if the CSR's CN count is 0 or\n   1. A count of exactly 0 (no CN RDN at all) is deliberately left to\n   `check-cn-match`'s existing blank-CN handling -- this check only\n   fires on MORE than one, matching PE-45447's exact scope.\n\n   Deliberately the FIRST of `validate-caller-identity`'s three composed\n   checks (see that function's docstring): it inspects only `csr`, never\n   `caller-cert`, so a CSR that already fails this check is rejected\n   without ever touching the caller-cert side at all -- important\n   because `validate-caller-identity`'s `or` composition means whichever\n   check runs first can short-circuit the whole rule before a LATER\n   check's own exception (e.g. an unparseable caller-cert subject) ever\n   has a chance to pre-empt this one's result. Reversing the order (caller-\n   cert-side check first) would let a broken caller-cert throw before a\n   CSR that is ALSO invalid ever gets its own, more specific, error\n   reported.",
                RT.keyword(null, "line"), 338, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for check-caller-cert-cn-count. Its doc says parse failures go through
        // wrap-caller-cert-error, so they are reported against the caller certificate.
        const__74 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "check-caller-cert-cn-count");
        const__77 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "caller-cert"))})),
                RT.keyword(null, "doc"),
                "PE-45447: the caller-cert-side symmetric counterpart to\n   `check-csr-cn-count` -- rejects `caller-cert` if ITS subject carries\n   more than one CN attribute-type-and-value, via `cn-rdn-count` (through\n   `caller-cert-subject-x500-name`, wrapped in `wrap-caller-cert-error`\n   so a subject that can't even be parsed is attributed to\n   `:ica-csr/invalid-caller-cert`, not `:ica-csr/malformed-csr`). Returns\n   the same dedicated `:ica-csr/multiple-cn-attributes` error-key as\n   `check-csr-cn-count`, or `nil` if the count is 0 or 1 (0 is left to\n   `check-cn-match`'s blank-CN handling, same rationale as the CSR\n   side).\n\n   The second of `validate-caller-identity`'s three composed checks --\n   reached only if `check-csr-cn-count` already returned `nil`, so this\n   is the first point at which `caller-cert` is inspected at all.",
                RT.keyword(null, "line"), 367, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for check-cn-match, which has two arguments and no type hints.
        const__78 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "check-cn-match");
        const__81 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "csr"),
                Symbol.intern(null, "caller-cert"))})), RT.keyword(null, "doc"),
                "Ticket 4.2 (PE-44765)'s original rule, and the last of\n   `validate-caller-identity`'s three composed checks -- reached only\n   once both `check-csr-cn-count` and `check-caller-cert-cn-count` have\n   already confirmed each side carries at most one CN. Extracts each\n   side's single CN (`csr-subject-cn` for the CSR, ssl-utils'\n   `get-cn-from-x509-certificate` for the caller-cert, the latter\n   wrapped in `wrap-caller-cert-error` for the same attribution reason\n   as `check-caller-cert-cn-count`) and compares them.\n\n   Comparison is a plain, case-SENSITIVE string `=` -- this rule does\n   not itself normalize case before comparing. PE certnames are\n   conventionally lowercase already (enforced elsewhere in this\n   codebase, e.g. `certificate-authority/contains-uppercase?`), so this\n   relies on that upstream convention rather than duplicating it here.\n   A CN differing only in letter case is therefore treated as a\n   mismatch, not a match -- conservative (fails closed), not a bypass\n   risk, even for the unlikely case of a caller whose certname was\n   somehow provisioned with different casing.\n\n   A blank CN on either side never counts as a match, even if both\n   happen to be blank -- otherwise a CSR or certificate that failed to\n   carry a usable CN would compare equal (`\"\" = \"\"`) and slip\n   through as a false positive rather than failing closed. That case\n   gets its OWN error-key, `:ica-csr/blank-cn`, distinct from\n   `:ica-csr/csr-cn-mismatch` (reserved for two present-but-different\n   CNs): a caller dispatching on `:error-key` alone -- not parsing\n   `:message` text -- can otherwise never tell \"neither side had a\n   usable CN at all\" (a data-quality/plumbing signal) apart from \"both\n   CNs were well-formed but simply didn't match\" (a genuine identity\n   mismatch, potentially attempted spoofing).",
                RT.keyword(null, "line"), 391, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for bound-san-names. Its arglist hints bound-cert as X509Certificate.
        const__82 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "bound-san-names");
        const__85 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "bound-cert"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X509Certificate"))))})),
                RT.keyword(null, "doc"),
                "The set of DNS names `bound-cert` bounds an ICA CSR's requested\n   SubjectAltName set to (decisions.md Decision AA): `bound-cert`'s own\n   subject CN, union whatever DNS names its own SubjectAltName extension\n   already carries (`utils/get-subject-dns-alt-names`, or none if the\n   extension is absent).\n\n   The SAME computation serves both callers of `validate-san-within-bound`\n   without needing to know which path it is on:\n\n     * Provisioning -- `bound-cert` is the caller's Puppet HOST\n       certificate. Its own SAN (if any) is its `dns_alt_names`; unioning\n       in its CN reproduces \"dns_alt_names plus the certname\" exactly.\n     * Renewal -- `bound-cert` is the ICA certificate ON FILE for the FQDN\n       being renewed. This function already ran once, at that\n       certificate's own initial issuance, so its CN is already a member\n       of its own SAN -- the union here is idempotent, and the result\n       reproduces the existing SAN set byte-for-byte, satisfying Decision\n       AA's \"a renewal cannot change the SAN set\" without any renewal-\n       specific code path.\n\n   Wrapped in `wrap-caller-cert-error` for the CN extraction, for the same\n   attribution reason `check-caller-cert-cn-count`/`check-cn-match` already\n   wrap it: a certificate whose CN cannot be extracted is a caller-cert-\n   side failure, not a CSR-side one.",
                RT.keyword(null, "line"), 491, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for requested-san-names, a private var taking only csr.
        const__86 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "requested-san-names");
        const__89 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "csr"))})),
                RT.keyword(null, "doc"),
                "The DNS names `csr` itself requests via its own SubjectAltName\n   extension, as a set -- empty if the CSR carries no SAN extension at\n   all. 'A CSR requesting no SAN at all is accepted' (decisions.md\n   Decision AA): an empty requested set is always a subset of any bound,\n   so this rule never fails a CSR that asks for nothing.",
                RT.keyword(null, "line"), 521, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for ica-csr-rules. Its doc says rules run in vector order and the first failure
        // is returned, so cheaper and more basic checks should stay first.
        const__90 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "ica-csr-rules");
        const__92 = (AFn) RT.map(RT.keyword(null, "line"), 740, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The ordered list of the EXTENSION rules `validate-ica-csr` applies to\n   an ICA CSR -- i.e. every SPEC.md Section 4 rule except rule 2\n   (caller-identity CN match, ticket 4.2's `validate-caller-identity`)\n   and the SubjectAltName-bound rule (ticket 4.6's\n   `validate-san-within-bound`), each of which needs the authenticated\n   caller's own certificate as well as the CSR and so cannot live in this\n   `[csr] -> RuleResult`-shaped list; see the namespace docstring. Order\n   matters: rules run in this sequence and the FIRST failure is returned,\n   so cheaper/more-fundamental checks (e.g. signature validity) should\n   stay ahead of checks that only make sense once earlier ones hold.\n\n   `validate-ica-csr` splices `validate-caller-identity` in immediately\n   after this list's first entry (`rule-signature-valid`), runs the rest\n   of this list in order, then splices `validate-san-within-bound` in\n   LAST of all -- reproducing SPEC.md Section 4's full rule order without\n   this list itself needing to change shape for either splice.");
        // The first seven of the eight rule vars that feed ica-csr-rules. The eighth is set in
        // __init1, and load uses their field order as the vector order.
        const__93 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-signature-valid");
        const__94 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-basic-constraints-ca-true");
        const__95 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-path-len-zero");
        const__96 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-key-usage-cert-sign");
        const__97 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-key-usage-crl-sign");
        const__98 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-key-usage-digital-signature");
        const__99 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-key-algorithm");
    }

    /**
     * Fills the remaining fields: the eighth rule var, the initial-CRL constant's var, and the
     * five CRL helper vars with their metadata. It reads no field that __init0 sets.
     */
    public static void __init1() {
        // Handle for the eighth and last entry of ica-csr-rules.
        const__100 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "rule-no-unknown-critical-extensions");
        // Handle for required-initial-crl-number, bound during load to the shared zero.
        const__101 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "required-initial-crl-number");
        const__103 = (AFn) RT.map(RT.keyword(null, "line"), 826, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"), "galvotor/services/ca/ica_csr_validation.clj", RT.keyword(null, "doc"),
                "The only CRLNumber value Phase 3 accepts on an ICA CSR's initial,\n   self-signed CRL: zero. A CSR's initial CRL is created before the ICA has\n   ever revoked anything (it hasn't even been issued a certificate yet), so\n   any other starting number is a sign the submitted CRL isn't genuinely\n   this CSR's own freshly-created one.");
        // Handle for crl-signed-by-key?. Its arglist hints crl as X509CRL and public-key as
        // PublicKey.
        const__104 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "crl-signed-by-key?");
        const__107 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "crl"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X509CRL"))),
                ((IObj) Symbol.intern(null, "public-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "PublicKey"))))})),
                RT.keyword(null, "doc"),
                "True if `crl`'s signature cryptographically verifies against\n   `public-key` -- i.e. `crl` was actually signed by the private key\n   corresponding to `public-key`. Delegates to `X509CRL/verify`, which\n   declares several checked `GeneralSecurityException` subtypes\n   (`SignatureException`, `InvalidKeyException`, `NoSuchAlgorithmException`,\n   `NoSuchProviderException`; `CRLException` also extends\n   `GeneralSecurityException`) as its failure modes -- all are caught here\n   and folded into a single `false`, since `validate-initial-crl` treats\n   every such failure identically (the CRL was not signed by this key).",
                RT.keyword(null, "line"), 834, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for the private function that derives key-identifier bytes from a PublicKey.
        const__108 = (Var) RT.var("galvotor.services.ca.ica-csr-validation",
                "public-key->subject-key-identifier-bytes");
        const__111 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "public-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "PublicKey"))))})),
                RT.keyword(null, "doc"),
                "Computes the RFC 5280 method-1 Subject Key Identifier for `public-key` --\n   a SHA-1 hash of the BIT STRING `subjectPublicKey`, excluding its\n   tag/length/unused-bit-count -- via BouncyCastle's\n   `JcaX509ExtensionUtils`. This is the same algorithm ssl-utils' own\n   `subject-key-identifier` extension applies when a CSR, certificate, or\n   CRL is actually signed, and the same BouncyCastle entry point this\n   project's own `migration-core/ski-from-cert` already relies on (there,\n   only as its fallback path for a certificate whose SKI extension is\n   absent -- here, unconditionally, since a bare `PublicKey` never carries\n   an extension of its own to read an already-computed SKI off of). It is\n   reimplemented here (rather than required from ssl-utils) because\n   ssl-utils exposes no direct `PublicKey -> bytes` SKI function of its\n   own -- it only ever computes this hash as a side effect of building a\n   full certificate, CSR, or CRL.",
                RT.keyword(null, "line"), 851, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for crl-authority-key-identifier-bytes, hinted to take an X509CRL.
        const__112 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "crl-authority-key-identifier-bytes");
        const__115 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "crl"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X509CRL"))))})),
                RT.keyword(null, "doc"),
                "Extracts the AuthorityKeyIdentifier extension's key-identifier bytes\n   from `crl`, or nil if the extension -- or its key-identifier field --\n   is absent.",
                RT.keyword(null, "line"), 871, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for crl-key-identifier-matches?, which has the same hinted argument pair as
        // crl-signed-by-key?.
        const__116 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "crl-key-identifier-matches?");
        const__119 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "crl"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X509CRL"))),
                ((IObj) Symbol.intern(null, "public-key"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "PublicKey"))))})),
                RT.keyword(null, "doc"),
                "True if `crl`'s AuthorityKeyIdentifier names `public-key` itself -- i.e.\n   its key-identifier bytes equal `public-key`'s own RFC 5280 method-1\n   Subject Key Identifier (`public-key->subject-key-identifier-bytes`).\n   Both sides are byte arrays, so they are compared as seqs -- the same\n   idiom `certificate-authority/cert-authority-id-match-ca-subject-id?`\n   uses for the equivalent cert-vs-cert comparison.\n\n   Wrapped in its own `try`/`catch`, folding any exception to `false`, the\n   same way `crl-signed-by-key?` folds its own failure modes to `false`:\n   without this, an exception computing `public-key`'s SKI (a computation\n   over `public-key`, not `crl`) would only be caught by\n   `validate-initial-crl`'s own outer, CRL-parsing-focused `catch` and\n   misattributed to `:ica-csr/crl-parse-error` instead of the correct\n   `:ica-csr/crl-wrong-issuer` this predicate's own failure should produce\n   via the `(not (and ...))` it participates in.",
                RT.keyword(null, "line"), 878, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
        // Handle for crl-has-revoked-entries?, a private var hinted to take an X509CRL.
        const__120 = (Var) RT.var("galvotor.services.ca.ica-csr-validation", "crl-has-revoked-entries?");
        const__123 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "crl"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "X509CRL"))))})),
                RT.keyword(null, "doc"),
                "True if `crl` carries any revoked-certificate entries. `X509CRL/\n   getRevokedCertificates` returns `nil`, not an empty set, when the CRL\n   has none -- `seq` treats both as empty, so this needs no separate\n   `nil?` branch.",
                RT.keyword(null, "line"), 901, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/ica_csr_validation.clj");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T has no effect at runtime, so the same object is thrown
        // as is. At the call site T is inferred as an unchecked type, so no throws clause is
        // needed. The method never returns normally; its RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
