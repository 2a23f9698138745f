/*
 * Sets up a Clojure namespace when the class is initialized. __init0 and __init1 fill the static
 * fields with interned vars, plain symbols, two compiled regex patterns and metadata maps. The
 * static block runs both init methods, pushes thread bindings built from this class's loader, runs
 * load inside them and pops them afterwards. load makes the namespace current and runs a few
 * nested function objects at fixed points. It gives each var its metadata and then its root, so
 * the order of those steps decides which roots exist when each nested call runs.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

/**
 * Loader for the galvotor.code-manager.core namespace.
 *
 * Builds the namespace's vars together with their metadata, then binds each var's root
 * to its function or value when the class is initialized.
 */
public class core__init {
    /**
     * Holds clojure.core/in-ns; load calls its root function first, with const__1, so the target
     * namespace is current before anything else in load runs.
     */
    public static Var const__0;
    /**
     * A namespace-less symbol stored as AFn, which works because Symbol extends AFn; load casts it
     * back to Symbol for the equality test against const__2.
     */
    public static AFn const__1;
    /**
     * Used only in that equality test; it is never passed to in-ns or bound as a var root.
     */
    public static AFn const__2;
    /**
     * From here on each Var field is paired with the AFn field after it, which holds that var's
     * metadata map; load passes the map to setMeta and then binds the root. Changing a pair means
     * editing both the init method that fills it and load.
     */
    public static Var const__3;
    /**
     * Metadata for valid-entity-name; the Object field after it holds that var's root, which is a
     * value rather than a function.
     */
    public static AFn const__10;
    /**
     * Holds a compiled Pattern, not a function, so the matching var's root is the Pattern object
     * itself and readers use it as a value instead of invoking it.
     */
    public static Object const__11;
    /**
     * Var for valid-module-name; its metadata sits in const__14 and its Pattern root in const__15.
     */
    public static Var const__12;
    public static AFn const__14;
    /**
     * Second Pattern-valued constant, bound as the root of the var in const__12; like const__11 it
     * is compiled once in __init0 and then shared by every use of that var.
     */
    public static Object const__15;
    public static Var const__16;
    public static AFn const__20;
    public static Var const__21;
    public static AFn const__24;
    public static Var const__25;
    public static AFn const__28;
    public static Var const__29;
    public static AFn const__32;
    public static Var const__33;
    public static AFn const__36;
    public static Var const__37;
    public static AFn const__40;
    public static Var const__41;
    public static AFn const__44;
    public static Var const__45;
    public static AFn const__48;
    public static Var const__49;
    public static AFn const__52;
    public static Var const__53;
    public static AFn const__56;
    public static Var const__57;
    public static AFn const__60;
    public static Var const__61;
    public static AFn const__64;
    public static Var const__65;
    public static AFn const__68;
    public static Var const__69;
    public static AFn const__72;
    public static Var const__73;
    public static AFn const__76;
    public static Var const__77;
    public static AFn const__80;
    public static Var const__81;
    public static AFn const__84;
    public static Var const__85;
    public static AFn const__88;
    public static Var const__89;
    public static AFn const__92;
    public static Var const__93;
    public static AFn const__96;
    public static Var const__97;
    public static AFn const__100;
    public static Var const__101;
    public static AFn const__104;
    public static Var const__105;
    public static AFn const__108;
    public static Var const__109;
    public static AFn const__112;
    public static Var const__113;
    public static AFn const__116;
    public static Var const__117;
    public static AFn const__120;
    public static Var const__121;
    public static AFn const__124;
    public static Var const__125;
    public static AFn const__128;
    public static Var const__129;
    public static AFn const__132;
    public static Var const__133;
    public static AFn const__136;
    public static Var const__137;
    public static AFn const__140;
    public static Var const__141;
    public static AFn const__144;
    public static Var const__145;
    public static AFn const__148;
    public static Var const__149;
    public static AFn const__152;
    public static Var const__153;
    public static AFn const__156;
    public static Var const__157;
    /**
     * Last pair: the var and metadata for initialize-metrics, which load binds only after the
     * three trailing nested calls.
     */
    public static AFn const__160;

