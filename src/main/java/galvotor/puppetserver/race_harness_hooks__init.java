/*
 * Loads a Clojure namespace from Java. A static initializer fills every static field with symbols,
 * keywords, metadata maps and Var references, pushes namespace and loader bindings, and only then
 * runs load. load switches to the namespace and gives each Var its metadata and then its root
 * value in one fixed sequence, invoking function objects in between. The schema values for two
 * context maps, for positive integers and for non-blank strings are built from schema.core Vars
 * whose roots are read at that moment. The last step invokes the property-driven install Var, and
 * any throwable on the way is rethrown unchanged.
 */
package galvotor.puppetserver;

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
 * Namespace initializer for galvotor.puppetserver.race-harness-hooks. Loading this class builds
 * every symbol, keyword and Var reference first, then defines the namespace's Vars in a fixed
 * order, and finally runs the property-driven hook install. A failure anywhere in that sequence
 * fails class initialization.
 */
public class race_harness_hooks__init {
    /**
     * Var for clojure.core/in-ns. Its root is invoked first in load to make the namespace named by
     * nsName current, creating that namespace if it does not yet exist.
     */
    public static Var in_ns;
    /**
     * Namespace symbol that carries the doc map as its own metadata. load passes it to in-ns and
     * also casts it back to Symbol for Namespace.find and for the clojure.core comparison.
     */
    public static AFn nsName;
    public static AFn nsMeta;
    /**
     * Compared against nsName in load. The two names differ, so the transaction step guarded by
     * that comparison always runs for this namespace.
     */
    public static AFn clojureCore;
    /**
     * Schema Var for the R2 context. Its root is a map from keyword to schema, not a function, so
     * it is only ever read and never invoked.
     */
    public static Var metadataResponseCtx;
    public static AFn metadataResponseCtxMeta;
    /**
     * Shared by both context schemas, so both maps check their :uri entry against the same Str
     * value.
     */
    public static Keyword uriKey;
    /**
     * schema.core/Str is read through getRawRoot three times in load: for both context maps and
     * for NonBlankStr. Each read captures the root the Var holds at that moment.
     */
    public static Var Str;
    public static Keyword responseKey;
    public static Var Any;
    public static Var preHandlerServeCtx;
    public static AFn preHandlerServeCtxMeta;
    public static Keyword codeIdKey;
    /**
     * Referenced from galvotor.puppetserver.common. Its root is read once in load to build
     * PreHandlerServeCtx.
     */
    public static Var CodeId;
    public static Keyword environmentKey;
    public static Var Environment;
    /**
     * Var whose root becomes the default hook function. It is bound before any of the function
     * objects that follow it in load are invoked.
     */
    public static Var noOpHook;
    public static AFn noOpHookMeta;
    public static Var runHook;
    public static AFn runHookMeta;
    public static Var assertTestBuild;
    public static AFn assertTestBuildMeta;
    public static Var installHook;
    public static AFn installHookMeta;
    public static Var resetHooks;
    public static AFn resetHooksMeta;
    public static Var defaultSignalTimeoutMs;
    public static AFn defaultSignalTimeoutMsMeta;
    /**
     * Holds the boxed Long created in __init0, which load binds unchanged as the Var's root. The
     * field is typed Object because bindRoot accepts any value.
     */
    public static Object defaultSignalTimeoutMsValue;
    public static Var defaultSignalPollIntervalMs;
    public static AFn defaultSignalPollIntervalMsMeta;
    public static Object defaultSignalPollIntervalMsValue;
    /**
     * Schema Var built in load by calling constrained, not by a function object.
     */
    public static Var posInt;
    public static AFn posIntMeta;
    /**
     * schema.core/constrained. load calls it twice, once for PosInt and once for NonBlankStr, each
     * time with a symbol as the third argument that names the result.
     */
    public static Var constrained;
    public static Var Int;
    public static Var pos;
    public static AFn posIntName;
    public static Var nonBlankStr;
    public static AFn nonBlankStrMeta;
    public static Var complement;
    public static Var blank;
    public static AFn nonBlankStrName;
    /**
     * Private Var with a fixed String root.
     */
    public static Var propertyPrefix;
    public static AFn propertyPrefixMeta;
    public static Var parseLongProperty;
    public static AFn parseLongPropertyMeta;
    public static Var requireNonBlankProperty;
    public static AFn requireNonBlankPropertyMeta;
    /**
     * The only Var here without a matching metadata field. load never calls bindRoot on it, so its
     * root has to be set by one of the steps in load that run before it is invoked.
     */
    public static Var maybeInstallFromProperties;

