/*
 * Type test that bound-value-for-log and bound-value-for-log-walks? use to send a value to the
 * bit-length check before it is printed. Long, Double and the other boxed primitives fall outside
 * it and are handled by fixed-width-scalar?.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.BigInt;
import clojure.lang.Ratio;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * arbitrary-precision-number?: true for a BigInteger, BigDecimal, BigInt or Ratio, the numbers
 * whose printed length grows with the value.
 */
public final class ringutils$arbitrary_precision_number_QMARK_ extends AFunction
{
	@Override
	public Object invoke(Object value) {
		return value instanceof BigInteger || value instanceof BigDecimal || value instanceof BigInt
				|| value instanceof Ratio;
	}
}
