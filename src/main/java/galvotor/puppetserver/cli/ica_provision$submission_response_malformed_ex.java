/*
 * Formats the message for a 202 whose body cannot be parsed as JSON. It delegates building the
 * exception to submission-response-unusable-ex.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The unusable-response ex-info for a 202 from `url` whose body is not JSON.
 */
public final class ica_provision$submission_response_malformed_ex extends AFunction
{
	static final Var UNUSABLE = RT.var("galvotor.puppetserver.cli.ica-provision", "submission-response-unusable-ex");

	@Override
	public Object invoke(Object url, Object body, Object e) {
		// `e` must be a Throwable. Only its message is embedded, and a null message prints as
		// null.
		return ((IFn) UNUSABLE.getRawRoot()).invoke("The primary at " + url + " accepted the ICA CSR, but its response is"
				+ " not valid JSON (" + ((Throwable) e).getMessage() + "): " + body + ".");
	}
}
