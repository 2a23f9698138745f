/*
 * Service-side drain: passes the :db of the service context and the compiler FQDN to the SQL
 * helper and returns what it returns.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Moves the active ICA of {@code compiler-fqdn} to 'draining', stamping draining_since; throws
 * {@code :drain-requires-active} when it has no ICA in state 'active'.
 */
public final class database_storage_service$drain_intermediate_ca_impl_BANG_ extends AFunction {
    static final Var CONTEXT = RT.var("galvotor.trapperkeeper.core", "service-context");
    static final Var SQL = RT.var("galvotor.puppetserver.ca.database-storage", "drain-intermediate-ca!");

    @Override
    public Object invoke(Object self, Object compilerFqdn) {
        Object ctx = ((IFn) CONTEXT.getRawRoot()).invoke(self);
        // Unlike decommission, this does not touch the key cache, so a cached key for the ICA
        // stays cached while it drains.
        return ((IFn) SQL.getRawRoot()).invoke(RT.get(ctx, RT.keyword(null, "db")), compilerFqdn);
    }
}
