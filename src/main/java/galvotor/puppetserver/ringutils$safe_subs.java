/*
 * Cuts a string to a length without splitting a UTF-16 surrogate pair.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * safe-subs: the first `end` characters of `s` (all of it if shorter), backed off past every
 * trailing high surrogate so the result never ends in an unpaired one.
 */
public final class ringutils$safe_subs extends AFunction
{
	@Override
	public Object invoke(Object s, Object end) {
		String str = (String) s;
		// end is clamped to the range 0 to the string's length. For "abc", end 10 gives 3 and end
		// -2 gives 0.
		int e = (int) Math.max(0, Math.min(str.length(), RT.longCast(end)));
		// A cut between the two halves of a pair drops the high surrogate. For example, end 1 on a
		// string that starts with an emoji gives "".
		while (e > 0 && Character.isHighSurrogate(str.charAt(e - 1))) {
			e--;
		}
		return str.substring(0, e);
	}
}
