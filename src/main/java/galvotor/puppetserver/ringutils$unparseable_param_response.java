/*
 * Answers a request whose query parameter could not be read unambiguously with a 400 plain-text
 * response. The URI and the parameter name are logged at WARN.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * unparseable-param-response: logs the rejected `uri` and answers 400 naming the query parameter
 * that was sent more than once or with a malformed escape.
 */
public final class ringutils$unparseable_param_response extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
	static final Var PLAIN_TEXT = RT.var("galvotor.puppetserver.ringutils", "plain-text-response");

	@Override
	public Object invoke(Object uri, Object paramName) {
		LOG.warn("Rejected a request to {}: query parameter {} was sent more than once or with a malformed value",
				uri, paramName);
		// The client message names the parameter but not its value. For paramName "environment" it
		// reads: The environment query parameter must be sent once, with a well-formed value.
		return ((IFn) PLAIN_TEXT.getRawRoot()).invoke(400L,
				"The " + paramName + " query parameter must be sent once, with a well-formed value.");
	}
}
