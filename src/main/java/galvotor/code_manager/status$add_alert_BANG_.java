/*
 * Adds one alert to the status atom's :alerts, keeping the earlier alerts in order.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Appends new-alert to the :alerts vector of the status atom.
 */
public final class status$add_alert_BANG_ extends AFunction
{
    static final Var UPDATE = RT.var("clojure.core", "update");
    static final Var FNIL = RT.var("clojure.core", "fnil");
    static final Var CONJ = RT.var("clojure.core", "conj");

    @Override
    public Object invoke(Object statusAtom, Object newAlert) {
        // fnil makes conj start from an empty vector when :alerts is nil, so the alert is appended
        // at the end instead of being conj'd onto nil, which would build a list.
        Object conj = ((IFn) FNIL.getRawRoot()).invoke(CONJ.getRawRoot(), clojure.lang.PersistentVector.EMPTY);
        // swap calls update with the current map, :alerts, the wrapped conj and the alert,
        // retrying on contention.
        return ((Atom) statusAtom).swap((IFn) UPDATE.getRawRoot(), RT.keyword(null, "alerts"), conj, RT.list(newAlert));
    }
}
