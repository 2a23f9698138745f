/*
 * Reads the node's replication mode from the config's global section and normalizes it to a
 * keyword.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The node's HA role from global.replication-mode of the config, as a keyword (:none, :source or
 * :replica); :none, a primary, when the key is absent.
 */
public final class database$replication_mode extends AFunction
{
    static final Keyword GLOBAL = RT.keyword(null, "global");
    static final Keyword REPLICATION_MODE = RT.keyword(null, "replication-mode");
    static final Keyword NONE = RT.keyword(null, "none");

    @Override
    public Object invoke(Object config) {
        Object mode = RT.get(RT.get(config, GLOBAL), REPLICATION_MODE);
        // A keyword is kept as it is, any other value is converted through toString, so the string
        // "replica" becomes :replica; absence yields :none.
        return mode == null ? NONE : mode instanceof Keyword ? mode : RT.keyword(null, mode.toString());
    }
}
