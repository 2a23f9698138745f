/*
 * Validates and normalizes one duration setting: a string goes through the certificate-authority
 * duration parser first, and the result must then be an Integer or Long that is not below zero.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Parses a duration setting (whole seconds, or a string for ca/duration-str->sec) to a
 * non-negative Long of seconds, throwing IllegalArgumentException naming the setting path
 * {@code label} when the value is of another type, unparseable or negative.
 */
public final class versioned_code_core$parse_duration_seconds_BANG_ extends AFunction
{
    /**
     * The var is resolved once at class load, but getRawRoot is read on every call, so a redefined
     * root takes effect.
     */
    static final Var DURATION_STR_TO_SEC = RT.var("galvotor.puppetserver.certificate-authority", "duration-str->sec");

    @Override
    public Object invoke(Object label, Object value) {
        Object seconds = value;
        if (value instanceof String) {
            // Whatever the parser returns is checked below exactly like a direct value, and errors
            // still print the original string.
            seconds = ((IFn) DURATION_STR_TO_SEC.getRawRoot()).invoke(value);
        }
        // Doubles, ratios, BigInts and other Numbers are refused here, so 1.5 fails even though it
        // is numeric.
        if (!(seconds instanceof Long || seconds instanceof Integer)) {
            throw new IllegalArgumentException(label + " must be a whole number of seconds or a duration such as \"5m\", not "
                    + RT.printString(value));
        }
        long s = ((Number) seconds).longValue();
        // Zero passes and comes back as 0L.
        if (s < 0) {
            throw new IllegalArgumentException(label + " must not be negative: " + RT.printString(value));
        }
        return s;
    }
}
