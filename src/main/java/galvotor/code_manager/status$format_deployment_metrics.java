/*
 * Turns every timer in metrics into a millisecond summary. Each key is looked up with snap and the
 * snapshot is converted with histo-map, both fetched through their Vars at call time.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The timers of metrics as {:<key>-time histo-map}, one entry per timer key.
 */
public final class status$format_deployment_metrics extends AFunction
{
    static final Var SNAP = RT.var("galvotor.code-manager.status", "snap");
    static final Var HISTO_MAP = RT.var("galvotor.code-manager.status", "histo-map");

    @Override
    public Object invoke(Object metrics) {
        IPersistentMap out = PersistentArrayMap.EMPTY;
        // nil or empty metrics give an empty map. Every key must be a Keyword, or the cast throws
        // ClassCastException.
        for (ISeq s = RT.seq(RT.keys(metrics)); s != null; s = s.next()) {
            Keyword k = (Keyword) s.first();
            Object snapshot = ((IFn) SNAP.getRawRoot()).invoke(metrics, k);
            // Only the key's name is used, so :deploy becomes :deploy-time, and a namespaced
            // :a/deploy also becomes :deploy-time and overwrites an earlier entry with that name.
            out = out.assoc(RT.keyword(null, k.getName() + "-time"), ((IFn) HISTO_MAP.getRawRoot()).invoke(snapshot));
        }
        return out;
    }
}
