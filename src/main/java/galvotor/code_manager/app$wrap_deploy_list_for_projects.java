/*
 * Wraps a handler for manual project deploys, setting :deploy-list to a one-element vector holding
 * the body's :project-id.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;

/**
 * Takes the request body from a manual project deploy and adds it to the request map under the
 * :deploy-list key: the one project its :project-id names.
 */
public final class app$wrap_deploy_list_for_projects extends AFunction
{
   @Override
   public Object invoke(Object handler) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            // No check is made here, so a missing :project-id yields a vector holding nil.
            Object id = RT.get(RT.get(request, RT.keyword(null, "body")), RT.keyword(null, "project-id"));
            return ((IFn) handler).invoke(RT.assoc(request, RT.keyword(null, "deploy-list"), RT.vector(id)));
         }
      };
   }
}
