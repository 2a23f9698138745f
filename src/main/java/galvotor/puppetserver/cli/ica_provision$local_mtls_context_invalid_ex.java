/*
 * Builds the exception, without throwing it, for an mTLS context that cannot be built from the
 * local files.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

/**
 * The IllegalStateException for an mTLS context that cannot be built from this node's own PEM
 * files (a local problem, before any connection); `e`'s message is in its own, not attached as
 * the cause.
 */
public final class ica_provision$local_mtls_context_invalid_ex extends AFunction
{
	@Override
	public Object invoke(Object hostcert, Object hostprivkey, Object rootCaCertPath, Object e) {
		// The cast requires e to be a Throwable; the message names all three paths so that each
		// one can be checked.
		return new IllegalStateException("Unable to build the mTLS context from this node's own files (hostcert " + hostcert
				+ ", hostprivkey " + hostprivkey + ", root CA certificate " + rootCaCertPath + "): "
				+ ((Throwable) e).getMessage() + ". Check that they hold well-formed PEM.");
	}
}
