/*
 * Extends deploy->response: the single :error is removed, :errors is always present (an empty
 * vector when unset), and :synced-clients is always present as a vector.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * deploy->response with the deploy's whole :errors vector in place of its first :error, and the
 * file-sync clients it has reached as :synced-clients.
 */
public final class core$deploy_status__GT_response extends AFunction
{
    static final Var DEPLOY_RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");
    static final Var SORT = RT.var("clojure.core", "sort");

    @Override
    public Object invoke(Object deploy) {
        IPersistentMap r = (IPersistentMap) ((IFn) DEPLOY_RESPONSE.getRawRoot()).invoke(deploy);
        Object errors = RT.get(deploy, RT.keyword(null, "errors"));
        Object clients = RT.get(deploy, RT.keyword(null, "synced-clients"));
        // Client names are ordered with clojure.core/sort, so ["b" "a"] gives ["a" "b"], and a
        // missing list becomes an empty one.
        return r.without(RT.keyword(null, "error"))
                .assoc(RT.keyword(null, "errors"), errors == null ? PersistentVector.EMPTY : errors)
                .assoc(RT.keyword(null, "synced-clients"), PersistentVector.create(RT.seq(((IFn) SORT.getRawRoot()).invoke(clients == null ? PersistentVector.EMPTY : clients))));
    }
}
