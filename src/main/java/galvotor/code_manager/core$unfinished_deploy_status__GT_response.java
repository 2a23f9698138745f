/*
 * Converts each unfinished deploy with deploy->response and sorts the results into a map with
 * :queued and :deploying vectors, according to each deploy's :status.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * {:queued [...] :deploying [...]}: deploy->response of each unfinished deploy, by its status.
 */
public final class core$unfinished_deploy_status__GT_response extends AFunction
{
    static final Var DEPLOY_RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");

    @Override
    public Object invoke(Object deploys) {
        PersistentVector queued = PersistentVector.EMPTY;
        PersistentVector deploying = PersistentVector.EMPTY;
        // A vector's cons appends at the end, so each vector keeps the order of the input deploys;
        // nil or empty input gives two empty vectors.
        for (ISeq s = RT.seq(deploys); s != null; s = s.next()) {
            Object r = ((IFn) DEPLOY_RESPONSE.getRawRoot()).invoke(s.first());
            // Only :deploying goes to the deploying vector; any other status, nil included, counts
            // as queued.
            if (RT.keyword(null, "deploying").equals(RT.get(s.first(), RT.keyword(null, "status")))) {
                deploying = deploying.cons(r);
            } else {
                queued = queued.cons(r);
            }
        }
        return RT.map(RT.keyword(null, "queued"), queued, RT.keyword(null, "deploying"), deploying);
    }
}
