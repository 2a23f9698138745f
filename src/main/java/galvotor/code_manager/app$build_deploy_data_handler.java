/*
 * Builds a Ring handler closed over environmentdir. With no :environment parameter it answers with
 * every environment's deploy data from core. Otherwise it validates that one name and looks up
 * only its data.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Returns array of module deployment data for specified environment or all environments, if no
 * environment is specified. The :environment parameter must be a valid environment name
 * (core/validate-environments), so it cannot reach outside environmentdir; its data missing
 * answers 404 with the deploy-data error.
 */
public final class app$build_deploy_data_handler extends AFunction
{
   static final String CORE = "galvotor.code-manager.core";
   static final Var VALIDATE = RT.var(CORE, "validate-environments");
   static final Var DATA = RT.var(CORE, "get-deploy-data");
   static final Var ALL_DATA = RT.var(CORE, "get-deploy-data-all-environments");

   @Override
   public Object invoke(Object environmentdir) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            // Reads the nested :params map. A request with no :params, or no :environment in it,
            // takes the all-environments branch.
            Object env = RT.get(RT.get(request, RT.keyword(null, "params")), RT.keyword(null, "environment"));
            if (env == null) {
               return RT.map(RT.keyword(null, "status"), 200, RT.keyword(null, "body"), ((IFn) ALL_DATA.getRawRoot()).invoke(environmentdir));
            }
            ((IFn) VALIDATE.getRawRoot()).invoke(RT.vector(env));
            Object data = ((IFn) DATA.getRawRoot()).invoke(environmentdir, env);
            Object error = RT.get(data, RT.keyword(null, "error"));
            // Success wraps the single environment's data in a vector, so one environment also
            // answers as a one-element array. An :error value becomes the 404 body as it stands.
            return RT.map(RT.keyword(null, "status"), error == null ? 200 : 404, RT.keyword(null, "body"), error == null ? RT.vector(data) : error);
         }
      };
   }
}
