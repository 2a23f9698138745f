/*
 * Converts an Instant to a UTC ZonedDateTime and passes it to the kitchensink formatter. The
 * argument must be an Instant, or the cast throws ClassCastException.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * An Instant as kitchensink's timestamp string, in UTC: fractional seconds at their natural width
 * and none for a whole second.
 */
public final class core$format_date_time extends AFunction
{
    static final Var TIMESTAMP = RT.var("galvotor.kitchensink.core", "ZonedDateTime->timestamp-string");

    @Override
    public Object invoke(Object instant) {
        return ((IFn) TIMESTAMP.getRawRoot()).invoke(ZonedDateTime.ofInstant((Instant) instant, ZoneOffset.UTC));
    }
}
