/*
 * Decides whether a pinned response may carry the echo. It looks the request's v3 route segment up
 * in a set held by a Var that is read on every call.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * pinned-echo-eligible-route?: true when `uri`'s v3 route segment may carry the X-Puppet-Code-Id echo of the requested code_id: file_content, file_metadata(s) or static_file_content.
 */
public final class ringutils$pinned_echo_eligible_route_QMARK_ extends AFunction
{
	static final Var SEGMENT = RT.var("galvotor.puppetserver.ringutils", "v3-route-segment");
	static final Var NAMES = RT.var("galvotor.puppetserver.ringutils", "pinned-echo-route-segment-names");

	@Override
	public Object invoke(Object masterMount, Object uri) {
		Object segment = ((IFn) SEGMENT.getRawRoot()).invoke(masterMount, uri);
		// The null check makes a uri outside the v3 routes return false without consulting the
		// set. The result is a Java Boolean, which is read as Clojure truthiness.
		return segment != null && ((IPersistentSet) NAMES.getRawRoot()).contains(segment);
	}
}
