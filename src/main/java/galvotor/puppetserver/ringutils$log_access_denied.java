/*
 * Writes the info line that client-allowed? emits on a refusal. It only logs and returns nil.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * log-access-denied: logs at info that the client behind `certificate` (named by its subject, or
 * as having none) was refused `uri` because it is not on the client whitelist.
 */
public final class ringutils$log_access_denied extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
	static final Var SUBJECT = RT.var("galvotor.ssl-utils.core", "get-subject-from-x509-certificate");

	@Override
	public Object invoke(Object uri, Object certificate) {
		// A nil certificate gets fixed text, so the subject lookup is never called with nil.
		// Otherwise the subject is quoted in single quotes.
		Object client = certificate == null ? "a client without a certificate"
				: "'" + ((IFn) SUBJECT.getRawRoot()).invoke(certificate) + "'";
		// The uri is logged as given and may be nil if the request had none.
		LOG.info("Access to {} denied for {}: not on the client whitelist", uri, client);
		return null;
	}
}
