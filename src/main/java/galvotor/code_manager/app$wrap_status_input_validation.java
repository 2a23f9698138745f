/*
 * Wraps a deploy status handler, validating the :id and :environment query parameters and
 * converting a valid :id to a Long before calling it.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * Middleware checking a deploy status request's parameters: an :id must be a whole number (it is
 * passed on as a Long) and an :environment must not be blank; otherwise it throws an ex-info of
 * kind "invalid-request".
 */
public final class app$wrap_status_input_validation extends AFunction
{
   static final Keyword PARAMS = RT.keyword(null, "params");
   static final Keyword ID = RT.keyword(null, "id");

   @Override
   public Object invoke(Object handler) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object params = RT.get(request, PARAMS);
            Object id = RT.get(params, ID);
            Object env = RT.get(params, RT.keyword(null, "environment"));
            String msg = null;
            // Allowing at most 18 digits keeps Long.valueOf from overflowing. The largest such id,
            // 999999999999999999, is below Long.MAX_VALUE, while any 19-digit id is refused even
            // if it would fit. Signs, spaces and decimals fail, so "-1" and "1.0" are errors and
            // "42" becomes 42. Only the first failing check is reported.
            if (id != null && !String.valueOf(id).matches("\\d{1,18}")) {
               msg = "The deploy id must be a whole number, not '" + id + "'";
            } else if (env != null && String.valueOf(env).isBlank()) {
               msg = "The environment must not be blank";
            }
            if (msg != null) {
               throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-request", RT.keyword(null, "msg"), msg));
            }
            if (id != null) {
               // Only :id is replaced; the other parameters, including the environment string, are
               // passed on unchanged.
               request = RT.assoc(request, PARAMS, RT.assoc(params, ID, Long.valueOf(String.valueOf(id))));
            }
            return ((IFn) handler).invoke(request);
         }
      };
   }
}
