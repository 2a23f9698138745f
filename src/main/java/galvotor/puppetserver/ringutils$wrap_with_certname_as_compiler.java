/*
 * Ring middleware that calls the wrapped handler first. It then decides from the request, not the
 * response, whether to tag the response with the compiler name.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

import java.util.regex.Pattern;

/**
 * wrap-with-certname-as-compiler: middleware that sets X-Puppet-Compiler-Name to `name` on the
 * response of a POST to a v3 catalog route; other requests, and a nil response, pass unchanged.
 */
public final class ringutils$wrap_with_certname_as_compiler extends AFunction
{
	static final Keyword REQUEST_METHOD = RT.keyword(null, "request-method");
	static final Keyword POST = RT.keyword(null, "post");
	static final Keyword URI = RT.keyword(null, "uri");
	static final Keyword HEADERS = RT.keyword(null, "headers");
	/**
	 * find() searches anywhere in the URI, and the group requires a slash or the end of the URI
	 * right after "catalog". So "/puppet/v3/catalog/node1" and "/puppet/v3/catalog" match, but
	 * "/puppet/v3/catalogs" does not.
	 */
	static final Pattern V3_CATALOG = Pattern.compile("/v3/catalog(/|$)");

	@Override
	public Object invoke(Object handler, Object name) {
		return new AFunction() {
			@Override
			public Object invoke(Object req) {
				Object resp = ((IFn) handler).invoke(req);
				// The method is compared by value with :post, so a GET to a catalog route is left
				// alone. String.valueOf turns a missing URI into "null", which cannot match, so
				// such requests pass through.
				if (resp == null || !Util.equiv(POST, RT.get(req, REQUEST_METHOD))
						|| !V3_CATALOG.matcher(String.valueOf(RT.get(req, URI))).find()) {
					return resp;
				}
				// Existing headers are kept, and any earlier value under this name is replaced. A
				// response without headers gets a new map holding only this header.
				return RT.assoc(resp, HEADERS, RT.assoc(RT.get(resp, HEADERS), "X-Puppet-Compiler-Name", name));
			}
		};
	}
}
