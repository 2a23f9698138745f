/*
 * Type test on the top-level value only. Strings, nil, fixed-width scalars and other objects give
 * false, and any collection gives true whatever it holds.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * bound-value-for-log-walks?: true when `value` itself is a keyword, a symbol, an
 * arbitrary-precision number or a collection, the non-string types bound-value-for-log bounds.
 */
public final class ringutils$bound_value_for_log_walks_QMARK_ extends AFunction
{
	static final Var ARBITRARY = RT.var("galvotor.puppetserver.ringutils", "arbitrary-precision-number?");

	@Override
	public Object invoke(Object value) {
		return value instanceof Keyword || value instanceof Symbol || value instanceof IPersistentCollection
				|| RT.booleanCast(((IFn) ARBITRARY.getRawRoot()).invoke(value));
	}
}
