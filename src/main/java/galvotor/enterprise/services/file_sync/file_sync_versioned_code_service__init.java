/*
 * Loads a Clojure namespace at class initialization. __init0 first fills the static fields with
 * vars, symbols, two numbers and metadata maps. load then makes the namespace current, runs its
 * setup functions, and gives each var its metadata and a root value: three path strings, two
 * numeric defaults, a compiled regex, function objects for handlers, validators, a clock and a log
 * sanitizer, and finally a reified service object. The static initializer fixes this order and
 * wraps load in thread bindings that are popped even if load fails. Any throwable escaping load is
 * rethrown unchanged through rethrow$.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds one public static field per var, symbol, constant or metadata map that load needs. The
 * fields are non-final and are written exactly once, by __init0, inside the static initializer.
 */
public class file_sync_versioned_code_service__init {
    /**
     * Var for clojure.core/in-ns. It is invoked first in load so that the namespace named by
     * const__1 is current while the remaining setup runs.
     */
    public static Var const__0;
    /**
     * Symbol naming this namespace, passed to in-ns and compared with const__2 in load.
     */
    public static AFn const__1;
    /**
     * Symbol for clojure.core. Its name differs from const__1's, so the equality check in load is
     * never true here and the transactional step always runs.
     */
    public static AFn const__2;
    /**
     * From here on most fields come in Var/AFn pairs: the Var is a var of this namespace and the
     * AFn after it is the metadata map that load attaches to it before binding its root.
     */
    public static Var const__3;
    public static AFn const__9;
    public static Var const__10;
    public static AFn const__12;
    public static Var const__13;
    public static AFn const__15;
    public static Var const__16;
    public static AFn const__20;
    public static Var const__21;
    public static AFn const__24;
    public static Var const__25;
    public static AFn const__28;
    public static Var const__29;
    public static AFn const__32;
    /**
     * Default drain-window cap, the boxed Long 5, which becomes the root of the var in const__29.
     */
    public static Object const__33;
    public static Var const__34;
    public static AFn const__37;
    public static Var const__38;
    public static AFn const__40;
    /**
     * Default lone-stuck-rollover threshold in minutes, the boxed Long 60, which becomes the root
     * of the var in const__38.
     */
    public static Object const__41;
    public static Var const__42;
    public static AFn const__45;
    public static Var const__46;
    public static AFn const__49;
    public static Var const__50;
    public static AFn const__53;
    public static Var const__54;
    public static AFn const__57;
    public static Var const__58;
    public static AFn const__60;
    /**
     * Var for clojure.core/re-pattern, called once in load to compile the sanitize regex.
     */
    public static Var const__61;
    /**
     * Var for clojure.core/str, used to join the regex pieces before compiling. This var and
     * const__61 have no paired metadata fields because they belong to clojure.core, not to this
     * namespace.
     */
    public static Var const__62;
    public static Var const__67;
    public static AFn const__71;
    public static Var const__72;
    public static AFn const__75;
    public static Var const__76;
    public static AFn const__78;

