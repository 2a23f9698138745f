/*
 * Assembles every route handler once from the context, then returns a dispatcher. The dispatcher
 * strips the base route from the request URI, looks up the remaining path exactly, and checks the
 * method before calling the wrapped handler. Manual and webhook deploys share the handler builder
 * and most middleware. They differ in how the deploy list is built, in parameter validation, and
 * in whether permission is checked.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.LinkedHashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the API routes for Code Manager, under the config's :base-route, each handler in
 * wrap-middlewares with the role-based access service under :rbac-service of the context's
 * :services:
 * POST /v1/deploys (a manual deploy; token), POST /v1/webhook (a webhook deploy; token when the
 * config's :authenticate-webhook), GET /v1/deploys/status (token), GET /v1/deploy-data (token) and
 * GET /status (cm-status-fn; no token). Deploys are queued with shell-workers/build-queue-fn. Any
 * other path answers 404, another method 405.
 */
public final class app$build_routes extends AFunction
{
   /**
    * Logs under the app namespace name; only the queue report below uses it.
    */
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.app");
   static final String NS = "galvotor.code-manager.app";
   static final Var MIDDLEWARES = RT.var(NS, "wrap-middlewares");
   static final Var DEPLOY_HANDLER = RT.var(NS, "build-deploy-handler");
   static final Var SHARED_VALIDATION = RT.var(NS, "wrap-shared-input-validation");
   static final Var LIST_FOR_ENVIRONMENTS = RT.var(NS, "wrap-deploy-list-for-environments");
   static final Var LIST_FOR_WEBHOOK = RT.var(NS, "wrap-deploy-list-for-webhook");
   static final Var VALIDATE_PARAMS = RT.var(NS, "wrap-validate-deploy-params");
   static final Var PRIVATE_KEY = RT.var(NS, "wrap-private-key-check");
   static final Var ANALYTICS = RT.var(NS, "wrap-with-deploy-analytics");
   static final Var STATUS_HANDLER = RT.var(NS, "build-deploy-status-handler");
   static final Var STATUS_VALIDATION = RT.var(NS, "wrap-status-input-validation");
   static final Var DATA_HANDLER = RT.var(NS, "build-deploy-data-handler");
   static final Var CM_STATUS_HANDLER = RT.var(NS, "build-status-handler");
   static final Var PERMITTED = RT.var(NS, "permitted-to-deploy?");
   static final Var BUILD_QUEUE_FN = RT.var("galvotor.code-manager.shell-workers", "build-queue-fn");
   static final Var PARTIAL = RT.var("clojure.core", "partial");

   static Object callVar(Var v, Object... args) {
      return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
   }

   static Object kw(Object map, String k) {
      return RT.get(map, RT.keyword(null, k));
   }

   /**
    * Builds an error response whose JSON body is assembled by string concatenation. kind and msg
    * must therefore contain no quotes, backslashes or control characters.
    */
   static Object reply(int status, String kind, String msg) {
      return RT.map(RT.keyword(null, "status"), status, RT.keyword(null, "headers"), RT.map("Content-Type", "application/json"),
         RT.keyword(null, "body"), "{\"kind\":\"" + kind + "\",\"msg\":\"" + msg + "\"}");
   }

