/*
 * Returns System.nanoTime as a boxed Long; only the difference between two readings means
 * anything, never the absolute value.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;

/**
 * The monotonic clock the code-id cache ages its entries by: System/nanoTime.
 */
public final class versioned_code_core$now_ns extends AFunction
{
    @Override
    public Object invoke() {
        return System.nanoTime();
    }
}
