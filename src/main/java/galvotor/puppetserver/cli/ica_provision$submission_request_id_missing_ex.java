/*
 * Formats the message for a 202 whose request-id is absent, blank or not a string. It hands the
 * message to submission-response-unusable-ex, which adds the kept-passphrase text and the flag.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The unusable-response ex-info for a 202 from `url` without a non-blank string request-id.
 */
public final class ica_provision$submission_request_id_missing_ex extends AFunction
{
	/**
	 * The target is resolved through the Var's root at each call, so a redefinition is picked up.
	 */
	static final Var UNUSABLE = RT.var("galvotor.puppetserver.cli.ica-provision", "submission-response-unusable-ex");

	@Override
	public Object invoke(Object url, Object body, Object requestId) {
		// printString shows the offending value as data: nil for a missing id, 42 for a number,
		// quotes for a blank string.
		return ((IFn) UNUSABLE.getRawRoot()).invoke("The primary at " + url + " accepted the ICA CSR, but its response"
				+ " carries no usable request-id (" + RT.printString(requestId) + "): " + body + ".");
	}
}
