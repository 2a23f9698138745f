/*
 * Sets up a Clojure namespace of key-management values when this class is initialized. The static
 * block calls __init0 to fill the shared static fields with vars, symbols, keywords, metadata maps
 * and constants. It then calls load inside thread bindings, which are popped whether load returns
 * or throws. load switches into the namespace and replaces its metadata. For each var it attaches
 * metadata and then binds a root value, invoking helper function objects between some definitions.
 * The static fields are the only state the two methods share, so load depends on __init0 having
 * run first, and rethrow passes any failure from load up without wrapping it.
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
 * Every member is static. The class is put to use by initializing it, which runs the static block
 * below once.
 */
public class ica_key_management__init {
/**
 * Each field is null until __init0 assigns it, and load reads these fields only after that has
 * happened.
 */
public static Var const__0;
/**
 * The namespace symbol, with the namespace doc map attached as its metadata.
 */
public static AFn const__1;
/**
 * The same doc map as a standalone map. load installs it on the namespace object with resetMeta.
 */
public static AFn const__3;
/**
 * Compared with const__1 to decide whether the transaction step in load runs.
 */
public static AFn const__4;
public static Var const__5;
public static AFn const__11;
/**
 * A plain Object rather than a var or function: the boxed key length that becomes the root of the
 * key-length var.
 */
public static Object const__12;
public static Var const__13;
public static AFn const__15;
/**
 * One boxed zero, given as the root to both the path-length var and the initial CRL number var.
 */
public static Object const__16;
public static Var const__17;
public static AFn const__19;
public static Var const__20;
public static AFn const__22;
/**
 * Var for IcaCsrContent. Its root becomes a two-entry map keyed by const__39 and const__40.
 */
public static Var const__23;
public static AFn const__25;
public static Var const__26;
public static AFn const__28;
public static Var const__29;
/**
 * Var for schema.core/pred. load calls it to wrap a predicate function as a schema.
 */
public static Var const__30;
public static AFn const__35;
public static Var const__36;
public static AFn const__38;
public static Keyword const__39;
public static Keyword const__40;
/**
 * Var for write-file-with-perms!. It is bound last among the vars, just before the final helper
 * call.
 */
public static Var const__41;
public static Var const__42;
public static AFn const__45;

static {
    // Must come first: load dereferences these fields and would hit null values if they were not
    // yet set.
    __init0();
    // Pushes thread bindings for the current namespace and this class's loader. The push sits
    // outside the try, so the finally only pops bindings that were actually pushed.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.ica_key_management__init").getClassLoader());
    try {
        // If load throws, the exception leaves the static block after the finally has run, and
        // class initialization fails.
        load();
    } finally {
        // Pops the bindings pushed above even when load throws, so the initializing thread's
        // namespace and loader bindings do not outlast class initialization.
        Var.popThreadBindings();
    }
}

/**
 * Public and callable again. A repeat call redoes every step, rebinding each var root and
 * rerunning each helper function object.
 */
public static void load() {
    try {
        ((IFn) const__0.getRawRoot()).invoke(const__1); ((AReference) Namespace.find((Symbol) const__1)).resetMeta((IPersistentMap) const__3); ((IFn) new ica_key_management$loading__6814__auto____77559()).invoke(); if (!((Symbol) const__1).equals(const__4)) {
            // Runs this helper inside an STM transaction via LockingTransaction. The call blocks
            // until the transaction commits, and anything the helper throws reaches the catch
            // below.
            LockingTransaction.runInTransaction((Callable) new ica_key_management$fn__77561());
        } const__5.setMeta((IPersistentMap) const__11); const__5.bindRoot(const__12); const__13.setMeta((IPersistentMap) const__15); const__13.bindRoot(const__16); const__17.setMeta((IPersistentMap) const__19); const__17.bindRoot(const__16); const__20.setMeta((IPersistentMap) const__22); const__20.bindRoot("/etc/galvotor/puppetserver/ssl/ica_passphrase"); const__23.setMeta((IPersistentMap) const__25); const__23.bindRoot("r--------"); ((IFn) new ica_key_management$fn__77567()).invoke(); const__26.setMeta((IPersistentMap) const__28); const__26.bindRoot(const__29.getRawRoot()); const__30.setMeta((IPersistentMap) const__35); const__30.bindRoot(new ica_key_management$has_extension_with_oid_QMARK_()); const__36.setMeta((IPersistentMap) const__38); const__36.bindRoot(RT.mapUniqueKeys(const__39, const__26.getRawRoot(), const__40, ((IFn) (const__41.getRawRoot())).invoke(new ica_key_management$fn__77590()))); ((IFn) new ica_key_management$fn__77601()).invoke(); ((IFn) new ica_key_management$fn__77625()).invoke(); ((IFn) new ica_key_management$fn__77654()).invoke();
        // write-file-with-perms! is bound to a fresh function instance before the last helper is
        // invoked, so any use that helper makes of this var finds it already bound.
        const__42.setMeta((IPersistentMap) const__45); const__42.bindRoot(new ica_key_management$write_file_with_perms_BANG_()); ((IFn) new ica_key_management$fn__77684()).invoke();
    } catch (Throwable t) { 
        // Passes the original throwable on unchanged, checked ones included. The throw keyword
        // tells Java the method ends here, even though rethrow itself never returns normally.
        throw rethrow( t);
    }
}

/**
 * Assigns every field that load reads. The static block calls it before load, and calling load
 * without it would dereference null fields.
 */
public static void __init0() {
    // Resolves clojure.core/in-ns, which load calls first to make the namespace current.
    const__0 = (Var) RT.var("clojure.core", "in-ns");
    // The symbol carries the namespace doc map as metadata. load both passes it to in-ns and uses
    // it with Namespace.find.
    const__1 = (AFn) ((IObj) Symbol.intern(null, "galvotor.services.ca.ica-key-management")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "RSA-4096 key generation, CSR/CRL construction, and PKCS#8 encryption\n   for an Intermediate CA's (ICA's) own key material.\n\n   Covers two Phase 3 plan tickets:\n\n     * Ticket 6.1 (PE-44786, pe-developer-docs\n       `plans/resiliency-phase3/spec.md` Section 6.1): key generation and\n       the CSR/initial-CRL artifacts built from that key, all held in\n       memory. None of THESE functions write anything to disk, log any\n       key material, or encrypt anything.\n     * Ticket 6.2 (PE-44787, spec.md Section 6.2): PKCS#8 PBES2 encryption\n       of the generated private key and management of its compiler-local\n       passphrase file. The passphrase is the only thing written to the\n       local filesystem; no private key, encrypted or otherwise, is\n       written to disk, and neither the key nor the passphrase is ever\n       logged.\n\n   6.1's functions:\n\n     * `generate-ica-key-pair!` generates the ICA's own RSA-4096 `KeyPair`.\n     * `build-ica-csr` assembles the subject DN and the X.509 extensions an\n       ICA's CSR must carry (Basic Constraints CA:true/pathlen:0, Key Usage\n       keyCertSign+cRLSign+digitalSignature, SubjectAltName), as a plain\n       map. `digitalSignature` and SubjectAltName were added by ticket 4.6\n       (PE-46534): the ICA certificate is a dual-use credential\n       (decisions.md Decision Z) that also serves as the compiler's TLS\n       client credential on the renewal endpoint and its TLS server\n       identity once promoted, both of which require `digitalSignature`;\n       and a compiler reached by a load-balancer/VIP/alias name needs\n       those names on its issued certificate's SubjectAltName, or agent\n       connections to it fail hostname verification. It performs no\n       cryptographic operation and does not require the private key \u2014\n       only `sign-ica-csr-locally` does.\n     * `sign-ica-csr-locally` signs the assembled content from\n       `build-ica-csr` with the ICA's own private key, producing the final\n       self-signed PKCS#10 CSR (a CSR is inherently self-signed proof of\n       key possession per the PKCS#10 spec, so \"build\" and \"sign\" are\n       necessarily two different steps here: one prepares the content, the\n       other performs the keyed operation over it).\n     * `issue-initial-empty-crl` builds and signs, with the ICA's own key,\n       the empty CRL the ICA publishes at provisioning time, before the\n       primary has approved its CSR and returned a signed certificate. It\n       takes the already-signed CSR (from `sign-ica-csr-locally`) rather\n       than a second, independent subject-dn string, and derives the CRL's\n       issuer directly from the CSR's own (BouncyCastle-parsed) subject\n       encoding. This is deliberate, not incidental: an earlier revision\n       took a raw `subject-dn` string here and re-parsed it through the\n       JDK's own `X500Principal` constructor \u2014 a different DN parser than\n       the CSR path's BouncyCastle-backed one, with no guarantee the two\n       would produce byte-identical DER encodings for the same conceptual\n       identity. Deriving from the CSR's own already-parsed subject removes\n       that divergence risk entirely (the CRL issuer IS the CSR subject,\n       not a second copy of it) and, as a side effect, removes the need to\n       pass the same subject-dn to two functions and trust they'll agree.\n       The result: the CRL is self-issued (issuer == the ICA's own subject),\n       so its Authority Key Identifier resolves to the ICA's own Subject Key\n       Identifier.\n\n   6.2's function:\n\n     * `write-encrypted-ica-key!` encrypts a `PrivateKey` to a PKCS#8 PEM\n       and writes only the passphrase locally. See its own docstring.\n\n   These artifacts (CSR + initial CRL + the PKCS#8-encrypted key from\n   `write-encrypted-ica-key!`) are submitted together in the ICA CSR\n   submission request body \u2014 see pe-developer-docs\n   `plans/resiliency-phase3/spec.md` Section 3.1's `submit-ica-csr!`\n   protocol method \u2014 by the `puppetserver ica-provision` CLI subcommand\n   (tickets.md 7.1, `galvotor.puppetserver.cli.ica-provision`)."));
    // Holds the same doc text as const__1's metadata, kept as a separate map so resetMeta can put
    // it on the namespace object itself.
    const__3 = (AFn) RT.map(RT.keyword(null, "doc"), "RSA-4096 key generation, CSR/CRL construction, and PKCS#8 encryption\n   for an Intermediate CA's (ICA's) own key material.\n\n   Covers two Phase 3 plan tickets:\n\n     * Ticket 6.1 (PE-44786, pe-developer-docs\n       `plans/resiliency-phase3/spec.md` Section 6.1): key generation and\n       the CSR/initial-CRL artifacts built from that key, all held in\n       memory. None of THESE functions write anything to disk, log any\n       key material, or encrypt anything.\n     * Ticket 6.2 (PE-44787, spec.md Section 6.2): PKCS#8 PBES2 encryption\n       of the generated private key and management of its compiler-local\n       passphrase file. The passphrase is the only thing written to the\n       local filesystem; no private key, encrypted or otherwise, is\n       written to disk, and neither the key nor the passphrase is ever\n       logged.\n\n   6.1's functions:\n\n     * `generate-ica-key-pair!` generates the ICA's own RSA-4096 `KeyPair`.\n     * `build-ica-csr` assembles the subject DN and the X.509 extensions an\n       ICA's CSR must carry (Basic Constraints CA:true/pathlen:0, Key Usage\n       keyCertSign+cRLSign+digitalSignature, SubjectAltName), as a plain\n       map. `digitalSignature` and SubjectAltName were added by ticket 4.6\n       (PE-46534): the ICA certificate is a dual-use credential\n       (decisions.md Decision Z) that also serves as the compiler's TLS\n       client credential on the renewal endpoint and its TLS server\n       identity once promoted, both of which require `digitalSignature`;\n       and a compiler reached by a load-balancer/VIP/alias name needs\n       those names on its issued certificate's SubjectAltName, or agent\n       connections to it fail hostname verification. It performs no\n       cryptographic operation and does not require the private key \u2014\n       only `sign-ica-csr-locally` does.\n     * `sign-ica-csr-locally` signs the assembled content from\n       `build-ica-csr` with the ICA's own private key, producing the final\n       self-signed PKCS#10 CSR (a CSR is inherently self-signed proof of\n       key possession per the PKCS#10 spec, so \"build\" and \"sign\" are\n       necessarily two different steps here: one prepares the content, the\n       other performs the keyed operation over it).\n     * `issue-initial-empty-crl` builds and signs, with the ICA's own key,\n       the empty CRL the ICA publishes at provisioning time, before the\n       primary has approved its CSR and returned a signed certificate. It\n       takes the already-signed CSR (from `sign-ica-csr-locally`) rather\n       than a second, independent subject-dn string, and derives the CRL's\n       issuer directly from the CSR's own (BouncyCastle-parsed) subject\n       encoding. This is deliberate, not incidental: an earlier revision\n       took a raw `subject-dn` string here and re-parsed it through the\n       JDK's own `X500Principal` constructor \u2014 a different DN parser than\n       the CSR path's BouncyCastle-backed one, with no guarantee the two\n       would produce byte-identical DER encodings for the same conceptual\n       identity. Deriving from the CSR's own already-parsed subject removes\n       that divergence risk entirely (the CRL issuer IS the CSR subject,\n       not a second copy of it) and, as a side effect, removes the need to\n       pass the same subject-dn to two functions and trust they'll agree.\n       The result: the CRL is self-issued (issuer == the ICA's own subject),\n       so its Authority Key Identifier resolves to the ICA's own Subject Key\n       Identifier.\n\n   6.2's function:\n\n     * `write-encrypted-ica-key!` encrypts a `PrivateKey` to a PKCS#8 PEM\n       and writes only the passphrase locally. See its own docstring.\n\n   These artifacts (CSR + initial CRL + the PKCS#8-encrypted key from\n   `write-encrypted-ica-key!`) are submitted together in the ICA CSR\n   submission request body \u2014 see pe-developer-docs\n   `plans/resiliency-phase3/spec.md` Section 3.1's `submit-ica-csr!`\n   protocol method \u2014 by the `puppetserver ica-provision` CLI subcommand\n   (tickets.md 7.1, `galvotor.puppetserver.cli.ica-provision`).");
    // Interned without metadata, for the equality check in load.
    const__4 = (AFn) Symbol.intern(null, "clojure.core");
    // Resolves or creates the var by namespace and name. Its root stays unbound until load calls
    // bindRoot on it.
    const__5 = (Var) RT.var("galvotor.services.ca.ica-key-management", "ica-key-length");
    // Metadata maps pair source position keys (file, column and position) with the doc string.
    // Each one is attached to its var by setMeta in load.
    const__11 = (AFn) RT.map(RT.keyword(null, "line"), 89, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "The RSA key length, in bits, used for every Intermediate CA's own key\n   pair. Fixed at 4096 per PE-44786's acceptance criteria; unlike the\n   primary signer's `certificate-authority.keylength`, this is not\n   configurable.");
    // Autoboxed to a Long, so code reading ica-key-length sees a long 4096 rather than an int.
    const__12 = 4096L;
    const__13 = (Var) RT.var("galvotor.services.ca.ica-key-management", "ica-basic-constraints-path-len");
    const__15 = (AFn) RT.map(RT.keyword(null, "line"), 96, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "The Basic Constraints pathLenConstraint required on every ICA\n   cert/CSR: an ICA may sign leaf (agent) certificates but may not itself\n   issue further intermediate CAs.");
    // A single boxed zero used for two vars. Long values are immutable, so sharing it cannot let
    // one var's value change the other's.
    const__16 = 0L;
    const__17 = (Var) RT.var("galvotor.services.ca.ica-key-management", "initial-crl-number");
    const__19 = (AFn) RT.map(RT.keyword(null, "line"), 102, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "The CRL Number extension value of a newly-provisioned ICA's initial,\n   empty CRL. Provisioning starts every ICA CRL sequence at 0; the first\n   revocation the ICA publishes increments it to 1. Mirrors\n   `galvotor.puppetserver.ca.database-storage/initial-ica-crl-number`,\n   kept as an independent constant here (rather than a cross-namespace\n   reference) to avoid coupling this pure key-management namespace to the\n   storage layer.");
    const__20 = (Var) RT.var("galvotor.services.ca.ica-key-management", "default-ica-passphrase-path");
    const__22 = (AFn) RT.map(RT.keyword(null, "line"), 112, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "Default filesystem path for an Intermediate CA's local passphrase file\n   (`certificate-authority.ica-passphrase-path`), per spec.md Section 6.2.\n   Config schema and startup validation for this path are ticket 6.3's\n   concern (PE-44788), not this namespace's; this constant exists so 6.3\n   has one source of truth to reference instead of re-typing the literal\n   path.");
    const__23 = (Var) RT.var("galvotor.services.ca.ica-key-management", "ica-passphrase-file-perms");
    // The doc text cites mode 0400, which matches the owner-read-only permission string that load
    // binds for this var.
    const__25 = (AFn) RT.map(RT.keyword(null, "line"), 121, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "POSIX permissions for the ICA passphrase file: read-only by owner\n   (0400), per spec.md Section 6.2's \"Paths and Configuration\" table entry\n   for `certificate-authority.ica-passphrase-path` (mode 0400) --\n   `default-ica-passphrase-path` above cites the same section for the\n   same table row's path. Deliberately\n   more restrictive than\n   `galvotor.puppetserver.ca.migration-core/write-passphrase!`'s\n   rw------- (0600) for the primary signer's own passphrase file: the ICA\n   passphrase is written once at provisioning time and never rewritten in\n   place (re-provisioning writes a brand new file instead), so it never\n   needs to be locally writable again after that.");
    const__26 = (Var) RT.var("galvotor.services.ca.ica-key-management", "SubjectDn");
    const__28 = (AFn) RT.map(RT.keyword(null, "line"), 152, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "An Intermediate CA's own X.500 distinguished name. An alias for\n   `galvotor.ssl-utils.core/ValidX500Name` (the same `valid-x500-name?`\n   BouncyCastle-backed predicate `sign-ica-csr-locally`, via\n   `utils/generate-certificate-request`, uses internally) rather than an\n   independent re-definition, so a malformed DN fails fast here with a\n   clear Schema error, and this file's constraint can never drift from\n   ssl-utils' own. Referenced by both `build-ica-csr`'s `subject-dn`\n   parameter and `IcaCsrContent`'s `:subject-dn`.");
    // Var in another namespace. Only its root at load time is copied into SubjectDn, so it must
    // already be bound when load runs.
    const__29 = (Var) RT.var("galvotor.ssl-utils.core", "ValidX500Name");
    const__30 = (Var) RT.var("galvotor.services.ca.ica-key-management", "has-extension-with-oid?");
    // Marks has-extension-with-oid? as private and records a single arity taking two arguments,
    // extensions and oid.
    const__35 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "extensions"), Symbol.intern(null, "oid"))})), RT.keyword(null, "doc"), "True if exactly one of `extensions` (as produced by `build-ica-csr`) has\n   `:oid` equal to `oid`. Used by `IcaCsrContent` to check `:extensions`\n   contains one, and only one, of each specific extension an ICA CSR\n   requires -- not just \"some extension list of the right length\". A\n   plain count check alone would not catch a `build-ica-csr` edit that\n   drops one required extension and duplicates another in its place (e.g.\n   two Basic Constraints extensions, no Key Usage): the count stays the\n   same, but the CSR is no longer compliant.", RT.keyword(null, "line"), 163, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj");
    const__36 = (Var) RT.var("galvotor.services.ca.ica-key-management", "IcaCsrContent");
    // Doc map for IcaCsrContent. load attaches it just before binding the map that uses const__39
    // and const__40 as keys.
    const__38 = (AFn) RT.map(RT.keyword(null, "line"), 175, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj", RT.keyword(null, "doc"), "The subject DN and X.509 extensions required on an Intermediate CA's own\n   CSR, assembled by `build-ica-csr` and consumed by `sign-ica-csr-locally`.\n\n   `:extensions` requires exactly one Basic Constraints extension (OID\n   `ica-csr-validation/basic-constraints-oid`, the canonical definition\n   already used to validate ICA CSRs on the *receiving* side, ticket 4.1),\n   exactly one Key Usage extension (OID `ica-csr-validation/key-usage-oid`),\n   and (ticket 4.6, PE-46534) exactly one SubjectAltName extension (OID\n   `utils/subject-alt-name-oid`) -- not just \"some extension list of the\n   right count\" -- so an edit to `build-ica-csr` that drops or duplicates\n   one of the three required extensions is caught at the schema boundary\n   instead of silently producing a non-compliant CSR.");
    // Keys of the IcaCsrContent map. Keywords are interned, so these are the same instances any
    // other code gets for the same names.
    const__39 = (Keyword) RT.keyword(null, "subject-dn");
    const__40 = (Keyword) RT.keyword(null, "extensions");
    // schema.core/pred from the Prismatic Schema library. It turns a predicate function into a
    // schema that accepts a value when the predicate returns truthy.
    const__41 = (Var) RT.var("schema.core", "pred");
    // Bound late in load, after the CSR-related vars and their helper calls.
    const__42 = (Var) RT.var("galvotor.services.ca.ica-key-management", "write-file-with-perms!");
    // Metadata for write-file-with-perms!: private, with one three-argument arity taking path,
    // perms and content, in that order.
    const__45 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "path"), Symbol.intern(null, "perms"), Symbol.intern(null, "content"))})), RT.keyword(null, "doc"), "Atomically writes `content` to `path`, ending with POSIX permissions\n   `perms`, creating parent directories if absent. Mirrors\n   `galvotor.puppetserver.ca.migration-core/write-passphrase!`'s\n   temp-file-then-atomic-rename pattern, generalized to work even when\n   `perms` (e.g. the ICA passphrase file's target 0400) has no owner-write\n   bit: the temp file is created owner-writable (rw-------) so the\n   content can actually be written to it, then, once the content is\n   written, `perms` is applied to the TEMP file via\n   `setPosixFilePermissions` -- a chmod on a file you own always succeeds\n   regardless of its current mode, so this step cannot fail the way\n   writing content into an already-read-only file would -- and only THEN\n   is the temp file atomically moved into place. Applying `perms` before\n   the move rather than after means the target path is never observed in\n   an intermediate state: either the move succeeds and `path` appears\n   already at exactly `perms` (verified beforehand), or the move never\n   happens (or throws) and `path` is untouched -- there is no window,\n   including a failure mid-operation, where `path` exists at the temp\n   file's wider 0600 instead of the caller's requested `perms`. There is\n   also no window where the file is ever world- or group-readable: the\n   temp file is owner-only from creation until the chmod tightens it\n   further (or leaves it unchanged), and the target path never receives\n   permissions wider than `perms`.", RT.keyword(null, "line"), 299, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/ca/ica_key_management.clj");
}

// Rethrows any throwable, checked or not, without wrapping it.
private static  <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter is erased at runtime, so no check happens and the object
    // keeps its real type. Because T is inferred as an unchecked type, callers need not declare
    // checked throwables. The RuntimeException return type exists only so a caller can write throw
    // rethrow(t).
    throw (T) thrown;
}

}
