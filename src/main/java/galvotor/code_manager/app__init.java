/*
 * Binds the top-level definitions of the Clojure namespace galvotor.code-manager.app into the
 * running Clojure runtime when this class is initialized. The static block first runs
 * initConstants0 and initConstants1, which put Vars, keywords, symbols and metadata maps into the
 * static fields. It then pushes thread bindings for the namespace and class loader, calls load,
 * and pops those bindings again. load switches into the namespace and runs two setup calls. It
 * then goes through the Vars in source order, replacing each Var's metadata and binding its root.
 * Three roots are data built from the current values of Vars in galvotor.validators and
 * galvotor.code-manager.webhooks, and the rest are new function objects. The fields are the state
 * these steps share, so each constant must be set before load reads it.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loads the Clojure namespace galvotor.code-manager.app into the running runtime. Each public
 * Var field here is a definition of that namespace, and each matching Meta field holds the
 * metadata attached to it. The namespace name uses hyphens while this Java package uses
 * underscores, so "code-manager" becomes "code_manager". Keep both spellings in step if either is
 * renamed.
 */
public class app__init {
   /**
    * Set by its field initializer, which Java runs before the static block because it appears
    * earlier in the class, so the in-ns function is ready when load calls it. load reads this
    * Var's root value rather than any thread binding of it.
    */
   public static Var inNsVar = (Var)RT.var("clojure.core", "in-ns");
   /**
    * Typed as AFn but holding a Symbol. load passes it to in-ns and casts it back to Symbol for
    * the equality test against clojureCoreSymbol.
    */
   public static AFn nsSymbol;
   /**
    * Read only by the equality test in load. It is never passed to in-ns.
    */
   public static AFn clojureCoreSymbol;
   /**
    * initConstants0 interns this into galvotor.code-manager.app before the namespace is loaded.
    * The Var therefore exists but has no root until load binds it to the validation vector.
    */
   public static Var deployRequestValidationVar;
   public static AFn deployRequestValidationMeta;
   /**
    * Keywords are interned, so each keyword field holds the same instance that any other code gets
    * for that name. Lookups in the validation vectors therefore match the keywords that the rest
    * of the runtime uses.
    */
   public static Keyword environmentsKeyword;
   /**
    * Refers to a Var in galvotor.validators. load reads its root once, so the validation vectors
    * keep that value even if the Var is rebound later.
    */
   public static Var everyVar;
   public static Keyword deployAllKeyword;
   /**
    * Paired with both deploy-all and deploy-modules, so the same root value appears twice in
    * deploy-request-validation.
    */
   public static Var booleanVar;
   public static Keyword deployModulesKeyword;
   /**
    * The fourth key of deploy-request-validation. Like environments, its validator is wrapped
    * together with the root of every.
    */
   public static Keyword modulesKeyword;
   public static Var projectDeleteRequestValidationVar;
   public static AFn projectDeleteRequestValidationMeta;
   /**
    * project-id and ref are the two keys that project-delete-request-validation checks, and each
    * is paired with the root of required.
    */
   public static Keyword projectIdKeyword;
   public static Var requiredVar;
   public static Keyword refKeyword;
   public static Var permittedToDeployVar;
   public static AFn permittedToDeployMeta;
   public static Var permittedToDeployProjectsVar;
   public static AFn permittedToDeployProjectsMeta;
   public static Var validatePermissionVar;
   public static AFn validatePermissionMeta;
   public static Var validateProjectPermissionVar;
   public static AFn validateProjectPermissionMeta;
   public static Var queueDeployRequestVar;
   public static AFn queueDeployRequestMeta;
   public static Var buildSyncClientStatusVar;
   public static AFn buildSyncClientStatusMeta;
   public static Var buildUnsyncedDeploysVar;
   public static AFn buildUnsyncedDeploysMeta;
   public static Var buildUnsyncedMessageVar;
   public static AFn buildUnsyncedMessageMeta;
   public static Var buildErroredMessageVar;
   public static AFn buildErroredMessageMeta;
   public static Var buildUnfinishMessageVar;
   public static AFn buildUnfinishMessageMeta;
   public static Var throwSyncTimeoutVar;
   public static AFn throwSyncTimeoutMeta;
   public static Var throwWaitTimeoutVar;
   public static AFn throwWaitTimeoutMeta;
   public static Var waitForJobDoneVar;
   public static AFn waitForJobDoneMeta;
   public static Var waitForSuccessfulJobSyncedVar;
   public static AFn waitForSuccessfulJobSyncedMeta;
   public static Var waitForDeploysVar;
   public static AFn waitForDeploysMeta;
   public static Var dryRunDeploysVar;
   public static AFn dryRunDeploysMeta;
   /**
    * Bound to a map rather than a function. The map is built from the five webhook Var fields
    * below.
    */
   public static Var validWebhooksVar;
   public static AFn validWebhooksMeta;
   /**
    * These five webhook Vars have no Meta field because this class only reads their roots into
    * valid-webhooks. It never sets their metadata or binds them.
    */
   public static Var githubEnvListVar;
   public static Var stashEnvListVar;
   public static Var tfsGitEnvListVar;
   public static Var bitbucketEnvListVar;
   public static Var bitbucketServerEnvListVar;
   public static Var wrapSharedInputValidationVar;
   public static AFn wrapSharedInputValidationMeta;
   public static Var wrapStatusInputValidationVar;
   public static AFn wrapStatusInputValidationMeta;
   public static Var wrapWithDeployAnalyticsVar;
   public static AFn wrapWithDeployAnalyticsMeta;
   public static Var buildDeployHandlerVar;
   public static AFn buildDeployHandlerMeta;
   public static Var buildDeployStatusHandlerVar;
   public static AFn buildDeployStatusHandlerMeta;
   public static Var buildDeployDataHandlerVar;
   public static AFn buildDeployDataHandlerMeta;
   public static Var buildStatusHandlerVar;
   public static AFn buildStatusHandlerMeta;
   public static Var wrapFormatErrorsVar;
   public static AFn wrapFormatErrorsMeta;
   public static Var wrapPrivateKeyCheckVar;
   public static AFn wrapPrivateKeyCheckMeta;
   public static Var wrapCatch500Var;
   public static AFn wrapCatch500Meta;
   public static Var wrapAddVersionHeaderVar;
   public static AFn wrapAddVersionHeaderMeta;
   public static Var maybeWrapTokenOnlyAccessVar;
   public static AFn maybeWrapTokenOnlyAccessMeta;
   public static Var wrapDeployListForWebhookVar;
   public static AFn wrapDeployListForWebhookMeta;
   public static Var wrapDeployListForEnvironmentsVar;
   public static AFn wrapDeployListForEnvironmentsMeta;
   public static Var wrapDeployListForProjectsVar;
   public static AFn wrapDeployListForProjectsMeta;
   public static Var wrapValidateDeployParamsVar;
   public static AFn wrapValidateDeployParamsMeta;
   public static Var wrapMiddlewaresVar;
   public static AFn wrapMiddlewaresMeta;
   public static Var buildRoutesVar;
   public static AFn buildRoutesMeta;
   /**
    * app and constant-app are the last two definitions that load binds, matching the source order
    * that their metadata records.
    */
   public static Var appVar;
   public static AFn appMeta;
   public static Var constantAppVar;
   public static AFn constantAppMeta;

