/*
 * Normalises the configured replication mode so that later checks compare keywords only.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Tuple;

/**
 * Reads {@code [:global :replication-mode]} through {@code get-in-config-fn}: :none when absent,
 * a string as its keyword, anything else unchanged for validate-replication-mode! to report.
 */
public final class database_storage_service$read_replication_mode extends AFunction {
    static final Object PATH = Tuple.create(RT.keyword(null, "global"), RT.keyword(null, "replication-mode"));

    @Override
    public Object invoke(Object getInConfigFn) {
        Object mode = ((IFn) getInConfigFn).invoke(PATH);
        // For example, a configured value of "replica" becomes :replica, no value becomes :none,
        // and the keyword :none stays as it is.
        return mode == null ? RT.keyword(null, "none") : mode instanceof String ? RT.keyword(null, (String) mode) : mode;
    }
}
