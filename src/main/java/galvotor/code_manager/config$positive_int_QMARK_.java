/*
 * Works like natural?, but Numbers.isPos also excludes zero: 1 yields true, while 0, -3 and 2.0
 * yield false.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Numbers;
import clojure.lang.Util;

/**
 * True for an integer (of any integral type) greater than zero.
 */
public final class config$positive_int_QMARK_ extends AFunction
{
	@Override
	public Object invoke(Object x) {
		return Util.isInteger(x) && Numbers.isPos(x);
	}
}
