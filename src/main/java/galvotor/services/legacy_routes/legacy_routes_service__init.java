/*
 * Loads a Clojure namespace when the class is initialized: the static block fills the constant
 * fields, then load() switches the current namespace, runs the namespace's loading function, and
 * binds six vars to function or reify instances, each with its metadata. __init0 must run before
 * load, because load dereferences every field that __init0 sets, and a null field would throw
 * NullPointerException. The namespace and class-loader bindings pushed around load are popped in a
 * finally block, so a failure while loading still restores the thread's bindings.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.concurrent.Callable;

public class legacy_routes_service__init {
    /**
     * Each var field (const__3, 12, 15, 18, 21, 24) pairs with the metadata map in the field that
     * follows it (const__11, 14, 17, 20, 23, 26), and load applies them in those pairs.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__11;
    public static Var const__12;
    public static AFn const__14;
    public static Var const__15;
    public static AFn const__17;
    public static Var const__18;
    public static AFn const__20;
    public static Var const__21;
    public static AFn const__23;
    public static Var const__24;
    public static AFn const__26;

    public static void load() {
        // The first call invokes in-ns through its root value with the namespace symbol, which
        // resets the thread-bound current namespace pushed by the static block, so the loading
        // function that follows runs inside that namespace.
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new legacy_routes_service$loading__6814__auto____81127()).invoke();
            // Only a namespace other than clojure.core runs the extra function, and it runs inside
            // a LockingTransaction, so any ref changes it makes commit together or not at all.
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable) new legacy_routes_service$fn__81301());
            }
            // Metadata is set before bindRoot, so the var already carries its :private,
            // source-position and :doc entries by the time it holds a value.
            const__3.setMeta((IPersistentMap) const__11);
            // bindRoot replaces the root value seen by every thread that has no thread-local
            // binding of this var.
            const__3.bindRoot(new legacy_routes_service$no_op_code_version_status_fn());
            const__12.setMeta((IPersistentMap) const__14);
            const__12.bindRoot(new legacy_routes_service$no_op_current_code_id_fn());
            const__15.setMeta((IPersistentMap) const__17);
            // The same metadata-then-root pattern repeats for each var; swapping a class between
            // two bindRoot calls would bind a var to the other function with no error at load
            // time.
            const__15.bindRoot(new legacy_routes_service$no_op_unpinned_counter());
            const__18.setMeta((IPersistentMap) const__20);
            const__18.bindRoot(new legacy_routes_service$no_op_require_pinned_agents_QMARK_());
            const__21.setMeta((IPersistentMap) const__23);
            const__21.bindRoot(new legacy_routes_service$no_op_strict_mode_counter());
            const__24.setMeta((IPersistentMap) const__26);
            // The reify instance is constructed with a null argument and becomes the root of the
            // only var here whose metadata lacks :private.
            const__24.bindRoot(new legacy_routes_service$reify__81309(null));
        } catch (Throwable undeclared$) {
            // rethrow$ never returns; the throw keyword only satisfies the compiler, while the
            // original throwable, checked or not, leaves load without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * RT.var interns each var by namespace and name, creating it if it is absent, so load can bind
     * roots even when the namespace is new; Symbol.intern with a null namespace gives unqualified
     * symbols.
     */
    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.services.legacy-routes.legacy-routes-service");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.services.legacy-routes.legacy-routes-service", "no-op-code-version-status-fn");
        // Each metadata map is built from alternating key/value arguments: :private true, :line,
        // :column and :file for the source position, and :doc holding the docstring text that
        // documentation lookups return.
        const__11 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/legacy_routes/legacy_routes_service.clj", RT.keyword(null, "doc"), "code-version-status-fn stub for the legacy mount: legacy routing predates\n  versioned-code support entirely (see the root-routes call in init below)\n  -- no known legitimate client sends code_id on this mount, but that's an\n  assumption about client behavior, not something this file's (as yet\n  absent, see TODO PE-46686) tests statically check. So unlike\n  code-version-default-policy-fn and get-code-content-fn passed into\n  root-routes (unreachable because legacy-master-routes has no route table\n  entry for /code_version or /static_file_content at all), this stub\n  returns a real, defined CodeVersionStatus value instead of throwing -- a\n  stray code_id on this mount gets a controlled 409, not an uncaught\n  exception. Declared as a real 2-arity fn (not (constantly :unsupported)),\n  distinguishable by arity from every other stub below -- see\n  no-op-unpinned-counter's docstring for why that matters and where it stops\n  applying.");
        const__12 = (Var) RT.var("galvotor.services.legacy-routes.legacy-routes-service", "no-op-current-code-id-fn");
        const__14 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 31, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/legacy_routes/legacy_routes_service.clj", RT.keyword(null, "doc"), "current-code-id-fn stub for the legacy mount: current_code_id in a 409\n  refusal body (PE-46454 / CVC-1.3.3) has nothing to report here -- legacy\n  routing predates versioned-code support entirely, so there is no current\n  code id to resolve for any environment. Declared as a real 1-arity fn (not\n  (constantly nil)), distinguishable by arity from every other stub in this\n  file.");
        const__15 = (Var) RT.var("galvotor.services.legacy-routes.legacy-routes-service", "no-op-unpinned-counter");
        const__17 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 40, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/legacy_routes/legacy_routes_service.clj", RT.keyword(null, "doc"), "increment-unpinned-requests! stub for the legacy mount: no metrics\n  registry is wired in here, so incrementing is a no-op. Named (rather than\n  an anonymous (constantly nil)) so a future edit that gives this arg real\n  semantics has something greppable to find. Declared as a real 0-arity fn\n  so a transposition with the 2-arity/1-arity stubs above throws an\n  immediate ArityException -- but this protection stops at the file's\n  boundary with its own kind: no-op-unpinned-counter, no-op-require-pinned-\n  agents?, and no-op-strict-mode-counter below are all 0-arity and adjacent\n  at the wrap-middleware call site, so swapping any two of them is silent,\n  not an ArityException -- each just gets called where a different one was\n  expected, with a behaviorally-inert result either way (all three are\n  no-ops or return a constant already-inert value). Naming, not arity, is\n  what keeps a swap among these three reviewable.");
        const__18 = (Var) RT.var("galvotor.services.legacy-routes.legacy-routes-service", "no-op-require-pinned-agents?");
        const__20 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 56, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/legacy_routes/legacy_routes_service.clj", RT.keyword(null, "doc"), "require-pinned-agents? stub for the legacy mount (PE-46456 / CVC-1.3.5):\n  hard-coded false, not a passthrough of the real server-wide setting -- this\n  legacy mount predates versioned-code support entirely (see\n  no-op-code-version-status-fn above), so strict mode can never meaningfully\n  apply here regardless of that setting. Declared as a real 0-arity fn (not\n  (constantly false)) -- see no-op-unpinned-counter's docstring for why this\n  and its two 0-arity siblings aren't protected from transposition by arity.");
        const__21 = (Var) RT.var("galvotor.services.legacy-routes.legacy-routes-service", "no-op-strict-mode-counter");
        const__23 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/legacy_routes/legacy_routes_service.clj", RT.keyword(null, "doc"), "increment-strict-mode-rejections! stub for the legacy mount (PE-46456 /\n  CVC-1.3.5): same no-metrics-registry reasoning as no-op-unpinned-counter\n  above, and no-op-require-pinned-agents? above is hard-coded false, so this\n  is unreachable in the expected case too. Declared as a real 0-arity fn --\n  see no-op-unpinned-counter's docstring for the arity-transposition caveat\n  shared by all three 0-arity stubs in this file.");
        const__24 = (Var) RT.var("galvotor.services.legacy-routes.legacy-routes-service", "legacy-routes-service");
        // This map has only a source position, with no :private or :doc, so legacy-routes-service
        // stays a public var without a docstring.
        const__26 = (AFn) RT.map(RT.keyword(null, "line"), 75, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/services/legacy_routes/legacy_routes_service.clj");
    }

    // Rethrows any throwable without declaring it (checked exceptions pass through unchanged).
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and the throw is not wrapped; at the call
        // site T is inferred as RuntimeException, so load needs no throws clause.
        throw (T) thrown;
    }

    static {
        __init0();
        // The class loader comes from looking this class up by name, and it is pushed together
        // with the namespace so code loaded during load() resolves classes through it.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.legacy_routes.legacy_routes_service__init").getClassLoader());
        try {
            load();
        } finally {
            // Popping in finally undoes the bindings pushed on the previous line even when load
            // throws, leaving the thread's namespace as it was before initialization.
            Var.popThreadBindings();
        }
    }
}
