/*
 * Submits an ICA CSR to the primary and turns every outcome into either a request id or a specific
 * exception. It first validates the local PEM files by building an SSL context. It then posts the
 * three PEMs as JSON, using the same files as client certificate, key and trust store. Finally it
 * sorts the response by status and extracts the request-id from a 202 body. Every failure comes
 * from a namespace builder resolved by name through ex, so message text and ex-data live only in
 * those builders.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.security.GeneralSecurityException;

/**
 * POSTs the CSR, initial CRL and encrypted key to `primary-url`'s
 * /puppet-ca/v1/intermediate-ca/csr over mTLS with this node's agent certificate, trusting
 * `root-ca-cert-path`, and returns the request id of the 202. A broken local PEM file fails as
 * local-mtls-context-invalid-ex before any connection; a 4xx is submission-failed-ex; no
 * response, another status or an unusable 202 body are the ::keep-passphrase? ex-infos.
 */
public final class ica_provision$submit_ica_csr_BANG_ extends AFunction
{
	static final String NS = "galvotor.puppetserver.cli.ica-provision";
	static final Var SSL_CONTEXT = RT.var("galvotor.ssl-utils.core", "pems->ssl-context");
	static final Var POST = RT.var("galvotor.services.ca.intermediate-ca-service", "post-json-over-mtls!");
	static final Var READ_JSON = RT.var("clojure.data.json", "read-str");
	/**
	 * Used for both the connect and the socket timeout. It is dereferenced on each call, so a
	 * rebinding takes effect.
	 */
	static final Var TIMEOUT = RT.var(NS, "submission-timeout-ms");

	/**
	 * Resolves the named builder in this namespace at call time and applies it to args. The
	 * builder must return a RuntimeException, or the cast throws ClassCastException.
	 */
	static RuntimeException ex(String name, Object... args) {
		return (RuntimeException) ((IFn) RT.var(NS, name).getRawRoot()).applyTo(RT.seq(args));
	}

	static Keyword kw(String name) {
		return RT.keyword(null, name);
	}

	@Override
	public Object invoke(Object primaryUrl, Object rootCaCertPath, Object csrPem, Object initialCrlPem,
			Object encryptedKeyPem, Object hostcert, Object hostprivkey) {
		// The built context is discarded. The call only rejects a missing or malformed
		// certificate, key or CA file before any network traffic.
		try {
			((IFn) SSL_CONTEXT.getRawRoot()).invoke(hostcert, hostprivkey, rootCaCertPath);
		}
		catch (Exception e) {
			throw ex("local-mtls-context-invalid-ex", hostcert, hostprivkey, rootCaCertPath, e);
		}
		// Trailing slashes are stripped first, so a base URL ending in one or more slashes does
		// not produce a double slash before /puppet-ca.
		String url = primaryUrl.toString().replaceAll("/+$", "") + "/puppet-ca/v1/intermediate-ca/csr";
		Object response;
		try {
			response = ((IFn) POST.getRawRoot()).invoke(url, RT.map(kw("csr-pem"), csrPem, kw("initial-crl-pem"), initialCrlPem,
					kw("encrypted-key-pem"), encryptedKeyPem), RT.map(kw("ssl-cert"), hostcert, kw("ssl-key"), hostprivkey,
					kw("ssl-ca-cert"), rootCaCertPath, kw("connect-timeout-milliseconds"), TIMEOUT.deref(),
					kw("socket-timeout-milliseconds"), TIMEOUT.deref()));
		}
		catch (Exception e) {
			// A GeneralSecurityException during the post still points at the local key material,
			// so it is reported like the pre-check. Any other exception is treated as no response,
			// which keeps the passphrase.
			throw e instanceof GeneralSecurityException ? ex("local-mtls-context-invalid-ex", hostcert, hostprivkey,
					rootCaCertPath, e) : ex("submission-connection-failed-ex", url, e);
		}
		// The response map must carry a numeric :status. If the key is missing, intValue throws a
		// NullPointerException before any classification happens.
		int status = ((Number) RT.get(response, kw("status"))).intValue();
		Object body = RT.get(response, kw("body"));
		// Only 400 to 499 counts as a confirmed refusal. It is the one outcome reported without
		// the keep-passphrase? flag.
		if (status >= 400 && status < 500) {
			throw ex("submission-failed-ex", url, status, body);
		}
		// Any other status is ambiguous because the primary may have stored the request, for
		// example 200, 302 or 503.
		if (status != 202) {
			throw ex("submission-ambiguous-status-ex", url, status, body);
		}
		Object parsed;
		try {
			// The raw body goes to read-str. A parse failure after a 202 still keeps the
			// passphrase, since the primary accepted the key.
			parsed = ((IFn) READ_JSON.getRawRoot()).invoke(body);
		}
		catch (Exception e) {
			throw ex("submission-response-malformed-ex", url, body, e);
		}
		// read-str without options yields string keys, hence the string lookup. A JSON array or
		// scalar body gives null and falls into the missing-id case.
		Object requestId = parsed instanceof java.util.Map ? RT.get(parsed, "request-id") : null;
		// Rejects null, non-strings such as the number 42, and whitespace-only strings.
		if (!(requestId instanceof String) || ((String) requestId).isBlank()) {
			throw ex("submission-request-id-missing-ex", url, body, requestId);
		}
		return requestId;
	}
}
