/*
 * Returns a new one-argument handler that calls the wrapped handler first and counts only after it
 * returns, so a handler that throws leaves the count untouched; the response is always passed back
 * as it came.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IAtom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Middleware counting successful (2xx) deploy requests of this type (:manual or :webhook) in
 * checkin-info, an atom of {type count}; without an atom it only passes the request on.
 */
public final class app$wrap_with_deploy_analytics extends AFunction
{
   static final Var UPDATE = RT.var("clojure.core", "update");
   static final Var FNIL = RT.var("clojure.core", "fnil");
   static final Var INC = RT.var("clojure.core", "inc");

   @Override
   public Object invoke(Object handler, Object type, Object checkinInfo) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object response = ((IFn) handler).invoke(request);
            Object status = RT.get(response, RT.keyword(null, "status"));
            // The status must be a number: 204 / 100 is 2 and counts, 302 / 100 is 3 and does not.
            // fnil starts a missing type at 0, so {:manual 3} becomes {:manual 4} and a first
            // :webhook gives 1.
            if (checkinInfo instanceof IAtom && status instanceof Number && ((Number) status).intValue() / 100 == 2) {
               ((IAtom) checkinInfo).swap((IFn) UPDATE.getRawRoot(), type, ((IFn) FNIL.getRawRoot()).invoke(INC.getRawRoot(), 0L));
            }
            return response;
         }
      };
   }
}
