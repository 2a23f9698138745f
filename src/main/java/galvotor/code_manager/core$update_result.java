/*
 * Stores a step's data in a result under a key, moving any error the data carries up to the
 * result, where the first error recorded is kept.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The result with new-data under new-key, less any :error it carries; that error becomes the
 * result's :error unless the result already has one.
 */
public final class core$update_result extends AFunction
{
    static final Keyword ERROR = RT.keyword(null, "error");

    @Override
    public Object invoke(Object result, Object newKey, Object newData) {
        // Only a map can carry an :error; any other value is stored as it is.
        Object error = newData instanceof IPersistentMap ? RT.get(newData, ERROR) : null;
        Object data = error != null ? ((IPersistentMap) newData).without(ERROR) : newData;
        Object r = RT.assoc(result, newKey, data);
        // An error already on the result wins: result {:error "a"} with new data {:x 1 :error "b"}
        // gives {:error "a", key {:x 1}}.
        return error != null && RT.get(result, ERROR) == null ? RT.assoc(r, ERROR, error) : r;
    }
}
