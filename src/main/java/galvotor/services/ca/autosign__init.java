/*
 * Loads the galvotor.services.ca.autosign namespace when this class is first initialized. The
 * static initializer fills every static field through __init0, then runs load with a namespace and
 * class-loader binding pushed. load switches into the namespace and attaches its docstring. It
 * then binds four schema vars, AutosignMode, AutosignInput, PositiveInt and AutosignContext, from
 * schema.core combinators; AutosignContext reads the roots of the other three, so those must be
 * bound first. After that it invokes seven more function objects in a fixed order, and any
 * throwable from these steps is rethrown unchanged.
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
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.concurrent.Callable;

/**
 * Load-time initializer for the galvotor.services.ca.autosign namespace. The static fields hold
 * the vars, symbols, keywords and metadata maps that load() reads, so they must be filled before
 * load() runs.
 */
public class autosign__init {
    /**
     * Holds clojure.core/in-ns, which load calls first so the vars defined afterwards land in the
     * namespace named by nsSymbol.
     */
    public static Var inNsVar;
    /**
     * The namespace symbol carrying the docstring as metadata; it is also compared against
     * clojureCoreSymbol before the transaction step in load.
     */
    public static AFn nsSymbol;
    /**
     * The same docstring map as the symbol's metadata, reset onto the Namespace object itself
     * after in-ns has created or found it.
     */
    public static AFn nsMeta;
    public static AFn clojureCoreSymbol;
    /**
     * Its root becomes the plain string schema, so any string validates; the special values named
     * in its docstring are not told apart by this schema.
     */
    public static Var autosignModeVar;
    public static AFn autosignModeMeta;
    public static Var strSchemaVar;
    /**
     * Validates the legacy setting as either a boolean or a string through cond-pre.
     */
    public static Var autosignInputVar;
    public static AFn autosignInputMeta;
    public static Var condPreVar;
    public static Var boolVar;
    /**
     * Wraps a predicate function object in a pred schema, with positive-integer? as the name that
     * schema.core reports when a value fails.
     */
    public static Var positiveIntVar;
    public static AFn positiveIntMeta;
    public static Var predVar;
    public static AFn positiveIntegerSymbol;
    /**
     * Map schema describing the whole input bundle; its keys are the six keyword fields declared
     * below it.
     */
    public static Var autosignContextVar;
    public static AFn autosignContextMeta;
    public static Keyword autosignModeKeyword;
    public static Var maybeVar;
    public static Keyword autosignKeyword;
    public static Keyword storageKeyword;
    public static Var withMetaVar;
    /**
     * Holds schema.core/->Protocol, which turns the CaStorageService protocol into a schema for
     * the :storage entry.
     */
    public static Var protocolCtorVar;
    public static Var caStorageServiceVar;
    public static Keyword protoSymKeyword;
    public static AFn caStorageServiceSymbol;
    public static Keyword protoPredKeyword;
    public static Keyword rubyLoadPathKeyword;
    public static Keyword gemPathKeyword;
    public static Keyword autosignCommandTimeoutKeyword;

    static {
        // Must run before load, because load dereferences every static field and a field still
        // null would throw a NullPointerException during class initialization.
        __init0();
        // Pushes thread bindings for the current namespace and class loader, using this class's
        // own loader, so the function classes that load instantiates resolve through it.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.autosign__init").getClassLoader());
        // The try pairs the push above with exactly one pop, whether load succeeds or throws.
        try {
            load();
        } finally {
            // Runs in finally so a failing load does not leave the pushed bindings on the thread
            // that triggered class initialization.
            Var.popThreadBindings();
        }
    }