    static {
        // Runs before the bindings are pushed and before load. Every static field is therefore
        // non-null by the time load dereferences them, which it does without any checks.
        __init0();
        // Pushes thread bindings for the current namespace and the loader, taking this class's own
        // class loader. in-ns sets *ns*, and that only works while a thread binding exists, so
        // this push must happen before load calls in-ns.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.puppetserver.race_harness_hooks__init")
                .getClassLoader());
        // The finally pops the frame even when load throws. A throwable that is not an Error
        // leaves this static block as ExceptionInInitializerError, and any later use of the class
        // then fails with NoClassDefFoundError.
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    /**
     * Defines the namespace in order: it switches namespace, replaces the namespace metadata, and
     * runs the loading function object. It then alternates setMeta/bindRoot pairs with
     * function-object invocations, so each Var already holds its metadata by the time its root
     * appears. It can be called again after class initialization, and each call re-binds every
     * root listed here.
     */
    public static void load() {
        try {
            ((IFn) in_ns.getRawRoot()).invoke(nsName);
            ((AReference) Namespace.find((Symbol) nsName)).resetMeta(
                    (IPersistentMap) nsMeta);
            // Runs after in-ns and resetMeta, so the namespace already exists and carries its doc
            // when this function object executes.
            new race_harness_hooks$loading__6814__auto____17209().invoke();
            // Symbol equality compares namespace and name and ignores metadata.
            // galvotor.puppetserver.race-harness-hooks is not clojure.core, so this branch is
            // taken.
            if (!((Symbol) nsName).equals(clojureCore)) {
                // Runs the function object inside an STM transaction. If this thread already has
                // one running, it joins that transaction instead of starting a new one.
                LockingTransaction.runInTransaction((Callable) new race_harness_hooks$fn__17211());
            }
            // Metadata is set first, so the Var carries its doc and source position before its
            // value becomes visible.
            metadataResponseCtx.setMeta((IPersistentMap) metadataResponseCtxMeta);
            // getRawRoot does not throw on an unbound Var; it returns the Var's Unbound
            // placeholder object. If schema.core is not loaded yet, that placeholder ends up
            // inside this map as a schema value. The map holds snapshots, so rebinding Str or Any
            // later leaves it unchanged.
            metadataResponseCtx.bindRoot(RT.mapUniqueKeys(
                    uriKey, Str.getRawRoot(),
                    responseKey, Any.getRawRoot()));
            // R8 context schema. It has no :response key, and it takes CodeId/Environment from
            // galvotor.puppetserver.common. That namespace must be loaded before this line for
            // the same Unbound reason as above.
            preHandlerServeCtx.setMeta((IPersistentMap) preHandlerServeCtxMeta);
            // mapUniqueKeys builds the map without checking for duplicate keys, so the keys passed
            // must stay distinct. Here they are: uri, code-id and environment.
            preHandlerServeCtx.bindRoot(RT.mapUniqueKeys(
                    uriKey, Str.getRawRoot(),
                    codeIdKey, CodeId.getRawRoot(),
                    environmentKey, Environment.getRawRoot()));
            // Metadata marks the Var private with a single one-argument arity, [_ctx].
            noOpHook.setMeta((IPersistentMap) noOpHookMeta);
            // The root is a function object rather than a data value, so callers get the default
            // hook by dereferencing this Var.
            noOpHook.bindRoot(new race_harness_hooks$no_op_hook());
            // Both function objects run after no-op-hook has its root and before run-hook! gets
            // one. This position is part of the required order.
            new race_harness_hooks$fn__17214().invoke();
            new race_harness_hooks$fn__17217().invoke();
            runHook.setMeta((IPersistentMap) runHookMeta);
            // Bound as a three-argument function object, taking hook-atom, hook-name and ctx
            // according to its arglists metadata.
            runHook.bindRoot(new race_harness_hooks$run_hook_BANG_());
            // These three function objects run after run-hook! is bound and before
            // assert-test-build! and install-hook! exist.
            new race_harness_hooks$fn__17226().invoke();
            new race_harness_hooks$fn__17249().invoke();
            new race_harness_hooks$fn__17275().invoke();
            assertTestBuild.setMeta((IPersistentMap) assertTestBuildMeta);
            // Bound immediately before install-hook!, so both roots are in place by the time the
            // two function objects that follow are invoked.
            assertTestBuild.bindRoot(new race_harness_hooks$assert_test_build_BANG_());
            installHook.setMeta((IPersistentMap) installHookMeta);
            installHook.bindRoot(new race_harness_hooks$install_hook_BANG_());
            // These two run after install-hook! is bound and before reset-hooks! gets its root.
            new race_harness_hooks$fn__17314().invoke();
            new race_harness_hooks$fn__17337().invoke();
            resetHooks.setMeta((IPersistentMap) resetHooksMeta);
            // Zero-argument function, as its empty arglists vector shows. It is public, because
            // its metadata carries no :private entry.
            resetHooks.bindRoot(new race_harness_hooks$reset_hooks_BANG_());
            defaultSignalTimeoutMs.setMeta((IPersistentMap) defaultSignalTimeoutMsMeta);
            // Root of 30000 ms. With the 100 ms poll interval bound next, one default wait covers
            // roughly 30000 / 100 = 300 poll intervals.
            defaultSignalTimeoutMs.bindRoot(defaultSignalTimeoutMsValue);
            defaultSignalPollIntervalMs.setMeta((IPersistentMap) defaultSignalPollIntervalMsMeta);
            // Root of 100 ms, the same boxed Long that __init0 stores.
            defaultSignalPollIntervalMs.bindRoot(defaultSignalPollIntervalMsValue);
            posInt.setMeta((IPersistentMap) posIntMeta);
            // constrained checks Int first and then pos?. So 1 passes, 0 and -5 fail pos?, and 1.5
            // fails Int before pos? runs. The PosInt symbol names the constraint in validation
            // errors.
            posInt.bindRoot(((IFn) constrained.getRawRoot()).invoke(
                    Int.getRawRoot(), pos.getRawRoot(),
                    posIntName));
            nonBlankStr.setMeta((IPersistentMap) nonBlankStrMeta);
            // complement of blank? is true only for a string that has a non-whitespace character:
            // "a" passes, while "" and "   " fail. nil is rejected by Str before the predicate
            // runs. blank? is read through getRawRoot, so clojure.string has to be loaded by this
            // point.
            nonBlankStr.bindRoot(((IFn) constrained.getRawRoot()).invoke(
                    Str.getRawRoot(),
                    ((IFn) complement.getRawRoot()).invoke(blank.getRawRoot()), nonBlankStrName));
            // These eight function objects run after PosInt and NonBlankStr both have roots.
            // Anything among them that reads those Vars therefore sees the finished schemas rather
            // than Unbound placeholders.
            new race_harness_hooks$fn__17361().invoke();
            new race_harness_hooks$fn__17384().invoke();
            new race_harness_hooks$fn__17408().invoke();
            new race_harness_hooks$fn__17433().invoke();
            new race_harness_hooks$fn__17456().invoke();
            new race_harness_hooks$fn__17480().invoke();
            new race_harness_hooks$fn__17506().invoke();
            new race_harness_hooks$fn__17555().invoke();
            propertyPrefix.setMeta((IPersistentMap) propertyPrefixMeta);
            // Fixed String root that ends in a dot. It is private according to its metadata.
            propertyPrefix.bindRoot("puppetserver.race-harness.pre-handler-serve.");
            parseLongProperty.setMeta((IPersistentMap) parseLongPropertyMeta);
            // Per its arglists, it takes the property reader as the get-property argument rather
            // than calling a fixed lookup, along with the property name and a default.
            parseLongProperty.bindRoot(new race_harness_hooks$parse_long_property());
            requireNonBlankProperty.setMeta((IPersistentMap) requireNonBlankPropertyMeta);
            // Takes the same get-property and property-name pair as parse-long-property, but has
            // no default argument.
            requireNonBlankProperty.bindRoot(new race_harness_hooks$require_non_blank_property());
            // This is the last function object invoked before the property-driven install. That
            // install then runs with no arguments as the final step of every load. If its Var has
            // no root by then, the call fails, and through the catch below class initialization
            // fails too.
            new race_harness_hooks$fn__17599().invoke();
            ((IFn) maybeInstallFromProperties.getRawRoot()).invoke();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. The throw keyword only satisfies the compiler's
            // flow analysis, and the original throwable leaves load unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills every static field that load reads. It only builds references and metadata and invokes
     * no namespace code.
     */
    public static void __init0() {
        // RT.var finds or creates the Var in the named namespace, creating that namespace as well
        // if needed. A reference made here never loads the namespace's code.
        in_ns = (Var) RT.var("clojure.core", "in-ns");
        // The doc map attached here as symbol metadata is equal to nsMeta below.
        nsName = (AFn) ((IObj) Symbol.intern(null,
                "galvotor.puppetserver.race-harness-hooks"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                        "Test-build-only synchronization hooks for the code-version-consistency race\n  harness (pe-developer-docs:plans/code-consistency/test-plan.md \u00a73, PE-46489\n  / CVC-1.8.2). Exposes two pause points, each gated to a specific window in\n  wrap-with-code-version's (ringutils.clj) dispatch: metadata-response (R2,\n  fires after a file_metadatas/file_metadata handler has produced its\n  response, giving a test room to land a deploy before the agent's subsequent\n  file_content requests) and pre-handler-serve (R8, fires between this\n  middleware's own version-status resolution and the wrapped handler actually\n  serving the response -- the narrowest window in the protocol, and the one\n  that would reintroduce the original bug). Neither fires unconditionally: R2\n  is scoped to file_metadatas/file_metadata requests that actually reach\n  `handler`, and R8 only to a resolved :current/:available outcome -- see each\n  run-*-hook! function's own docstring below for its exact firing condition.\n\n  Both hooks are no-ops until a test installs one (install-metadata-response-hook!\n  / install-pre-handler-serve-hook!), and installing either is only possible\n  from a test build -- see test-build?. A request-triggerable pause\n  on a production server is a denial-of-service primitive, so this is not\n  merely the default configuration: attempting to enable either hook throws\n  unless test-build? resolves true.\n\n  PE-46831 (CVC-1.8.2b) adds a second way to populate the pre-handler-serve\n  slot: install-pre-handler-serve-filesystem-signal-hook! builds a hook that\n  synchronizes with an external process purely through the filesystem\n  (arrived-marker write, then poll-for-release-marker, raising loudly on\n  timeout) instead of the bare in-process function 1.8.2 delivered above.\n  PE-46542 (CVC-1.8.1b) needs this because it runs as a Beaker acceptance\n  test SSHed to a separate puppetserver host and cannot make an in-process\n  call into that host's JVM the way this namespace's own unit tests can.\n  maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties! is\n  the filesystem-reachable install path that makes that possible: it reads\n  JVM system properties (settable via PUPPETSERVER_JAVA_ARGS, edited over\n  the same SSH connection before a service restart) and installs the\n  filesystem-signal hook if and only if enabled=true is present -- still\n  behind install-pre-handler-serve-hook!'s own test-build? gate, since it is\n  built on top of it."));
        // Applied with resetMeta in load, which replaces the namespace's whole metadata map rather
        // than merging into it.
        nsMeta = (AFn) RT.map(RT.keyword(null, "doc"),
                "Test-build-only synchronization hooks for the code-version-consistency race\n  harness (pe-developer-docs:plans/code-consistency/test-plan.md \u00a73, PE-46489\n  / CVC-1.8.2). Exposes two pause points, each gated to a specific window in\n  wrap-with-code-version's (ringutils.clj) dispatch: metadata-response (R2,\n  fires after a file_metadatas/file_metadata handler has produced its\n  response, giving a test room to land a deploy before the agent's subsequent\n  file_content requests) and pre-handler-serve (R8, fires between this\n  middleware's own version-status resolution and the wrapped handler actually\n  serving the response -- the narrowest window in the protocol, and the one\n  that would reintroduce the original bug). Neither fires unconditionally: R2\n  is scoped to file_metadatas/file_metadata requests that actually reach\n  `handler`, and R8 only to a resolved :current/:available outcome -- see each\n  run-*-hook! function's own docstring below for its exact firing condition.\n\n  Both hooks are no-ops until a test installs one (install-metadata-response-hook!\n  / install-pre-handler-serve-hook!), and installing either is only possible\n  from a test build -- see test-build?. A request-triggerable pause\n  on a production server is a denial-of-service primitive, so this is not\n  merely the default configuration: attempting to enable either hook throws\n  unless test-build? resolves true.\n\n  PE-46831 (CVC-1.8.2b) adds a second way to populate the pre-handler-serve\n  slot: install-pre-handler-serve-filesystem-signal-hook! builds a hook that\n  synchronizes with an external process purely through the filesystem\n  (arrived-marker write, then poll-for-release-marker, raising loudly on\n  timeout) instead of the bare in-process function 1.8.2 delivered above.\n  PE-46542 (CVC-1.8.1b) needs this because it runs as a Beaker acceptance\n  test SSHed to a separate puppetserver host and cannot make an in-process\n  call into that host's JVM the way this namespace's own unit tests can.\n  maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties! is\n  the filesystem-reachable install path that makes that possible: it reads\n  JVM system properties (settable via PUPPETSERVER_JAVA_ARGS, edited over\n  the same SSH connection before a service restart) and installs the\n  filesystem-signal hook if and only if enabled=true is present -- still\n  behind install-pre-handler-serve-hook!'s own test-build? gate, since it is\n  built on top of it.");
        clojureCore = (AFn) Symbol.intern(null, "clojure.core");
        // Interning this Var in the namespace happens before in-ns runs, so the namespace may
        // already exist when load switches to it.
        metadataResponseCtx = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "MetadataResponseCtx");
        // Metadata with source line, column, file and doc. It carries no :private key, so the
        // schema Var is public.
        metadataResponseCtxMeta = (AFn) RT.map(RT.keyword(null, "line"), 44,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj",
                RT.keyword(null, "doc"),
                "The R2 pause point's context map (run-metadata-response-hook!): the\n  request's URI and the response the handler produced for it. Distinct from\n  PreHandlerServeCtx below -- beyond the shared :uri, the two contexts carry\n  disjoint payloads, since R2 fires after a response exists and R8 fires\n  before one does. :response is plain schema/Any (not schema/maybe -- Any\n  already matches nil) since a handler returning nil is a legitimate Ring\n  response.");
        // Keywords are interned, so the same :uri object is reused as the key in both context
        // maps.
        uriKey = (Keyword) RT.keyword(null, "uri");
        Str = (Var) RT.var("schema.core", "Str");
        responseKey = (Keyword) RT.keyword(null, "response");
        Any = (Var) RT.var("schema.core", "Any");
        preHandlerServeCtx = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "PreHandlerServeCtx");
        preHandlerServeCtxMeta = (AFn) RT.map(RT.keyword(null, "line"), 55,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj",
                RT.keyword(null, "doc"),
                "The R8 pause point's context map (run-pre-handler-serve-hook!): the\n  request's URI, code_id, and environment as resolved by wrap-with-code-version\n  immediately before serving -- no :response key, since nothing has been\n  served yet at this boundary. :code-id/:environment reuse ps-common's own\n  CodeId/Environment schemas rather than a looser (schema/maybe schema/Str):\n  run-pre-handler-serve-hook! only ever fires from wrap-with-code-version's\n  :current/:available branch, which is unreachable until both values have already\n  passed those exact schemas (and a non-blank check) earlier in the same\n  dispatch -- nil here would indicate a real regression upstream, not a\n  legitimate hook input.");
        codeIdKey = (Keyword) RT.keyword(null, "code-id");
        // Interns CodeId in galvotor.puppetserver.common. If that namespace is not loaded, this
        // leaves an unbound Var rather than an error.
        CodeId = (Var) RT.var("galvotor.puppetserver.common", "CodeId");
        environmentKey = (Keyword) RT.keyword(null, "environment");
        Environment = (Var) RT.var("galvotor.puppetserver.common",
                "Environment");
        noOpHook = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "no-op-hook");
        // Marks no-op-hook private with one arity. The leading underscore in _ctx marks the
        // argument as unused.
        noOpHookMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList
                        .create(Arrays
                                .asList(new Object[] { Tuple.create(Symbol
                                        .intern(null, "_ctx")) })),
                RT.keyword(null, "line"), 70, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        runHook = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "run-hook!");
        // Private, with one three-argument arity and a doc string explaining how exceptions from
        // the hook are attributed.
        runHookMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList.create(Arrays
                        .asList(new Object[] { Tuple.create(Symbol
                                .intern(null, "hook-atom"), Symbol
                                        .intern(null, "hook-name"), Symbol
                                                .intern(null, "ctx")) })),
                RT.keyword(null, "doc"),
                "Calls the function currently held in `hook-atom` with `ctx`, attributing\n  any exception it throws to `hook-name` rather than letting it propagate\n  bare and look, from wrap-with-code-version's caller's perspective, like an\n  ordinary handler or middleware failure. An InterruptedException is the one\n  exception NOT attributed this way -- it propagates unmodified, with the\n  thread's interrupt flag restored, matching wrap-with-code-version's own\n  InterruptedException handling elsewhere in ringutils.clj -- since an\n  installed hook is expected to synchronize with a test via a blocking wait\n  (a CountDownLatch, a Thread/sleep), making InterruptedException the hook's\n  ordinary cancellation path rather than a hook failure. Only `ctx`'s :uri is\n  attached to the thrown ex-info, not the full ctx -- a MetadataResponseCtx's\n  :response can carry the wrapped handler's entire Ring response, which is\n  more than needed to identify which hook broke and on which request.\n  Deliberately does not log/error here (unlike install-hook!'s refusal path\n  below) -- a hook only runs when a test installed it, so the exception is\n  already headed straight back to that test's own assertion, not to an\n  operator; a log line here would just be test-run noise.",
                RT.keyword(null, "line"), 77, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        assertTestBuild = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "assert-test-build!");
        // Private, with one single-argument arity taking hook-name.
        assertTestBuildMeta = (AFn) RT
                .map(RT.keyword(null, "private"), Boolean.TRUE,
                        RT.keyword(null, "arglists"), PersistentList
                                .create(Arrays
                                        .asList(new Object[] { Tuple
                                                .create(Symbol.intern(null,
                                                        "hook-name")) })),
                        RT.keyword(null, "doc"),
                        "Throws unless test-build? resolves true -- shared by install-hook! and by\n  filesystem-signal-hook, which must check this *before* its own\n  stale-marker-deleting side effects ever run, not only when install-hook!\n  later resets the atom. filesystem-signal-hook is called eagerly as an\n  argument to install-pre-handler-serve-hook! -- Clojure evaluates function\n  arguments before invoking the function -- so relying solely on\n  install-hook!'s own check would let a refused (non-test-build) install\n  still delete whatever files happen to exist at the caller-supplied paths\n  before the refusal is ever raised.",
                        RT.keyword(null, "line"), 160, RT.keyword(null,
                                "column"), 1, RT.keyword(null, "file"),
                        "galvotor/puppetserver/race_harness_hooks.clj");
        installHook = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "install-hook!");
        // Private, with one arity taking hook-atom, hook-name and f. It has no doc entry.
        installHookMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList.create(Arrays
                        .asList(new Object[] { Tuple.create(Symbol
                                .intern(null, "hook-atom"), Symbol
                                        .intern(null, "hook-name"), Symbol
                                                .intern(null, "f")) })),
                RT.keyword(null, "line"), 177, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        resetHooks = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "reset-hooks!");
        // Tuple.create() with no arguments gives an empty vector, so the only arity listed is the
        // zero-argument one.
        resetHooksMeta = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays
                        .asList(new Object[] { Tuple.create() })),
                RT.keyword(null, "doc"),
                "Restores both hooks to their default no-op. Tests must call this in a\n  `finally`/fixture to avoid leaking an installed hook into an unrelated\n  test.",
                RT.keyword(null, "line"), 196, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        defaultSignalTimeoutMs = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "default-signal-timeout-ms");
        defaultSignalTimeoutMsMeta = (AFn) RT.map(RT.keyword(null, "line"), 204,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj",
                RT.keyword(null, "doc"),
                "Default timeout for filesystem-signal-hook's poll-for-release-marker!\n  wait, used when install-pre-handler-serve-filesystem-signal-hook! is\n  called with the 2-arg arity.");
        // A Long literal, matching the type Clojure gives its own integer literals.
        defaultSignalTimeoutMsValue = 30000L;
        defaultSignalPollIntervalMs = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "default-signal-poll-interval-ms");
        defaultSignalPollIntervalMsMeta = (AFn) RT.map(RT.keyword(null, "line"), 210,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj",
                RT.keyword(null, "doc"),
                "Default poll interval for filesystem-signal-hook's poll-for-release-marker!\n  wait, used when install-pre-handler-serve-filesystem-signal-hook! is\n  called with the 2-arg arity.");
        defaultSignalPollIntervalMsValue = 100L;
        posInt = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "PosInt");
        // The doc here explains why zero and negative timeouts or intervals are rejected at the
        // schema boundary instead.
        posIntMeta = (AFn) RT.map(RT.keyword(null, "line"), 216,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj",
                RT.keyword(null, "doc"),
                "A strictly positive integer. timeout-ms/poll-interval-ms throughout the\n  filesystem-signal hook must be positive: poll-interval-ms=0 makes\n  Thread/sleep return immediately every loop iteration (a CPU-burning\n  busy-spin, not a real poll interval); a negative poll-interval-ms makes\n  Thread/sleep itself throw IllegalArgumentException; and a non-positive\n  timeout-ms times out on the very first deadline check, never actually\n  waiting. Enforced once, here, at the schema/defn boundary, rather than\n  surfacing as one of those three different failures deep in the poll\n  loop. Deliberately a separate definition from certificate_authority.clj's\n  own PosInt (schema/pred positive-integer?), not a shared one -- the two\n  are semantically equivalent (schema/Int is integer?, so both accept\n  exactly integer? && pos?, BigInteger included; the only difference is the\n  schema/constrained-vs-schema/pred idiom used to build them). Kept as an\n  independent namespace-local definition anyway, deliberately, so this\n  file's timeout-ms/poll-interval-ms validation doesn't take on a\n  dependency on certificate_authority.clj for a single shared schema.");
        constrained = (Var) RT.var("schema.core", "constrained");
        Int = (Var) RT.var("schema.core", "Int");
        // clojure.core/pos? is the predicate half of PosInt. Its root is read only once, in load.
        pos = (Var) RT.var("clojure.core", "pos?");
        // Symbol passed as the name argument to constrained for PosInt.
        posIntName = (AFn) Symbol.intern(null, "PosInt");
        nonBlankStr = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "NonBlankStr");
        nonBlankStrMeta = (AFn) RT.map(RT.keyword(null, "line"), 235,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj",
                RT.keyword(null, "doc"),
                "A non-blank string. arrived-path/release-path must never be blank --\n  schema/Str alone accepts \"\" just as happily as a real path, which would\n  let install-pre-handler-serve-filesystem-signal-hook! install successfully\n  on a garbage path and only fail later at fire time: a blank release-path\n  fails deep inside poll-for-release-marker!'s loop (a File that never\n  exists, so it busy-polls until timeout), while a blank arrived-path fails\n  even sooner, in spit (io/make-parents itself is a silent no-op on a blank\n  path -- .getParentFile returns nil there, so spit's FileNotFoundException\n  is the actual failure point). Either way that's later and less clear than\n  rejecting it right here, at the schema boundary where the caller passed\n  the bad value.");
        complement = (Var) RT.var("clojure.core", "complement");
        // clojure.string/blank?, wrapped in complement in load to build NonBlankStr.
        blank = (Var) RT.var("clojure.string", "blank?");
        // Symbol passed as the name argument to constrained for NonBlankStr.
        nonBlankStrName = (AFn) Symbol.intern(null, "NonBlankStr");
        propertyPrefix = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "property-prefix");
        // Private, with source position only and no doc.
        propertyPrefixMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "line"), 571, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        parseLongProperty = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "parse-long-property");
        // Private, with one three-argument arity. Its doc covers the fallback to default and the
        // wrapping of NumberFormatException.
        parseLongPropertyMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList
                        .create(Arrays
                                .asList(new Object[] { Tuple.create(Symbol
                                        .intern(null, "get-property"),
                                        Symbol.intern(null, "property-name"),
                                        Symbol.intern(null,
                                                "default")) })),
                RT.keyword(null, "doc"),
                "Reads `property-name` via `get-property` and parses it as a Long, falling\n  back to `default` (already a Long -- no parsing needed) when the\n  property is absent. Shared by\n  maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!'s\n  timeout-ms and poll-interval-ms reads, which are otherwise identical\n  except for the property name and default. Wraps a malformed value's\n  NumberFormatException in an ex-info naming the offending property and raw\n  value -- a bare NumberFormatException gives no indication which of the\n  two numeric properties was the problem, and this function's caller\n  catches broadly enough (any Exception) that the property name would\n  otherwise be lost entirely.",
                RT.keyword(null, "line"), 574, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        requireNonBlankProperty = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "require-non-blank-property");
        // Private, with one two-argument arity.
        requireNonBlankPropertyMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList.create(Arrays
                        .asList(new Object[] { Tuple.create(Symbol
                                .intern(null, "get-property"), Symbol
                                        .intern(null,
                                                "property-name")) })),
                RT.keyword(null, "doc"),
                "Reads `property-name` via `get-property` and returns it, or throws a\n  named ex-info if it is missing (nil) or blank per `clojure.string/blank?`\n  (empty or whitespace-only). arrived-path/release-path are already typed\n  NonBlankStr downstream (filesystem-signal-hook,\n  install-pre-handler-serve-filesystem-signal-hook!), so a blank value here\n  would eventually be rejected by that schema check regardless -- but the\n  generic NonBlankStr validation failure doesn't say *which* JVM property\n  was blank, only that some string argument was. This check fails at the\n  same install-time boundary the schema would already enforce, but with\n  the offending property name attached, rather than letting a caller track\n  a bare schema-mismatch message back to one of two properties by hand.",
                RT.keyword(null, "line"), 596, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"),
                "galvotor/puppetserver/race_harness_hooks.clj");
        // Referenced only for the final invocation in load. No metadata map is prepared for it
        // here.
        maybeInstallFromProperties = (Var) RT.var("galvotor.puppetserver.race-harness-hooks",
                "maybe-install-pre-handler-serve-filesystem-signal-hook-from-properties!");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is. T is inferred as RuntimeException at the call site, which is why load needs no
        // throws clause.
        throw (T) thrown;
    }
}