    static {
        // Both init methods must finish before load, because load reads every const field, and the
        // do-deploy var is interned in __init0 while its metadata map is built in __init1. A var
        // field still null would throw a NullPointerException in load.
        __init0();
        __init1();
        // Looks this class up by its own name to get its class loader and pushes thread bindings
        // built from it; those bindings stay in effect for the whole of load.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.core__init").getClassLoader());
        try {
            // An exception escaping load leaves the static block; the JVM wraps any non-Error in
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError instead of retrying the load.
            load();
        } finally {
            // Pops the bindings pushed above. Because it sits in finally, it runs whether load
            // returns or throws, so a failed load does not leave them on the thread.
            Var.popThreadBindings();
        }
    }

    /**
     * Called from the static block after both init methods and inside the pushed bindings; it
     * reads every const field, so those must already be set.
     */
    public static void load() {
        // Every step shares one try, so a failure at any point leaves through rethrow. Vars bound
        // before the failing step keep their new roots, while vars after it keep whatever state
        // they had.
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            // Constructed and invoked with no arguments right after the namespace switch, before
            // the transaction and before load gives any var in this namespace a root.
            final core$loading__6814__auto____55003 loading = (core$loading__6814__auto____55003) new core$loading__6814__auto____55003();
            ((IFn) loading).invoke();
            // const__1 is galvotor.code-manager.core and const__2 is clojure.core, so this test
            // is always true here and the transaction always runs. runInTransaction commits all
            // ref changes made by that function atomically, or none if it throws.
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable) new core$fn__56946());
            }

            // valid-entity-name gets a Pattern as its root rather than a function instance; its
            // metadata carries a :doc entry but no :arglists, which fits a var holding a value.
            final Var validEntityName = const__3;
            validEntityName.setMeta((IPersistentMap) const__10);
            validEntityName.bindRoot(const__11);
            // Same scheme for valid-module-name: its metadata has position entries only, and its
            // root is the lowercase-first Pattern from __init0.
            final Var validModuleName = const__12;
            validModuleName.setMeta((IPersistentMap) const__14);
            validModuleName.bindRoot(const__15);
            // Every later var follows the same two steps, metadata first and then a freshly
            // constructed function instance as root, so no two vars share a root object;
            // format-date-time is the first var whose root is a function.
            final Var formatDateTime = const__16;
            formatDateTime.setMeta((IPersistentMap) const__20);
            formatDateTime.bindRoot((Object) new core$format_date_time());
            // Invoked at this point in the sequence, after the three vars above have roots and
            // before deploy-cmd and the vars after it are bound by this load; moving the call
            // changes which roots it can see.
            final core$fn__56954 fn56954 = (core$fn__56954) new core$fn__56954();
            ((IFn) fn56954).invoke();
            // deploy-cmd and the two argument builders after it are bound one after another. The
            // arglists for deploy-cmd start with a destructured map, while those of the builders
            // are plain positional parameters.
            final Var deployCmd = const__21;
            deployCmd.setMeta((IPersistentMap) const__24);
            deployCmd.bindRoot((Object) new core$deploy_cmd());
            final Var buildDeployEnvironmentArgs = const__25;
            buildDeployEnvironmentArgs.setMeta((IPersistentMap) const__28);
            buildDeployEnvironmentArgs.bindRoot((Object) new core$build_deploy_environment_args());
            final Var buildDeployModuleArgs = const__29;
            buildDeployModuleArgs.setMeta((IPersistentMap) const__32);
            buildDeployModuleArgs.bindRoot((Object) new core$build_deploy_module_args());
            final Var shWithOptions = const__33;
            shWithOptions.setMeta((IPersistentMap) const__36);
            shWithOptions.bindRoot((Object) new core$sh_with_options());
            final Var collectEnvironments = const__37;
            collectEnvironments.setMeta((IPersistentMap) const__40);
            collectEnvironments.bindRoot((Object) new core$collect_environments());
            final Var deployDataError = const__41;
            deployDataError.setMeta((IPersistentMap) const__44);
            deployDataError.bindRoot((Object) new core$deploy_data_error());
            final Var getDeployData = const__45;
            getDeployData.setMeta((IPersistentMap) const__48);
            getDeployData.bindRoot((Object) new core$get_deploy_data());
            final Var getDeployDataAllEnvironments = const__49;
            getDeployDataAllEnvironments.setMeta((IPersistentMap) const__52);
            getDeployDataAllEnvironments.bindRoot((Object) new core$get_deploy_data_all_environments());
            final Var deployToResponse = const__53;
            deployToResponse.setMeta((IPersistentMap) const__56);
            deployToResponse.bindRoot((Object) new core$deploy__GT_response());
            final Var deployStatusToResponse = const__57;
            deployStatusToResponse.setMeta((IPersistentMap) const__60);
            deployStatusToResponse.bindRoot((Object) new core$deploy_status__GT_response());
            // Runs between deploy-status->response and get-submodule-data. At that moment the vars
            // from format-date-time through deploy-status->response already have roots from this
            // load, and those from get-submodule-data onward do not yet.
            final core$fn__57016 fn57016 = (core$fn__57016) new core$fn__57016();
            ((IFn) fn57016).invoke();
            final Var getSubmoduleData = const__61;
            getSubmoduleData.setMeta((IPersistentMap) const__64);
            getSubmoduleData.bindRoot((Object) new core$get_submodule_data());
            final Var fileSyncRepoStatusToResponse = const__65;
            fileSyncRepoStatusToResponse.setMeta((IPersistentMap) const__68);
            fileSyncRepoStatusToResponse.bindRoot((Object) new core$file_sync_repo_status__GT_response());
            final Var unfinishedDeployStatusToResponse = const__69;
            unfinishedDeployStatusToResponse.setMeta((IPersistentMap) const__72);
            unfinishedDeployStatusToResponse.bindRoot((Object) new core$unfinished_deploy_status__GT_response());
            final Var clientRepoStatus = const__73;
            clientRepoStatus.setMeta((IPersistentMap) const__76);
            clientRepoStatus.bindRoot((Object) new core$client_repo_status());
            final Var clientFileSyncStatusToResponse = const__77;
            clientFileSyncStatusToResponse.setMeta((IPersistentMap) const__80);
            clientFileSyncStatusToResponse.bindRoot((Object) new core$client_file_sync_status__GT_response());
            final Var deliverHooks = const__81;
            deliverHooks.setMeta((IPersistentMap) const__84);
            deliverHooks.bindRoot((Object) new core$deliver_hooks());
            final Var runEnvironmentHooks = const__85;
            runEnvironmentHooks.setMeta((IPersistentMap) const__88);
            runEnvironmentHooks.bindRoot((Object) new core$run_environment_hooks());
            final Var logR10kOutput = const__89;
            logR10kOutput.setMeta((IPersistentMap) const__92);
            logR10kOutput.bindRoot((Object) new core$log_r10k_output());
            final Var r10kOutputToDeployFailure = const__93;
            r10kOutputToDeployFailure.setMeta((IPersistentMap) const__96);
            r10kOutputToDeployFailure.bindRoot((Object) new core$r10k_output__GT_deploy_failure());
            // do-deploy is the one pair split across the init methods: its var was interned in
            // __init0, but its metadata, const__100, was built in __init1. From here on every
            // metadata map comes from __init1.
            final Var doDeploy = const__97;
            doDeploy.setMeta((IPersistentMap) const__100);
            doDeploy.bindRoot((Object) new core$do_deploy());
            final Var innerDeployGeneric = const__101;
            innerDeployGeneric.setMeta((IPersistentMap) const__104);
            innerDeployGeneric.bindRoot((Object) new core$inner_deploy_generic());
            final Var innerDeployModules = const__105;
            innerDeployModules.setMeta((IPersistentMap) const__108);
            innerDeployModules.bindRoot((Object) new core$inner_deploy_modules());
            final Var innerDeploy = const__109;
            innerDeploy.setMeta((IPersistentMap) const__112);
            innerDeploy.bindRoot((Object) new core$inner_deploy());
            final Var updateResult = const__113;
            updateResult.setMeta((IPersistentMap) const__116);
            updateResult.bindRoot((Object) new core$update_result());
            final Var writeProjectYaml = const__117;
            writeProjectYaml.setMeta((IPersistentMap) const__120);
            writeProjectYaml.bindRoot((Object) new core$write_project_yaml());
            final Var deployGeneric = const__121;
            deployGeneric.setMeta((IPersistentMap) const__124);
            deployGeneric.bindRoot((Object) new core$deploy_generic());
            final Var validateEnvironments = const__125;
            validateEnvironments.setMeta((IPersistentMap) const__128);
            validateEnvironments.bindRoot((Object) new core$validate_environments());
            final Var validateProjectName = const__129;
            validateProjectName.setMeta((IPersistentMap) const__132);
            validateProjectName.bindRoot((Object) new core$validate_project_name());
            final Var validateModuleNames = const__133;
            validateModuleNames.setMeta((IPersistentMap) const__136);
            validateModuleNames.bindRoot((Object) new core$validate_module_names());
            final Var cleanupCaches = const__137;
            cleanupCaches.setMeta((IPersistentMap) const__140);
            cleanupCaches.bindRoot((Object) new core$cleanup_caches_BANG_());
            final Var deploySynced = const__141;
            deploySynced.setMeta((IPersistentMap) const__144);
            deploySynced.bindRoot((Object) new core$deploy_synced_QMARK_());
            final Var updateDeployStatus = const__145;
            updateDeployStatus.setMeta((IPersistentMap) const__148);
            updateDeployStatus.bindRoot((Object) new core$update_deploy_status());
            final Var parseClientState = const__149;
            parseClientState.setMeta((IPersistentMap) const__152);
            parseClientState.bindRoot((Object) new core$parse_client_state());
            final Var handleStatusEvents = const__153;
            handleStatusEvents.setMeta((IPersistentMap) const__156);
            handleStatusEvents.bindRoot((Object) new core$handle_status_events());
            // These three calls run in order once every var from valid-entity-name through
            // handle-status-events has its root. initialize-metrics is not yet bound, so none of
            // them finds it with a root from this load.
            final core$fn__57429 fn57429 = (core$fn__57429) new core$fn__57429();
            ((IFn) fn57429).invoke();
            final core$fn__57454 fn57454 = (core$fn__57454) new core$fn__57454();
            ((IFn) fn57454).invoke();
            final core$fn__57490 fn57490 = (core$fn__57490) new core$fn__57490();
            ((IFn) fn57490).invoke();
            // Bound last; its metadata marks the first parameter with a MetricRegistry tag and
            // leaves the other three untagged.
            final Var initializeMetrics = const__157;
            initializeMetrics.setMeta((IPersistentMap) const__160);
            initializeMetrics.bindRoot((Object) new core$initialize_metrics());
        } catch (Throwable thrown) {
            // Every throwable from load ends up here, whether it came from a var step or a nested
            // call; rethrow throws before returning, so the throw in front only lets the catch
            // block end in a throw statement.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills const__0 through const__97. Neither init method reads the other's fields, so their
     * relative order does not matter, but both must finish before load.
     */
    public static void __init0() {
        // RT.var finds or interns clojure.core/in-ns; load later reads its raw root directly,
        // which ignores any thread-local binding of that var.
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        // Symbols here get a null namespace part, so each names a namespace by its full dotted
        // name; Symbol equality compares both the namespace part and the name.
        const__1 = (AFn) Symbol.intern((String) null, "galvotor.code-manager.core");
        const__2 = (AFn) Symbol.intern((String) null, "clojure.core");
        // RT.var creates the namespace and an unbound var if they do not exist yet, so the Var
        // object exists here even though its metadata and root are only set later, in load.
        const__3 = (Var) RT.var("galvotor.code-manager.core", "valid-entity-name");
        // Each metadata map records a source position under :line, :column and :file. This one
        // adds :doc but no :arglists, since the var's root is a Pattern.
        const__10 = (AFn) RT.map(RT.keyword((String) null, "line"), 33, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj", RT.keyword((String) null, "doc"), "environment and project names must be made up of alphanumeric characters and underscores");
        // Compiled once at class initialization. The pattern is one or more word characters, which
        // in Java by default means ASCII letters, digits and underscore; tested as a whole string
        // it accepts "prod_2" and rejects "prod-2" and the empty string.
        const__11 = Pattern.compile("\\w+");
        const__12 = (Var) RT.var("galvotor.code-manager.core", "valid-module-name");
        const__14 = (AFn) RT.map(RT.keyword((String) null, "line"), 37, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        // Requires a lowercase letter first, then any mix of lowercase letters, digits and
        // underscores. Tested as a whole string, "ntp_2" fits while "Ntp" and "2ntp" do not, and
        // an empty string never fits because the first letter is mandatory.
        const__15 = Pattern.compile("[a-z][a-z0-9_]*");
        const__16 = (Var) RT.var("galvotor.code-manager.core", "format-date-time");
        // The single parameter symbol carries :tag metadata naming Instant, which Clojure uses as
        // a type hint for interop calls on that argument; the doc text is kept verbatim in this
        // map.
        const__20 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern((String) null, "instant")).withMeta((IPersistentMap) RT.map(RT.keyword((String) null, "tag"), Symbol.intern((String) null, "Instant"))))})), RT.keyword((String) null, "doc"), "Given an Instant, return a human-readable, formatted string.\n\n  Delegates to kitchensink's ZonedDateTime->timestamp-string, the shared PE\n  timestamp convention -- the same helper pe-puppet-server-extensions uses for\n  this job. :queued-at round-trips through Postgres as a `timestamptz` column,\n  but deploy_row.clj converts it back to an Instant on the way out, so this\n  still takes an Instant rather than the raw JDBC value.\n\n  Fractional seconds render at their natural width rather than the fixed three\n  digits the clj-time formatter emitted before PE-46684: a whole second has no\n  fraction, and deploys/new-deploy truncates :queued-at to microsecond\n  precision on the way in, matching what timestamptz can hold -- Instant/now\n  itself isn't reliably microsecond-precision on every JVM/OS combination.", RT.keyword((String) null, "line"), 40, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__21 = (Var) RT.var("galvotor.code-manager.core", "deploy-cmd");
        // The first arglist element is a destructuring map, {:keys [...]}, so the first argument
        // is a map whose four named keys become locals; two positional parameters follow.
        const__24 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "r10k-bin"), Symbol.intern((String) null, "r10k-log-level"), Symbol.intern((String) null, "r10k-trace"), Symbol.intern((String) null, "cachedir"))), Symbol.intern((String) null, "r10k-config"), Symbol.intern((String) null, "args"))})), RT.keyword((String) null, "line"), 63, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__25 = (Var) RT.var("galvotor.code-manager.core", "build-deploy-environment-args");
        // Each :arglists value is a list of vectors, one per arity, and Tuple.create builds each
        // vector; every var in this namespace is given exactly one arity here.
        const__28 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "env-name"), Symbol.intern((String) null, "default-branch-override"), Symbol.intern((String) null, "deploy-modules?"), Symbol.intern((String) null, "full-deploy?"))})), RT.keyword((String) null, "line"), 73, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__29 = (Var) RT.var("galvotor.code-manager.core", "build-deploy-module-args");
        const__32 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "env-name"), Symbol.intern((String) null, "module-list"))})), RT.keyword((String) null, "line"), 80, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__33 = (Var) RT.var("galvotor.code-manager.core", "sh-with-options");
        // The second parameter is an options map destructured for two keys; if a caller leaves
        // either key out, that local is nil.
        const__36 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "argv"), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "timeout"), Symbol.intern((String) null, "stdin"))))})), RT.keyword((String) null, "doc"), "Run a shell command with a timeout using conch; optionally provide an object to be sent to stdin", RT.keyword((String) null, "line"), 84, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__37 = (Var) RT.var("galvotor.code-manager.core", "collect-environments");
        const__40 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "runtime-cfg"))})), RT.keyword((String) null, "doc"), "collects a list of all environments from r10k", RT.keyword((String) null, "line"), 104, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__41 = (Var) RT.var("galvotor.code-manager.core", "deploy-data-error");
        // Two parameters carry :tag hints, Exception and File, which let interop calls on them
        // skip reflection; the third parameter is untagged.
        const__44 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern((String) null, "error")).withMeta((IPersistentMap) RT.map(RT.keyword((String) null, "tag"), Symbol.intern((String) null, "Exception"))), ((IObj) Symbol.intern((String) null, "file")).withMeta((IPersistentMap) RT.map(RT.keyword((String) null, "tag"), Symbol.intern((String) null, "File"))), Symbol.intern((String) null, "env-name"))})), RT.keyword((String) null, "doc"), "Generate a deploy-error when deploy-data is unavailable", RT.keyword((String) null, "line"), 120, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__45 = (Var) RT.var("galvotor.code-manager.core", "get-deploy-data");
        const__48 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "entity-dir"), Symbol.intern((String) null, "entity-name"))})), RT.keyword((String) null, "doc"), "Read the r10k deploy data for an environment or project", RT.keyword((String) null, "line"), 128, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__49 = (Var) RT.var("galvotor.code-manager.core", "get-deploy-data-all-environments");
        const__52 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "environmentdir"))})), RT.keyword((String) null, "doc"), "Read the r10k deploy data for all environments", RT.keyword((String) null, "line"), 140, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__53 = (Var) RT.var("galvotor.code-manager.core", "deploy->response");
        const__56 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "deploy"))})), RT.keyword((String) null, "doc"), "Creates a response map from a job.", RT.keyword((String) null, "line"), 146, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__57 = (Var) RT.var("galvotor.code-manager.core", "deploy-status->response");
        const__60 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "deploy"))})), RT.keyword((String) null, "doc"), "Creates a status response map from a deploy, for the by-environment lookup.\n\n  Not used for the by-id lookup: that lookup predates this endpoint's\n  by-environment addition and keeps its own established, coarser response\n  shape rather than being retrofitted with the fuller detail here. See\n  build-deploy-status-handler's docstring for why -- in short, an id is only\n  ever handed to a client already permitted to see it, but an environment\n  name is guessable, so the by-environment path needs both the extra detail\n  and its own authorization check.\n\n  Carries every field the happy-path wait:true body does, so a client whose\n  wait connection died recovers the same information by re-querying by\n  environment name -- with one deliberate difference. This reports the whole\n  :errors vector where deploy->response reports a singular :error taken as\n  (first (:errors deploy)). Since PE-45323 a deploy accumulates errors across\n  attempts, appended in order, so `first` is the interruption note and the\n  real failure sits behind it. For the disconnected-client case this endpoint\n  exists to serve, that is exactly the wrong element to show.", RT.keyword((String) null, "line"), 162, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__61 = (Var) RT.var("galvotor.code-manager.core", "get-submodule-data");
        const__64 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "repo-id"), Symbol.intern((String) null, "file-sync-data"))})), RT.keyword((String) null, "line"), 206, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__65 = (Var) RT.var("galvotor.code-manager.core", "file-sync-repo-status->response");
        const__68 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "file-sync-status"), Symbol.intern((String) null, "repo-ids"))})), RT.keyword((String) null, "doc"), "Creates a file sync storage status response map\n  with deployed environments and deploy signatures.", RT.keyword((String) null, "line"), 212, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__69 = (Var) RT.var("galvotor.code-manager.core", "unfinished-deploy-status->response");
        const__72 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "deploys"))})), RT.keyword((String) null, "doc"), "Creates a status response map of unfinished deploys.", RT.keyword((String) null, "line"), 219, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__73 = (Var) RT.var("galvotor.code-manager.core", "client-repo-status");
        const__76 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "repo-id"), Symbol.intern((String) null, "client-name"), Symbol.intern((String) null, "file-sync-status"))})), RT.keyword((String) null, "line"), 240, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__77 = (Var) RT.var("galvotor.code-manager.core", "client-file-sync-status->response");
        const__80 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "file-sync-status"), Symbol.intern((String) null, "file-sync-clients"), Symbol.intern((String) null, "repo-ids"))})), RT.keyword((String) null, "doc"), "Creates a client status response map telling\n  whether each client of the file-sync-storage-service is synced,\n  the current deploy signatures for each environment on that client,\n  and whether all clients are synced with the storage service.", RT.keyword((String) null, "line"), 252, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__81 = (Var) RT.var("galvotor.code-manager.core", "deliver-hooks");
        const__84 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "client"), Symbol.intern((String) null, "urls"), Symbol.intern((String) null, "request-opts"), Symbol.intern((String) null, "deploy-id"))})), RT.keyword((String) null, "line"), 273, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__85 = (Var) RT.var("galvotor.code-manager.core", "run-environment-hooks");
        const__88 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "deploy"), Symbol.intern((String) null, "runtime-cfg"))})), RT.keyword((String) null, "line"), 289, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__89 = (Var) RT.var("galvotor.code-manager.core", "log-r10k-output");
        // A destructuring map pulls two keys out of the second argument, while the first argument
        // stays positional.
        const__92 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "corrected-name"), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "stderr"), Symbol.intern((String) null, "error"))))})), RT.keyword((String) null, "doc"), "log the output of r10k appropriately", RT.keyword((String) null, "line"), 311, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__93 = (Var) RT.var("galvotor.code-manager.core", "r10k-output->deploy-failure");
        // Here the destructured map comes first, with three keys, and the positional parameter
        // second, the reverse of the var above.
        const__96 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "stderr"), Symbol.intern((String) null, "error"), Symbol.intern((String) null, "exit-code"))), Symbol.intern((String) null, "corrected-name"))})), RT.keyword((String) null, "doc"), "Generate an error map from an r10k exit code", RT.keyword((String) null, "line"), 319, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        // Only the var is interned here; its metadata map is the first value __init1 builds.
        const__97 = (Var) RT.var("galvotor.code-manager.core", "do-deploy");
    }

    /**
     * Fills const__100 through const__160 and writes no field that __init0 writes, so the two
     * methods are independent apart from both having to finish before load.
     */
    public static void __init1() {
        const__100 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "corrected-name"), Symbol.intern((String) null, "type"))), Symbol.intern((String) null, "runtime-cfg"), Symbol.intern((String) null, "args"))})), RT.keyword((String) null, "line"), 333, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__101 = (Var) RT.var("galvotor.code-manager.core", "inner-deploy-generic");
        // The first parameter uses {:keys [name] :as deploy}: given {:name "prod" :id 7}, name
        // binds to "prod" and deploy to the whole map. The third parameter destructures two more
        // keys from another map.
        const__104 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "name")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "deploy")), Symbol.intern((String) null, "runtime-cfg"), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "default-branch-override"), Symbol.intern((String) null, "deploy-modules?"))))})), RT.keyword((String) null, "line"), 348, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__105 = (Var) RT.var("galvotor.code-manager.core", "inner-deploy-modules");
        // Same shape, except that the third argument's map is both destructured for modules and
        // kept whole as flags.
        const__108 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "name")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "deploy")), Symbol.intern((String) null, "runtime-cfg"), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "modules")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "flags")))})), RT.keyword((String) null, "doc"), "First fetch the updated env from the control repo without\n  deploying modules, then deploy only the specified modules to that env.\n  If the environment fetch errors, returns that r10k output.\n  Otherwise, returns the result from the module deploy.", RT.keyword((String) null, "line"), 354, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__109 = (Var) RT.var("galvotor.code-manager.core", "inner-deploy");
        const__112 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "deploy"), Symbol.intern((String) null, "runtime-cfg"), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "modules")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "flags")))})), RT.keyword((String) null, "doc"), "Actually run r10k, capture the output and evaluate the exit-code. :error will\n  be nil on success or contain an error map on failure.", RT.keyword((String) null, "line"), 368, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__113 = (Var) RT.var("galvotor.code-manager.core", "update-result");
        const__116 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "result"), Symbol.intern((String) null, "new-key"), Symbol.intern((String) null, "new-data"))})), RT.keyword((String) null, "doc"), "Update a deploy result with new-data extracting any error.", RT.keyword((String) null, "line"), 378, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__117 = (Var) RT.var("galvotor.code-manager.core", "write-project-yaml");
        const__120 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "config"), Symbol.intern((String) null, "project-name"), Symbol.intern((String) null, "version"), Symbol.intern((String) null, "remote"))})), RT.keyword((String) null, "line"), 385, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__121 = (Var) RT.var("galvotor.code-manager.core", "deploy-generic");
        // All three parameters are destructured maps, and each is also bound whole through :as, so
        // the body can still reach keys beyond the ones listed.
        const__124 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "deploys"), Symbol.intern((String) null, "config"), Symbol.intern((String) null, "checkin-requirements"), Symbol.intern((String) null, "metrics")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "context")), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "id")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "job")), RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "ref"), Symbol.intern((String) null, "remote")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "flags")))})), RT.keyword((String) null, "doc"), "Deploy an environment or project with r10k and run post-deploy hooks (currently post-environment only).\n  If default-branch-override is supplied, it will be passed to inner-deploy", RT.keyword((String) null, "line"), 397, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__125 = (Var) RT.var("galvotor.code-manager.core", "validate-environments");
        // A single positional parameter; validate-module-names below has the same arglist shape.
        const__128 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "names"))})), RT.keyword((String) null, "doc"), "Ensure that all passed names are valid Puppet environment names.", RT.keyword((String) null, "line"), 463, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__129 = (Var) RT.var("galvotor.code-manager.core", "validate-project-name");
        const__132 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "name"))})), RT.keyword((String) null, "doc"), "Ensure that the passed name is a valid Bolt project name.", RT.keyword((String) null, "line"), 471, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__133 = (Var) RT.var("galvotor.code-manager.core", "validate-module-names");
        const__136 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "names"))})), RT.keyword((String) null, "doc"), "Ensure that all module names passed are valid Puppet module names", RT.keyword((String) null, "line"), 479, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__137 = (Var) RT.var("galvotor.code-manager.core", "cleanup-caches!");
        const__140 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "cachedir-base"), Symbol.intern((String) null, "metrics"))})), RT.keyword((String) null, "doc"), "clean up git caches using jgit", RT.keyword((String) null, "line"), 487, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__141 = (Var) RT.var("galvotor.code-manager.core", "deploy-synced?");
        const__144 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "file-sync-service"), Symbol.intern((String) null, "config"), Symbol.intern((String) null, "deploy"), Symbol.intern((String) null, "data"))})), RT.keyword((String) null, "line"), 518, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__145 = (Var) RT.var("galvotor.code-manager.core", "update-deploy-status");
        // The first argument is destructured for five keys with no :as binding, followed by two
        // positional parameters.
        const__148 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "deploys"), Symbol.intern((String) null, "services"), Symbol.intern((String) null, "config"), Symbol.intern((String) null, "file-sync-clients"), Symbol.intern((String) null, "metrics"))), Symbol.intern((String) null, "client"), Symbol.intern((String) null, "data"))})), RT.keyword((String) null, "doc"), "Records `client` against every deploy this sync event completes, and fires\n  the per-deploy sync side effects for any that are now fully synced.\n\n  The filter calls into the file-sync storage service and walks the JGit\n  commit graph, so it deliberately runs outside the store write. The write\n  itself is a set union, which is what makes that safe: a concurrent caller\n  cannot lose this client, and a re-delivered event is a no-op.", RT.keyword((String) null, "line"), 524, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__149 = (Var) RT.var("galvotor.code-manager.core", "parse-client-state");
        const__152 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "state"), Symbol.intern((String) null, "repo-id"))})), RT.keyword((String) null, "line"), 549, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__153 = (Var) RT.var("galvotor.code-manager.core", "handle-status-events");
        // One parameter: a context map destructured for three keys and also bound whole as
        // context.
        const__156 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String) null, "keys"), Tuple.create(Symbol.intern((String) null, "status-channel"), Symbol.intern((String) null, "latest-sync-events"), Symbol.intern((String) null, "config")), RT.keyword((String) null, "as"), Symbol.intern((String) null, "context")))})), RT.keyword((String) null, "doc"), "Client status event loop to handle incoming client status events from file\n  sync. Parks so as not to tie up a thread when waiting for events.", RT.keyword((String) null, "line"), 557, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
        const__157 = (Var) RT.var("galvotor.code-manager.core", "initialize-metrics");
        // The first parameter is tagged MetricRegistry as a type hint; the other three are
        // untagged positional parameters.
        const__160 = (AFn) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern((String) null, "metrics-registry")).withMeta((IPersistentMap) RT.map(RT.keyword((String) null, "tag"), Symbol.intern((String) null, "MetricRegistry"))), Symbol.intern((String) null, "hostname"), Symbol.intern((String) null, "deploys"), Symbol.intern((String) null, "file-sync-clients"))})), RT.keyword((String) null, "line"), 609, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "galvotor/code_manager/core.clj");
    }

    // Rethrows any throwable unchanged, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased and checked nowhere, so any Throwable passes
        // through it. At the call site T is inferred as RuntimeException, which is why load needs
        // no throws clause.
        throw (T) thrown;
    }
}
