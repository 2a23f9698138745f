/*
 * Classifies a SQLException by its SQLSTATE and returns a Boolean that is true only for 23505. A
 * null state gives false, and an argument that is not a SQLException fails the cast.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import java.sql.SQLException;

/**
 * True when the SQLException {@code e} is a PostgreSQL unique-constraint violation (23505).
 */
public final class database_storage_service$unique_violation_QMARK_ extends AFunction {
    @Override
    public Object invoke(Object e) {
        return "23505".equals(((SQLException) e).getSQLState());
    }
}
