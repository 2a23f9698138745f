/*
 * Integrality is checked first, so Numbers.isNeg only ever sees integers; 0 yields true, while -1,
 * 1.5 and nil yield false.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Numbers;
import clojure.lang.Util;

/**
 * True for an integer (of any integral type) that is zero or more.
 */
public final class config$natural_QMARK_ extends AFunction
{
	@Override
	public Object invoke(Object x) {
		return Util.isInteger(x) && !Numbers.isNeg(x);
	}
}
