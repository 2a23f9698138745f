/*
 * Picks which passphrase file to read, reads it through this namespace's read-passphrase-file, and
 * reports the choice in a map that init keeps as the passphrase info. A leftover .new file wins
 * over the plain file.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;

/**
 * Reads the CA private-key passphrase: from {@code <path>.new} when an interrupted rotation left
 * one (then {@code :new-file-present?} is true), else from {@code path}. Returns
 * {@code {:passphrase :new-file-present? :passphrase-file :new-file-path}}.
 */
public final class database_storage_service$load_passphrase extends AFunction {
    static final Var READ = RT.var("galvotor.services.ca.database-storage-service", "read-passphrase-file");

    @Override
    public Object invoke(Object path) {
        // The .new path is computed even when it is not used, so the returned map always carries
        // :new-file-path; with path "p" it is "p.new".
        String newPath = path + ".new";
        // A null path never selects the .new file, and a .new directory does not count because
        // isFile is false for it.
        boolean fromNew = path != null && new File(newPath).isFile();
        return RT.map(RT.keyword(null, "passphrase"), ((IFn) READ.getRawRoot()).invoke(fromNew ? newPath : path),
                RT.keyword(null, "new-file-present?"), fromNew,
                RT.keyword(null, "passphrase-file"), path,
                RT.keyword(null, "new-file-path"), newPath);
    }
}
