/*
 * Chooses between the module-only deploy and the whole-environment deploy, runs it, and normalizes
 * its result. The returned map always has :error, holding nil on success or a deploy-failure map
 * otherwise.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Runs the deploy tool for the deploy (only the flags' :modules when it names any) and returns
 * its output with :error nil on success, or the r10k-output->deploy-failure map when the run
 * failed or exited non-zero.
 */
public final class core$inner_deploy extends AFunction
{
    static final Var GENERIC = RT.var("galvotor.code-manager.core", "inner-deploy-generic");
    static final Var MODULES = RT.var("galvotor.code-manager.core", "inner-deploy-modules");
    static final Var FAILURE = RT.var("galvotor.code-manager.core", "r10k-output->deploy-failure");
    static final Keyword ERROR = RT.keyword(null, "error");

    @Override
    public Object invoke(Object deploy, Object runtimeCfg, Object flags) {
        // Only a non-empty :modules sequence picks the module path; an empty vector or nil does
        // not.
        Var run = RT.seq(RT.get(flags, RT.keyword(null, "modules"))) != null ? MODULES : GENERIC;
        Object output = ((IFn) run.getRawRoot()).invoke(deploy, runtimeCfg, flags);
        // Success needs both no :error and an exit code equal to the long 0. A nil exit code
        // counts as a failure.
        boolean failed = RT.get(output, ERROR) != null || !Long.valueOf(0).equals(RT.get(output, RT.keyword(null, "exit-code")));
        return RT.assoc(output, ERROR, failed
                ? ((IFn) FAILURE.getRawRoot()).invoke(output, RT.get(deploy, RT.keyword(null, "corrected-name"))) : null);
    }
}
