/*
 * Decides whether a request URI falls on a route that strict pinned-agent mode guards. It extracts
 * the v3 route segment and looks it up in a set of route names.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * require-pinned-agents-route?: true when `uri`'s v3 route segment is one of the six routes require-pinned-agents strict mode refuses when unpinned.
 */
public final class ringutils$require_pinned_agents_route_QMARK_ extends AFunction
{
	static final Var SEGMENT = RT.var("galvotor.puppetserver.ringutils", "v3-route-segment");
	static final Var NAMES = RT.var("galvotor.puppetserver.ringutils", "require-pinned-agents-route-segment-names");

	@Override
	public Object invoke(Object masterMount, Object uri) {
		Object segment = ((IFn) SEGMENT.getRawRoot()).invoke(masterMount, uri);
		// A null segment short-circuits to false before the set is consulted; that covers a URI
		// outside <master-mount>/v3/ and an undecodable segment. The set lookup is an exact match
		// on the decoded segment.
		return segment != null && ((IPersistentSet) NAMES.getRawRoot()).contains(segment);
	}
}
