/*
 * Builds a Ring response map for a refused request. The refusal fields are serialized to a JSON
 * string with clojure.data.json, and the response is labelled application/json.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * refusal-response: a response with `status` and the JSON body shared by every code-version
 * refusal: kind, code_id, current_code_id (may be null) and environment.
 */
public final class ringutils$refusal_response extends AFunction
{
	static final Var WRITE_STR = RT.var("clojure.data.json", "write-str");
	static final Keyword STATUS = RT.keyword(null, "status");
	static final Keyword HEADERS = RT.keyword(null, "headers");
	static final Keyword BODY = RT.keyword(null, "body");

	@Override
	public Object invoke(Object status, Object kind, Object codeId, Object currentCodeId, Object environment) {
		// A keyword or symbol kind is reduced to its bare name, so :code-version-torn is written
		// as "code-version-torn". A string kind, such as the one torn-response passes, goes
		// through as is, and a null current code id is written as JSON null.
		Object body = ((IFn) WRITE_STR.getRawRoot()).invoke(RT.mapUniqueKeys(
				"kind", kind instanceof Named ? ((Named) kind).getName() : kind, "code_id", codeId,
				"current_code_id", currentCodeId, "environment", environment));
		// The headers map holds only Content-Type. Callers such as torn-response add further
		// headers by assoc onto this map.
		return RT.map(STATUS, status, HEADERS, RT.map("Content-Type", "application/json"), BODY, body);
	}
}
