/*
 * Caps a string's length, handing the actual cut to safe-subs.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * truncate-if-oversized: `s` cut through safe-subs to `max-len`, but only when it is longer than
 * that; a short string comes back unchanged.
 */
public final class ringutils$truncate_if_oversized extends AFunction
{
	static final Var SAFE_SUBS = RT.var("galvotor.puppetserver.ringutils", "safe-subs");

	@Override
	public Object invoke(Object s, Object maxLen) {
		// Only a strictly longer string is cut. With max-len 1000, a 1000-character string is
		// returned as the same object, while a 1001-character one is cut.
		return ((String) s).length() > RT.longCast(maxLen) ? ((IFn) SAFE_SUBS.getRawRoot()).invoke(s, maxLen) : s;
	}
}
