/*
 * Measures a big number from its bit lengths, so bound-value-for-log can compare it with
 * log-value-max-safe-bit-length before calling printString.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.BigInt;
import clojure.lang.Ratio;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * arbitrary-precision-number-bit-length: the bits `value` needs, read without rendering it; a
 * BigDecimal counts its unscaled value, a Ratio the sum of its numerator and denominator.
 */
public final class ringutils$arbitrary_precision_number_bit_length extends AFunction
{
	@Override
	public Object invoke(Object value) {
		if (value instanceof BigInteger) {
			return (long) ((BigInteger) value).bitLength();
		}
		if (value instanceof BigDecimal) {
			// The scale is ignored: 1E+1000000 has unscaled value 1 and reports 1 bit.
			return (long) ((BigDecimal) value).unscaledValue().bitLength();
		}
		if (value instanceof BigInt) {
			return (long) ((BigInt) value).bitLength();
		}
		if (value instanceof Ratio) {
			// The cast widens the numerator's length before the addition, so the sum is a long;
			// 3/4 gives 2 + 3 = 5.
			return (long) ((Ratio) value).numerator.bitLength() + ((Ratio) value).denominator.bitLength();
		}
		// Callers test arbitrary-precision-number? first; any other type throws
		// IllegalArgumentException.
		throw new IllegalArgumentException("Not an arbitrary-precision number: " + value.getClass().getName());
	}
}
