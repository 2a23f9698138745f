/*
 * Registers fresh-code-id, the write path of the code-id cache. It records the environment's
 * effective epoch before calling fetch-fn, then atomically stores {:code-id :fetched-at-ns :epoch}
 * only if that epoch is unchanged. An invalidation that lands during the fetch therefore wins over
 * the stale result. The fetched code id is returned either way.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining fresh-code-id: interns the Var with its arglists and doc and binds it
 * to the function below.
 */
public final class versioned_code_core$fn__74017 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "fresh-code-id");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "cache"),
                        Symbol.intern(null, "environment"), Symbol.intern(null, "fetch-fn")))),
                RT.keyword(null, "doc"), "Reads environment's code id with (fetch-fn environment), past the cache, and\n"
                + "  returns it. The result is written back to the cache only when no invalidation that covers\n"
                + "  environment happened while it was fetched (effective-epoch unchanged), so a fetch racing an\n"
                + "  invalidate-code-id-cache! never caches the code id the invalidation made stale."));
        v.bindRoot(new fresh_code_id());
        return v;
    }

    /**
     * Captures the effective epoch, fetches, and writes back only if that epoch still holds.
     */
    public static final class fresh_code_id extends AFunction
    {
        static final Var NOW_NS = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "now-ns");
        static final Var EFFECTIVE_EPOCH = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "effective-epoch");

        @Override
        public Object invoke(Object cache, Object environment, Object fetchFn) {
            Atom a = (Atom) cache;
            IFn effective = (IFn) EFFECTIVE_EPOCH.getRawRoot();
            // Read before the fetch starts. Reading it afterwards would let an invalidation made
            // during the fetch go unnoticed.
            Object epoch = effective.invoke(a.deref(), environment);
            // fetch-fn runs outside swap! because swap! may call its function more than once. An
            // exception here propagates and leaves the cache unchanged.
            Object codeId = ((IFn) fetchFn).invoke(environment);
            // The timestamp is taken after the fetch returns, so the TTL in cached-code-id counts
            // from when the value arrived.
            Object fetchedAt = ((IFn) NOW_NS.getRawRoot()).invoke();
            a.swap(new AFunction() {
                @Override
                public Object invoke(Object state) {
                    // The state compared here is the one swap! hands in, which is the newest state
                    // on a retry. For example, with captured epoch 3 and an invalidation moving it
                    // to 4 during the fetch, the state is returned unchanged and nothing is
                    // cached.
                    if (!epoch.equals(effective.invoke(state, environment))) {
                        return state;
                    }
                    // The new entry carries the captured epoch and replaces any earlier entry for
                    // the environment whole.
                    return RT.assoc(state, environment, RT.map(RT.keyword(null, "code-id"), codeId,
                            RT.keyword(null, "fetched-at-ns"), fetchedAt, RT.keyword(null, "epoch"), epoch));
                }
            });
            return codeId;
        }
    }
}
