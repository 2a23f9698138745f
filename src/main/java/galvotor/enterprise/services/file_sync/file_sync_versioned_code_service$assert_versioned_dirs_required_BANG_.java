/*
 * Guards the versioned-code setup in init: a repo that keeps no earlier versions cannot serve an
 * older code id, so startup stops instead.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * Throws IllegalArgumentException when code version consistency is enabled but the repo
 * {@code repo-id} does not run with versioned-dirs, so no previous version is on disk to serve.
 */
public final class file_sync_versioned_code_service$assert_versioned_dirs_required_BANG_ extends AFunction {
    @Override
    public Object invoke(Object repoId, Object versionedCodeEnabled, Object useVersionedDirs) {
        // Both flags go through RT.booleanCast, so nil counts as false; init calls this only when
        // a versioned-code section exists and then always passes true for versionedCodeEnabled.
        if (RT.booleanCast(versionedCodeEnabled) && !RT.booleanCast(useVersionedDirs)) {
            throw new IllegalArgumentException("versioned-code needs file-sync.repos." + repoId
                    + ".versioned-dirs: true; in basic mode no previous version of " + repoId + " is kept to serve");
        }
        return null;
    }
}
