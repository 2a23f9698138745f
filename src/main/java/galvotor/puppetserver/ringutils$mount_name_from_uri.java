/*
 * Extracts a mount name by chaining helpers. v3-uri-remainder strips the master mount, the
 * remainder is split, and decode-uri-remainder decodes the route and mount tokens separately.
 * Mount names are returned only for the routes in mount-route-segment-names.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * mount-name-from-uri: the decoded mount name of a file_content/file_metadata(s) request, the raw
 * remainder split on '/' before its route and mount tokens are decoded; nil for any other route
 * or when either token fails to decode.
 */
public final class ringutils$mount_name_from_uri extends AFunction
{
	static final Var REMAINDER = RT.var("galvotor.puppetserver.ringutils", "v3-uri-remainder");
	static final Var DECODE = RT.var("galvotor.puppetserver.ringutils", "decode-uri-remainder");
	static final Var MOUNT_ROUTES = RT.var("galvotor.puppetserver.ringutils", "mount-route-segment-names");

	@Override
	public Object invoke(Object masterMount, Object uri) {
		Object remainder = ((IFn) REMAINDER.getRawRoot()).invoke(masterMount, uri);
		// A nil remainder means the uri is not under the master mount's v3 routes.
		if (remainder == null) {
			return null;
		}
		// Splitting before decoding stops an encoded slash inside a token from creating a new
		// token. The limit of 3 leaves the rest of the path in an unused third token. For example,
		// "file_content/modules/a/b" gives the mount "modules".
		String[] tokens = ((String) remainder).split("/", 3);
		// A remainder with no '/', such as "file_content", has no mount token and yields nil.
		if (tokens.length < 2) {
			return null;
		}
		IFn decode = (IFn) DECODE.getRawRoot();
		Object route = decode.invoke(tokens[0]);
		// The route token is decoded and tested first, so the mount token is decoded only for a
		// mount route. A nil decode of the mount token is returned as nil.
		return route != null && ((IPersistentSet) MOUNT_ROUTES.getRawRoot()).contains(route)
				? decode.invoke(tokens[1]) : null;
	}
}
