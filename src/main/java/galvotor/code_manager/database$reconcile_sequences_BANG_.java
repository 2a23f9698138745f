/*
 * Moves each listed sequence past the largest value already in its column, using the pool
 * library's reconcile-sequence-for-column!. sequence-position is read before and after each move,
 * and next-value compares the ids it would hand out, so only sequences that actually moved are
 * logged.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Moves each sequence in db-sequences past the largest value in its column, through the pool
 * library, and logs each one whose next value moved. Returns nil.
 */
public final class database$reconcile_sequences_BANG_ extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.database");
    static final Var DB_SEQUENCES = RT.var("galvotor.code-manager.database", "db-sequences");
    static final Var SEQUENCE_POSITION = RT.var("galvotor.code-manager.database", "sequence-position");
    static final Var NEXT_VALUE = RT.var("galvotor.code-manager.database", "next-value");
    static final Var RECONCILE = RT.var("galvotor.jdbc-util.core", "reconcile-sequence-for-column!");

    @Override
    public Object invoke(Object db) {
        IFn position = (IFn) SEQUENCE_POSITION.getRawRoot();
        IFn nextValue = (IFn) NEXT_VALUE.getRawRoot();
        // Each entry of db-sequences is read as a [table column] pair by position.
        for (ISeq s = RT.seq(DB_SEQUENCES.getRawRoot()); s != null; s = s.next()) {
            Object table = RT.nth(s.first(), 0);
            Object column = RT.nth(s.first(), 1);
            // The position is read before reconciling so the move can be detected afterwards.
            Object before = position.invoke(db, table, column);
            ((IFn) RECONCILE.getRawRoot()).invoke(db, table, column);
            // When the column has no sequence both positions are nil, next-value gives nil twice,
            // and nothing is logged.
            Object from = nextValue.invoke(before);
            Object to = nextValue.invoke(position.invoke(db, table, column));
            // Util.equiv compares numbers by value, so a Long and an Integer holding 42 count as
            // unmoved.
            if (!Util.equiv(from, to)) {
                LOG.info("Moved the sequence of {}.{}: next id {} instead of {}", table, column, to, from);
            }
        }
        return null;
    }
}
