/*
 * Sets up the database namespace's dependencies while the namespace loads. It binds the compiler
 * loader, refers clojure.core and requires the jdbc and pool namespaces that the other functions
 * call through vars.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.database: with the compiler's loader
 * bound to this class's loader, it refers clojure.core and requires clojure.java.jdbc and the
 * pool and migration library's core and pool namespaces, which the functions call.
 */
public final class database$loading__6814__auto____58462 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    @Override
    public Object invoke() {
        // With LOADER bound, the required namespaces resolve their classes through this class's
        // loader rather than the thread's default.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            return REQUIRE.invoke(Symbol.intern(null, "clojure.java.jdbc"), Symbol.intern(null, "galvotor.jdbc-util.core"),
                    Symbol.intern(null, "galvotor.jdbc-util.pool"));
        }
        finally {
            // Popping in finally restores the previous binding even when refer or require throws.
            Var.popThreadBindings();
        }
    }
}
