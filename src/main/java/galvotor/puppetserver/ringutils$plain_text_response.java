/*
 * Builds the text/plain responses used for the strict-mode 400 and the status-check 500 in the
 * code-version handler. The caller supplies the status and the body.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * plain-text-response: a Ring response with `status`, a text/plain content type and `body`.
 */
public final class ringutils$plain_text_response extends AFunction
{
	static final Keyword STATUS = RT.keyword(null, "status");
	static final Keyword HEADERS = RT.keyword(null, "headers");
	static final Keyword BODY = RT.keyword(null, "body");

	@Override
	public Object invoke(Object status, Object body) {
		// The status is stored exactly as given, so callers pass a long such as 400L. The charset
		// is always UTF-8.
		return RT.map(STATUS, status, HEADERS, RT.map("Content-Type", "text/plain; charset=utf-8"), BODY, body);
	}
}
