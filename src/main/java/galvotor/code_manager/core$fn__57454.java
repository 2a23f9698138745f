/*
 * Defines file-sync-client-count when the namespace loads. The Var gets its arglists and doc, and
 * its root is then bound to a counting function. The argument may be the clients collection itself
 * or an atom holding it, so a gauge built once keeps reading the current contents.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The s/defn of file-sync-client-count: interns the Var with its arglists and doc and binds it to
 * the function behind the file-sync-clients gauge.
 */
public final class core$fn__57454 extends AFunction
{
    static final Var FILE_SYNC_CLIENT_COUNT = RT.var("galvotor.code-manager.core", "file-sync-client-count");

    @Override
    public Object invoke() {
        FILE_SYNC_CLIENT_COUNT.setMeta(RT.map(RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern(null, "file-sync-clients"))),
                RT.keyword(null, "doc"), "How many file-sync clients are known (file-sync-clients may be an atom)."));
        FILE_SYNC_CLIENT_COUNT.bindRoot(new file_sync_client_count());
        return FILE_SYNC_CLIENT_COUNT;
    }

    /**
     * The count of the clients, dereferenced first when they sit in an atom.
     */
    public static final class file_sync_client_count extends AFunction
    {
        @Override
        public Object invoke(Object clients) {
            // Any IDeref is dereferenced, not only an atom. For example an atom holding {:a 1 :b
            // 2} counts 2, and nil counts 0.
            return (long) RT.count(clients instanceof IDeref ? ((IDeref) clients).deref() : clients);
        }
    }
}
