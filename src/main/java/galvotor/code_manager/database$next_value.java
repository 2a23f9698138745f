/*
 * Computes the next id a Postgres sequence will hand out, from its last_value and is_called row.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.RT;

/**
 * The id a sequence position hands out on its next nextval: one past last_value once is_called,
 * else last_value itself.
 */
public final class database$next_value extends AFunction
{
    static final Keyword LAST_VALUE = RT.keyword(null, "last_value");
    static final Keyword IS_CALLED = RT.keyword(null, "is_called");

    @Override
    public Object invoke(Object position) {
        Object last = RT.get(position, LAST_VALUE);
        // last_value 41 with is_called true gives 42, and with is_called false gives 41; a nil
        // position has no is_called and yields nil.
        return RT.booleanCast(RT.get(position, IS_CALLED)) ? Numbers.inc(last) : last;
    }
}
