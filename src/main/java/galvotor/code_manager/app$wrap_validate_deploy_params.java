/*
 * Wraps a manual deploy handler, validating the JSON body against deploy-request-validation. When
 * that fails, it throws an invalid-request ex-info with the per-key messages as :details.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.ArrayList;

/**
 * Middleware checking a manual deploy's body, a JSON object, against deploy-request-validation;
 * a body that is no object or fails a rule is an "invalid-request" error whose :details hold the
 * message of each failing key.
 */
public final class app$wrap_validate_deploy_params extends AFunction
{
   static final Var VALIDATE = RT.var("galvotor.validators", "validate");
   static final Var RULES = RT.var("galvotor.code-manager.app", "deploy-request-validation");

   @Override
   public Object invoke(Object handler) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object body = RT.get(request, RT.keyword(null, "body"));
            // A nil result from validate means the body passed. A non-map body skips validate and
            // gets a single error under :body.
            Object errors = body instanceof IPersistentMap ? ((IFn) VALIDATE.getRawRoot()).invoke(RULES.getRawRoot(), body)
               : RT.map(RT.keyword(null, "body"), "must be a JSON object");
            if (errors != null) {
               ArrayList<String> parts = new ArrayList<>();
               // Each error key must be a keyword, since its name is taken through a cast. A
               // non-map body gives "Invalid deploy request: body must be a JSON object", and two
               // failures are joined with "; ".
               for (ISeq s = RT.seq(errors); s != null; s = s.next()) {
                  MapEntry e = (MapEntry) s.first();
                  parts.add(((clojure.lang.Keyword) e.key()).getName() + " " + e.val());
               }
               String msg = "Invalid deploy request: " + String.join("; ", parts);
               throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-request", RT.keyword(null, "msg"), msg,
                  RT.keyword(null, "details"), errors));
            }
            return ((IFn) handler).invoke(request);
         }
      };
   }
}
