/*
 * Assembles the argument vector for an environment deploy by appending to a persistent vector in a
 * fixed order. For example, ("prod", nil, true, false) gives [deploy environment prod --modules
 * --incremental].
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * The deploy tool's arguments for an environment deploy: "deploy environment", the name (none for
 * every environment), --modules with --incremental unless full-deploy?, and
 * --default-branch-override when one is given.
 */
public final class core$build_deploy_environment_args extends AFunction
{
    @Override
    public Object invoke(Object envName, Object defaultBranchOverride, Object deployModules, Object fullDeploy) {
        PersistentVector args = PersistentVector.create("deploy", "environment");
        if (envName != null) {
            args = args.cons(envName);
        }
        if (RT.booleanCast(deployModules)) {
            args = args.cons("--modules");
            if (!RT.booleanCast(fullDeploy)) {
                args = args.cons("--incremental");
            }
        }
        if (defaultBranchOverride != null) {
            // The override value must directly follow its flag, which is why the two conses are
            // chained.
            args = args.cons("--default-branch-override").cons(defaultBranchOverride);
        }
        return args;
    }
}
