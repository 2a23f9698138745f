/*
 * Registers cached-code-id, the read path of the code-id cache. It looks up the environment's
 * entry in the shared atom and returns the stored code id while the entry's fetch time is within
 * the TTL. Otherwise it delegates to fresh-code-id, which fetches and may write the entry back.
 * This function never modifies the atom itself.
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
 * The top-level form defining cached-code-id: interns the Var with its arglists and doc and binds
 * it to the function below.
 */
public final class versioned_code_core$fn__73991 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "cached-code-id");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "cache"),
                        Symbol.intern(null, "ttl-seconds"), Symbol.intern(null, "environment"), Symbol.intern(null, "fetch-fn")))),
                RT.keyword(null, "doc"), "The current code id of environment: the cached one while it is younger than\n"
                + "  ttl-seconds, else (fresh-code-id cache environment fetch-fn). A nil code id is cached too."));
        v.bindRoot(new cached_code_id());
        return v;
    }

    /**
     * Serves a cache entry still within its TTL, else fetches through fresh-code-id.
     */
    public static final class cached_code_id extends AFunction
    {
        static final Var NOW_NS = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "now-ns");
        static final Var FRESH = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "fresh-code-id");
        static final Keyword CODE_ID = RT.keyword(null, "code-id");
        static final Keyword FETCHED_AT_NS = RT.keyword(null, "fetched-at-ns");

        @Override
        public Object invoke(Object cache, Object ttlSeconds, Object environment, Object fetchFn) {
            // Environments are top-level keys of the cache map. After an invalidation, an
            // environment's entry may hold only :epoch and no :fetched-at-ns.
            Object entry = RT.get(((Atom) cache).deref(), environment);
            Object fetchedAt = RT.get(entry, FETCHED_AT_NS);
            // Entries with no fetch time, whether never fetched or stamped by an invalidation,
            // always go to fresh-code-id.
            if (fetchedAt != null) {
                long age = ((Number) ((IFn) NOW_NS.getRawRoot()).invoke()).longValue() - ((Number) fetchedAt).longValue();
                // The TTL is in seconds and ages are in nanoseconds from now-ns. With ttl-seconds
                // 30, ages below 30,000,000,000 ns are served, so an entry exactly 30 s old is
                // refetched, and a TTL of 0 refetches on every call.
                if (age < ((Number) ttlSeconds).longValue() * 1_000_000_000L) {
                    // The cached value is returned even when it is nil, so an environment with no
                    // code id is not refetched until its TTL passes.
                    return RT.get(entry, CODE_ID);
                }
            }
            // No lock is taken, so two concurrent misses each call fetch-fn.
            return ((IFn) FRESH.getRawRoot()).invoke(cache, environment, fetchFn);
        }
    }
}
