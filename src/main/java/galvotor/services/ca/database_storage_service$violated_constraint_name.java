/*
 * Searches an exception's cause and next-exception links breadth-first for the first PostgreSQL
 * server error that names a constraint, and returns that name.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import org.postgresql.util.PSQLException;
import org.postgresql.util.ServerErrorMessage;

/**
 * The name of the constraint a PSQLException in {@code e}'s chain (causes and next exceptions
 * both) reports, or nil when none does.
 */
public final class database_storage_service$violated_constraint_name extends AFunction {
    @Override
    public Object invoke(Object e) {
        Deque<Throwable> todo = new ArrayDeque<>();
        // The identity-based seen map inspects each Throwable once and keeps cycles in the cause
        // or next-exception links from looping forever.
        Map<Throwable, Boolean> seen = new IdentityHashMap<>();
        todo.add((Throwable) e);
        while (!todo.isEmpty()) {
            // add appends at the tail and pop takes from the head, so nodes are visited
            // breadth-first. For e with cause c and next exception n, the order is e, c, n.
            Throwable t = todo.pop();
            if (seen.put(t, Boolean.TRUE) != null) {
                continue;
            }
            if (t instanceof PSQLException) {
                ServerErrorMessage m = ((PSQLException) t).getServerErrorMessage();
                // A PSQLException without a server message, or whose message names no constraint,
                // does not end the search; its links are still followed.
                if (m != null && m.getConstraint() != null) {
                    return m.getConstraint();
                }
            }
            if (t.getCause() != null) {
                todo.add(t.getCause());
            }
            if (t instanceof SQLException && ((SQLException) t).getNextException() != null) {
                todo.add(((SQLException) t).getNextException());
            }
        }
        return null;
    }
}
