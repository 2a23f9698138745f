/*
 * Replaces fields of the status atom in one atomic swap, with one arity for each number of fields
 * to set.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Sets the state of the status atom, and its status and alerts when given.
 */
public final class status$update_status_BANG_ extends AFunction
{
    static final Var ASSOC = RT.var("clojure.core", "assoc");
    static final Keyword STATE = RT.keyword(null, "state");
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword ALERTS = RT.keyword(null, "alerts");

    @Override
    public Object invoke(Object statusAtom, Object newState) {
        // Only :state changes; status and alerts keep their values.
        return ((Atom) statusAtom).swap((IFn) ASSOC.getRawRoot(), STATE, newState);
    }

    @Override
    public Object invoke(Object statusAtom, Object newState, Object newStatus) {
        // swap calls assoc with the map, :state and the new state, then the listed :status pair,
        // so both keys change in one step.
        return ((Atom) statusAtom).swap((IFn) ASSOC.getRawRoot(), STATE, newState, RT.list(STATUS, newStatus));
    }

    @Override
    public Object invoke(Object statusAtom, Object newState, Object newStatus, Object newAlerts) {
        // All three keys change together, so a reader never sees the new state alongside the old
        // alerts.
        return ((Atom) statusAtom).swap((IFn) ASSOC.getRawRoot(), STATE, newState,
                RT.list(STATUS, newStatus, ALERTS, newAlerts));
    }
}
