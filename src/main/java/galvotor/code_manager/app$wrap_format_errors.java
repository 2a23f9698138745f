/*
 * Wraps a handler and turns any ex-info carrying :kind into an error response instead of an
 * exception.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * Middleware answering an ex-info that carries a :kind with {:kind :msg :details} and the status
 * of its kind: 400 for "invalid-..." kinds, 403 for "not-permitted", 404 for "not-found", 500 for
 * any other. Other exceptions pass through.
 */
public final class app$wrap_format_errors extends AFunction
{
   static final Keyword KIND = RT.keyword(null, "kind"), MSG = RT.keyword(null, "msg"), DETAILS = RT.keyword(null, "details");

   @Override
   public Object invoke(Object handler) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            try {
               return ((IFn) handler).invoke(request);
            } catch (ExceptionInfo e) {
               Object kind = RT.get(e.getData(), KIND);
               // An ex-info without :kind is rethrown unchanged, as is every other exception, so
               // wrap-catch-500 further out handles it.
               if (kind == null) {
                  throw e;
               }
               // The kind may be a keyword or a string, so :not-found and "not-found" both give
               // 404. Any kind beginning with "invalid", such as "invalid-request", gives 400,
               // while "private-key-missing" or "wait-timeout" give 500.
               String k = String.valueOf(kind instanceof Keyword ? ((Keyword) kind).getName() : kind);
               int status = k.startsWith("invalid") ? 400 : k.equals("not-permitted") ? 403 : k.equals("not-found") ? 404 : 500;
               // :msg falls back to the exception message only when the data has no :msg key, and
               // :details appears in the body only when it is non-nil.
               IPersistentMap body = RT.map(KIND, k, MSG, RT.get(e.getData(), MSG, e.getMessage()));
               if (RT.get(e.getData(), DETAILS) != null) {
                  body = body.assoc(DETAILS, RT.get(e.getData(), DETAILS));
               }
               return RT.map(RT.keyword(null, "status"), status, RT.keyword(null, "body"), body);
            }
         }
      };
   }
}
