/*
 * Builds, but does not throw, the ex-info for a status that is neither 202 nor 4xx, such as 500 or
 * 302. Its data sets the keep-passphrase? flag and records the url and status.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.RT;

/**
 * The ex-info, tagged ::keep-passphrase? true, for a status neither 202 nor 4xx: not a
 * confirmed refusal, so the primary may have stored the request and the passphrase is kept.
 */
public final class ica_provision$submission_ambiguous_status_ex extends AFunction
{
	@Override
	public Object invoke(Object url, Object status, Object body) {
		// The flag key is read from submission-response-unusable-ex's KEEP field. All
		// keep-passphrase ex-infos therefore use the same namespaced keyword.
		return new ExceptionInfo("The primary at " + url + " answered the ICA CSR with status " + status + ": " + body
				+ ". It may have stored this request: check its pending ICA requests before removing the ICA passphrase file"
				+ " (kept) and retrying.", RT.map(ica_provision$submission_response_unusable_ex.KEEP,
				Boolean.TRUE, RT.keyword(null, "url"), url, RT.keyword(null, "status"), status));
	}
}
