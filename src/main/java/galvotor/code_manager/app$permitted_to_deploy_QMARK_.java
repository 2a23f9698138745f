/*
 * Asks the access service about one permission string built from the environment name, always
 * answering a boolean.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Whether the role-based access service lets subject deploy the environment env-name: it must hold
 * the permission environment:deploy_code:env-name.
 */
public final class app$permitted_to_deploy_QMARK_ extends AFunction
{
   static final Var PERMITTED = RT.var("galvotor.enterprise.services.rbac", "permitted?");

   @Override
   public Object invoke(Object rbacSvc, Object subject, Object envName) {
      // For example, env-name "prod" asks for "environment:deploy_code:prod". booleanCast turns a
      // nil answer into false.
      return RT.booleanCast(((IFn) PERMITTED.getRawRoot()).invoke(rbacSvc, subject, "environment:deploy_code:" + envName));
   }
}
