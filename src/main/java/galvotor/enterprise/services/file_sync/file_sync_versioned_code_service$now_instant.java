/*
 * Returns the wall-clock instant; code-version-status reads it once per call.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;

import java.time.Instant;

/**
 * The current instant, the clock code-version-status' diagnostics read.
 */
public final class file_sync_versioned_code_service$now_instant extends AFunction {
    @Override
    public Object invoke() {
        return Instant.now();
    }
}