   static {
      // load reads every field these two methods assign, so both must finish first. They can run
      // in either order because neither reads what the other writes.
      initConstants0();
      initConstants1();
      // Looks up this class by name, which is the class now being initialized, and passes its
      // class loader so that the function classes bound in load resolve through the same loader.
      // pushNSandLoader also gives *ns* a thread binding, which in-ns needs in order to change the
      // current namespace.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.app__init").getClassLoader());

      try {
         load();
      } finally {
         // Pops the frame that pushNSandLoader pushed, whether load returns or throws. This
         // thread's *ns* and loader bindings therefore do not outlive class initialization.
         Var.popThreadBindings();
      }

   }

   /**
    * Sets the constants for the definitions up to wrap-shared-input-validation, and initConstants1
    * sets the rest. It only assigns fields. Calling it again reassigns the same interned Vars and
    * keywords and builds fresh metadata maps.
    */
   public static void initConstants0() {
      // Interned with a null namespace, so this is the bare symbol galvotor.code-manager.app.
      // Line 233 compares it with the bare symbol clojure.core.
      nsSymbol = (AFn)Symbol.intern((String)null, "galvotor.code-manager.app");
      // Symbols compare by namespace and name, not by identity. This freshly interned symbol
      // therefore equals any other bare clojure.core symbol in the equality test in load.
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      // RT.var finds or creates the namespace and interns the Var in it, so this works before the
      // namespace has been loaded. The Var stays unbound until load binds its root.
      deployRequestValidationVar = (Var)RT.var("galvotor.code-manager.app", "deploy-request-validation");
      // Every Meta map records line, column and file for its definition in
      // galvotor/code_manager/app.clj. Tools that jump to source read these. setMeta in load()
      // replaces the Var's whole metadata map, so a key left out here is lost.
      deployRequestValidationMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 31, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      environmentsKeyword = (Keyword)RT.keyword((String)null, "environments");
      everyVar = (Var)RT.var("galvotor.validators", "every");
      deployAllKeyword = (Keyword)RT.keyword((String)null, "deploy-all");
      booleanVar = (Var)RT.var("galvotor.validators", "boolean");
      deployModulesKeyword = (Keyword)RT.keyword((String)null, "deploy-modules");
      modulesKeyword = (Keyword)RT.keyword((String)null, "modules");
      projectDeleteRequestValidationVar = (Var)RT.var("galvotor.code-manager.app", "project-delete-request-validation");
      // Like the other two value definitions, this metadata has no :arglists key, because the
      // Var's root is a vector rather than a function.
      projectDeleteRequestValidationMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 37, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      projectIdKeyword = (Keyword)RT.keyword((String)null, "project-id");
      // The root of required is read twice in load, once for each key of
      // project-delete-request-validation. Both pairs therefore hold the same function value.
      requiredVar = (Var)RT.var("galvotor.validators", "required");
      refKeyword = (Keyword)RT.keyword((String)null, "ref");
      permittedToDeployVar = (Var)RT.var("galvotor.code-manager.app", "permitted-to-deploy?");
      // :arglists is a list of argument vectors, one per arity. The single vector here declares
      // one arity of three arguments: rbac-svc, subject and env-name. Tools such as doc display
      // this list, but calls are not checked against it.
      permittedToDeployMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "rbac-svc"), Symbol.intern((String)null, "subject"), Symbol.intern((String)null, "env-name")))), RT.keyword((String)null, "line"), 41, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      permittedToDeployProjectsVar = (Var)RT.var("galvotor.code-manager.app", "permitted-to-deploy-projects?");
      // The third argument is named _, so the arity matches permitted-to-deploy? while, by the
      // usual Clojure convention, marking that argument as ignored.
      permittedToDeployProjectsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "rbac-svc"), Symbol.intern((String)null, "subject"), Symbol.intern((String)null, "_")))), RT.keyword((String)null, "line"), 45, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      validatePermissionVar = (Var)RT.var("galvotor.code-manager.app", "validate-permission");
      // This :doc string is what clojure.repl/doc prints for validate-permission. Editing it
      // changes only that text, not what the function does.
      validatePermissionMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "env-names"), Symbol.intern((String)null, "permitted?")))), RT.keyword((String)null, "doc"), "is this user permitted to deploy all these environments?", RT.keyword((String)null, "line"), 51, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      validateProjectPermissionVar = (Var)RT.var("galvotor.code-manager.app", "validate-project-permission");
      validateProjectPermissionMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "rbac-svc"), Symbol.intern((String)null, "subject")))), RT.keyword((String)null, "line"), 59, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      queueDeployRequestVar = (Var)RT.var("galvotor.code-manager.app", "queue-deploy-request");
      // The newlines and two-space indents inside the :doc string are kept exactly as in the
      // source docstring, so doc output shows them as written.
      queueDeployRequestMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "names"), Symbol.intern((String)null, "queue!"), Symbol.intern((String)null, "report!"), Symbol.intern((String)null, "flags")))), RT.keyword((String)null, "doc"), "Enqueue a deploy request for each provided environment or project by calling\n  queue! and report! with each value. If any of the passed entity names are not\n  valid Puppet environments or projects, an exception will be thrown and no\n  deploys will be queued. Returns the original list of names on success. The\n  flags param is passed into the queue fn as is.", RT.keyword((String)null, "line"), 64, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildSyncClientStatusVar = (Var)RT.var("galvotor.code-manager.app", "build-sync-client-status");
      buildSyncClientStatusMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "latest-sync-events"), Symbol.intern((String)null, "synced-clients")))), RT.keyword((String)null, "doc"), "Collect the latest events for unsynced client that are errors (because they\n  are likely the errors that caused the clients not to sync in time).", RT.keyword((String)null, "line"), 85, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildUnsyncedDeploysVar = (Var)RT.var("galvotor.code-manager.app", "build-unsynced-deploys");
      buildUnsyncedDeploysMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "latest-sync-events"), Symbol.intern((String)null, "successful-deploys")))), RT.keyword((String)null, "doc"), "Build the deploys response for all the unsynced deploys by constructing and\n  associating the sync-clients-status with the deploys.", RT.keyword((String)null, "line"), 95, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildUnsyncedMessageVar = (Var)RT.var("galvotor.code-manager.app", "build-unsynced-message");
      // build-unsynced-message, build-errored-message and build-unfinish-message each take two
      // arguments: a deploy collection first and deploy-ids second.
      buildUnsyncedMessageMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "unsynced-deploys"), Symbol.intern((String)null, "deploy-ids")))), RT.keyword((String)null, "line"), 105, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildErroredMessageVar = (Var)RT.var("galvotor.code-manager.app", "build-errored-message");
      buildErroredMessageMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "errored-deploys"), Symbol.intern((String)null, "deploy-ids")))), RT.keyword((String)null, "line"), 114, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildUnfinishMessageVar = (Var)RT.var("galvotor.code-manager.app", "build-unfinish-message");
      buildUnfinishMessageMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "unfinished-deploys"), Symbol.intern((String)null, "deploy-ids")))), RT.keyword((String)null, "line"), 122, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      throwSyncTimeoutVar = (Var)RT.var("galvotor.code-manager.app", "throw+-sync-timeout");
      // throw+-sync-timeout and throw+-wait-timeout take the same five parameters and differ only
      // in the first one, sync-timeout here versus wait-timeout.
      throwSyncTimeoutMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "sync-timeout"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "deploy-ids"), Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "latest-sync-events")))), RT.keyword((String)null, "doc"), "Construct and throw a detailed error with all unsynced and errored deploys.", RT.keyword((String)null, "line"), 130, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      throwWaitTimeoutVar = (Var)RT.var("galvotor.code-manager.app", "throw+-wait-timeout");
      throwWaitTimeoutMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "wait-timeout"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "deploy-ids"), Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "latest-sync-events")))), RT.keyword((String)null, "doc"), "Construct and throw a detailed error with all unfinished, unsynced and\n  errored deploys.", RT.keyword((String)null, "line"), 151, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      waitForJobDoneVar = (Var)RT.var("galvotor.code-manager.app", "wait-for-job-done");
      // wait-for-job-done and wait-for-successful-job-synced declare the same five parameters in
      // the same order: start-time-milliseconds, wait-timeout, metrics, deploys and job.
      waitForJobDoneMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "start-time-milliseconds"), Symbol.intern((String)null, "wait-timeout"), Symbol.intern((String)null, "metrics"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "job")))), RT.keyword((String)null, "line"), 180, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      waitForSuccessfulJobSyncedVar = (Var)RT.var("galvotor.code-manager.app", "wait-for-successful-job-synced");
      waitForSuccessfulJobSyncedMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "start-time-milliseconds"), Symbol.intern((String)null, "wait-timeout"), Symbol.intern((String)null, "metrics"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "job")))), RT.keyword((String)null, "line"), 210, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      waitForDeploysVar = (Var)RT.var("galvotor.code-manager.app", "wait-for-deploys");
      // Seven argument names exceed the six elements that Tuple.create accepts, so this argument
      // vector is built with RT.vector instead.
      waitForDeploysMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "queued-jobs"), Symbol.intern((String)null, "wait-timeout"), Symbol.intern((String)null, "sync-timeout"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "latest-sync-events"), Symbol.intern((String)null, "metrics")))), RT.keyword((String)null, "doc"), "Takes a list of successfully queued/deployed environments and returns a ring response payload with\n  the affected environments included in the body.", RT.keyword((String)null, "line"), 240, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      dryRunDeploysVar = (Var)RT.var("galvotor.code-manager.app", "dry-run-deploys");
      dryRunDeploysMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "env-names")))), RT.keyword((String)null, "doc"), "returns a deploy map for a set of env-names", RT.keyword((String)null, "line"), 258, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      validWebhooksVar = (Var)RT.var("galvotor.code-manager.app", "valid-webhooks");
      validWebhooksMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 263, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      // load reads this Var's root twice, under the "github" and "gitlab" keys, so both webhook
      // types are handled by the same function value.
      githubEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "github->env-list");
      stashEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "stash->env-list");
      tfsGitEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "tfs-git->env-list");
      bitbucketEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "bitbucket->env-list");
      bitbucketServerEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "bitbucket-server->env-list");
      wrapSharedInputValidationVar = (Var)RT.var("galvotor.code-manager.app", "wrap-shared-input-validation");
      // The second parameter is destructured with {:keys [invalid-branches]}, so the metadata
      // stores that map form in place of a symbol. The function takes three arguments: handler, an
      // options map and permitted-fn.
      wrapSharedInputValidationMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "invalid-branches"))}), Symbol.intern((String)null, "permitted-fn")))), RT.keyword((String)null, "line"), 271, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
   }

   /**
    * Continues the constant setup with the Vars from wrap-status-input-validation through
    * constant-app. Like initConstants0, it only assigns fields and reads none of them.
    */
   public static void initConstants1() {
      wrapStatusInputValidationVar = (Var)RT.var("galvotor.code-manager.app", "wrap-status-input-validation");
      wrapStatusInputValidationMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler")))), RT.keyword((String)null, "line"), 284, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapWithDeployAnalyticsVar = (Var)RT.var("galvotor.code-manager.app", "wrap-with-deploy-analytics");
      wrapWithDeployAnalyticsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), Symbol.intern((String)null, "type"), Symbol.intern((String)null, "checkin-info")))), RT.keyword((String)null, "line"), 317, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildDeployHandlerVar = (Var)RT.var("galvotor.code-manager.app", "build-deploy-handler");
      // The first parameter is a map destructured by six keys, which fit within Tuple.create. This
      // differs from the seven keys of build-routes below.
      buildDeployHandlerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "config"), Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "latest-sync-events"), Symbol.intern((String)null, "checkin-requirements"), Symbol.intern((String)null, "metrics"))}), Symbol.intern((String)null, "queue-fn"), Symbol.intern((String)null, "report-fn"), Symbol.intern((String)null, "webhook")))), RT.keyword((String)null, "doc"), "Shared handler for deploying webhook and manual deploys.\n  Expects that middleware has set a :deploy-list on the request map with the\n  environments to deploy.", RT.keyword((String)null, "line"), 338, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildDeployStatusHandlerVar = (Var)RT.var("galvotor.code-manager.app", "build-deploy-status-handler");
      // This :doc string is metadata only. The behavior it describes lives in the
      // build-deploy-status-handler function object that load binds, not in this class.
      buildDeployStatusHandlerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "config"), Symbol.intern((String)null, "file-sync-status-fn"), Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "rbac-svc")))), RT.keyword((String)null, "doc"), "Builds a report of unfinished environment deploys, file sync storage status,\n  and status of each file-sync client.\n\n  Three shapes, narrowest first: a single deploy by id, every retained deploy\n  for an environment, or the full service-wide view. The by-environment shape\n  exists so a client whose wait:true connection died -- and so never learned\n  its deploy id -- can recover its result by the environment name it asked to\n  deploy.\n\n  The by-id shape predates this endpoint's by-environment addition and keeps\n  its established, coarser contract rather than being retrofitted with the\n  fuller detail below: an id is only ever handed to a client that was already\n  permitted to request that deploy, but an environment name is guessable, so\n  the by-environment lookup carries its own environment:deploy_code\n  authorization check that the by-id lookup has never needed.", RT.keyword((String)null, "line"), 380, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildDeployDataHandlerVar = (Var)RT.var("galvotor.code-manager.app", "build-deploy-data-handler");
      buildDeployDataHandlerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "environmentdir")))), RT.keyword((String)null, "doc"), "Returns array of module deployment data for specified environment\n  or all environments, if no environment is specified.", RT.keyword((String)null, "line"), 440, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildStatusHandlerVar = (Var)RT.var("galvotor.code-manager.app", "build-status-handler");
      buildStatusHandlerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "cm-status-fn")))), RT.keyword((String)null, "line"), 454, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapFormatErrorsVar = (Var)RT.var("galvotor.code-manager.app", "wrap-format-errors");
      wrapFormatErrorsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler")))), RT.keyword((String)null, "line"), 463, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapPrivateKeyCheckVar = (Var)RT.var("galvotor.code-manager.app", "wrap-private-key-check");
      wrapPrivateKeyCheckMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), Symbol.intern((String)null, "config")))), RT.keyword((String)null, "doc"), "Middleware to check that r10k's private-key is properly configured before\n  proceeding with a deploy", RT.keyword((String)null, "line"), 561, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapCatch500Var = (Var)RT.var("galvotor.code-manager.app", "wrap-catch-500");
      wrapCatch500Meta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler")))), RT.keyword((String)null, "doc"), "Failsafe for exceptions thrown between wrap-format-errors and the top of the stack", RT.keyword((String)null, "line"), 579, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapAddVersionHeaderVar = (Var)RT.var("galvotor.code-manager.app", "wrap-add-version-header");
      wrapAddVersionHeaderMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), Symbol.intern((String)null, "version")))), RT.keyword((String)null, "line"), 597, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      maybeWrapTokenOnlyAccessVar = (Var)RT.var("galvotor.code-manager.app", "maybe-wrap-token-only-access");
      maybeWrapTokenOnlyAccessMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), Symbol.intern((String)null, "auth"), Symbol.intern((String)null, "rbac-svc")))), RT.keyword((String)null, "doc"), "Wrap the given handler with wrap-token-only-access with the rbac-svc if auth\n  is set.", RT.keyword((String)null, "line"), 605, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapDeployListForWebhookVar = (Var)RT.var("galvotor.code-manager.app", "wrap-deploy-list-for-webhook");
      wrapDeployListForWebhookMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler")))), RT.keyword((String)null, "doc"), "Takes the request body from a supported webhook and adds it to the request\n  map under the :deploy-list key", RT.keyword((String)null, "line"), 613, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapDeployListForEnvironmentsVar = (Var)RT.var("galvotor.code-manager.app", "wrap-deploy-list-for-environments");
      wrapDeployListForEnvironmentsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), Symbol.intern((String)null, "config"), Symbol.intern((String)null, "metrics")))), RT.keyword((String)null, "doc"), "Takes the request body from a manual environment deploy and adds it to the\n  request map under the :deploy-list key", RT.keyword((String)null, "line"), 631, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapDeployListForProjectsVar = (Var)RT.var("galvotor.code-manager.app", "wrap-deploy-list-for-projects");
      wrapDeployListForProjectsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler")))), RT.keyword((String)null, "doc"), "Takes the request body from a manual project deploy and adds it to the\n  request map under the :deploy-list key", RT.keyword((String)null, "line"), 645, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapValidateDeployParamsVar = (Var)RT.var("galvotor.code-manager.app", "wrap-validate-deploy-params");
      wrapValidateDeployParamsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler")))), RT.keyword((String)null, "line"), 652, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      wrapMiddlewaresVar = (Var)RT.var("galvotor.code-manager.app", "wrap-middlewares");
      wrapMiddlewaresMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "handler"), Symbol.intern((String)null, "rbac-svc"), Symbol.intern((String)null, "auth")))), RT.keyword((String)null, "line"), 664, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      buildRoutesVar = (Var)RT.var("galvotor.code-manager.app", "build-routes");
      // The destructured context map lists seven keys and also an :as binding named context, so
      // the whole map stays available under that name. The seven keys need RT.vector rather than
      // Tuple.create.
      buildRoutesMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), RT.vector(Symbol.intern((String)null, "deploys"), Symbol.intern((String)null, "config"), Symbol.intern((String)null, "file-sync-status-fn"), Symbol.intern((String)null, "services"), Symbol.intern((String)null, "file-sync-clients"), Symbol.intern((String)null, "checkin-requirements"), Symbol.intern((String)null, "metrics")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "context")}), Symbol.intern((String)null, "cm-status-fn")))), RT.keyword((String)null, "doc"), "Builds the API routes for Code Manager", RT.keyword((String)null, "line"), 679, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      appVar = (Var)RT.var("galvotor.code-manager.app", "app");
      appMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "context"), Symbol.intern((String)null, "cm-status-fn")))), RT.keyword((String)null, "line"), 732, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
      constantAppVar = (Var)RT.var("galvotor.code-manager.app", "constant-app");
      constantAppMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "status"), Symbol.intern((String)null, "headers"), Symbol.intern((String)null, "body")))), RT.keyword((String)null, "line"), 736, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/code_manager/app.clj"});
   }

   /**
    * Expects the calling thread to already have a binding for *ns*, as the static block sets up
    * with pushNSandLoader. in-ns changes *ns* through that binding and fails on a thread without
    * one. Calling load again rebinds each of these Vars to new function objects and values, while
    * callers that already hold the old values keep them.
    */
   public static void load() {
      // Any Throwable from the steps below, checked or not, is caught here and rethrown unchanged.
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)(new app$loading__6814__auto____54456())).invoke();
         // With the symbols as initConstants0 sets them, the namespace is not clojure.core, so the
         // test passes and the transaction runs.
         if(!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            // runInTransaction calls the object as a Callable inside an STM transaction, which may
            // run it again on a conflict. Its return value is discarded.
            LockingTransaction.runInTransaction((Callable)(new app$fn__57964()));
         }

         // Each definition from here on takes the same two steps in source order: setMeta replaces
         // the Var's metadata, then bindRoot sets the root value that threads without their own
         // binding see. If a step throws, none of the Vars after it get a root, because nothing
         // below runs.
         Var target = deployRequestValidationVar;
         target.setMeta((IPersistentMap)deployRequestValidationMeta);
         // A flat vector of alternating keys and validators, eight elements making four pairs:
         // environments, deploy-all, deploy-modules and modules. It is built with RT.vector
         // because eight elements exceed the six that Tuple.create accepts. environments and
         // modules each take a one-element vector holding [every fn]. The getRawRoot calls read
         // the validators' root values now, at load time. If the galvotor.validators namespace
         // were not yet loaded, these would capture its unbound marker, and validation would fail
         // when used. Adding a key means adding its validator right after it, or the pairs shift.
         target.bindRoot(RT.vector(new Object[]{environmentsKeyword, Tuple.create(Tuple.create(everyVar.getRawRoot(), new app$fn__57968())), deployAllKeyword, booleanVar.getRawRoot(), deployModulesKeyword, booleanVar.getRawRoot(), modulesKeyword, Tuple.create(Tuple.create(everyVar.getRawRoot(), new app$fn__57970()))}));
         // A flat four-element vector of two pairs, project-id then ref, each with the required
         // validator. This small size fits Tuple.create, unlike the eight-element vector above.
         target = projectDeleteRequestValidationVar;
         target.setMeta((IPersistentMap)projectDeleteRequestValidationMeta);
         target.bindRoot(Tuple.create(projectIdKeyword, requiredVar.getRawRoot(), refKeyword, requiredVar.getRawRoot()));
         target = permittedToDeployVar;
         target.setMeta((IPersistentMap)permittedToDeployMeta);
         // Each bindRoot of a function binds a new instance of the matching function class,
         // created at the moment load runs.
         target.bindRoot(new app$permitted_to_deploy_QMARK_());
         target = permittedToDeployProjectsVar;
         target.setMeta((IPersistentMap)permittedToDeployProjectsMeta);
         target.bindRoot(new app$permitted_to_deploy_projects_QMARK_());
         target = validatePermissionVar;
         target.setMeta((IPersistentMap)validatePermissionMeta);
         target.bindRoot(new app$validate_permission());
         target = validateProjectPermissionVar;
         target.setMeta((IPersistentMap)validateProjectPermissionMeta);
         target.bindRoot(new app$validate_project_permission());
         target = queueDeployRequestVar;
         target.setMeta((IPersistentMap)queueDeployRequestMeta);
         target.bindRoot(new app$queue_deploy_request());
         target = buildSyncClientStatusVar;
         target.setMeta((IPersistentMap)buildSyncClientStatusMeta);
         target.bindRoot(new app$build_sync_client_status());
         target = buildUnsyncedDeploysVar;
         target.setMeta((IPersistentMap)buildUnsyncedDeploysMeta);
         target.bindRoot(new app$build_unsynced_deploys());
         target = buildUnsyncedMessageVar;
         target.setMeta((IPersistentMap)buildUnsyncedMessageMeta);
         target.bindRoot(new app$build_unsynced_message());
         target = buildErroredMessageVar;
         target.setMeta((IPersistentMap)buildErroredMessageMeta);
         target.bindRoot(new app$build_errored_message());
         target = buildUnfinishMessageVar;
         target.setMeta((IPersistentMap)buildUnfinishMessageMeta);
         target.bindRoot(new app$build_unfinish_message());
         target = throwSyncTimeoutVar;
         target.setMeta((IPersistentMap)throwSyncTimeoutMeta);
         target.bindRoot(new app$throw_PLUS__sync_timeout());
         target = throwWaitTimeoutVar;
         target.setMeta((IPersistentMap)throwWaitTimeoutMeta);
         target.bindRoot(new app$throw_PLUS__wait_timeout());
         target = waitForJobDoneVar;
         target.setMeta((IPersistentMap)waitForJobDoneMeta);
         target.bindRoot(new app$wait_for_job_done());
         target = waitForSuccessfulJobSyncedVar;
         target.setMeta((IPersistentMap)waitForSuccessfulJobSyncedMeta);
         target.bindRoot(new app$wait_for_successful_job_synced());
         target = waitForDeploysVar;
         target.setMeta((IPersistentMap)waitForDeploysMeta);
         target.bindRoot(new app$wait_for_deploys());
         target = dryRunDeploysVar;
         target.setMeta((IPersistentMap)dryRunDeploysMeta);
         target.bindRoot(new app$dry_run_deploys());
         target = validWebhooksVar;
         target.setMeta((IPersistentMap)validWebhooksMeta);
         // Example: looking up "gitlab" returns the same function as "github", because both keys
         // take the root of github->env-list. mapUniqueKeys is meant for keys already known to be
         // distinct, so any new entry must use a name not already present. A name without an entry
         // gives nil on lookup.
         target.bindRoot(RT.mapUniqueKeys(new Object[]{"github", githubEnvListVar.getRawRoot(), "gitlab", githubEnvListVar.getRawRoot(), "stash", stashEnvListVar.getRawRoot(), "tfs-git", tfsGitEnvListVar.getRawRoot(), "bitbucket", bitbucketEnvListVar.getRawRoot(), "bitbucket-server", bitbucketServerEnvListVar.getRawRoot()}));
         target = wrapSharedInputValidationVar;
         target.setMeta((IPersistentMap)wrapSharedInputValidationMeta);
         target.bindRoot(new app$wrap_shared_input_validation());
         target = wrapStatusInputValidationVar;
         target.setMeta((IPersistentMap)wrapStatusInputValidationMeta);
         target.bindRoot(new app$wrap_status_input_validation());
         target = wrapWithDeployAnalyticsVar;
         target.setMeta((IPersistentMap)wrapWithDeployAnalyticsMeta);
         target.bindRoot(new app$wrap_with_deploy_analytics());
         target = buildDeployHandlerVar;
         target.setMeta((IPersistentMap)buildDeployHandlerMeta);
         // build-deploy-handler's metadata says that middleware must first set :deploy-list on the
         // request. The three wrap-deploy-list-for Vars bound below carry matching docs.
         target.bindRoot(new app$build_deploy_handler());
         target = buildDeployStatusHandlerVar;
         target.setMeta((IPersistentMap)buildDeployStatusHandlerMeta);
         target.bindRoot(new app$build_deploy_status_handler());
         target = buildDeployDataHandlerVar;
         target.setMeta((IPersistentMap)buildDeployDataHandlerMeta);
         target.bindRoot(new app$build_deploy_data_handler());
         target = buildStatusHandlerVar;
         target.setMeta((IPersistentMap)buildStatusHandlerMeta);
         target.bindRoot(new app$build_status_handler());
         target = wrapFormatErrorsVar;
         target.setMeta((IPersistentMap)wrapFormatErrorsMeta);
         target.bindRoot(new app$wrap_format_errors());
         target = wrapPrivateKeyCheckVar;
         target.setMeta((IPersistentMap)wrapPrivateKeyCheckMeta);
         target.bindRoot(new app$wrap_private_key_check());
         target = wrapCatch500Var;
         target.setMeta((IPersistentMap)wrapCatch500Meta);
         target.bindRoot(new app$wrap_catch_500());
         target = wrapAddVersionHeaderVar;
         target.setMeta((IPersistentMap)wrapAddVersionHeaderMeta);
         target.bindRoot(new app$wrap_add_version_header());
         target = maybeWrapTokenOnlyAccessVar;
         target.setMeta((IPersistentMap)maybeWrapTokenOnlyAccessMeta);
         target.bindRoot(new app$maybe_wrap_token_only_access());
         target = wrapDeployListForWebhookVar;
         target.setMeta((IPersistentMap)wrapDeployListForWebhookMeta);
         // The three deploy-list wrappers differ in arity, according to their metadata. The
         // webhook and project wrappers take only handler, while the environment wrapper also
         // takes config and metrics.
         target.bindRoot(new app$wrap_deploy_list_for_webhook());
         target = wrapDeployListForEnvironmentsVar;
         target.setMeta((IPersistentMap)wrapDeployListForEnvironmentsMeta);
         target.bindRoot(new app$wrap_deploy_list_for_environments());
         target = wrapDeployListForProjectsVar;
         target.setMeta((IPersistentMap)wrapDeployListForProjectsMeta);
         target.bindRoot(new app$wrap_deploy_list_for_projects());
         target = wrapValidateDeployParamsVar;
         target.setMeta((IPersistentMap)wrapValidateDeployParamsMeta);
         target.bindRoot(new app$wrap_validate_deploy_params());
         // wrap-middlewares takes handler, rbac-svc and auth, and hands them on in the order
         // maybe-wrap-token-only-access needs (handler, auth, rbac-svc), so the auth setting reaches it.
         target = wrapMiddlewaresVar;
         target.setMeta((IPersistentMap)wrapMiddlewaresMeta);
         target.bindRoot(new app$wrap_middlewares());
         target = buildRoutesVar;
         target.setMeta((IPersistentMap)buildRoutesMeta);
         target.bindRoot(new app$build_routes());
         target = appVar;
         target.setMeta((IPersistentMap)appMeta);
         // app's metadata lists two parameters, context and cm-status-fn, which match the two that
         // build-routes declares: its context map and cm-status-fn.
         target.bindRoot(new app$app());
         target = constantAppVar;
         target.setMeta((IPersistentMap)constantAppMeta);
         // This is the last binding. Once it completes, each Var of galvotor.code-manager.app
         // declared here has its metadata and root, while the Vars read from other namespaces are
         // left as they were.
         target.bindRoot(new app$constant_app());
      } catch (Throwable thrown) {
         // sneakyThrow rethrows the Throwable as it is, checked exceptions included, without
         // wrapping it, so load needs no throws clause. When this is thrown from the static block,
         // the JVM wraps anything that is not an Error in ExceptionInInitializerError. Later uses
         // of this class then fail with NoClassDefFoundError.
         throw Util.sneakyThrow(thrown);
      }
   }
}
