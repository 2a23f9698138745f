/*
 * Builds the arguments for a whole-environment deploy from the deploy's corrected name, two flags
 * and the runtime config's :full-deploy setting, then runs the deploy with do-deploy.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Deploys one environment (or project) by its corrected name, with its modules when
 * deploy-modules? and the default-branch-override when given; returns the tool's output map.
 */
public final class core$inner_deploy_generic extends AFunction
{
    static final Var ARGS = RT.var("galvotor.code-manager.core", "build-deploy-environment-args");
    static final Var DO_DEPLOY = RT.var("galvotor.code-manager.core", "do-deploy");

    @Override
    public Object invoke(Object deploy, Object runtimeCfg, Object flags) {
        // The arguments are passed by position in this order, and any missing flag arrives as nil.
        Object args = ((IFn) ARGS.getRawRoot()).invoke(RT.get(deploy, RT.keyword(null, "corrected-name")),
                RT.get(flags, RT.keyword(null, "default-branch-override")), RT.get(flags, RT.keyword(null, "deploy-modules?")),
                RT.get(runtimeCfg, RT.keyword(null, "full-deploy")));
        // do-deploy's output is returned unchanged; the caller, inner-deploy, does the success
        // check.
        return ((IFn) DO_DEPLOY.getRawRoot()).invoke(deploy, runtimeCfg, args);
    }
}
