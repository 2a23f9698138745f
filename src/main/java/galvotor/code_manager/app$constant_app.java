/*
 * Returns a handler that ignores its request and answers with a response map fixed when the
 * handler is made.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * A Ring handler answering every request with the same response: status, headers and body.
 */
public final class app$constant_app extends AFunction
{
   @Override
   public Object invoke(Object status, Object headers, Object body) {
      // The map is built once, outside the handler, so every request receives the same instance.
      Object response = RT.map(RT.keyword(null, "status"), status, RT.keyword(null, "headers"), headers, RT.keyword(null, "body"), body);
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            return response;
         }
      };
   }
}
