/*
 * Checks a fixed wildcard project permission whatever environment is asked about, so it can be
 * used wherever permitted-to-deploy?'s three arguments are expected.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Whether the role-based access service lets subject deploy projects (project:deploy_code:*). The
 * third argument stands in the place of permitted-to-deploy?'s environment name and is ignored.
 */
public final class app$permitted_to_deploy_projects_QMARK_ extends AFunction
{
   static final Var PERMITTED = RT.var("galvotor.enterprise.services.rbac", "permitted?");

   @Override
   public Object invoke(Object rbacSvc, Object subject, Object ignored) {
      // booleanCast turns a nil answer from permitted? into false.
      return RT.booleanCast(((IFn) PERMITTED.getRawRoot()).invoke(rbacSvc, subject, "project:deploy_code:*"));
   }
}
