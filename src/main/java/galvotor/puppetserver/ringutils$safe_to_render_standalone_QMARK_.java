/*
 * Decides whether a value may be printed into a log on its own, accepting it when either of two
 * predicates does. The checks run in order, and the second is skipped once the first accepts.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * safe-to-render-standalone?: bound-value-for-log-walks? or fixed-width-scalar?; false for nil.
 */
public final class ringutils$safe_to_render_standalone_QMARK_ extends AFunction
{
	static final Var WALKS = RT.var("galvotor.puppetserver.ringutils", "bound-value-for-log-walks?");
	static final Var FIXED_WIDTH = RT.var("galvotor.puppetserver.ringutils", "fixed-width-scalar?");

	@Override
	public Object invoke(Object value) {
		return RT.booleanCast(((IFn) WALKS.getRawRoot()).invoke(value))
				|| RT.booleanCast(((IFn) FIXED_WIDTH.getRawRoot()).invoke(value));
	}
}