    public static void load() {
        // Every step of load sits inside one try, so any throwable, checked or not, reaches
        // rethrow$ in the catch below.
        try {
            ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
            ((AReference) Namespace.find((Symbol) nsSymbol)).resetMeta((IPersistentMap) nsMeta);
            ((IFn) new autosign$loading__6814__auto____65354()).invoke();
            // Runs the transaction only for namespaces other than clojure.core; nsSymbol is always
            // galvotor.services.ca.autosign here, so the comparison is never equal and the
            // transaction always runs.
            if (!((Symbol) nsSymbol).equals(clojureCoreSymbol)) {
                // Runs the function object inside a Clojure STM transaction, so its reference
                // updates commit together or retry together.
                LockingTransaction.runInTransaction((Callable) new autosign$fn__65356());
            }
            // Each var first gets its line, column, file and doc metadata, then its value.
            autosignModeVar.setMeta((IPersistentMap) autosignModeMeta);
            // Copies the current root of schema.core/Str at load time; rebinding Str later would
            // not change this var.
            autosignModeVar.bindRoot(strSchemaVar.getRawRoot());
            autosignInputVar.setMeta((IPersistentMap) autosignInputMeta);
            // cond-pre picks the first branch whose precondition matches: true selects Bool and
            // "/etc/autosign.conf" selects Str, while a number matches neither and fails.
            autosignInputVar.bindRoot(((IFn) condPreVar.getRawRoot()).invoke(boolVar.getRawRoot(), strSchemaVar.getRawRoot()));
            positiveIntVar.setMeta((IPersistentMap) positiveIntMeta);
            // The predicate is the function object passed first; the symbol is only the label pred
            // attaches for error explanations.
            positiveIntVar.bindRoot(((IFn) predVar.getRawRoot()).invoke(new autosign$fn__65359(), positiveIntegerSymbol));
            // Attached before the root below is bound. That root is an ordinary map schema:
            // :autosign-mode is wrapped in maybe so nil passes, :ruby-load-path is a one-element
            // vector meaning a sequence of strings, :gem-path is a single string, :storage is a
            // protocol schema tagged with proto-sym and proto-pred metadata, and
            // :autosign-command-timeout-ms uses PositiveInt. mapUniqueKeys needs all six keys to
            // be distinct.
            autosignContextVar.setMeta((IPersistentMap) autosignContextMeta);
            // AutosignContext schema: settings and storage needed to resolve any autosign mode
            autosignContextVar.bindRoot(RT.mapUniqueKeys(autosignModeKeyword,
                    ((IFn) maybeVar.getRawRoot()).invoke(autosignModeVar.getRawRoot()), autosignKeyword,
                    autosignInputVar.getRawRoot(), storageKeyword,
                    ((IFn) withMetaVar.getRawRoot())
                    .invoke(((IFn) protocolCtorVar.getRawRoot()).invoke(caStorageServiceVar.getRawRoot()),
                    RT.mapUniqueKeys(protoSymKeyword, caStorageServiceSymbol, protoPredKeyword, new autosign$fn__65362())), rubyLoadPathKeyword,
                    Tuple.create(strSchemaVar.getRawRoot()), gemPathKeyword, strSchemaVar.getRawRoot(), autosignCommandTimeoutKeyword,
                    positiveIntVar.getRawRoot()));
            ((IFn) new autosign$fn__65370()).invoke();
            ((IFn) new autosign$fn__65399()).invoke();
            ((IFn) new autosign$fn__65426()).invoke();
            ((IFn) new autosign$fn__65457()).invoke();
            ((IFn) new autosign$fn__65489()).invoke();
            ((IFn) new autosign$fn__65519()).invoke();
            ((IFn) new autosign$fn__65546()).invoke();
        } catch (Throwable throwable) {
            // rethrow$ never returns; writing throw in front of it lets Java treat this catch as
            // ending the method without declaring checked exceptions.
            throw rethrow$(throwable);
        }
    }

