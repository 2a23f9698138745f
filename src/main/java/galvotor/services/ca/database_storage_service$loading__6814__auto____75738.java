/*
 * Makes this namespace's dependencies available before its other Vars are used. Compiler.LOADER is
 * bound to this class's loader only for this call, and the binding is popped in a finally block,
 * so it does not outlive the call even when a require throws. clojure.core is referred before
 * anything is required. The namespaces then load one by one in the order of REQUIRED, and the
 * first failure stops the remaining ones and propagates to the caller. The function returns nil
 * when it succeeds.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.services.ca.database-storage-service: with the
 * compiler's loader bound to this class's loader, it refers clojure.core and requires the
 * namespaces whose Vars this one copies while loading or calls: the shared construction, the SQL
 * namespace, migration-core, the metrics check, the protocol, the pool and jdbc-util stand-ins,
 * clojure.java.jdbc, the ssl-utils stand-in and the host's config, metrics and status services.
 */
public final class database_storage_service$loading__6814__auto____75738 extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");
    static final String[] REQUIRED = {"clojure.java.jdbc", "galvotor.jdbc-util.core", "galvotor.jdbc-util.pool",
        "galvotor.services.ca.database-storage-common", "galvotor.services.ca.storage-metrics-common",
        "galvotor.puppetserver.ca.database-storage", "galvotor.puppetserver.ca.migration-core",
        "galvotor.services.protocols.ca-storage", "galvotor.trapperkeeper.core",
        "galvotor.trapperkeeper.services.config", "galvotor.trapperkeeper.services.metrics",
        "galvotor.trapperkeeper.services.status", "galvotor.ssl-utils.core"};

    @Override
    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            // REQUIRED is walked front to back, so it sets the load order.
            for (String ns : REQUIRED) {
                REQUIRE.invoke(Symbol.intern(null, ns));
            }
            return null;
        } finally {
            Var.popThreadBindings();
        }
    }
}
