/*
 * Service-side decommission: looks up the service context, runs the SQL helper against its :db,
 * and then updates the in-memory key cache.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Compare-and-set of the ICA {@code ski} from 'draining' to 'decommissioned' (revoked_at
 * stamped) that wipes its stored key in the same transaction, and forgets the key's cache entry;
 * throws {@code :no-such-intermediate-ca} when no row has {@code ski}, {@code :ica-not-draining}
 * when its row is in another state. Returns nil.
 */
public final class database_storage_service$decommission_intermediate_ca_impl_BANG_ extends AFunction {
    static final Var CONTEXT = RT.var("galvotor.trapperkeeper.core", "service-context");
    static final Var SQL = RT.var("galvotor.puppetserver.ca.database-storage", "decommission-intermediate-ca!");

    @Override
    public Object invoke(Object self, Object ski) {
        // self is the service instance. Its context map holds :db and the !key-cache atom.
        Object ctx = ((IFn) CONTEXT.getRawRoot()).invoke(self);
        ((IFn) SQL.getRawRoot()).invoke(RT.get(ctx, RT.keyword(null, "db")), ski);
        ((Atom) RT.get(ctx, RT.keyword(null, "!key-cache"))).swap(RT.var("clojure.core", "dissoc"), ski);
        return null;
    }
}
