/*
 * Wraps a handler for manual environment deploys, putting the list of environments to deploy into
 * the request under :deploy-list before calling it.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Takes the request body from a manual environment deploy and adds it to the request map under the
 * :deploy-list key: every environment the deploy tool knows (core/collect-environments) with
 * :deploy-all, else the body's :environments, which must then name at least one
 * ("invalid-request" error otherwise).
 */
public final class app$wrap_deploy_list_for_environments extends AFunction
{
   static final Var COLLECT = RT.var("galvotor.code-manager.core", "collect-environments");

   @Override
   public Object invoke(Object handler, Object config, Object metrics) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object body = RT.get(request, RT.keyword(null, "body"));
            Object envs;
            // Only a literal JSON true selects every environment; a string "true" or a 1 falls
            // through to the :environments branch. With deploy-all, the body's :environments are
            // ignored.
            if (Boolean.TRUE.equals(RT.get(body, RT.keyword(null, "deploy-all")))) {
               envs = ((IFn) COLLECT.getRawRoot()).invoke(config);
            } else {
               envs = RT.get(body, RT.keyword(null, "environments"));
               // A missing, null or empty :environments fails here, so this branch never passes an
               // empty deploy list to the handler.
               if (RT.seq(envs) == null) {
                  String msg = "The request must name environments or set deploy-all";
                  throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-request", RT.keyword(null, "msg"), msg));
               }
            }
            // The names are passed on as given and are not checked here against the known
            // environments.
            return ((IFn) handler).invoke(RT.assoc(request, RT.keyword(null, "deploy-list"), envs));
         }
      };
   }
}
