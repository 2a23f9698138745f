/*
 * Loading step for legacy-routes-service. It binds Compiler.LOADER to this class's loader and
 * refers clojure.core. It then requires six namespaces in argument order through applyTo over a
 * seq of symbols and returns require's result.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.legacy-routes.legacy-routes-service: with
 * the compiler's loader bound to this class's loader, it refers clojure.core and requires the host,
 * its config and webrouting services, the master and legacy routes cores and the request handler.
 */
public final class legacy_routes_service$loading__6814__auto____81127 extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");
    static final Symbol CORE = Symbol.intern(null, "clojure.core");

    @Override
    public Object invoke() {
        // The binding is popped in finally, so a failing require does not leave it on the thread.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(CORE);
            // applyTo spreads the array as six separate arguments. The Vars that the service reify
            // resolves at init come from these namespaces.
            return REQUIRE.applyTo(RT.seq(new Object[] {
                Symbol.intern(null, "galvotor.trapperkeeper.core"),
                Symbol.intern(null, "galvotor.trapperkeeper.services.config"),
                Symbol.intern(null, "galvotor.trapperkeeper.services.webrouting"),
                Symbol.intern(null, "galvotor.services.master.master-core"),
                Symbol.intern(null, "galvotor.services.legacy-routes.legacy-routes-core"),
                Symbol.intern(null, "galvotor.services.request-handler.request-handler-service")}));
        } finally {
            Var.popThreadBindings();
        }
    }
}
