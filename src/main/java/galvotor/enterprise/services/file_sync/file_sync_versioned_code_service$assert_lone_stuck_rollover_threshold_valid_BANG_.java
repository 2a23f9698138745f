/*
 * Validates the configured lone-stuck-rollover threshold before the service starts; the service's
 * init calls it with the pe-puppetserver value or its default and goes on only when it returns
 * nil.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * Throws IllegalArgumentException unless pe-puppetserver.lone-stuck-rollover-threshold-minutes is
 * an integer from 1 to Integer/MAX_VALUE.
 */
public final class file_sync_versioned_code_service$assert_lone_stuck_rollover_threshold_valid_BANG_ extends AFunction {
    @Override
    public Object invoke(Object thresholdMinutes) {
        // Only a boxed Long or Integer passes, so 5.0, a ratio or a BigInt is rejected even when
        // whole; the bounds then reject 0 and negatives, and 2147483648 fails the upper check.
        if (!((thresholdMinutes instanceof Long || thresholdMinutes instanceof Integer)
                && ((Number) thresholdMinutes).longValue() > 0 && ((Number) thresholdMinutes).longValue() <= Integer.MAX_VALUE)) {
            throw new IllegalArgumentException("pe-puppetserver.lone-stuck-rollover-threshold-minutes must be an integer from 1 to "
                    + Integer.MAX_VALUE + ", not " + RT.printString(thresholdMinutes));
        }
        return null;
    }
}
