/*
 * Wraps a handler so that any Exception it throws is logged with the request's :uri and turned
 * into a 500 response instead of propagating.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Failsafe for exceptions thrown between wrap-format-errors and the top of the stack: logs the
 * exception and answers 500 {:kind "internal-error" :msg ...}.
 */
public final class app$wrap_catch_500 extends AFunction
{
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.app");

   @Override
   public Object invoke(Object handler) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            try {
               return ((IFn) handler).invoke(request);
            } catch (Exception e) {
               LOG.error("Request to {} failed", RT.get(request, RT.keyword(null, "uri")), e);
               return RT.map(RT.keyword(null, "status"), 500, RT.keyword(null, "body"),
                  RT.map(RT.keyword(null, "kind"), "internal-error", RT.keyword(null, "msg"), "Internal server error: " + e));
            }
         }
      };
   }
}
