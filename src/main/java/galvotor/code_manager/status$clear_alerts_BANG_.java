/*
 * Resets the status atom's alerts and leaves its state and status untouched.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Empties the :alerts vector of the status atom.
 */
public final class status$clear_alerts_BANG_ extends AFunction
{
    static final Var ASSOC = RT.var("clojure.core", "assoc");

    @Override
    public Object invoke(Object statusAtom) {
        // Using assoc with an empty vector rather than dissoc keeps :alerts a vector, so later
        // add-alert! calls still append.
        return ((Atom) statusAtom).swap((IFn) ASSOC.getRawRoot(), RT.keyword(null, "alerts"), PersistentVector.EMPTY);
    }
}
