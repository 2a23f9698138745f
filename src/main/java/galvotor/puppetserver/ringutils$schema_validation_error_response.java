/*
 * Turns a schema validation failure into a 400 plain-text response, keeping the log message and
 * the client message separate.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * schema-validation-error-response: logs `trs-msg` and answers 400 with `tru-msg`; both are the
 * already-sanitized messages from galvotor.puppetserver.common.
 */
public final class ringutils$schema_validation_error_response extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
	static final Var PLAIN_TEXT = RT.var("galvotor.puppetserver.ringutils", "plain-text-response");

	@Override
	public Object invoke(Object trsMsg, Object truMsg) {
		// The message is passed through a {} placeholder rather than as the format string, so any
		// braces inside it are printed literally.
		LOG.warn("{}", trsMsg);
		// 400 is passed as a long, the type Clojure uses for integer literals.
		return ((IFn) PLAIN_TEXT.getRawRoot()).invoke(400L, truMsg);
	}
}
