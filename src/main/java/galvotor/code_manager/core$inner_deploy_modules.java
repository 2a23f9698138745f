/*
 * Deploys the named modules in two runs of the deploy tool: the environment alone first, then the
 * modules. The second run happens only when the first succeeded.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Fetches the environment without its modules, then deploys only the flags' :modules into it;
 * when the fetch fails its output is returned, else the module deploy's.
 */
public final class core$inner_deploy_modules extends AFunction
{
    static final Var GENERIC = RT.var("galvotor.code-manager.core", "inner-deploy-generic");
    static final Var ARGS = RT.var("galvotor.code-manager.core", "build-deploy-module-args");
    static final Var DO_DEPLOY = RT.var("galvotor.code-manager.core", "do-deploy");

    @Override
    public Object invoke(Object deploy, Object runtimeCfg, Object flags) {
        // deploy-modules? is forced to false so the first run fetches only the environment,
        // whatever the caller's flags say.
        Object env = ((IFn) GENERIC.getRawRoot()).invoke(deploy, runtimeCfg, RT.assoc(flags, RT.keyword(null, "deploy-modules?"), false));
        // This is the same success test inner-deploy applies: no :error and an exit code equal to
        // the long 0. On failure the module run is skipped.
        if (RT.get(env, RT.keyword(null, "error")) != null || !Long.valueOf(0).equals(RT.get(env, RT.keyword(null, "exit-code")))) {
            return env;
        }
        // The module arguments come from the corrected name and the flags' :modules list.
        Object args = ((IFn) ARGS.getRawRoot()).invoke(RT.get(deploy, RT.keyword(null, "corrected-name")), RT.get(flags, RT.keyword(null, "modules")));
        return ((IFn) DO_DEPLOY.getRawRoot()).invoke(deploy, runtimeCfg, args);
    }
}
