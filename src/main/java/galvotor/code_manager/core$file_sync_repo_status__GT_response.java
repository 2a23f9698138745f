/*
 * Builds the status body reporting what the file-sync storage holds. It walks the repo ids in
 * order, reads each repository's latest-commit date from the status map, and adds one entry for
 * each submodule that get-submodule-data finds. Every environment of a repository therefore
 * carries that repository's date.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IMapEntry;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * {:deployed [{:environment :date :deploy-signature} ...]}: every environment the storage holds
 * in repo-ids, with the date of its repository's latest commit.
 */
public final class core$file_sync_repo_status__GT_response extends AFunction
{
    static final Var SUBMODULES = RT.var("galvotor.code-manager.core", "get-submodule-data");

    @Override
    public Object invoke(Object fileSyncStatus, Object repoIds) {
        PersistentVector deployed = PersistentVector.EMPTY;
        for (ISeq r = RT.seq(repoIds); r != null; r = r.next()) {
            Object date = RT.get(RT.get(RT.get(RT.get(fileSyncStatus, RT.keyword(null, "repos")), r.first()),
                    RT.keyword(null, "latest-commit")), RT.keyword(null, "date"));
            // Entries follow the sorted key order of get-submodule-data's tree map, so within one
            // repository environments appear by key. A repo id that is absent from the status
            // gives a nil date and no entries at all.
            for (ISeq s = RT.seq(((IFn) SUBMODULES.getRawRoot()).invoke(r.first(), fileSyncStatus)); s != null; s = s.next()) {
                IMapEntry e = (IMapEntry) s.first();
                deployed = deployed.cons(RT.map(RT.keyword(null, "environment"), e.key(), RT.keyword(null, "date"), date,
                        RT.keyword(null, "deploy-signature"), e.val()));
            }
        }
        return RT.map(RT.keyword(null, "deployed"), deployed);
    }
}
