/*
 * Builds the ex-info shared by the unusable-202 cases. It appends the kept-passphrase sentence to
 * `msg` and sets the keep-passphrase? flag.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The ex-info, tagged ::keep-passphrase? true, for a 202 whose response cannot be used: the
 * primary holds the encrypted key, so the passphrase that decrypts it is kept.
 */
public final class ica_provision$submission_response_unusable_ex extends AFunction
{
	/**
	 * The namespaced flag key. The ambiguous-status and connection-failed builders also read this
	 * field, so a caller tests one key for every kept-passphrase failure.
	 */
	static final Keyword KEEP = RT.keyword("galvotor.puppetserver.cli.ica-provision", "keep-passphrase?");

	@Override
	public Object invoke(Object msg) {
		return new ExceptionInfo(msg + " The primary accepted the request and holds its encrypted key, so the ICA"
				+ " passphrase file was kept.", RT.map(KEEP, Boolean.TRUE));
	}
}
