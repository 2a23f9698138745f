/*
 * Builds the 503 sent when a served response is discarded because the code version changed under
 * it. It extends the shared refusal response with a retry hint.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * torn-response: a 503 with the refusal body of kind "code-version-torn" and a Retry-After of
 * torn-response-retry-after-seconds.
 */
public final class ringutils$torn_response extends AFunction
{
	static final Var REFUSAL = RT.var("galvotor.puppetserver.ringutils", "refusal-response");
	static final Var RETRY_AFTER = RT.var("galvotor.puppetserver.ringutils", "torn-response-retry-after-seconds");
	static final Keyword HEADERS = RT.keyword(null, "headers");

	@Override
	public Object invoke(Object codeId, Object currentCodeId, Object environment) {
		Object resp = ((IFn) REFUSAL.getRawRoot()).invoke(503L, "code-version-torn", codeId, currentCodeId, environment);
		// The headers map from refusal-response is extended rather than replaced, so Content-Type
		// stays alongside Retry-After. String.valueOf renders the configured value as a header
		// string, so 5 becomes "5".
		return RT.assoc(resp, HEADERS,
				RT.assoc(RT.get(resp, HEADERS), "Retry-After", String.valueOf(RETRY_AFTER.getRawRoot())));
	}
}
