/*
 * Checks a client certificate's CN against the configured whitelist by a linear scan.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * client-on-whitelist?: true when `certificate` is present and the CN of its subject is one of
 * the names in the settings' :client-whitelist.
 */
public final class ringutils$client_on_whitelist_QMARK_ extends AFunction
{
	static final Var CN = RT.var("galvotor.ssl-utils.core", "get-cn-from-x509-certificate");
	static final Keyword CLIENT_WHITELIST = RT.keyword(null, "client-whitelist");

	@Override
	public Object invoke(Object settings, Object certificate) {
		if (certificate == null) {
			return Boolean.FALSE;
		}
		Object cn = ((IFn) CN.getRawRoot()).invoke(certificate);
		// A nil CN or a missing :client-whitelist ends the loop at once and gives false. The
		// comparison is exact, so "Agent" does not match "agent".
		for (ISeq s = RT.seq(RT.get(settings, CLIENT_WHITELIST)); cn != null && s != null; s = s.next()) {
			if (Util.equiv(cn, s.first())) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
