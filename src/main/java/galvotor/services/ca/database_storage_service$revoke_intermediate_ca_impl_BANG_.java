/*
 * Revokes a compiler's intermediate CA. It looks up the service's context and hands that context's
 * :db to the database-storage revoke-intermediate-ca! function, then returns that function's
 * result unchanged.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Moves the live (active or draining) ICA of {@code compiler-fqdn} to 'revoked', stamping
 * revoked_at, and returns {@code {:revoked-serial :revoked-cert-pem}}, the serial parsed from the
 * entity's own cert_pem; throws {@code :no-live-intermediate-ca} when there is none. The root CRL
 * is the caller's to update.
 */
public final class database_storage_service$revoke_intermediate_ca_impl_BANG_ extends AFunction {
    /**
     * RT.var resolves the Var once, at class load. Reading getRawRoot on each call means a later
     * redefinition of the target function is still picked up.
     */
    static final Var CONTEXT = RT.var("galvotor.trapperkeeper.core", "service-context");
    static final Var SQL = RT.var("galvotor.puppetserver.ca.database-storage", "revoke-intermediate-ca!");

    @Override
    public Object invoke(Object self, Object compilerFqdn) {
        // Only the :db entry of the service context is passed on, so a context without :db hands
        // nil to the SQL function.
        Object ctx = ((IFn) CONTEXT.getRawRoot()).invoke(self);
        return ((IFn) SQL.getRawRoot()).invoke(RT.get(ctx, RT.keyword(null, "db")), compilerFqdn);
    }
}
