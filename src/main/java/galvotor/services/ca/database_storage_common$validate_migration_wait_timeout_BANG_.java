/*
 * Checks the optional migration wait timeout in the config before it is used, throwing an ex-info
 * tagged with the caller's kind when the value is unusable. The upper bound is read from the
 * max-migration-wait-timeout-ms Var on each call.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

/**
 * Throws {@code kind} when certificate-authority.database.migration-wait-timeout-ms is present
 * but not a positive integer, or above max-migration-wait-timeout-ms. Returns nil otherwise,
 * absent included.
 */
public final class database_storage_common$validate_migration_wait_timeout_BANG_ extends AFunction {
    static final Var GET_IN = RT.var("clojure.core", "get-in");
    static final Var IS_INTEGER = RT.var("clojure.core", "integer?");
    static final Var MAX_MS = RT.var("galvotor.services.ca.database-storage-common", "max-migration-wait-timeout-ms");
    static final Object PATH = Tuple.create(RT.keyword(null, "certificate-authority"), RT.keyword(null, "database"),
            RT.keyword(null, "migration-wait-timeout-ms"));

    @Override
    public Object invoke(Object config, Object kind) {
        // get-in returns nil when any map along the path is missing, which also counts as absent.
        Object v = ((IFn) GET_IN.getRawRoot()).invoke(config, PATH);
        if (v == null) {
            return null;
        }
        String problem = null;
        // integer? rejects doubles such as 1500.0 and numeric strings. The || short-circuits, so
        // isPos sees only integers, and it rejects zero and negatives.
        if (!RT.booleanCast(((IFn) IS_INTEGER.getRawRoot()).invoke(v)) || !Numbers.isPos(v)) {
            problem = "must be a positive integer number of milliseconds";
        } else if (Numbers.gt(v, MAX_MS.getRawRoot())) {
            problem = "must not exceed " + MAX_MS.getRawRoot() + " ms (30 minutes)";
        }
        if (problem != null) {
            // printString shows the offending value as data, so a string appears in quotes. The
            // ex-data carries :kind and :value.
            throw new ExceptionInfo("certificate-authority.database.migration-wait-timeout-ms " + problem + ", got "
                    + RT.printString(v), RT.map(RT.keyword(null, "kind"), kind, RT.keyword(null, "value"), v));
        }
        return null;
    }
}
