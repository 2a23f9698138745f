/*
 * Always throws and never returns normally. It picks one of two ex-info kinds by reading the
 * request's current state through the caller's transaction handle.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Throws {@code :ica-request-not-found} when no ca_ica_requests row has {@code request-id}, else
 * {@code :ica-request-not-pending}, reading in the caller's transaction {@code tx}.
 */
public final class database_storage_service$throw_ica_request_not_found_or_not_pending_BANG_ extends AFunction {
    static final Var QUERY = RT.var("clojure.java.jdbc", "query");

    @Override
    public Object invoke(Object tx, Object requestId) {
        // Takes the first row of the query result, which is nil when no row has this id.
        Object row = RT.first(((IFn) QUERY.getRawRoot()).invoke(tx,
                RT.vector("SELECT state FROM ca_ica_requests WHERE id = ?", requestId)));
        if (row == null) {
            throw new ExceptionInfo("No ICA request " + requestId, RT.map(RT.keyword(null, "kind"),
                    RT.keyword(null, "ica-request-not-found"), RT.keyword(null, "id"), requestId));
        }
        // Every existing row reaches this line whatever its state, so call this only once the
        // caller knows the request is not in the state it needed.
        throw new ExceptionInfo("ICA request " + requestId + " is " + RT.get(row, RT.keyword(null, "state"))
                + ", not pending", RT.map(RT.keyword(null, "kind"), RT.keyword(null, "ica-request-not-pending"),
                RT.keyword(null, "id"), requestId, RT.keyword(null, "state"), RT.get(row, RT.keyword(null, "state"))));
    }
}
