/*
 * Classifies a SQLException by its SQLState, matching only the exact code 23503.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import java.sql.SQLException;

/**
 * True when the SQLException {@code e} is a PostgreSQL foreign-key violation (23503).
 */
public final class database_storage_service$foreign_key_violation_QMARK_ extends AFunction {
    @Override
    public Object invoke(Object e) {
        // e must be a SQLException. A nil SQLState yields false.
        return "23503".equals(((SQLException) e).getSQLState());
    }
}
