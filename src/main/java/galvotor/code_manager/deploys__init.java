/*
 * Defines the Clojure vars of namespace galvotor.code-manager.deploys when the class is first
 * initialized. The static block installs this class's loader and a current-namespace binding, then
 * calls load(). load() switches into the namespace, runs its setup functions, and gives each var
 * its metadata before its root value. Schema values are built by calling schema.core's
 * optional-key, eq, enum and if through their vars, so schema.core must already be loaded when
 * load() runs. Any throwable from that sequence escapes unchecked through sneakyThrow, so a partly
 * loaded namespace surfaces as a failed class initialization.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loading this class defines the vars of namespace galvotor.code-manager.deploys. Each var gets
 * its metadata and then its root value, in source order.
 */
public class deploys__init {
    /**
     * Resolved here rather than called directly. load() invokes its root first, so every var bound
     * afterwards lands in this namespace.
     */
    public static final Var IN_NS = (Var) RT.var("clojure.core", "in-ns");

    /**
     * Compared with CLOJURE_CORE_SYMBOL in load() to decide whether the transactional setup step
     * runs.
     */
    public static final AFn NS_SYMBOL = (AFn) Symbol.intern(null, "galvotor.code-manager.deploys");

    public static final AFn CLOJURE_CORE_SYMBOL = (AFn) Symbol.intern(null, "clojure.core");

    /**
     * RT.var interns the var in the namespace if it is absent. Its root stays unbound until load()
     * reaches it.
     */
    public static final Var ENVIRONMENT_DEPLOY_VAR = (Var) RT.var("galvotor.code-manager.deploys", "EnvironmentDeploy");

    /**
     * Source-position metadata only. setMeta replaces the var's whole metadata map with it.
     */
    public static final AFn ENVIRONMENT_DEPLOY_META = (AFn) RT.map(RT.keyword(null, "line"), 10, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj");

    public static final Keyword SYNCED_KEY = (Keyword) RT.keyword(null, "synced?");

    public static final Var SCHEMA_BOOL = (Var) RT.var("schema.core", "Bool");

    /**
     * Wrapping a key with optional-key lets a map that matches the schema omit that key. Keys left
     * bare are required.
     */
    public static final Var SCHEMA_OPTIONAL_KEY = (Var) RT.var("schema.core", "optional-key");

    public static final Keyword DEPLOY_DATA_KEY = (Keyword) RT.keyword(null, "deploy-data");

    public static final Var SCHEMA_ANY = (Var) RT.var("schema.core", "Any");

    public static final Keyword ERRORS_KEY = (Keyword) RT.keyword(null, "errors");

    /**
     * Paired with RT.set(Str) in both deploy schemas. A one-element set as a schema matches a set
     * whose members are all strings.
     */
    public static final Keyword SYNCED_CLIENTS_KEY = (Keyword) RT.keyword(null, "synced-clients");

    public static final Var SCHEMA_STR = (Var) RT.var("schema.core", "Str");

    public static final Keyword NAME_KEY = (Keyword) RT.keyword(null, "name");

    public static final Keyword DONE_KEY = (Keyword) RT.keyword(null, "done?");

    public static final Keyword TYPE_KEY = (Keyword) RT.keyword(null, "type");

    /**
     * eq pins the :type entry to one exact keyword. This makes an environment deploy and a project
     * deploy structurally distinguishable.
     */
    public static final Var SCHEMA_EQ = (Var) RT.var("schema.core", "eq");

    public static final Keyword ENVIRONMENT_KEY = (Keyword) RT.keyword(null, "environment");

    public static final Keyword STATUS_KEY = (Keyword) RT.keyword(null, "status");

    /**
     * Used twice: once for the four deploy statuses, and once for DeployType with the two deploy
     * kinds.
     */
    public static final Var SCHEMA_ENUM = (Var) RT.var("schema.core", "enum");

    public static final Keyword COMPLETE_KEY = (Keyword) RT.keyword(null, "complete");

    public static final Keyword FAILED_KEY = (Keyword) RT.keyword(null, "failed");

    public static final Keyword QUEUED_KEY = (Keyword) RT.keyword(null, "queued");

    public static final Keyword DEPLOYING_KEY = (Keyword) RT.keyword(null, "deploying");

    public static final Keyword ID_KEY = (Keyword) RT.keyword(null, "id");

    public static final Var SCHEMA_INT = (Var) RT.var("schema.core", "Int");

    public static final Keyword CORRECTED_NAME_KEY = (Keyword) RT.keyword(null, "corrected-name");

    public static final Keyword QUEUED_AT_KEY = (Keyword) RT.keyword(null, "queued-at");

    /**
     * A Class object placed directly as a schema value. In schema.core it matches instances of
     * that class, so :queued-at must hold a java.time.Instant.
     */
    public static final Object INSTANT_CLASS = RT.classForName("java.time.Instant");

    public static final Keyword DEPLOY_OUTPUT_KEY = (Keyword) RT.keyword(null, "deploy-output");

    public static final Keyword FILE_SYNC_KEY = (Keyword) RT.keyword(null, "file-sync");

    public static final Var PROJECT_DEPLOY_VAR = (Var) RT.var("galvotor.code-manager.deploys", "ProjectDeploy");

    public static final AFn PROJECT_DEPLOY_META = (AFn) RT.map(RT.keyword(null, "line"), 25, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj");

    public static final Keyword REF_KEY = (Keyword) RT.keyword(null, "ref");

    public static final Keyword REMOTE_KEY = (Keyword) RT.keyword(null, "remote");

    public static final Keyword PROJECT_KEY = (Keyword) RT.keyword(null, "project");

    public static final Var DEPLOY_SCHEMA_VAR = (Var) RT.var("galvotor.code-manager.deploys", "DeploySchema");

    /**
     * Unlike the other metadata maps, this one carries a :doc entry. It is attached to
     * DeploySchema, which is built from the two deploy schemas.
     */
    public static final AFn DEPLOY_SCHEMA_META = (AFn) RT.map(RT.keyword(null, "line"), 42, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj", RT.keyword(null, "doc"), "Schema to describe the deploy data structure.");

    /**
     * schema.core/if takes a predicate and two schemas, and validates against the first schema
     * when the predicate is truthy, otherwise against the second.
     */
    public static final Var SCHEMA_IF = (Var) RT.var("schema.core", "if");

    public static final Var DEPLOY_TYPE_VAR = (Var) RT.var("galvotor.code-manager.deploys", "DeployType");

    public static final AFn DEPLOY_TYPE_META = (AFn) RT.map(RT.keyword(null, "line"), 48, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj");

    public static final Var CORRECT_ENV_NAME_VAR = (Var) RT.var("galvotor.code-manager.deploys", "correct-environment-name");

    /**
     * Declares two arities, (provided-name) and (provided-name log?), for tooling and docs. The
     * callable itself is the deploys$correct_environment_name instance bound in load().
     */
    public static final AFn CORRECT_ENV_NAME_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "provided-name")), Tuple.create(Symbol.intern(null, "provided-name"), Symbol.intern(null, "log?")))), RT.keyword(null, "doc"), "Replace every non-word character in `provided-name` with `_`.\n\n  Logs the correction by default. Pass `log?` false to suppress it for a\n  read-only caller: unlike a deploy request, a status lookup performs the\n  correction on every call whether or not the name turns out to correspond\n  to anything, so logging it here would let an authenticated-but-unrelated\n  caller write arbitrary, uncorrected (and so unsanitized) text into the log\n  on repeat, cheap GET requests.", RT.keyword(null, "line"), 50, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj");