    /**
     * Runs once, from the static initializer after __init0 has filled every field. A throw at any
     * step stops the remaining var bindings and propagates through rethrow$, which makes class
     * initialization fail.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new file_sync_versioned_code_service$loading__6814__auto____46249()).invoke();
            // The symbols are equal only when the namespace being loaded is clojure.core itself.
            // Here they differ, so the function object always runs, passed to
            // LockingTransaction.runInTransaction.
            if (!(((Symbol) const__1).equals(const__2)))
                LockingTransaction.runInTransaction((Callable) new file_sync_versioned_code_service$fn__46941());
            {
                // Each block below does two things to one var. It first replaces the var's
                // metadata with the map from the paired field, then sets the root value shared by
                // all threads.
                final Var variable = const__3;
                variable.setMeta((IPersistentMap) const__9);
                // Root is a fixed absolute path string to a script. Nothing in load executes it.
                variable.bindRoot("/opt/galvotor/server/bin/generate-puppet-docs.rb");
            }
            {
                final Var variable = const__10;
                variable.setMeta((IPersistentMap) const__12);
                // Root is an absolute directory path whose trailing slash is part of the stored
                // string.
                variable.bindRoot("/etc/galvotor/puppetserver/code/environments/");
            }
            {
                final Var variable = const__13;
                variable.setMeta((IPersistentMap) const__15);
                // Root is a relative path fragment that begins and ends with a slash; both
                // separators are kept exactly as given.
                variable.bindRoot("/.perforce-generated-docs/");
            }
            {
                final Var variable = const__16;
                variable.setMeta((IPersistentMap) const__20);
                // Binds a new handler function object. Its metadata in const__20 records one arity
                // taking a single request argument.
                variable.bindRoot(new file_sync_versioned_code_service$documentation_handler());
            }
            {
                final Var variable = const__21;
                variable.setMeta((IPersistentMap) const__24);
                // Same shape as the handler above: one request argument, per const__24.
                variable.bindRoot(new file_sync_versioned_code_service$list_documentation_handler());
            }
            {
                final Var variable = const__25;
                variable.setMeta((IPersistentMap) const__28);
                // The route var's metadata lists a single empty arglist, so its function takes no
                // arguments.
                variable.bindRoot(new file_sync_versioned_code_service$documentation_route());
            }
            {
                final Var variable = const__29;
                variable.setMeta((IPersistentMap) const__32);
                // Binds the plain Long 5 rather than a function, so readers dereference the var to
                // obtain the default cap.
                variable.bindRoot(const__33);
            }
            {
                final Var variable = const__34;
                variable.setMeta((IPersistentMap) const__37);
                // Takes one max-versions argument. Its metadata doc says it throws on anything
                // that is not a positive integer, and the default 5 passes that test.
                variable.bindRoot(new file_sync_versioned_code_service$assert_drain_window_max_versions_valid_BANG_());
            }
            {
                final Var variable = const__38;
                variable.setMeta((IPersistentMap) const__40);
                // Binds the plain Long 60. As a Duration this is 60 × 60 = 3600 seconds, far under
                // the Integer.MAX_VALUE-minute bound that the paired validator's doc sets.
                variable.bindRoot(const__41);
            }
            {
                final Var variable = const__42;
                variable.setMeta((IPersistentMap) const__45);
                // Takes one threshold-minutes argument. The doc's upper bound works out as
                // 2147483647 minutes × 60 = 128849018820 seconds, which still fits in a long.
                variable.bindRoot(new file_sync_versioned_code_service$assert_lone_stuck_rollover_threshold_valid_BANG_());
            }
            {
                final Var variable = const__46;
                variable.setMeta((IPersistentMap) const__49);
                // Zero-argument clock function. It lives in a var so that callers read the time
                // through the var, and the var can be redefined in tests per its doc.
                variable.bindRoot(new file_sync_versioned_code_service$now_instant());
            }
            {
                // Takes repo-id, versioned-code-enabled? and use-versioned-dirs?; the question
                // marks are part of the parameter names.
                final Var variable = const__50;
                variable.setMeta((IPersistentMap) const__53);
                variable
                        .bindRoot(new file_sync_versioned_code_service$assert_versioned_dirs_required_BANG_());
            }
            {
                // Takes repo-id and use-external-sha?. Its doc lists two callers: an eager check
                // at init and a lazy check inside code-version-status.
                final Var variable = const__54;
                variable.setMeta((IPersistentMap) const__57);
                variable
                        .bindRoot(new file_sync_versioned_code_service$assert_comparable_code_ids_BANG_());
            }
            {
                // Regex of control characters plus U+0085, U+2028 and U+2029
                final Var variable = const__58;
                variable.setMeta((IPersistentMap) const__60);
                // str joins five parts: "[\p{Cntrl}", three characters and "]". The result is one
                // character class, so each match is a single character. RT.charCast turns 133,
                // 8232 and 8233 into U+0085, U+2028 and U+2029, which lie outside the ASCII range
                // U+0000–U+001F plus U+007F that Java's \p{Cntrl} covers. The three characters go
                // in raw, which works inside a class because none of them is a regex
                // metacharacter.
                variable.bindRoot(((IFn) const__61.getRawRoot())
                        .invoke(((IFn) const__62
                                .getRawRoot())
                                .invoke("[\\p{Cntrl}", Character.valueOf(RT.charCast(133L)),
                                        Character.valueOf(RT.charCast(8232L)),
                                        Character.valueOf(RT.charCast(8233L)), "]")));
            }
            {
                final Var variable = const__67;
                // The metadata in const__71 carries :private true, so the sanitizer var is meant
                // for use only within this namespace.
                variable.setMeta((IPersistentMap) const__71);
                variable.bindRoot(new file_sync_versioned_code_service$sanitize_environment_for_log());
            }
            {
                // Takes environment, code-id and fn-name. Per its doc it returns the parsed
                // code-id map on success and throws otherwise.
                final Var variable = const__72;
                variable.setMeta((IPersistentMap) const__75);
                variable.bindRoot(new file_sync_versioned_code_service$assert_environment_matches_code_id_BANG_());
            }
            {
                // The last var bound is the service object: an instance of a reify class,
                // constructed with a null argument. Its metadata holds only :line, :column and
                // :file, with no arglists or doc.
                final Var variable = const__76;
                variable.setMeta((IPersistentMap) const__78);
                variable.bindRoot(new file_sync_versioned_code_service$reify__46970(null));
            }
        } catch (Throwable undeclared$) {
            // rethrow$ itself throws the caught throwable unchanged, so this throw never actually
            // completes. It only gives the catch block a throw statement to end on.
            throw rethrow$(undeclared$);
        }
    }

    static {
        // Must run before load, because load reads every const__ field and would otherwise
        // dereference nulls.
        __init0();
        // Pushes thread bindings for the namespace and for this class's own class loader, which is
        // found by looking the class up by name. Every push needs the matching pop in the finally
        // below.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName(
                "galvotor.enterprise.services.file_sync.file_sync_versioned_code_service__init").getClassLoader());
        try {
            load();
        } finally {
            // Runs even when load throws, so the pushed bindings never stay on the thread that is
            // initializing the class.
            Var.popThreadBindings();
        }
    }

    /**
     * Only computes values and stores them in the fields. It sets no var roots or metadata; load
     * does that afterwards.
     */
    public static void __init0() {
        // RT.var returns the var for the given namespace and name, creating it if it is absent, so
        // load can bind roots onto these objects.
        const__0 = ((Var) RT.var(
                "clojure.core", "in-ns"));
        const__1 = ((AFn) Symbol.intern(null,
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service"));
        const__2 = ((AFn) Symbol.intern(null,
                "clojure.core"));
        const__3 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "docs-generation-command"));
        // Metadata maps store the source position under :line, :column and :file. Across the
        // namespace the line values rise in the same order as the vars are bound, from 24 to 335.
        const__9 = ((AFn) RT.map(RT.keyword(null,
                "line"), Integer.valueOf(24), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__10 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "environmentspath"));
        const__12 = ((AFn) RT.map(RT.keyword(null,
                "line"), Integer.valueOf(27), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__13 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "docs-subdir"));
        const__15 = ((AFn) RT.map(RT.keyword(null,
                "line"), Integer.valueOf(30), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__16 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "documentation-handler"));
        // arglists is a list holding one vector, [request]: a single arity with a single
        // parameter.
        const__20 = ((AFn) RT.map(RT.keyword(null,
                "arglists"),
                PersistentList.create(Arrays.asList(
                        new Object[] { Tuple.create((Object) Symbol.intern(null, "request")) })),
                RT.keyword(null, "line"), Integer.valueOf(33), RT.keyword(null, "column"),
                Integer.valueOf(1),
                RT.keyword(
                        null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__21 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "list-documentation-handler"));
        const__24 = ((AFn) RT.map(RT.keyword(null,
                "arglists"),
                PersistentList.create(Arrays.asList(
                        new Object[] { Tuple.create((Object) Symbol.intern(null, "request")) })),
                RT.keyword(null, "line"), Integer.valueOf(72), RT.keyword(null, "column"),
                Integer.valueOf(1),
                RT.keyword(
                        null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__25 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "documentation-route"));
        // Tuple.create() with no items is the empty vector, so this arglists describes one
        // zero-parameter arity.
        const__28 = ((AFn) RT.map(RT.keyword(null,
                "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { Tuple.create() })),
                RT.keyword(null, "line"), Integer.valueOf(90), RT.keyword(null, "column"),
                Integer.valueOf(1),
                RT.keyword(
                        null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__29 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "default-drain-window-max-versions"));
        // This var's map carries :doc but no arglists, because its root is a number, not a
        // function.
        const__32 = ((AFn) RT.map(RT.keyword(null,
                "line"), Integer.valueOf(100), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null,
                        "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj",
                RT.keyword(
                        null,
                        "doc"),
                "architecture.md section 3.7 / decisions.md D14's published example value\n  for pe-puppetserver.drain-window-max-versions -- a heap-governance ceiling\n  on how many superseded-but-still-retained versions the drain window keeps\n  eligible for :available (see\n  file-sync-versioned-code-core/drain-window-retained-commits), independent\n  of file-sync's own physical versioned-dirs-ttl. Used when the setting is\n  not explicitly configured.\n\n  TODO PE-46481 (CVC-1.5.9): this value is a placeholder, not yet validated\n  against real resident-heap measurements -- tickets.md's Q2b explicitly\n  calls the shipped default 'undecided' pending that ticket's benchmark.\n  Revisit once PE-46481 lands."));
        // Boxed as a Long, the type Clojure uses for integer literals, so the positive-integer
        // check described for const__34 accepts it.
        const__33 = ((Object) Long.valueOf(5L));
        const__34 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "assert-drain-window-max-versions-valid!"));
        const__37 = ((AFn) RT.map(RT.keyword(null,
                "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { Tuple
                        .create((Object) Symbol.intern(null, "max-versions")) })),
                RT.keyword(null,
                        "doc"),
                "Throws if max-versions -- the configured\n  pe-puppetserver.drain-window-max-versions value -- is not a positive\n  integer. A zero or negative cap would make every superseded version\n  ineligible for :available regardless of how recently it was superseded,\n  silently defeating the drain window entirely (D14's count cap is meant to\n  bound retention, not eliminate it); a non-integer value would make\n  drain-window-retained-commits' own ^:always-validate schema check fail\n  instead, producing a generic schema-validation error rather than this\n  guard's clearer, operator-actionable message. Called eagerly at service init, like\n  assert-versioned-dirs-required! below, so a misconfiguration fails fast at\n  startup rather than being discovered the first time code-version-status is\n  called.",
                RT.keyword(null, "line"),
                Integer.valueOf(115), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__38 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "default-lone-stuck-rollover-threshold-minutes"));
        // Like const__32, this is doc-and-position metadata for a numeric var, so it has no
        // arglists.
        const__40 = ((AFn) RT.map(RT.keyword(null,
                "line"), Integer.valueOf(134), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj", RT.keyword(null, "doc"),
                "Default pe-puppetserver.lone-stuck-rollover-threshold-minutes (PE-46721):\n  how long an exactly-two-active-entries pair (see code-version-status'\n  lone-stuck-rollover diagnostic below) has to persist unchanged before it's\n  treated as a permanently-stuck rollover rather than the benign, bounded-at-\n  two race an ordinary in-flight rollover produces (drain-window-retained-\n  commits' docstring). 60 -- a generous multiple of a full recursive\n  directory copy, the operation that bounds an ordinary rollover's duration\n  per that same docstring -- errs toward under-flagging (a real orphan sits\n  undetected a while longer) rather than over-flagging (a merely slow, still-\n  in-progress rollover gets misdiagnosed as stuck). Used when the setting is\n  not explicitly configured."));
        // Boxed Long 60, the default number of minutes.
        const__41 = ((Object) Long.valueOf(60L));
        const__42 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "assert-lone-stuck-rollover-threshold-valid!"));
        const__45 = ((AFn) RT.map(RT.keyword(null,
                "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { Tuple
                        .create((Object) Symbol.intern(null, "threshold-minutes")) })),
                RT.keyword(null,
                        "doc"),
                "Throws if threshold-minutes -- the configured\n  pe-puppetserver.lone-stuck-rollover-threshold-minutes value -- is not a\n  positive integer no greater than Integer/MAX_VALUE. A zero or negative\n  threshold would flag every ordinary, still-in-progress rollover's\n  transient two-active-entries state as stuck the instant it's observed,\n  defeating the diagnostic's whole purpose of distinguishing a genuine\n  orphan from that benign race. The upper bound exists because\n  next-lone-stuck-rollover-state (file-sync-versioned-code-core) constructs\n  Duration/ofMinutes threshold-minutes once a real anomaly is being\n  tracked -- an operator value large enough to overflow that call would pass\n  this guard yet still throw ArithmeticException later, uncaught, out of\n  code-version-status itself on the first environment that actually hits the\n  anomaly, turning a diagnostic misconfiguration into a request-path failure.\n  (pos-int? alone isn't enough to prevent this: it permits any fixed-precision\n  Long up to Long/MAX_VALUE, and rejects only arbitrary-precision\n  BigInteger/BigInt -- but a large Long alone is already enough to overflow\n  Duration/ofMinutes.) Integer/MAX_VALUE minutes is comfortably below where\n  Duration/ofMinutes overflows (it stores seconds as a long, and\n  Integer/MAX_VALUE * 60 fits easily) while still far exceeding any\n  plausible real threshold. Called eagerly at service init,\n  like assert-drain-window-max-versions-valid! above, so a misconfiguration\n  fails fast at startup rather than being discovered the first time\n  code-version-status is called.",
                RT.keyword(null, "line"),
                Integer.valueOf(148), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__46 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "now-instant"));
        // Empty-vector arglists: now-instant is called with no arguments.
        const__49 = ((AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { Tuple.create() })),
                RT.keyword(null, "doc"), "Returns the current instant. The sole seam code-version-status' lone-\n  stuck-rollover diagnostic reads the clock through -- tests control simulated\n  time by with-redefs-ing this var rather than actually sleeping for however\n  many minutes lone-stuck-rollover-threshold-minutes is configured to.",
                RT.keyword(null, "line"), Integer.valueOf(179),
                RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__50 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "assert-versioned-dirs-required!"));
        // A single three-symbol vector, listing the parameters in the order callers must pass
        // them.
        const__53 = ((AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(
                        Arrays.asList(new Object[] { Tuple.create(
                                Symbol.intern(null, "repo-id"),
                                Symbol.intern(null, "versioned-code-enabled?"),
                                Symbol.intern(null, "use-versioned-dirs?")) })),
                RT.keyword(null, "doc"),
                "Code version consistency's drain window has to serve a version of the\n  `repo-id` repo that is no longer current. In `basic` mode the live\n  directory is a single working tree that file-sync hard-resets in place, so\n  there is no previous version on disk to serve; retention is therefore\n  unimplementable, not merely degraded, without versioned-dirs (D18). Throws\n  if the feature is enabled but `repo-id` (the actual configured puppet-code\n  repo ID -- see `puppet-code-utils/puppet-code-repo-id`, which honors\n  `pe-puppetserver.puppet-code-repo` and is not always literally\n  \"puppet-code\") is not running in versioned-dirs mode.",
                RT.keyword(null, "line"), Integer.valueOf(187), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null, "file"), "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__54 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "assert-comparable-code-ids!"));
        const__57 = ((AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(
                        Arrays.asList(new Object[] { Tuple
                                .create(Symbol.intern(null, "repo-id"),
                                        Symbol.intern(null, "use-external-sha?")) })),
                RT.keyword(null, "doc"),
                "code-version-status compares a code-id's embedded commit (always the\n  internal git sha, because this service only ever builds code-ids from\n  live-dir-commits, itself populated via get-live-dir-commits) against the\n  retained set returned by get-retained-versions.\n  Under file-sync.repos.<repo-id>.use-external-sha, get-retained-versions instead\n  reports each retained version's *external* signature from\n  .r10k-deploy.json (see its docstring in\n  galvotor.enterprise.services.protocols.file-sync-client) -- the two\n  values are not in the same sha-space, so a still-retained version would\n  never match and could be silently misclassified as :gone instead of\n  :available. Throws if repo-id is configured with use-external-sha;\n  code-version-status cannot be used for such a repo.\n\n  Called from two places: eagerly at service init (see\n  assert-versioned-dirs-required! above, its sibling fail-fast check) when\n  code version consistency is enabled, so a known-incompatible config is\n  rejected at startup rather than on first use -- and lazily from\n  code-version-status itself, unconditionally, so a direct caller is still\n  guarded even when code version consistency is off (versioned-code-enabled?\n  gates the eager init check only; this fn itself has no such gate).",
                RT.keyword(null, "line"), Integer.valueOf(203), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null, "file"), "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__58 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "environment-mismatch-message-sanitize-pattern"));
        // No arglists here either, since this var holds a compiled Pattern rather than a function.
        const__60 = ((AFn) RT.map(RT.keyword(null, "line"), Integer.valueOf(230), RT.keyword(null, "column"),
                Integer.valueOf(1), RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj", RT.keyword(null, "doc"),
                "Matches characters to redact from a caller-supplied `environment` before\n  it's interpolated into a log or exception message, to prevent log\n  injection (CWE-117): java.util.regex's Cntrl character class plus three\n  Unicode line-break characters that java.util.regex's own \\R linebreak\n  matcher treats as line breaks but \\p{Cntrl} does not, which some log\n  viewers/processors honor the same way \\R does: NEXT LINE (U+0085), LINE\n  SEPARATOR (U+2028), and PARAGRAPH SEPARATOR (U+2029). Applied via\n  sanitize-environment-for-log, shared by\n  assert-environment-matches-code-id!'s mismatch message,\n  current-code-id's 'could not be found' warning, and code-version-status's\n  stuck-rollover, lone-stuck-rollover, and count-cap-vs-TTL diagnostics --\n  every call site in this namespace that logs an unvalidated `environment`.\n  Built via `char` rather\n  than embedding an escape sequence or the raw characters themselves in\n  this source file -- either of those is fragile: the raw characters are\n  invisible and easily mangled by an editor/formatter, and an\n  escape-sequence form of text can silently be decoded into the raw\n  character by an intermediate tool that unescapes strings before writing\n  them to disk, a real failure mode with common formatting/lint tooling,\n  not merely theoretical."));
        // These two clojure.core vars are used only while load computes the regex root for
        // const__58.
        const__61 = ((Var) RT.var("clojure.core", "re-pattern"));
        const__62 = ((Var) RT.var("clojure.core", "str"));
        const__67 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "sanitize-environment-for-log"));
        // :private true comes first in this map. It is the only var in this namespace whose
        // metadata marks it private.
        const__71 = ((AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(
                        new Object[] { Tuple.create((Object) Symbol.intern(null, "environment")) })),
                RT.keyword(null,
                        "doc"),
                "Redacts characters matched by environment-mismatch-message-sanitize-pattern\n  from a caller-supplied `environment` string, so it's safe to interpolate\n  into a log or exception message (CWE-117 log injection guard). Shared by\n  assert-environment-matches-code-id!'s mismatch message,\n  current-code-id's 'could not be found' warning, and code-version-status's\n  stuck-rollover, lone-stuck-rollover, and count-cap-vs-TTL diagnostics --\n  every call site in this namespace that logs an unvalidated `environment`.",
                RT.keyword(null, "line"), Integer.valueOf(253), RT.keyword(null, "column"), Integer.valueOf(1),
                RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__72 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "assert-environment-matches-code-id!"));
        // One arity with three parameters: environment, code-id and fn-name, in that order.
        const__75 = ((AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(
                        Arrays.asList(new Object[] { Tuple
                                .create(Symbol.intern(null, "environment"),
                                        Symbol.intern(null, "code-id"), Symbol.intern(null, "fn-name")) })),
                RT.keyword(null, "doc"),
                "Validates a code-id and cross-checks it against `environment` before it is\n  ever used to resolve a directory on disk (threat-model.md T1 / G6 in\n  jvm-resource-delivery.md): a caller authorised for one environment must not\n  be able to name a code-id bound to another and read its content.\n\n  Rejects a malformed `code-id` before calling puppet-code-utils/parse-code-id\n  at all: anything outside ps-common/CodeId's character allowlist blocks\n  path-traversal and control-character payloads (N8 in test-plan.md). This\n  also guards `parse-code-id` itself against a well-formed-but-shapeless\n  string (e.g. one missing the required `;environment` suffix): with schema\n  function-validation off (the production default), `parse-code-id` doesn't\n  throw on a non-matching string -- it silently returns an all-nil map -- so\n  the `nil?` check below catches that case explicitly; with function\n  validation on (as `schema.test/validate-schemas` enables in this repo's\n  integration test fixtures), `parse-code-id` throws its own\n  `clojure.lang.ExceptionInfo` output-schema failure instead of returning,\n  since an all-nil map violates its own output schema -- the `catch` below\n  normalizes that into the same `IllegalStateException`/'Invalid code-id'\n  outcome, so behavior doesn't depend on whether fn-validation happens to be\n  enabled. Either way, a nil or unparseable environment is treated the same\n  as a character-allowlist failure rather than falling through to a\n  misleading 'environment ... nil ... do not match' message. Otherwise\n  throws if the parsed environment does not equal `environment`. `fn-name`\n  is interpolated into the mismatch message only to preserve each call\n  site's distinct, pre-existing error text; both `get-code-content` and\n  `code-version-status` call this single function rather than each\n  performing their own copy of the check.\n\n  Returns the parsed code-id map (see puppet-code-utils/parse-code-id) on\n  success.",
                RT.keyword(null, "line"), Integer.valueOf(264),
                RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
        const__76 = ((Var) RT.var(
                "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
                "file-sync-versioned-code-service"));
        // Position-only metadata for the service var, whose root is the reified object bound last
        // in load.
        const__78 = ((AFn) RT.map(RT.keyword(null, "line"), Integer.valueOf(335), RT.keyword(null, "column"),
                Integer.valueOf(1), RT.keyword(null, "file"),
                "galvotor/enterprise/services/file_sync/file_sync_versioned_code_service.clj"));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so thrown is rethrown as-is, checked
        // or not, without a throws clause naming its real type. The method never returns normally.
        throw (T) thrown;
    }
}
