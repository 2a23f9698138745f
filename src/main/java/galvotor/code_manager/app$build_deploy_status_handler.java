/*
 * Builds the deploy-status Ring handler, closed over the deploy store, config, optional file-sync
 * status function, clients and access service. Each request takes exactly one branch, chosen by
 * its parameters. Errors are thrown as ex-info carrying :kind and :msg and are not turned into a
 * response here.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Builds a report of unfinished environment deploys, file sync storage status, and status of each
 * file-sync client. Three shapes, narrowest first: with an :id parameter, that deploy's
 * deploy->response (404 when the store has none); with :environment, every retained deploy of the
 * environment (its name corrected without logging) as deploy-status->response, after checking the
 * request's :subject may deploy it (permitted-to-deploy?); otherwise {:deploys-status} of the
 * unfinished deploys, with the file-sync storage and client status when file-sync-status-fn is
 * given. An id is only handed to a client already permitted to request that deploy, but an
 * environment name is guessable, so only the by-environment shape checks permission.
 */
public final class app$build_deploy_status_handler extends AFunction
{
   static final String CORE = "galvotor.code-manager.core", STORE = "galvotor.code-manager.deploy-store";
   static final Var GET_DEPLOY = RT.var(STORE, "get-deploy");
   static final Var ENV_DEPLOYS = RT.var(STORE, "environment-deploys");
   static final Var UNFINISHED = RT.var(STORE, "unfinished-deploys");
   static final Var RESPONSE = RT.var(CORE, "deploy->response");
   static final Var STATUS_RESPONSE = RT.var(CORE, "deploy-status->response");
   static final Var UNFINISHED_RESPONSE = RT.var(CORE, "unfinished-deploy-status->response");
   static final Var REPO_RESPONSE = RT.var(CORE, "file-sync-repo-status->response");
   static final Var CLIENT_RESPONSE = RT.var(CORE, "client-file-sync-status->response");
   static final Var REPO_IDS = RT.var("galvotor.code-manager.config", "get-repo-ids");
   static final Var CORRECT = RT.var("galvotor.code-manager.deploys", "correct-environment-name");
   static final Var PERMITTED = RT.var("galvotor.code-manager.app", "permitted-to-deploy?");
   static final Keyword STATUS = RT.keyword(null, "status"), BODY = RT.keyword(null, "body");

   /**
    * Calls a var's current root with any number of arguments through applyTo, so a rebound root
    * takes effect on the next call.
    */
   static Object callVar(Var v, Object... args) {
      return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
   }

   /**
    * ex-data holds the :kind string beside a copy of msg, so whoever catches the exception can
    * read both from one map.
    */
   static ExceptionInfo error(String kind, String msg) {
      return new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), kind, RT.keyword(null, "msg"), msg));
   }

   @Override
   public Object invoke(Object deploys, Object config, Object fileSyncStatusFn, Object fileSyncClients, Object rbacSvc) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object params = RT.get(request, RT.keyword(null, "params"));
            Object id = RT.get(params, RT.keyword(null, "id"));
            Object env = RT.get(params, RT.keyword(null, "environment"));
            // A request carrying both :id and :environment is answered by id, and the environment
            // parameter is ignored.
            if (id != null) {
               Object d = callVar(GET_DEPLOY, deploys, id);
               if (d == null) {
                  throw error("not-found", "No deploy with id " + id);
               }
               return RT.map(STATUS, 200, BODY, callVar(RESPONSE, d));
            }
            if (env != null) {
               // The corrected name, not the raw parameter, is used for both the permission check
               // and the store lookup, so the two always agree.
               Object name = callVar(CORRECT, env, false);
               // booleanCast turns a nil answer from permitted-to-deploy? into a denial.
               if (!RT.booleanCast(callVar(PERMITTED, rbacSvc, RT.get(request, RT.keyword(null, "subject")), name))) {
                  throw error("not-permitted", "You are not permitted to deploy " + name);
               }
               PersistentVector body = PersistentVector.EMPTY;
               // The store's result is walked with RT.seq, so nil or an empty result answers 200
               // with an empty vector rather than 404.
               for (ISeq s = RT.seq(callVar(ENV_DEPLOYS, deploys, name)); s != null; s = s.next()) {
                  body = body.cons(callVar(STATUS_RESPONSE, s.first()));
               }
               return RT.map(STATUS, 200, BODY, body);
            }
            // :deploys-status is always present; the file-sync keys are added only when a status
            // function was given.
            IPersistentMap body = RT.map(RT.keyword(null, "deploys-status"), callVar(UNFINISHED_RESPONSE, callVar(UNFINISHED, deploys)));
            if (fileSyncStatusFn != null) {
               // The status function is called once per request. That single snapshot feeds both
               // the storage and client entries, so they describe the same moment.
               Object fss = ((IFn) fileSyncStatusFn).invoke();
               // Repo ids are read from the config on every request and shared by both entries.
               Object repoIds = callVar(REPO_IDS, config);
               body = body.assoc(RT.keyword(null, "file-sync-storage-status"), callVar(REPO_RESPONSE, fss, repoIds))
                  .assoc(RT.keyword(null, "file-sync-client-status"), callVar(CLIENT_RESPONSE, fss, fileSyncClients, repoIds));
            }
            return RT.map(STATUS, 200, BODY, body);
         }
      };
   }
}
