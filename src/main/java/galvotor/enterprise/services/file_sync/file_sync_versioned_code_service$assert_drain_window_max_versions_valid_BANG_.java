/*
 * Validates the configured drain-window version limit.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * Throws IllegalArgumentException unless pe-puppetserver.drain-window-max-versions is a positive
 * integer.
 */
public final class file_sync_versioned_code_service$assert_drain_window_max_versions_valid_BANG_ extends AFunction {
    @Override
    public Object invoke(Object maxVersions) {
        // Only a Long or an Integer passes, so 5 is accepted while 0, -1, 5.0, "5" and nil throw.
        // Clojure reads integer literals as Long.
        if (!((maxVersions instanceof Long || maxVersions instanceof Integer) && ((Number) maxVersions).longValue() > 0)) {
            // printString shows the value in Clojure form, so nil appears as nil and a string
            // keeps its quotes.
            throw new IllegalArgumentException("pe-puppetserver.drain-window-max-versions must be a positive integer, not "
                    + RT.printString(maxVersions));
        }
        return null;
    }
}
