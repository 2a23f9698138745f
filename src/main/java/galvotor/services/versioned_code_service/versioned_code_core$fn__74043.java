/*
 * Registers invalidate-code-id-cache!. The one-argument form clears the whole cache and the
 * two-argument form clears one environment. Both draw a new epoch from next-epoch inside swap! and
 * stamp it where effective-epoch will read it, which makes a concurrent fresh-code-id skip its
 * write-back. Both return nil.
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
 * The top-level form defining invalidate-code-id-cache!: interns the Var with its arglists and doc
 * and binds it to the function below.
 */
public final class versioned_code_core$fn__74043 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "invalidate-code-id-cache!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "cache")),
                        Tuple.create(Symbol.intern(null, "cache"), Symbol.intern(null, "environment")))),
                RT.keyword(null, "doc"), "Drops the cached code id of every environment (stamping the all-environments\n"
                + "  :epoch) or of environment alone (stamping its own :epoch), with an epoch drawn from\n"
                + "  next-epoch, so that fetches in flight do not write back. Returns nil."));
        v.bindRoot(new invalidate_code_id_cache_BANG_());
        return v;
    }

    /**
     * Swaps the cache state to one without the invalidated entries, stamped with the next epoch.
     */
    public static final class invalidate_code_id_cache_BANG_ extends AFunction
    {
        static final Var NEXT_EPOCH = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "next-epoch");
        static final Keyword EPOCH_COUNTER = RT.keyword(null, "epoch-counter");
        static final Keyword EPOCH = RT.keyword(null, "epoch");

        @Override
        public Object invoke(Object cache) {
            ((Atom) cache).swap(new AFunction() {
                @Override
                public Object invoke(Object state) {
                    // next-epoch runs inside the swap function, so it sees the state being
                    // replaced and runs again if swap! retries. It must therefore not have side
                    // effects.
                    Object e = ((IFn) NEXT_EPOCH.getRawRoot()).invoke(state);
                    // The new state is built from scratch: every environment entry is dropped, and
                    // only :epoch-counter and :epoch remain, both set to e.
                    return RT.map(EPOCH_COUNTER, e, EPOCH, e);
                }
            });
            return null;
        }

        @Override
        public Object invoke(Object cache, Object environment) {
            ((Atom) cache).swap(new AFunction() {
                @Override
                public Object invoke(Object state) {
                    // The next epoch is drawn from the shared counter even for a single
                    // environment, so it also differs from every epoch handed out before.
                    Object e = ((IFn) NEXT_EPOCH.getRawRoot()).invoke(state);
                    // Only :epoch-counter and this environment change. The entry becomes {:epoch
                    // e} with no :fetched-at-ns, so cached-code-id refetches it, while other
                    // environments and the all-environments :epoch keep their values.
                    return RT.assoc(RT.assoc(state, EPOCH_COUNTER, e), environment, RT.map(EPOCH, e));
                }
            });
            return null;
        }
    }
}
