/*
 * Chains two lookups: get-crl on the storage for the "full" CRL, then crl-serials on the result.
 * This gives pending-revocations-detail the serials that are already published, so it can leave
 * them out.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The set of BigInteger serials the CRLs of {@code storage}'s published "full" chain revoke,
 * read through the protocol's get-crl; empty when there is no CRL yet.
 */
public final class database_storage_service$published_full_crl_serials extends AFunction {
    static final Var GET_CRL = RT.var("galvotor.services.protocols.ca-storage", "get-crl");
    static final Var CRL_SERIALS = RT.var("galvotor.puppetserver.ca.database-storage", "crl-serials");

    @Override
    public Object invoke(Object storage) {
        // The storage argument is dispatched through the protocol Var, so the service itself can
        // be passed in.
        return ((IFn) CRL_SERIALS.getRawRoot()).invoke(((IFn) GET_CRL.getRawRoot()).invoke(storage, "full"));
    }
}
