/*
 * Builds the deploy Ring handler that manual and webhook routes share. Per request it reads the
 * middleware-set deploy list and either answers a dry run or queues each name through
 * queue-deploy-request. The jobs that queue-fn returns are collected along the way, and the
 * handler answers with them at once or after waiting. The webhook flag, fixed when the handler is
 * built, decides whether the request body is ever consulted.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.ArrayList;

/**
 * Shared handler for deploying webhook and manual deploys. Expects that middleware has set a
 * :deploy-list on the request map with the environments to deploy. With dry-run (a body key of a
 * manual deploy, or a query parameter) it answers dry-run-deploys; otherwise it queues the list
 * through queue-deploy-request with queue-fn (which returns the queued deploy) and report-fn, and
 * answers 202 with each queued deploy, or with wait, wait-for-deploys within the config's wait and
 * sync timeouts. A manual deploy's body may ask for its modules (:deploy-modules) or only some
 * (:modules, checked with core/validate-module-names); a webhook deploy passes no flags.
 */
public final class app$build_deploy_handler extends AFunction
{
   static final String NS = "galvotor.code-manager.app";
   static final Var DRY_RUN = RT.var(NS, "dry-run-deploys");
   static final Var QUEUE = RT.var(NS, "queue-deploy-request");
   static final Var WAIT = RT.var(NS, "wait-for-deploys");
   static final Var VALIDATE_MODULES = RT.var("galvotor.code-manager.core", "validate-module-names");
   static final Var RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");
   static final Keyword BODY = RT.keyword(null, "body");
   static final Keyword TIMEOUTS = RT.keyword(null, "timeouts");

   @Override
   public Object invoke(Object context, Object queueFn, Object reportFn, Object webhook) {
      // Fixed per built handler: a webhook handler never reads flags or modules from the body.
      boolean isWebhook = RT.booleanCast(webhook);
      Object config = RT.get(context, RT.keyword(null, "config"));
      return new AFunction() {
         boolean flag(Object request, String name) {
            // For a webhook the body is skipped, so only a query parameter can set the flag there.
            Object v = isWebhook ? null : RT.get(RT.get(request, BODY), RT.keyword(null, name));
            // True only for a boolean true in the body or the exact string "true" in params. For
            // example ?wait=1, or a body value of "true" as a string, does not count.
            return Boolean.TRUE.equals(v) || "true".equals(RT.get(RT.get(request, RT.keyword(null, "params")), RT.keyword(null, name)));
         }

         @Override
         public Object invoke(Object request) {
            Object names = RT.get(request, RT.keyword(null, "deploy-list"));
            // The dry run is checked before any flags are built or anything is queued. The names
            // therefore reach dry-run-deploys without queue-deploy-request's validation.
            if (flag(request, "dry-run")) {
               return ((IFn) DRY_RUN.getRawRoot()).invoke(names);
            }
            IPersistentMap flags = RT.map();
            if (!isWebhook) {
               Object body = RT.get(request, BODY);
               Object modules = RT.get(body, RT.keyword(null, "modules"));
               // RT.seq is null for nil or an empty collection, so an empty :modules list adds no
               // :modules flag at all.
               if (RT.seq(modules) != null) {
                  // The validated result, not the raw body value, goes into the flags. An invalid
                  // module name throws before anything is queued.
                  flags = flags.assoc(RT.keyword(null, "modules"), ((IFn) VALIDATE_MODULES.getRawRoot()).invoke(modules));
               }
               // Only a boolean true enables it; other truthy values are ignored.
               if (Boolean.TRUE.equals(RT.get(body, RT.keyword(null, "deploy-modules")))) {
                  flags = flags.assoc(RT.keyword(null, "deploy-modules?"), true);
               }
            }
            // Filled by the wrapper below, in queue order. It is the only record of the jobs,
            // because queue-deploy-request returns the names rather than the jobs.
            ArrayList<Object> jobs = new ArrayList<>();
            ((IFn) QUEUE.getRawRoot()).invoke(names, new AFunction() {
               @Override
               public Object invoke(Object name, Object deployFlags) {
                  // Every name receives the same flags map built above.
                  Object job = ((IFn) queueFn).invoke(name, deployFlags);
                  jobs.add(job);
                  return job;
               }
            }, reportFn, flags);
            if (flag(request, "wait")) {
               // When the config's :timeouts lacks them, wait defaults to 700 and sync to 60.
               Object timeouts = RT.get(config, TIMEOUTS);
               // wait-for-deploys gets the jobs as a vector, together with the context's deploy
               // store, file-sync clients, latest sync events and metrics. Its result becomes the
               // handler's response.
               return ((IFn) WAIT.getRawRoot()).invoke(PersistentVector.create(jobs), RT.get(timeouts, RT.keyword(null, "wait"), 700L),
                  RT.get(timeouts, RT.keyword(null, "sync"), 60L), RT.get(context, RT.keyword(null, "deploys")),
                  RT.get(context, RT.keyword(null, "file-sync-clients")), RT.get(context, RT.keyword(null, "latest-sync-events")),
                  RT.get(context, RT.keyword(null, "metrics")));
            }
            // Without wait, the answer is 202 with one deploy->response per job in queue order. An
            // empty deploy list gives an empty vector body.
            PersistentVector body = PersistentVector.EMPTY;
            for (Object job : jobs) {
               body = body.cons(((IFn) RESPONSE.getRawRoot()).invoke(job));
            }
            return RT.map(RT.keyword(null, "status"), 202, BODY, body);
         }
      };
   }
}
