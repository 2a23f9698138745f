/*
 * Predicate for positive integers: it accepts 1 and 5N and rejects 0, -3, 2.0 and null.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Numbers;
import clojure.lang.Util;

/**
 * PositiveInt's predicate: true for an integer (Long, Integer, BigInt, BigInteger...) above zero.
 */
public final class autosign$fn__65359 extends AFunction {
    @Override
    public Object invoke(Object x) {
        return Boolean.valueOf(x != null && Util.isInteger(x) && Numbers.isPos(x));
    }
}
