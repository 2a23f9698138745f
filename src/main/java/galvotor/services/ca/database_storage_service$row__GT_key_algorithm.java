/*
 * Groups a row's three key-algorithm columns into one nested map, returned only when a type is
 * recorded.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * A ca_ica_requests row's key_algorithm_* columns as {@code {:type :bits :curve}}, or nil when
 * key_algorithm_type is nil.
 */
public final class database_storage_service$row__GT_key_algorithm extends AFunction {
    @Override
    public Object invoke(Object row) {
        Object type = RT.get(row, RT.keyword(null, "key_algorithm_type"));
        // Only the type decides the result. When a type is present, bits and curve are copied even
        // if nil, so a row with a type but no bits yields :bits nil.
        return type == null ? null : RT.map(RT.keyword(null, "type"), type,
                RT.keyword(null, "bits"), RT.get(row, RT.keyword(null, "key_algorithm_bits")),
                RT.keyword(null, "curve"), RT.get(row, RT.keyword(null, "key_algorithm_curve")));
    }
}
