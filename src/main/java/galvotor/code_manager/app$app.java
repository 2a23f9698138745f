/*
 * Forwards both arguments to build-routes, reading that var's root on every call, so the returned
 * handler comes from whatever build-routes is bound to at that moment.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The code-manager Ring handler of a service context: build-routes of context and cm-status-fn.
 */
public final class app$app extends AFunction
{
   static final Var BUILD_ROUTES = RT.var("galvotor.code-manager.app", "build-routes");

   @Override
   public Object invoke(Object context, Object cmStatusFn) {
      // The result is returned unchanged.
      return ((IFn) BUILD_ROUTES.getRawRoot()).invoke(context, cmStatusFn);
   }
}
