/*
 * Flags a query parameter as ambiguous from a map of raw key counts and the parameter's decoded
 * value.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * ambiguous-query-param?: true when `param-name` occurs more than once in the raw query, or
 * exactly once while no decoded value survived.
 */
public final class ringutils$ambiguous_query_param_QMARK_ extends AFunction
{
	@Override
	public Object invoke(Object rawKeyCounts, Object decodedValue, Object paramName) {
		// A name missing from the counts defaults to 0: counts {"a" 2} give true for "a", and
		// false for "b" whatever the decoded value.
		long n = RT.longCast(RT.get(rawKeyCounts, paramName, 0L));
		return n > 1 || (n == 1 && decodedValue == null);
	}
}
