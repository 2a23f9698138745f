/*
 * Interns the CaStorageService Var in the ca-storage namespace and gives it an empty map only when
 * no root exists, always returning null.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * {@code (defonce CaStorageService {})}, defprotocol's first step: interns the protocol Var and
 * binds it to an empty map only when it has no root yet, so a reload keeps the protocol's
 * extensions.
 */
public final class ca_storage$fn__64046 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.protocols.ca-storage", "CaStorageService");
        // Any existing root is left untouched, whatever it holds.
        if (!v.hasRoot()) {
            v.bindRoot(PersistentArrayMap.EMPTY);
        }
        return null;
    }
}
