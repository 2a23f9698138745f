/*
 * Wraps one handler call and stamps the X-Puppet-Code-Id header onto successful responses.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

/**
 * call-handler-echoing-code-id: `handler` applied to `req`, with X-Puppet-Code-Id set to
 * `code-id-value` on a 200 response only; any other response, or nil, passes unchanged.
 */
public final class ringutils$call_handler_echoing_code_id extends AFunction
{
	static final Keyword STATUS = RT.keyword(null, "status");
	static final Keyword HEADERS = RT.keyword(null, "headers");
	static final Object OK = 200L;

	@Override
	public Object invoke(Object handler, Object req, Object codeIdValue) {
		Object resp = ((IFn) handler).invoke(req);
		// Util.equiv compares numerically, so a :status of Integer 200 matches as well as Long
		// 200; a missing :status never matches.
		if (resp == null || !Util.equiv(OK, RT.get(resp, STATUS))) {
			return resp;
		}
		// An existing X-Puppet-Code-Id entry is replaced, and a response with no :headers gets a
		// new map, because assoc on nil creates one.
		return RT.assoc(resp, HEADERS, RT.assoc(RT.get(resp, HEADERS), "X-Puppet-Code-Id", codeIdValue));
	}
}
