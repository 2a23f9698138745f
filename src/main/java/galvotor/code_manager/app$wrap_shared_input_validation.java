/*
 * Wraps a deploy handler so the names in :deploy-list are optionally corrected, then
 * permission-checked for the request's :subject before the handler runs. The corrected names are
 * what get passed on.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Middleware shared by manual and webhook deploys: with invalid-branches "correct" it corrects each
 * name of the request's :deploy-list (deploys/correct-environment-name), then checks that the
 * request's :subject may deploy every one of them, (permitted-fn subject name), throwing
 * validate-permission's "not-permitted" error otherwise.
 */
public final class app$wrap_shared_input_validation extends AFunction
{
   static final Var CORRECT = RT.var("galvotor.code-manager.deploys", "correct-environment-name");
   static final Var VALIDATE_PERMISSION = RT.var("galvotor.code-manager.app", "validate-permission");
   static final Keyword DEPLOY_LIST = RT.keyword(null, "deploy-list");

   @Override
   public Object invoke(Object handler, Object config, Object permittedFn) {
      // Read once at wrap time. Only the exact string "correct" turns correction on; any other
      // value, including the keyword :correct, leaves the names as sent.
      boolean correct = "correct".equals(RT.get(config, RT.keyword(null, "invalid-branches")));
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object names = RT.get(request, DEPLOY_LIST);
            if (correct) {
               PersistentVector corrected = PersistentVector.EMPTY;
               for (ISeq s = RT.seq(names); s != null; s = s.next()) {
                  corrected = corrected.cons(((IFn) CORRECT.getRawRoot()).invoke(s.first()));
               }
               // The corrected vector replaces the list, so the names checked below and the names
               // the handler deploys are the same.
               names = corrected;
            }
            // validate-permission throws when any name is refused, so the handler runs only if the
            // subject may deploy every name. Its return value is not used.
            Object subject = RT.get(request, RT.keyword(null, "subject"));
            ((IFn) VALIDATE_PERMISSION.getRawRoot()).invoke(names, new AFunction() {
               @Override
               public Object invoke(Object name) {
                  // The subject is fixed here so that the two-argument permittedFn fits the
                  // one-argument predicate that validate-permission calls for each name.
                  return ((IFn) permittedFn).invoke(subject, name);
               }
            });
            return ((IFn) handler).invoke(RT.assoc(request, DEPLOY_LIST, names));
         }
      };
   }
}
