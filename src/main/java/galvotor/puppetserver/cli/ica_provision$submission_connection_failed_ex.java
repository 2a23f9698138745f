/*
 * Builds the ex-info for a submission that received no HTTP response. The data holds only the
 * keep-passphrase? flag and the url.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.RT;

/**
 * The ex-info, tagged ::keep-passphrase? true, for a submission to `url` that got no response:
 * the primary may or may not have stored the request, so the passphrase is kept and the message
 * tells the operator to check the primary first. `e` is not attached as the cause.
 */
public final class ica_provision$submission_connection_failed_ex extends AFunction
{
	@Override
	public Object invoke(Object url, Object e) {
		// `e` appears only as its string form inside the message. The exception's type details and
		// stack trace are therefore not available to callers as a cause.
		return new ExceptionInfo("Failed to reach the primary at " + url + ": " + e
				+ ". No response was received, so the primary may or may not have stored this request: check its pending"
				+ " ICA requests before removing the ICA passphrase file (kept) and retrying.",
				RT.map(ica_provision$submission_response_unusable_ex.KEEP, Boolean.TRUE,
						RT.keyword(null, "url"), url));
	}
}
