/*
 * Wraps a handler in token-only access or returns it as is, depending on whether auth is truthy.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Wrap the given handler with wrap-token-only-access with the rbac-svc if auth is set; without auth
 * the handler is returned as it is.
 */
public final class app$maybe_wrap_token_only_access extends AFunction
{
   static final Var WRAP = RT.var("galvotor.enterprise.services.rbac", "wrap-token-only-access");

   @Override
   public Object invoke(Object handler, Object auth, Object rbacSvc) {
      // booleanCast treats nil and false as off. The wrapper takes the service first and the
      // handler second, the reverse of this function's order.
      return RT.booleanCast(auth) ? ((IFn) WRAP.getRawRoot()).invoke(rbacSvc, handler) : handler;
   }
}
