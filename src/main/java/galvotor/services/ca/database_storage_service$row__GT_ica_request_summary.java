/*
 * Maps a database row to a summary map keyed by hyphenated column names. It starts from the nested
 * key-algorithm map and then copies eight fixed columns.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * A ca_ica_requests row as the summary map of list-ica-requests: id, compiler, state, review
 * fields, SKI and key algorithm, without the three PEM columns.
 */
public final class database_storage_service$row__GT_ica_request_summary extends AFunction {
    static final Var KEY_ALGORITHM = RT.var("galvotor.services.ca.database-storage-service", "row->key-algorithm");
    static final String[] COLUMNS = {"id", "compiler_fqdn", "state", "submitted_at", "reviewed_at", "reviewed_by",
        "rejection_reason", "subject_key_id"};

    @Override
    public Object invoke(Object row) {
        // The :key-algorithm entry is always present and holds nil when the row's
        // key_algorithm_type is nil.
        Object m = RT.map(RT.keyword(null, "key-algorithm"), ((IFn) KEY_ALGORITHM.getRawRoot()).invoke(row));
        for (String c : COLUMNS) {
            // Columns absent from the row still appear, with nil values, so every summary has the
            // same key set.
            m = RT.assoc(m, RT.keyword(null, c.replace('_', '-')), RT.get(row, RT.keyword(null, c)));
        }
        return m;
    }
}