    public static final Var GET_DEPLOY_STATUS_VAR = (Var) RT.var("galvotor.code-manager.deploys", "get-deploy-status");

    public static final AFn GET_DEPLOY_STATUS_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "deploy")))), RT.keyword(null, "doc"), "Returns the status of the deploy, including file-sync status info.", RT.keyword(null, "line"), 86, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj");

    public static final Var RESULT_DATA_VAR = (Var) RT.var("galvotor.code-manager.deploys", "ResultData");

    public static final AFn RESULT_DATA_META = (AFn) RT.map(RT.keyword(null, "line"), 94, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj", RT.keyword(null, "doc"), "The payload a deploy result may carry.\n\n  Constrained to these three keys because each maps onto a jsonb column. The\n  atom store accepted any key, since a Clojure map has no column set; making\n  the restriction explicit turns an unwritten assumption into a checked one.\n  These are exactly the keys core.clj/inner-deploy-and-record passes.");

    public static final Var UNSTORABLE_FLAG_KEYS_VAR = (Var) RT.var("galvotor.code-manager.deploys", "unstorable-flag-keys");

    /**
     * Marked :private, so code outside the namespace cannot refer to the var by its plain name.
     */
    public static final AFn UNSTORABLE_FLAG_KEYS_META = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 121, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj", RT.keyword(null, "doc"), "Flag keys that must never be written to the database.\n\n  :credentials is a raw SSH private key or OAuth token. The deploys table is\n  pglogical-replicated to the replica and captured by `puppet-backup\n  --scope=config`, so storing it would create a new secret-at-rest surface\n  this service has no need for. It is also vestigial: it was added for the\n  POST /projects/deploy route, which was removed in PE-39270, and no shipped\n  client sends it (PE-46784 removes the remaining plumbing).");

    /**
     * A one-member set holding :credentials. It becomes the root of the private var; nothing else
     * in this class reads it.
     */
    public static final AFn UNSTORABLE_FLAG_KEYS_VALUE = (AFn) PersistentHashSet.create(RT.keyword(null, "credentials"));

    public static final Var PERSISTABLE_FLAGS_VAR = (Var) RT.var("galvotor.code-manager.deploys", "persistable-flags");

    public static final AFn PERSISTABLE_FLAGS_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "flags")))), RT.keyword(null, "doc"), "The subset of a deploy's request flags that is safe to store.\n\n  A resumed deploy replays from these, so anything dropped here is something\n  a resumed deploy will not reproduce.", RT.keyword(null, "line"), 132, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/deploys.clj");

    /**
     * Runs exactly once, from the static initializer. Each step reads roots bound by earlier
     * steps, so reordering the bindRoot calls can leave a var reading an unbound root.
     */
    public static void load() {
        try {
            ((IFn) IN_NS.getRawRoot()).invoke(NS_SYMBOL);
            ((IFn) new deploys$loading__6814__auto____54460()).invoke();
            // Mirrors the check Clojure's ns form makes: deploys$fn__54462 runs inside a
            // LockingTransaction for any namespace except clojure.core itself.
            if (!(((Symbol) NS_SYMBOL).equals(CLOJURE_CORE_SYMBOL))) {
                LockingTransaction.runInTransaction((Callable) new deploys$fn__54462());
            }
            Var environmentDeployVar = ENVIRONMENT_DEPLOY_VAR;
            environmentDeployVar.setMeta((IPersistentMap) ENVIRONMENT_DEPLOY_META);
            // Required keys are synced?, errors, synced-clients, name, done?, type, status, id,
            // corrected-name and queued-at. The keys deploy-data, deploy-output and file-sync may
            // be absent. The errors value is a one-element vector of Any, which schema.core reads
            // as a sequence of any values. For status, :queued passes and any keyword outside the
            // four listed fails.
            environmentDeployVar
                    .bindRoot(RT.map(SYNCED_KEY, SCHEMA_BOOL.getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(
                            DEPLOY_DATA_KEY), SCHEMA_ANY.getRawRoot(), ERRORS_KEY, Tuple.create(SCHEMA_ANY
                            .getRawRoot()), SYNCED_CLIENTS_KEY, RT
                            .set(SCHEMA_STR.getRawRoot()), NAME_KEY, SCHEMA_STR.getRawRoot(), DONE_KEY,
                            SCHEMA_BOOL
                                    .getRawRoot(), TYPE_KEY, ((IFn) SCHEMA_EQ.getRawRoot()).invoke(ENVIRONMENT_KEY),
                            STATUS_KEY,
                            ((IFn) SCHEMA_ENUM.getRawRoot()).invoke(COMPLETE_KEY, FAILED_KEY, QUEUED_KEY,
                                    DEPLOYING_KEY), ID_KEY,
                            SCHEMA_INT.getRawRoot(), CORRECTED_NAME_KEY, SCHEMA_STR.getRawRoot(), QUEUED_AT_KEY,
                            INSTANT_CLASS, ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(DEPLOY_OUTPUT_KEY),
                            SCHEMA_ANY.getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(FILE_SYNC_KEY),
                            SCHEMA_ANY.getRawRoot()));
            Var projectDeployVar = PROJECT_DEPLOY_VAR;
            projectDeployVar.setMeta((IPersistentMap) PROJECT_DEPLOY_META);
            // Carries the same keys and value schemas as the environment map, plus optional string
            // entries :ref and :remote. Its :type must equal :project rather than :environment.
            projectDeployVar
                    .bindRoot(RT.map(((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(REF_KEY), SCHEMA_STR.getRawRoot(),
                            SYNCED_KEY, SCHEMA_BOOL.getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(
                                    DEPLOY_DATA_KEY), SCHEMA_ANY.getRawRoot(), ERRORS_KEY, Tuple.create(SCHEMA_ANY
                            .getRawRoot()), SYNCED_CLIENTS_KEY, RT
                            .set(SCHEMA_STR.getRawRoot()), NAME_KEY, SCHEMA_STR.getRawRoot(), DONE_KEY,
                            SCHEMA_BOOL
                                    .getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(REMOTE_KEY),
                            SCHEMA_STR
                                    .getRawRoot(), TYPE_KEY, ((IFn) SCHEMA_EQ.getRawRoot())
                            .invoke(PROJECT_KEY), STATUS_KEY,
                            ((IFn) SCHEMA_ENUM.getRawRoot()).invoke(COMPLETE_KEY, FAILED_KEY, QUEUED_KEY,
                                    DEPLOYING_KEY), ID_KEY,
                            SCHEMA_INT.getRawRoot(), CORRECTED_NAME_KEY, SCHEMA_STR.getRawRoot(), QUEUED_AT_KEY,
                            INSTANT_CLASS, ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(DEPLOY_OUTPUT_KEY),
                            SCHEMA_ANY.getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(FILE_SYNC_KEY),
                            SCHEMA_ANY.getRawRoot()));
            Var deploySchemaVar = DEPLOY_SCHEMA_VAR;
            deploySchemaVar.setMeta((IPersistentMap) DEPLOY_SCHEMA_META);
            // Reads the roots of EnvironmentDeploy and ProjectDeploy at this moment, so both must
            // be bound above. Rebinding either var later leaves DeploySchema holding the old maps.
            // The predicate deploys$fn__54465 chooses which of the two applies.
            deploySchemaVar
                    .bindRoot(((IFn) SCHEMA_IF.getRawRoot()).invoke(new deploys$fn__54465(), ENVIRONMENT_DEPLOY_VAR
                            .getRawRoot(), PROJECT_DEPLOY_VAR.getRawRoot()));
            Var deployTypeVar = DEPLOY_TYPE_VAR;
            deployTypeVar.setMeta((IPersistentMap) DEPLOY_TYPE_META);
            // A standalone enum schema that accepts only :environment or :project, the same two
            // keywords the eq entries above pin.
            deployTypeVar.bindRoot(((IFn) SCHEMA_ENUM.getRawRoot()).invoke(ENVIRONMENT_KEY, PROJECT_KEY));
            Var correctEnvNameVar = CORRECT_ENV_NAME_VAR;
            correctEnvNameVar.setMeta((IPersistentMap) CORRECT_ENV_NAME_META);
            // Bound before deploys$fn__54482 is invoked. That call therefore already sees this
            // function through its var.
            correctEnvNameVar.bindRoot(new deploys$correct_environment_name());
            ((IFn) new deploys$fn__54482()).invoke();
            Var getDeployStatusVar = GET_DEPLOY_STATUS_VAR;
            getDeployStatusVar.setMeta((IPersistentMap) GET_DEPLOY_STATUS_META);
            // The docstring in GET_DEPLOY_STATUS_META says the result includes file-sync status
            // info. The value is the deploys$get_deploy_status instance.
            getDeployStatusVar.bindRoot(new deploys$get_deploy_status());
            Var resultDataVar = RESULT_DATA_VAR;
            resultDataVar.setMeta((IPersistentMap) RESULT_DATA_META);
            // All three keys are optional, so an empty map matches. A schema.core map schema
            // rejects keys it does not list: {:deploy-output "x"} passes, while {:deploy-output
            // "x" :other 1} fails on :other.
            resultDataVar.bindRoot(RT.map(((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(DEPLOY_OUTPUT_KEY),
                    SCHEMA_ANY.getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(DEPLOY_DATA_KEY),
                    SCHEMA_ANY.getRawRoot(), ((IFn) SCHEMA_OPTIONAL_KEY.getRawRoot()).invoke(
                            FILE_SYNC_KEY), SCHEMA_ANY.getRawRoot()));
            ((IFn) new deploys$fn__54519()).invoke();
            Var unstorableFlagKeysVar = UNSTORABLE_FLAG_KEYS_VAR;
            unstorableFlagKeysVar.setMeta((IPersistentMap) UNSTORABLE_FLAG_KEYS_META);
            // The root is the shared static set instance, not a copy.
            unstorableFlagKeysVar.bindRoot(UNSTORABLE_FLAG_KEYS_VALUE);
            Var persistableFlagsVar = PERSISTABLE_FLAGS_VAR;
            persistableFlagsVar.setMeta((IPersistentMap) PERSISTABLE_FLAGS_META);
            // Bound last. Because deploys$fn__54519 runs just before the flag vars are bound, any
            // of its work that reads those vars would find them unbound.
            persistableFlagsVar.bindRoot(new deploys$persistable_flags());
        } catch (Throwable thrown) {
            // The throwable is rethrown as itself, unwrapped, so callers see the real cause.
            throw sneakyThrow(thrown);
        }
    }

    static {
        // Pushes thread bindings that make this class's loader the one used for loading, alongside
        // a current-namespace binding. Without the bindings, in-ns in load() would have no
        // thread-local namespace binding to set.
        Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.deploys__init").getClassLoader());
        try {
            // Any exception escaping here fails class initialization. A later use of this class
            // then gets NoClassDefFoundError rather than a retry.
            load();
        } finally {
            // Pops what pushNSandLoader pushed, even when load() throws, so the caller's thread
            // keeps its own namespace and loader bindings.
            Var.popThreadBindings();
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime. A checked exception therefore leaves
        // through a method that declares none, and the RuntimeException return type is never
        // actually produced.
        throw (T) thrown;
    }
}
