/*
 * Produces the key-count map that the code-version handler passes to ambiguous-query-param?, which
 * lets that check see repeated keys the parsed params collapse.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * raw-query-param-key-counts: counts how often each key occurs in the raw query string, keys
 * url-decoded. This ring-codec's url-decode throws on a malformed escape rather than returning
 * nil, so such a key is counted under its raw text instead of being dropped.
 */
public final class ringutils$raw_query_param_key_counts extends AFunction
{
	static final Var URL_DECODE = RT.var("ring.util.codec", "url-decode");

	@Override
	public Object invoke(Object queryString) {
		IPersistentMap counts = PersistentArrayMap.EMPTY;
		// A request with no query string gets the empty map.
		if (queryString == null) {
			return counts;
		}
		for (String token : queryString.toString().split("&")) {
			// Empty tokens, as from "a=1&&b=2" or a trailing '&', are skipped rather than counted
			// as an empty key.
			if (token.isEmpty()) {
				continue;
			}
			int eq = token.indexOf('=');
			// A token without '=' is a bare key, so "code_id&code_id=x" counts code_id twice.
			Object key = eq < 0 ? token : token.substring(0, eq);
			try {
				key = ((IFn) URL_DECODE.getRawRoot()).invoke(key);
			}
			catch (IllegalArgumentException e) {
				// a malformed escape: keep the raw key so the occurrence still counts
			}
			// Each count starts at 0L and grows by one per occurrence. For example, "a=1&b=2&a=3"
			// yields {"a" 2, "b" 1}.
			counts = counts.assoc(key, RT.longCast(RT.get(counts, key, 0L)) + 1);
		}
		return counts;
	}
}
