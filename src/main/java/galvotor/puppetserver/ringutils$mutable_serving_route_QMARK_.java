/*
 * Classifies a request by its v3 route segment and method. The code-version handler passes the
 * answer to resolve-serve-verify. A request the classification cannot place defaults to mutable.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * mutable-serving-route?: false for an immutable-serving route, and for a PUT to a
 * non-code-serving write route; true otherwise, including a `uri` with no v3 route segment.
 */
public final class ringutils$mutable_serving_route_QMARK_ extends AFunction
{
	static final Var SEGMENT = RT.var("galvotor.puppetserver.ringutils", "v3-route-segment");
	static final Var IMMUTABLE = RT.var("galvotor.puppetserver.ringutils", "immutable-serving-route-segment-names");
	static final Var WRITES = RT.var("galvotor.puppetserver.ringutils", "non-code-serving-write-route-segment-names");
	static final Keyword PUT = RT.keyword(null, "put");

	@Override
	public Object invoke(Object masterMount, Object requestMethod, Object uri) {
		Object segment = ((IFn) SEGMENT.getRawRoot()).invoke(masterMount, uri);
		// Without a recognizable segment, the request is handled like any mutable route.
		if (segment == null) {
			return Boolean.TRUE;
		}
		// Immutable routes return false for every method, and this is checked before the PUT rule.
		if (((IPersistentSet) IMMUTABLE.getRawRoot()).contains(segment)) {
			return Boolean.FALSE;
		}
		// Util.equiv matches the keyword :put exactly. A GET to a write route, or a PUT to any
		// other route, returns true.
		return !(Util.equiv(PUT, requestMethod) && ((IPersistentSet) WRITES.getRawRoot()).contains(segment));
	}
}
