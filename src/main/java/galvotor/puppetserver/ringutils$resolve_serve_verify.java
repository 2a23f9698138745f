/*
 * Serves a response, then checks that the code version it was built against is still current, so a
 * response assembled while the code changed is not sent. The serve function runs first. Only then
 * is the current code id read again through safe-current-code-id, schema-checked, passed to the
 * pin-downgrade check and compared with the pinned id. On a mismatch the response goes to
 * close-discarded-response-body!, and torn-response answers in its place.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * resolve-serve-verify: calls `serve-fn` and, when a fresh-read fn is given, the route is mutable
 * and the status asserts content (200/304), re-reads the current code id; a value other than the
 * pinned `code-id` (nil, failed or malformed reads included) discards the response, closing its
 * body, and answers torn-response instead. Only a valid fresh read reaches
 * check-and-record-pin-downgrade!.
 */
public final class ringutils$resolve_serve_verify extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
	static final String NS = "galvotor.puppetserver.ringutils";
	static final Var STATUSES = RT.var(NS, "content-asserting-statuses");
	static final Var SAFE_CURRENT = RT.var(NS, "safe-current-code-id");
	static final Var PIN_DOWNGRADE = RT.var(NS, "check-and-record-pin-downgrade!");
	static final Var CLOSE = RT.var(NS, "close-discarded-response-body!");
	static final Var TORN = RT.var(NS, "torn-response");
	static final Var CHECK = RT.var("schema.core", "check");
	static final Var CODE_ID = RT.var("galvotor.puppetserver.common", "CodeId");
	static final Var CODE_ID_LOG_MSG = RT.var("galvotor.puppetserver.common", "code-id-validation-error-log-msg");
	static final Keyword STATUS = RT.keyword(null, "status");

	@Override
	public Object invoke(Object serveFn, Object currentCodeIdFreshFn, Object mutable, Object codeId,
			Object environment, Object incrementPinDowngraded) {
		Object resp = ((IFn) serveFn).invoke();
		// The response is returned without a second read when the route is immutable, when the
		// status is outside content-asserting-statuses (an error status, say) or when no
		// fresh-read function is given.
		if (currentCodeIdFreshFn == null || !RT.booleanCast(mutable)
				|| !((IPersistentSet) STATUSES.getRawRoot()).contains(RT.get(resp, STATUS))) {
			return resp;
		}
		Object fresh = ((IFn) SAFE_CURRENT.getRawRoot()).invoke(currentCodeIdFreshFn, environment, codeId,
				"verifying the served version wasn't superseded");
		// schema.core/check returns null when the value matches CodeId and an error description
		// otherwise. A non-null result therefore means the read is malformed, and it is then
		// treated like a failed read.
		if (fresh != null && ((IFn) CHECK.getRawRoot()).invoke(CODE_ID.getRawRoot(), fresh) != null) {
			LOG.warn("The fresh current-code-id read for environment {} was malformed: {}", environment,
					((IFn) CODE_ID_LOG_MSG.getRawRoot()).invoke(fresh));
			fresh = null;
		}
		// The downgrade check sees only validated ids, so a null or malformed read is never
		// recorded against the pin.
		if (fresh != null) {
			((IFn) PIN_DOWNGRADE.getRawRoot()).invoke(codeId, fresh, environment, incrementPinDowngraded);
		}
		// Ids are compared by value. A pinned "abc" with a fresh "abc" returns the response; a
		// pinned "abc" with a fresh "abd" or null goes on to the torn path.
		if (Util.equiv(codeId, fresh)) {
			return resp;
		}
		((IFn) CLOSE.getRawRoot()).invoke(resp, codeId, environment);
		// The discarded response never reaches the client, so its body is closed first. The torn
		// response then carries the fresh id as current_code_id, or null when the read failed.
		return ((IFn) TORN.getRawRoot()).invoke(codeId, fresh, environment);
	}
}
