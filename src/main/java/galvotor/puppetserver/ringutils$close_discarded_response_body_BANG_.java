/*
 * Releases the body of a response that will not be sent, so a Closeable body such as a stream is
 * closed rather than left open. codeId and environment are used only in the warning.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Closeable;

/**
 * close-discarded-response-body!: closes `response`'s :body when it is Closeable. Any Throwable
 * from close is logged and swallowed, except an InterruptedException, rethrown with the
 * interrupt flag restored.
 */
public final class ringutils$close_discarded_response_body_BANG_ extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
	static final Keyword BODY = RT.keyword(null, "body");

	@Override
	public Object invoke(Object response, Object codeId, Object environment) {
		Object body = RT.get(response, BODY);
		// Strings, nil and any other body that is not Closeable are skipped.
		if (body instanceof Closeable) {
			try {
				((Closeable) body).close();
			}
			catch (Throwable t) {
				// Catching Throwable also catches Errors; only InterruptedException escapes,
				// rethrown unwrapped through sneakyThrow after the flag is set again.
				if (t instanceof InterruptedException) {
					Thread.currentThread().interrupt();
					throw Util.sneakyThrow(t);
				}
				LOG.warn("Could not close the body of a discarded response (code_id {}, environment {})",
						codeId, environment, t);
			}
		}
		return null;
	}
}