    /**
     * Fills every static field that load reads; RT.var interns each var, so vars from schema.core
     * or ca-storage exist here even if still unbound.
     */
    public static void __init0() {
        // Looked up by name in clojure.core rather than referenced directly, so its current root
        // is read each time load invokes it.
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        // withMeta returns a new symbol carrying the doc map; the interned symbol itself has no
        // metadata.
        nsSymbol = (AFn) ((IObj) Symbol.intern(null, "galvotor.services.ca.autosign"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Shared autosign-decision resolver (PE-44784, Phase 3 plan ticket 5.10).\n\n   `autosign-allows?` is the single implementation of PE's four\n   `certificate-authority.autosign` modes (`\"disabled\"`, `\"enabled\"`,\n   `\"rules\"`, and a policy-executable path), plus the legacy puppet.conf\n   fallback (boolean or filesystem whitelist) used when `:autosign-mode` is\n   unset. It is consulted by both the primary CA\n   (`galvotor.puppetserver.certificate-authority/autosign-csr?`, now a\n   thin delegating wrapper kept for backwards compatibility with its\n   existing callers and tests) and `IntermediateCAService`'s CSR-submission\n   handler (`galvotor.services.ca.intermediate-ca-handler`), so script-exec\n   logic exists in exactly one place rather than being duplicated per signer.\n\n   This namespace intentionally has no dependency on\n   `galvotor.puppetserver.certificate-authority` -- that namespace depends\n   on this one instead -- to avoid a circular require between the primary\n   CA and the shared resolver.\n\n   The `reject-ca-csr!` guard (SPEC.md Section 4a, PE-44766) is NOT run here.\n   It is the caller's responsibility to run that guard, unconditionally and\n   before consulting `autosign-allows?`, on every agent CSR signing path --\n   see `certificate-authority/process-csr-submission!` and\n   `intermediate-ca-handler/handle-put-certificate-request!` for the two\n   existing call sites that already do so.\n\n   Error handling for the policy-executable modes draws a deliberate line:\n   a *pre-flight* configuration error (the configured path is not absolute,\n   does not exist, or is not executable -- `shell-utils/validate-command!`'s\n   checks) is a startup-time misconfiguration that ticket 5.11's startup\n   validation is responsible for catching; it is NOT swallowed here, and\n   propagates as before (this matches\n   `certificate-authority/autosign-csr?`'s existing, tested behavior for a\n   non-executable explicit-mode script path). A *runtime* execution failure\n   (the script's process could not be spawned -- surfaced by shell-utils as an\n   IllegalStateException wrapping the underlying IOException, see\n   ShellUtils.java -- or the calling thread itself was interrupted while\n   waiting on it, e.g. a service shutdown) is handled as \"do not sign\" and\n   logged at WARN naming the script path and certname (with the exception\n   attached to the log record for its stack trace, never interpolated CSR\n   content), and never escapes as an exception. A script that runs longer\n   than its configured `:autosign-command-timeout-ms` (PE-45726) is a related\n   but distinct case, handled the same fail-closed way but logged and\n   detected differently -- see `execute-autosign-command!` and\n   `run-autosign-script` below.\n\n   The \"rules\" mode branch (PE-45725) draws an analogous line, but has no\n   pre-flight/runtime split to begin with -- there is no configuration to\n   validate at startup, only a per-CSR call through to the CaStorageService\n   (Postgres-backed for the multi-CA/ICA topology) to evaluate autosign\n   rules. Any exception that call throws (a DB connection failure, a query\n   timeout, a transient network blip, or -- for the filesystem-backed\n   CaStorageService's timed read-lock -- an interrupted wait) is therefore\n   always treated as a runtime condition: handled as \"do not sign\" and\n   logged at WARN naming the certname (with the exception attached to the\n   log record for its stack trace, never interpolated CSR content), and\n   never escapes as an exception. An InterruptedException additionally\n   restores the calling thread's interrupt status before returning, exactly\n   like the policy-executable path above. Because both the primary CA\n   (`certificate-authority/autosign-csr?`) and IntermediateCAService\n   (`intermediate-ca-handler/handle-put-certificate-request!`) reach\n   \"rules\" mode through this one shared resolver, this fail-closed\n   behavior applies to both by construction, not by each caller separately\n   guarding its own call site.\n\n   Note that this WARN-level (and the execution DEBUG-level) logging is about\n   the *failure*, not the CSR: neither logs the raw CSR PEM. A misbehaving or\n   malicious policy-executable script could still echo CSR content back on\n   its own stdout/stderr, though, and `execute-autosign-command!` does log\n   stdout at DEBUG and stderr at WARN verbatim -- see that function's\n   docstring."));
        // A second copy of the same doc map, kept separately because it goes onto the Namespace
        // object rather than the symbol.
        nsMeta = (AFn) RT.map(RT.keyword(null, "doc"),
                "Shared autosign-decision resolver (PE-44784, Phase 3 plan ticket 5.10).\n\n   `autosign-allows?` is the single implementation of PE's four\n   `certificate-authority.autosign` modes (`\"disabled\"`, `\"enabled\"`,\n   `\"rules\"`, and a policy-executable path), plus the legacy puppet.conf\n   fallback (boolean or filesystem whitelist) used when `:autosign-mode` is\n   unset. It is consulted by both the primary CA\n   (`galvotor.puppetserver.certificate-authority/autosign-csr?`, now a\n   thin delegating wrapper kept for backwards compatibility with its\n   existing callers and tests) and `IntermediateCAService`'s CSR-submission\n   handler (`galvotor.services.ca.intermediate-ca-handler`), so script-exec\n   logic exists in exactly one place rather than being duplicated per signer.\n\n   This namespace intentionally has no dependency on\n   `galvotor.puppetserver.certificate-authority` -- that namespace depends\n   on this one instead -- to avoid a circular require between the primary\n   CA and the shared resolver.\n\n   The `reject-ca-csr!` guard (SPEC.md Section 4a, PE-44766) is NOT run here.\n   It is the caller's responsibility to run that guard, unconditionally and\n   before consulting `autosign-allows?`, on every agent CSR signing path --\n   see `certificate-authority/process-csr-submission!` and\n   `intermediate-ca-handler/handle-put-certificate-request!` for the two\n   existing call sites that already do so.\n\n   Error handling for the policy-executable modes draws a deliberate line:\n   a *pre-flight* configuration error (the configured path is not absolute,\n   does not exist, or is not executable -- `shell-utils/validate-command!`'s\n   checks) is a startup-time misconfiguration that ticket 5.11's startup\n   validation is responsible for catching; it is NOT swallowed here, and\n   propagates as before (this matches\n   `certificate-authority/autosign-csr?`'s existing, tested behavior for a\n   non-executable explicit-mode script path). A *runtime* execution failure\n   (the script's process could not be spawned -- surfaced by shell-utils as an\n   IllegalStateException wrapping the underlying IOException, see\n   ShellUtils.java -- or the calling thread itself was interrupted while\n   waiting on it, e.g. a service shutdown) is handled as \"do not sign\" and\n   logged at WARN naming the script path and certname (with the exception\n   attached to the log record for its stack trace, never interpolated CSR\n   content), and never escapes as an exception. A script that runs longer\n   than its configured `:autosign-command-timeout-ms` (PE-45726) is a related\n   but distinct case, handled the same fail-closed way but logged and\n   detected differently -- see `execute-autosign-command!` and\n   `run-autosign-script` below.\n\n   The \"rules\" mode branch (PE-45725) draws an analogous line, but has no\n   pre-flight/runtime split to begin with -- there is no configuration to\n   validate at startup, only a per-CSR call through to the CaStorageService\n   (Postgres-backed for the multi-CA/ICA topology) to evaluate autosign\n   rules. Any exception that call throws (a DB connection failure, a query\n   timeout, a transient network blip, or -- for the filesystem-backed\n   CaStorageService's timed read-lock -- an interrupted wait) is therefore\n   always treated as a runtime condition: handled as \"do not sign\" and\n   logged at WARN naming the certname (with the exception attached to the\n   log record for its stack trace, never interpolated CSR content), and\n   never escapes as an exception. An InterruptedException additionally\n   restores the calling thread's interrupt status before returning, exactly\n   like the policy-executable path above. Because both the primary CA\n   (`certificate-authority/autosign-csr?`) and IntermediateCAService\n   (`intermediate-ca-handler/handle-put-certificate-request!`) reach\n   \"rules\" mode through this one shared resolver, this fail-closed\n   behavior applies to both by construction, not by each caller separately\n   guarding its own call site.\n\n   Note that this WARN-level (and the execution DEBUG-level) logging is about\n   the *failure*, not the CSR: neither logs the raw CSR PEM. A misbehaving or\n   malicious policy-executable script could still echo CSR content back on\n   its own stdout/stderr, though, and `execute-autosign-command!` does log\n   stdout at DEBUG and stderr at WARN verbatim -- see that function's\n   docstring.");
        // Used only for the equality check in load.
        clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
        // Interned in this namespace, so load's bindRoot defines it there.
        autosignModeVar = (Var) RT.var("galvotor.services.ca.autosign", "AutosignMode");
        // The line, column and file entries record where the definition sits in autosign.clj,
        // alongside the docstring.
        autosignModeMeta = (AFn) RT.map(RT.keyword(null, "line"), 86, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/autosign.clj", RT.keyword(null, "doc"),
                "Explicit autosign mode configured via certificate-authority.autosign in\n   ca.conf. Special values: \"disabled\" (never sign), \"enabled\" (always\n   sign), \"rules\" (consult storage autosign rules). Any other string is\n   treated as an absolute path to an autosign script invoked without\n   filesystem permission-bit detection.");
        // Shared by four definitions: AutosignMode, AutosignInput, and the :ruby-load-path and
        // :gem-path entries of AutosignContext.
        strSchemaVar = (Var) RT.var("schema.core", "Str");
        // Bound after AutosignMode and before AutosignContext, which reads its root.
        autosignInputVar = (Var) RT.var("galvotor.services.ca.autosign", "AutosignInput");
        // Source position and docstring metadata, attached before the var's root is set.
        autosignInputMeta = (AFn) RT.map(RT.keyword(null, "line"), 94, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/autosign.clj", RT.keyword(null, "doc"),
                "The legacy puppet.conf `autosign` setting consulted when :autosign-mode\n   is nil: either a plain boolean, or a path -- which, unlike AutosignMode's\n   explicit-mode path, IS subject to filesystem permission-bit detection: an\n   executable file at that path is run as a policy-executable script (see\n   run-autosign-script), while a non-executable file at that path is read as\n   a whitelist (see whitelist-matches?).");
        // cond-pre from schema.core combines Bool and Str for AutosignInput.
        condPreVar = (Var) RT.var("schema.core", "cond-pre");
        // Bool from schema.core, the first alternative given to cond-pre.
        boolVar = (Var) RT.var("schema.core", "Bool");
        // Bound before AutosignContext, whose timeout entry reads its root.
        positiveIntVar = (Var) RT.var("galvotor.services.ca.autosign", "PositiveInt");
        // Source position and docstring metadata for PositiveInt.
        positiveIntMeta = (AFn) RT.map(RT.keyword(null, "line"), 103, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/autosign.clj", RT.keyword(null, "doc"),
                "Schema for any integer strictly greater than zero.\n   NOTE: galvotor.puppetserver.certificate-authority defines an equivalent\n   PosInt schema with identical semantics (integer? and pos?). These are\n   parallel definitions, mirroring the precedent in\n   filesystem_storage_service.clj -- certificate-authority is not required\n   here to avoid a circular require between the primary CA and this shared\n   resolver (see this namespace's docstring).");
        // schema.core/pred builds a schema from a predicate and a name.
        predVar = (Var) RT.var("schema.core", "pred");
        // Unqualified symbol, used only as a display name and never resolved to a var.
        positiveIntegerSymbol = (AFn) Symbol.intern(null, "positive-integer?");
        // Defined last of the four schemas because its map reads the other three roots.
        autosignContextVar = (Var) RT.var("galvotor.services.ca.autosign", "AutosignContext");
        // Source position and docstring metadata for AutosignContext.
        autosignContextMeta = (AFn) RT.map(RT.keyword(null, "line"), 113, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/autosign.clj", RT.keyword(null, "doc"),
                "Bundles the settings and dependencies autosign-allows? needs to resolve\n   any of the four autosign modes (or the legacy fallback) for either the\n   primary CA or an IntermediateCAService compiler.");
        // Key whose value is wrapped in maybe, so the mode may be absent as nil.
        autosignModeKeyword = (Keyword) RT.keyword(null, "autosign-mode");
        // schema.core/maybe allows nil in addition to the wrapped schema.
        maybeVar = (Var) RT.var("schema.core", "maybe");
        // Key for the legacy setting, validated by AutosignInput.
        autosignKeyword = (Keyword) RT.keyword(null, "autosign");
        // Key for the storage dependency, validated by the protocol schema.
        storageKeyword = (Keyword) RT.keyword(null, "storage");
        // with-meta attaches proto-sym and proto-pred to the protocol schema.
        withMetaVar = (Var) RT.var("clojure.core", "with-meta");
        protocolCtorVar = (Var) RT.var("schema.core", "->Protocol");
        // The protocol var from ca-storage; load reads its root when building the :storage schema.
        caStorageServiceVar = (Var) RT.var("galvotor.services.protocols.ca-storage", "CaStorageService");
        // Metadata key naming the protocol symbol on the :storage schema.
        protoSymKeyword = (Keyword) RT.keyword(null, "proto-sym");
        // Namespace-qualified with ca-storage, unlike the other symbols here; it is the proto-sym
        // value on the :storage schema.
        caStorageServiceSymbol = (AFn) Symbol.intern("ca-storage", "CaStorageService");
        // Metadata key whose value is the function object load creates next to the proto-sym
        // entry.
        protoPredKeyword = (Keyword) RT.keyword(null, "proto-pred");
        // Key whose value schema is a vector of strings.
        rubyLoadPathKeyword = (Keyword) RT.keyword(null, "ruby-load-path");
        // Key whose value schema is a single string.
        gemPathKeyword = (Keyword) RT.keyword(null, "gem-path");
        // Key whose value must satisfy PositiveInt.
        autosignCommandTimeoutKeyword = (Keyword) RT.keyword(null, "autosign-command-timeout-ms");
    }

    // Rethrows any throwable without wrapping it or declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown as is,
        // with its type and stack trace unchanged.
        throw (T) thrown;
    }
}
