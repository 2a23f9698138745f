/*
 * Type test that lets bound-value-for-log charge these values' printed length without truncating
 * them; BigInteger, BigDecimal and strings fall outside it and are bounded by other branches.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;

/**
 * fixed-width-scalar?: true for a Long, Integer, Short, Byte, Double, Float, Boolean or Character,
 * final types whose printed form is short and fixed in bound.
 */
public final class ringutils$fixed_width_scalar_QMARK_ extends AFunction
{
	@Override
	public Object invoke(Object value) {
		return value instanceof Long || value instanceof Integer || value instanceof Short
				|| value instanceof Byte || value instanceof Double || value instanceof Float
				|| value instanceof Boolean || value instanceof Character;
	}
}
