/*
 * Extracts the route name from a v3 URI. The remainder after the prefix is cut at its first slash,
 * and the piece before the slash is decoded.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * v3-route-segment: the decoded first path segment after "<master-mount>/v3/", or nil when the
 * prefix is absent or the segment fails to decode.
 */
public final class ringutils$v3_route_segment extends AFunction
{
	static final Var REMAINDER = RT.var("galvotor.puppetserver.ringutils", "v3-uri-remainder");
	static final Var DECODE = RT.var("galvotor.puppetserver.ringutils", "decode-uri-remainder");

	@Override
	public Object invoke(Object masterMount, Object uri) {
		Object remainder = ((IFn) REMAINDER.getRawRoot()).invoke(masterMount, uri);
		if (remainder == null) {
			return null;
		}
		String r = (String) remainder;
		// For the remainder "catalog/node1" the segment is "catalog". With no slash, as in
		// "environments", the whole remainder is the segment. Decoding happens after the cut, so
		// an encoded %2F inside the segment is not taken as a separator.
		int slash = r.indexOf('/');
		return ((IFn) DECODE.getRawRoot()).invoke(slash < 0 ? r : r.substring(0, slash));
	}
}
