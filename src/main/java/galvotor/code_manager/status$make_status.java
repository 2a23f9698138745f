/*
 * Builds the initial status atom that the other status functions read and update.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * A new status atom: state :starting, an empty status map and no alerts.
 */
public final class status$make_status extends AFunction
{
    @Override
    public Object invoke() {
        // :alerts starts as a vector so add-alert! appends to it, and :status starts as an empty
        // map so status can assoc into it.
        return new Atom(RT.map(RT.keyword(null, "state"), RT.keyword(null, "starting"),
                RT.keyword(null, "status"), RT.map(), RT.keyword(null, "alerts"), PersistentVector.EMPTY));
    }
}
