/*
 * Queues and reports each named environment in order, after validating all names up front.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Checks every name with core/validate-environments first, so an invalid name throws before any
 * deploy is queued; then for each name calls (queue! name flags) and (report! name). Returns names.
 */
public final class app$queue_deploy_request extends AFunction
{
   static final Var VALIDATE = RT.var("galvotor.code-manager.core", "validate-environments");

   @Override
   public Object invoke(Object names, Object queue, Object report, Object flags) {
      ((IFn) VALIDATE.getRawRoot()).invoke(names);
      // Each name is queued and then reported before the next one. If queue throws partway,
      // earlier names stay queued and later ones are never attempted.
      for (ISeq s = RT.seq(names); s != null; s = s.next()) {
         ((IFn) queue).invoke(s.first(), flags);
         ((IFn) report).invoke(s.first());
      }
      // Returns the names rather than the queue results, so a caller that wants the jobs must
      // capture them inside queue, as build-deploy-handler does.
      return names;
   }
}