   @Override
   public Object invoke(Object context, Object cmStatusFn) {
      Object config = kw(context, "config");
      Object rbac = RT.get(kw(context, "services"), RT.keyword(null, "rbac-service"));
      // One queue function, built with :environment as its second argument, serves both the manual
      // and the webhook handler.
      Object queueFn = callVar(BUILD_QUEUE_FN, context, RT.keyword(null, "environment"));
      // The report step only logs each queued name and returns nil.
      IFn report = new AFunction() {
         @Override
         public Object invoke(Object name) {
            LOG.info("Queued a deploy of {}", name);
            return null;
         }
      };
      // An absent :authenticate-webhook counts as true. A key present with false or nil turns
      // webhook token and permission checks off.
      boolean webhookAuth = RT.booleanCast(RT.get(config, RT.keyword(null, "authenticate-webhook"), true));
      // Partially applies the access service, so the validation middleware calls it with a subject
      // and a name, the same two-argument shape as anyone.
      Object permitted = callVar(PARTIAL, PERMITTED.getRawRoot(), rbac);
      // Permits every subject and environment; used in place of permitted for webhooks when
      // authentication is off.
      Object anyone = new AFunction() {
         @Override
         public Object invoke(Object subject, Object name) {
            return true;
         }
      };
      Object checkin = kw(context, "checkin-requirements");
      // Each step wraps the previous handler, so the analytics wrapper applied last runs first on
      // a request and the deploy handler runs last.
      Object deploy = callVar(DEPLOY_HANDLER, context, queueFn, report, false);
      deploy = callVar(SHARED_VALIDATION, deploy, config, permitted);
      deploy = callVar(LIST_FOR_ENVIRONMENTS, deploy, config, kw(context, "metrics"));
      deploy = callVar(VALIDATE_PARAMS, deploy);
      deploy = callVar(PRIVATE_KEY, deploy, config);
      deploy = callVar(ANALYTICS, deploy, RT.keyword(null, "manual"), checkin);
      Object webhook = callVar(DEPLOY_HANDLER, context, queueFn, report, true);
      webhook = callVar(SHARED_VALIDATION, webhook, config, webhookAuth ? permitted : anyone);
      // The webhook chain takes its list from wrap-deploy-list-for-webhook and has no
      // wrap-validate-deploy-params step.
      webhook = callVar(LIST_FOR_WEBHOOK, webhook);
      webhook = callVar(PRIVATE_KEY, webhook, config);
      webhook = callVar(ANALYTICS, webhook, RT.keyword(null, "webhook"), checkin);
      // The status handler gets the same access service for its by-environment permission check,
      // and is wrapped in status input validation.
      Object status = callVar(STATUS_VALIDATION, callVar(STATUS_HANDLER, kw(context, "deploys"), config, kw(context, "file-sync-status-fn"),
         kw(context, "file-sync-clients"), rbac));
      // Each entry pairs a lowercase method name with the fully wrapped handler. The third
      // argument to wrap-middlewares follows the token column of the class comment.
      Map<String, Object[]> routes = new LinkedHashMap<>();
      routes.put("/v1/deploys", new Object[] {"post", callVar(MIDDLEWARES, deploy, rbac, true)});
      routes.put("/v1/webhook", new Object[] {"post", callVar(MIDDLEWARES, webhook, rbac, webhookAuth)});
      routes.put("/v1/deploys/status", new Object[] {"get", callVar(MIDDLEWARES, status, rbac, true)});
      // Deploy data reads from the config's :environmentdir, fixed when the routes are built.
      routes.put("/v1/deploy-data", new Object[] {"get", callVar(MIDDLEWARES, callVar(DATA_HANDLER, kw(config, "environmentdir")), rbac, true)});
      routes.put("/status", new Object[] {"get", callVar(MIDDLEWARES, callVar(CM_STATUS_HANDLER, cmStatusFn), rbac, false)});
      // Trailing slashes are trimmed so a base of "/cm/" acts like "/cm". A missing base gives "",
      // and every URI passes the prefix test.
      String base = String.valueOf(RT.get(config, RT.keyword(null, "base-route"), "")).replaceAll("/+$", "");
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            String uri = String.valueOf(kw(request, "uri"));
            // After the prefix is removed, trailing slashes are dropped but at least one character
            // is kept. For example, base "/cm" with "/cm/v1/deploys/" looks up "/v1/deploys",
            // while "/cmx/v1/deploys" looks up "x/v1/deploys" and finds no route.
            Object[] route = uri.startsWith(base) ? routes.get(uri.substring(base.length()).replaceAll("(.)/+$", "$1")) : null;
            if (route == null) {
               // Quotes, backslashes and control characters are removed from the echoed URI so the
               // hand-built JSON body stays well-formed.
               return reply(404, "not-found", "No route for " + uri.replaceAll("[\"\\\\\\p{Cntrl}]", ""));
            }
            // Compares the request keyword's name with the stored lowercase method; for example,
            // :post matches "post".
            if (!route[0].equals(((Keyword) kw(request, "request-method")).getName())) {
               // The path exists but the method differs, so the 405 names the single allowed
               // method in upper case, as in "Use POST on this route".
               return reply(405, "method-not-allowed", "Use " + ((String) route[0]).toUpperCase() + " on this route");
            }
            // Only here does the wrapped chain run, so 404 and 405 answers are given before any
            // authentication.
            return ((IFn) route[1]).invoke(request);
         }
      };
   }
}
