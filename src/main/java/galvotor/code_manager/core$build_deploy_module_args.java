/*
 * Appends each module name from moduleList after the fixed prefix, keeping their order; an empty
 * or nil list leaves just [deploy module --environment env].
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * The deploy tool's arguments to deploy the named modules of one environment.
 */
public final class core$build_deploy_module_args extends AFunction
{
    @Override
    public Object invoke(Object envName, Object moduleList) {
        PersistentVector args = PersistentVector.create("deploy", "module", "--environment", envName);
        for (ISeq s = RT.seq(moduleList); s != null; s = s.next()) {
            args = args.cons(s.first());
        }
        return args;
    }
}
