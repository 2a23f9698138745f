/*
 * Ring middleware that stamps every non-null response from the wrapped handler with a version
 * header.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * wrap-with-puppet-version-header: middleware that sets X-Puppet-Version to `version` on every
 * response; a nil response stays nil.
 */
public final class ringutils$wrap_with_puppet_version_header extends AFunction
{
	static final Keyword HEADERS = RT.keyword(null, "headers");

	@Override
	public Object invoke(Object handler, Object version) {
		return new AFunction() {
			@Override
			public Object invoke(Object req) {
				Object resp = ((IFn) handler).invoke(req);
				// RT.assoc on a null headers map yields a new map, so a response without headers
				// still gets X-Puppet-Version. Any existing value under that key is replaced.
				return resp == null ? null
						: RT.assoc(resp, HEADERS, RT.assoc(RT.get(resp, HEADERS), "X-Puppet-Version", version));
			}
		};
	}
}
