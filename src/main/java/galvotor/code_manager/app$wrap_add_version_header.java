/*
 * Wraps a handler so that each response carries the version string under the
 * X-Code-Manager-Version header.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;

/**
 * Middleware adding the X-Code-Manager-Version header, version, to every response.
 */
public final class app$wrap_add_version_header extends AFunction
{
   @Override
   public Object invoke(Object handler, Object version) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object response = ((IFn) handler).invoke(request);
            // A response without :headers gets a new map, and an existing header of the same name
            // is overwritten.
            Object headers = RT.get(response, RT.keyword(null, "headers"), RT.map());
            return RT.assoc(response, RT.keyword(null, "headers"), RT.assoc(headers, "X-Code-Manager-Version", version));
         }
      };
   }
}
