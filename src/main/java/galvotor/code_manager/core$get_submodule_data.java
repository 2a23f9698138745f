/*
 * Walks the :submodules map of one repository in the file-sync status and keeps only each
 * submodule's :signature. The result is sorted by environment key because it is a tree map.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IMapEntry;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentTreeMap;
import clojure.lang.RT;

/**
 * The deploy signature of each environment (submodule) of repo-id in a file-sync status map, as
 * {environment signature}.
 */
public final class core$get_submodule_data extends AFunction
{
    @Override
    public Object invoke(Object repoId, Object fileSyncData) {
        IPersistentMap out = PersistentTreeMap.EMPTY;
        Object submodules = RT.get(RT.get(RT.get(fileSyncData, RT.keyword(null, "repos")), repoId), RT.keyword(null, "submodules"));
        for (ISeq s = RT.seq(submodules); s != null; s = s.next()) {
            IMapEntry e = (IMapEntry) s.first();
            // The keys must be mutually comparable for the tree map. A missing repo or missing
            // :submodules gives an empty map. For example {"prod" {:signature "s1"}} gives {"prod"
            // "s1"}.
            out = out.assoc(e.key(), RT.get(e.val(), RT.keyword(null, "signature")));
        }
        return out;
    }
}
