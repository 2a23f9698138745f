/*
 * Rejects a repo configuration that this service cannot compare by commit.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * Throws IllegalArgumentException when the repo {@code repo-id} uses external shas: its retained
 * versions are then named by signatures that the code ids' commits can never match.
 */
public final class file_sync_versioned_code_service$assert_comparable_code_ids_BANG_ extends AFunction {
    @Override
    public Object invoke(Object repoId, Object useExternalSha) {
        // booleanCast treats only nil and false as false, so any other value, including a string,
        // throws.
        if (RT.booleanCast(useExternalSha)) {
            throw new IllegalArgumentException("code-version-status cannot serve file-sync.repos." + repoId
                    + " with use-external-sha: its retained versions are not named by commit");
        }
        // Returns nil when the repo can be served.
        return null;
    }
}
