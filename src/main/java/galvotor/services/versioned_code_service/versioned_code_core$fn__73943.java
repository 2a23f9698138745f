/*
 * Registers create-code-id-cache. Each call returns a new atom, and cached-code-id, fresh-code-id
 * and invalidate-code-id-cache! all share that atom as their only cache state.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining create-code-id-cache: interns the Var with its arglists and doc and
 * binds it to the function below.
 */
public final class versioned_code_core$fn__73943 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "create-code-id-cache");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(clojure.lang.Tuple.create())),
                RT.keyword(null, "doc"), "A new, empty CodeIdCacheAtom: no environment cached, :epoch-counter and\n"
                + "  :epoch 0."));
        v.bindRoot(new create_code_id_cache());
        return v;
    }

    /**
     * Returns a fresh atom holding {:epoch-counter 0 :epoch 0}.
     */
    public static final class create_code_id_cache extends AFunction
    {
        @Override
        public Object invoke() {
            // Environment entries are later stored as top-level keys beside :epoch-counter and
            // :epoch. The two counters start as longs at 0, and each invalidation replaces them
            // with a value from next-epoch.
            return new Atom(RT.map(RT.keyword(null, "epoch-counter"), 0L, RT.keyword(null, "epoch"), 0L));
        }
    }
}
