/*
 * Looks up the sequence that owns table.column and returns its current position row.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Where the sequence behind table.column sits, as the sequence's {:last_value :is_called} row, or
 * nil when the column has no sequence.
 */
public final class database$sequence_position extends AFunction
{
    static final Var QUERY = RT.var("clojure.java.jdbc", "query");
    static final Keyword SQ = RT.keyword(null, "sq");

    @Override
    public Object invoke(Object db, Object table, Object column) {
        IFn query = (IFn) QUERY.getRawRoot();
        Object sequence = RT.get(RT.first(query.invoke(db,
                RT.vector("SELECT pg_get_serial_sequence(?, ?) AS sq", table, column))), SQ);
        if (sequence == null) {
            return null;
        }
        // The name comes from the server, already quoted where it needs to be.
        return RT.first(query.invoke(db, RT.vector("SELECT last_value, is_called FROM " + sequence)));
    }
}
