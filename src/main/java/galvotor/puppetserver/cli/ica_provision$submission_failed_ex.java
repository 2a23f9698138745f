/*
 * Builds a plain IllegalStateException for a 4xx refusal. Unlike the other submission errors it
 * has no ex-data, so no keep-passphrase? flag is set and the passphrase is not kept.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The IllegalStateException for the primary's confirmed refusal, a 4xx status, naming the URL,
 * status and body.
 */
public final class ica_provision$submission_failed_ex extends AFunction
{
	@Override
	public Object invoke(Object url, Object status, Object body) {
		return new IllegalStateException("The primary at " + url + " refused the ICA CSR with status " + status + ": " + body);
	}
}
