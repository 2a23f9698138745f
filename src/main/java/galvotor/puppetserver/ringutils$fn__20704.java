/*
 * Normalizes the metrics-callbacks map so that the code-version handler can invoke any of its
 * seven callbacks without first checking that it exists. The map is validated first and filled
 * afterwards, so the schema sees only the caller's keys and never the defaults.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn ^:always-validate of metrics-callbacks-with-defaults: interns the private
 * Var with its arglists and doc and binds the function, which validates the map against
 * CodeVersionMetricsCallbacks.
 */
public final class ringutils$fn__20704 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.puppetserver.ringutils", "metrics-callbacks-with-defaults");
		v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
				RT.keyword(null, "arglists"), RT.readString("([metrics-callbacks])"),
				RT.keyword(null, "always-validate"), Boolean.TRUE,
				RT.keyword(null, "doc"),
				"Validates `metrics-callbacks` (nil counts as {}) against the closed\n  CodeVersionMetricsCallbacks schema and returns it with a no-op for each\n  of the seven callbacks it leaves out."));
		v.bindRoot(new metrics_callbacks_with_defaults());
		return v;
	}

	/** metrics-callbacks-with-defaults: see the Var's doc. */
	static final class metrics_callbacks_with_defaults extends AFunction
	{
		static final Var VALIDATE = RT.var("schema.core", "validate");
		static final Var SCHEMA = RT.var("galvotor.puppetserver.ringutils", "CodeVersionMetricsCallbacks");
		/**
		 * KEYS must list every callback the handler looks up. A key the handler uses but this list
		 * lacks would reach callback() as nil.
		 */
		static final ISeq KEYS = RT.seq(RT.vector(RT.keyword(null, "mark-handshake!"),
				RT.keyword(null, "increment-pinned-requests!"), RT.keyword(null, "increment-pin-honored!"),
				RT.keyword(null, "increment-pin-downgraded!"), RT.keyword(null, "increment-not-yet!"),
				RT.keyword(null, "increment-gone!"), RT.keyword(null, "increment-unsupported!")));
		/**
		 * A single shared no-op that returns nil stands in for every missing callback.
		 */
		static final IFn NO_OP = new AFunction() {
			@Override
			public Object invoke() {
				return null;
			}
		};

		@Override
		public Object invoke(Object metricsCallbacks) {
			// nil becomes an empty map, which ends up holding all seven no-ops. Any other non-map
			// value fails this cast with ClassCastException before validation runs.
			IPersistentMap callbacks = metricsCallbacks == null ? PersistentArrayMap.EMPTY
					: (IPersistentMap) metricsCallbacks;
			((IFn) VALIDATE.getRawRoot()).invoke(SCHEMA.getRawRoot(), callbacks);
			for (ISeq s = KEYS; s != null; s = s.next()) {
				if (!callbacks.containsKey(s.first())) {
					// Keys that are already present keep their given entries. For example,
					// {:mark-handshake! f} keeps f and gains the six other no-ops.
					callbacks = callbacks.assoc(s.first(), NO_OP);
				}
			}
			return callbacks;
		}
	}
}
