/*
 * Runs at namespace load time, before the rest of the namespace body.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.status: with the compiler's loader
 * bound to this class's loader, it refers clojure.core. The status functions call no other
 * namespace.
 */
public final class status$loading__6814__auto____56919 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Symbol CORE = Symbol.intern(null, "clojure.core");

    @Override
    public Object invoke() {
        // Binding Compiler.LOADER makes any class loading done during refer go through the loader
        // that loaded this class.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            return REFER.invoke(CORE);
        }
        finally {
            // Popping in finally keeps the thread's binding stack balanced even when refer throws.
            Var.popThreadBindings();
        }
    }
}
