/*
 * Turns a request's raw query string into a parameter map. It falls back to an empty map whenever
 * there is nothing to decode or ring.util.codec's form-decode yields something other than a map.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * request-query-params: form-decodes the raw query string into a map of string keys; a missing
 * or blank query string, or one that decodes to a bare string, gives an empty map.
 */
public final class ringutils$request_query_params extends AFunction
{
	static final Var FORM_DECODE = RT.var("ring.util.codec", "form-decode");

	@Override
	public Object invoke(Object queryString) {
		// Blank covers whitespace-only strings such as "  ", which skip decoding entirely.
		if (queryString == null || queryString.toString().isBlank()) {
			return PersistentArrayMap.EMPTY;
		}
		Object params = ((IFn) FORM_DECODE.getRawRoot()).invoke(queryString.toString());
		// Any non-map result is dropped, so callers can always treat the return value as a map of
		// parameters.
		return params instanceof IPersistentMap ? params : PersistentArrayMap.EMPTY;
	}
}
