/*
 * Strips the v3 prefix of a given mount from a URI.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;

/**
 * v3-uri-remainder: what follows "<master-mount>/v3/" in `uri`, or nil when `uri` does not start
 * with that literal prefix.
 */
public final class ringutils$v3_uri_remainder extends AFunction
{
	@Override
	public Object invoke(Object masterMount, Object uri) {
		// For mount "/puppet" and uri "/puppet/v3/catalog/n1" the result is "catalog/n1". A
		// non-string uri, including null, gives null.
		String prefix = masterMount + "/v3/";
		return uri instanceof String && ((String) uri).startsWith(prefix) ? ((String) uri).substring(prefix.length())
				: null;
	}
}
