/*
 * Reads the current code id for an environment and turns every unusable outcome into null, so
 * callers only ever see a non-blank string or null. The codeId and purpose arguments appear only
 * in log messages, to say which request and which check the read belonged to.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * safe-current-code-id: `current-code-id-fn` applied to `environment`, with nil, a blank string,
 * a non-string (logged, rendered only when safe-to-render-standalone? allows) and any Exception
 * (logged) all giving nil; an InterruptedException is rethrown with the interrupt flag restored.
 */
public final class ringutils$safe_current_code_id extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
	static final Var STANDALONE = RT.var("galvotor.puppetserver.ringutils", "safe-to-render-standalone?");
	static final Var SAFE_PR_STR = RT.var("galvotor.puppetserver.ringutils", "safe-pr-str-for-log");

	@Override
	public Object invoke(Object currentCodeIdFn, Object environment, Object codeId, Object purpose) {
		try {
			Object current = ((IFn) currentCodeIdFn).invoke(environment);
			if (current == null) {
				return null;
			}
			// For a non-string value, the log shows a rendering from safe-pr-str-for-log only when
			// safe-to-render-standalone? accepts the value. Otherwise the log shows only the
			// value's class name.
			if (!(current instanceof String)) {
				Object shown = RT.booleanCast(((IFn) STANDALONE.getRawRoot()).invoke(current))
						? ((IFn) SAFE_PR_STR.getRawRoot()).invoke(current)
						: "a value of class " + current.getClass().getName();
				LOG.warn("The current-code-id function returned {} rather than a string or nil for environment {}"
						+ " (code_id {}) while {}; that is a bug in the function, so current_code_id is null",
						shown, environment, codeId, purpose);
				return null;
			}
			// A whitespace-only id such as " " counts as absent.
			return ((String) current).isBlank() ? null : current;
		}
		catch (Exception e) {
			// InterruptedException is checked, so Util.sneakyThrow rethrows it without wrapping.
			// Setting the interrupt flag first lets code further up see that the thread was
			// interrupted.
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
				throw Util.sneakyThrow(e);
			}
			// Any other failure is logged with its stack trace and swallowed, so a failing reader
			// never fails the request.
			LOG.warn("Could not read the current code id for environment " + environment + " (code_id " + codeId
					+ ") while " + purpose + "; current_code_id is null", e);
			return null;
		}
	}
}
