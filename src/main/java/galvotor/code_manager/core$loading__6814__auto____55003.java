/*
 * Loads the namespace's dependencies in a fixed order. clojure.core's vars are referred first, and
 * then every required namespace is loaded through a single require call.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.core: with the compiler's loader bound
 * to this class's loader, it refers clojure.core and requires the namespaces core calls: config,
 * deploys, status, the deploy store, the file-sync storage, kitchensink and data.json.
 */
public final class core$loading__6814__auto____55003 extends AFunction
{
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");
    static final Symbol CORE = Symbol.intern(null, "clojure.core");

    @Override
    public Object invoke() {
        // Binding the compiler's loader to this class's loader lets require resolve the other
        // namespaces through the loader that loaded this class.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(CORE);
            return REQUIRE.applyTo(RT.seq(java.util.Arrays.asList(Symbol.intern(null, "galvotor.code-manager.config"),
                    Symbol.intern(null, "galvotor.code-manager.deploys"), Symbol.intern(null, "galvotor.code-manager.status"),
                    Symbol.intern(null, "galvotor.code-manager.deploy-store"),
                    Symbol.intern(null, "galvotor.enterprise.file-sync-storage"), Symbol.intern(null, "galvotor.kitchensink.core"),
                    Symbol.intern(null, "clojure.data.json"))));
        }
        finally {
            // Popping in finally undoes the push even when a require fails, so the thread's
            // bindings stay balanced.
            Var.popThreadBindings();
        }
    }
}
