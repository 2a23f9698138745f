/*
 * Defines file-sync-commit when the namespace loads. It first attaches the arglists and doc to the
 * Var, then binds the Var's root to a one-argument lookup into the deploy map.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The s/defn of file-sync-commit: interns the Var with its arglists and doc and binds it to the
 * function giving the commit a deploy's code was published as.
 */
public final class core$fn__57016 extends AFunction
{
    static final Var FILE_SYNC_COMMIT = RT.var("galvotor.code-manager.core", "file-sync-commit");

    @Override
    public Object invoke() {
        FILE_SYNC_COMMIT.setMeta(RT.map(RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern(null, "deploy"))),
                RT.keyword(null, "doc"), "The file-sync storage commit a deploy's code was published as, or nil\n"
                + "  before it was published."));
        FILE_SYNC_COMMIT.bindRoot(new file_sync_commit());
        return FILE_SYNC_COMMIT;
    }

    /**
     * (get-in deploy [:file-sync :commit]).
     */
    public static final class file_sync_commit extends AFunction
    {
        @Override
        public Object invoke(Object deploy) {
            // Each level tolerates nil, so a deploy without :file-sync, or one whose :file-sync
            // lacks :commit, gives nil rather than throwing. For example {:file-sync {:commit
            // "abc"}} gives "abc".
            return RT.get(RT.get(deploy, RT.keyword(null, "file-sync")), RT.keyword(null, "commit"));
        }
    }
}
