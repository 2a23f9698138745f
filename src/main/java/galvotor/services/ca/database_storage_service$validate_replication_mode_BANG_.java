/*
 * Validates a replication mode against the set held in the valid-replication-modes var and throws
 * ex-info that carries the rejected value.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Throws {@code ::invalid-replication-mode} unless {@code mode} is :none, :replica or :source.
 * Returns nil.
 */
public final class database_storage_service$validate_replication_mode_BANG_ extends AFunction {
    static final String NS = "galvotor.services.ca.database-storage-service";
    static final Var VALID = RT.var(NS, "valid-replication-modes");

    @Override
    public Object invoke(Object mode) {
        // The var's root must be a persistent set. Membership uses Clojure equality, so the string
        // "none" is rejected while the keyword :none is accepted.
        if (!((IPersistentSet) VALID.getRawRoot()).contains(mode)) {
            throw new ExceptionInfo("global.replication-mode must be one of none, replica or source, got "
                    + RT.printString(mode), RT.map(RT.keyword(null, "kind"), RT.keyword(NS, "invalid-replication-mode"),
                    RT.keyword(null, "mode"), mode));
        }
        return null;
    }
}
