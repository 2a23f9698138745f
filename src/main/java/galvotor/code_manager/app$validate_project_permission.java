/*
 * Asks permitted-to-deploy-projects? whether the subject may deploy projects, returning true or
 * throwing a not-permitted ex-info.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Returns true when subject may deploy projects; otherwise throws an ex-info of kind
 * "not-permitted".
 */
public final class app$validate_project_permission extends AFunction
{
   static final Var PERMITTED = RT.var("galvotor.code-manager.app", "permitted-to-deploy-projects?");

   @Override
   public Object invoke(Object rbacSvc, Object subject) {
      if (!RT.booleanCast(((IFn) PERMITTED.getRawRoot()).invoke(rbacSvc, subject, null))) {
         String msg = "You are not permitted to deploy projects";
         // No :details are attached, so the error body that wrap-format-errors builds carries only
         // :kind and :msg, with status 403.
         throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "not-permitted", RT.keyword(null, "msg"), msg));
      }
      return true;
   }
}
