/*
 * Loading step for storage-metrics-common. It binds Compiler.LOADER to this class's loader, refers
 * clojure.core and returns refer's result.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.storage-metrics-common: with the
 * compiler's loader bound to this class's loader, it refers clojure.core. The one function here
 * reads the config through the fn it is given, so nothing else is required.
 */
public final class storage_metrics_common$loading__6814__auto____75030 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");

    @Override
    public Object invoke() {
        // Popping the binding in finally keeps the thread's binding stack balanced even if refer
        // throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            return REFER.invoke(Symbol.intern(null, "clojure.core"));
        }
        finally {
            Var.popThreadBindings();
        }
    }
}
