package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.File;

/**
 * Middleware to check that r10k's private-key is properly configured before proceeding with a
 * deploy: when config names one (:private-key, or :private-key of its :git section) that is not a
 * readable file, the request fails with an ex-info of kind "private-key-missing".
 */
public final class app$wrap_private_key_check extends AFunction
{
   @Override
   public Object invoke(Object handler, Object config) {
      Object key = RT.get(config, RT.keyword(null, "private-key"), RT.get(RT.get(config, RT.keyword(null, "git")), RT.keyword(null, "private-key")));
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            if (key != null && !(new File(String.valueOf(key)).isFile() && new File(String.valueOf(key)).canRead())) {
               String msg = "The deploy tool's private key " + key + " is missing or unreadable";
               throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "private-key-missing", RT.keyword(null, "msg"), msg));
            }
            return ((IFn) handler).invoke(request);
         }
      };
   }
}
