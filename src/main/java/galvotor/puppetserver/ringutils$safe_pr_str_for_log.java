/*
 * Renders any value as a bounded string for log messages. bound-value-for-log trims the value
 * first, then it is printed with Clojure's print limits in force. Control characters are stripped
 * next, and truncate-if-oversized shortens the result last.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.regex.Pattern;

/**
 * safe-pr-str-for-log: pr-str of `value` after bound-value-for-log, with *print-length* and
 * *print-level* bound to the same breadth and depth, control characters (C0, C1, U+2028,
 * U+2029) stripped, and the result cut to 1000 characters.
 */
public final class ringutils$safe_pr_str_for_log extends AFunction
{
	static final Var BOUND = RT.var("galvotor.puppetserver.ringutils", "bound-value-for-log");
	static final Var TRUNCATE = RT.var("galvotor.puppetserver.ringutils", "truncate-if-oversized");
	static final Var BREADTH = RT.var("galvotor.puppetserver.ringutils", "log-value-max-breadth");
	static final Var DEPTH = RT.var("galvotor.puppetserver.ringutils", "log-value-max-depth");
	static final Var PRINT_LENGTH = RT.var("clojure.core", "*print-length*");
	static final Var PRINT_LEVEL = RT.var("clojure.core", "*print-level*");
	/**
	 * \p{Cc} covers the C0 and C1 controls, including CR and LF, so a logged value cannot start a
	 * new log line. U+2028 and U+2029 are the Unicode line and paragraph separators.
	 */
	static final Pattern CONTROL = Pattern.compile("[\\p{Cc}\\u2028\\u2029]");
	static final long MAX_LENGTH = 1000;

	@Override
	public Object invoke(Object value) {
		// The bindings apply to this thread only. They must be popped in finally even when
		// printing throws, or later printing on this thread would keep the limits.
		Var.pushThreadBindings(RT.map(PRINT_LENGTH, BREADTH.getRawRoot(), PRINT_LEVEL, DEPTH.getRawRoot()));
		try {
			// RT.printString honours the *print-length* and *print-level* bindings pushed above,
			// so collections beyond those limits print with an ellipsis.
			String printed = RT.printString(((IFn) BOUND.getRawRoot()).invoke(value, 0L));
			// Stripping comes before truncation, so the 1000-character cap applies to the cleaned
			// text. A 1200-character result becomes 1000 characters, or 999 if character 1000 is a
			// high surrogate.
			return ((IFn) TRUNCATE.getRawRoot()).invoke(CONTROL.matcher(printed).replaceAll(""), MAX_LENGTH);
		}
		finally {
			Var.popThreadBindings();
		}
	}
}
