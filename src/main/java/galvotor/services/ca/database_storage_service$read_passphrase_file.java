/*
 * Wraps migration-core's reader so that callers of this namespace see the missing-file case under
 * their own :kind. Any other ExceptionInfo is rethrown unchanged, and exceptions that are not
 * ExceptionInfo pass through untouched.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The trimmed content of the passphrase file at {@code path}, read by migration-core; its
 * missing-file error is thrown again under {@code ::missing-passphrase-file}.
 */
public final class database_storage_service$read_passphrase_file extends AFunction {
    static final Var READ = RT.var("galvotor.puppetserver.ca.migration-core", "read-passphrase-file");
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword CORE_MISSING = RT.keyword("galvotor.puppetserver.ca.migration-core", "missing-passphrase-file");

    @Override
    public Object invoke(Object path) {
        try {
            return ((IFn) READ.getRawRoot()).invoke(path);
        } catch (ExceptionInfo e) {
            // Only the missing-file kind is translated; for example, an error with a different
            // :kind keeps its original data and stack.
            if (!CORE_MISSING.equals(RT.get(e.getData(), KIND))) {
                throw e;
            }
            // The new error keeps the message and every other data key, swaps only :kind, and
            // chains the original as its cause.
            throw new ExceptionInfo(e.getMessage(), (IPersistentMap) RT.assoc(e.getData(), KIND,
                    RT.keyword("galvotor.services.ca.database-storage-service", "missing-passphrase-file")), e);
        }
    }
}
