/*
 * Converts a metrics snapshot into a plain map for status output, dividing every time statistic by
 * one million.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import com.codahale.metrics.Snapshot;

/**
 * A timer snapshot as a map of milliseconds (:count, :min, :max, :mean, :median, :p75, :p95,
 * :p99); the snapshot holds nanoseconds. nil for a nil snapshot.
 */
public final class status$histo_map extends AFunction
{
    static double ms(double nanos) {
        // Example: 2,500,000 ns gives 2.5 ms.
        return nanos / 1_000_000.0;
    }

    @Override
    public Object invoke(Object snapshot) {
        if (snapshot == null) {
            return null;
        }
        Snapshot s = (Snapshot) snapshot;
        // The count is the number of sampled values, a long, and is not converted. getMin and
        // getMax return longs that widen to double before the division, so every time value comes
        // out as a double.
        return RT.mapUniqueKeys(RT.keyword(null, "count"), (long) s.size(),
                RT.keyword(null, "min"), ms(s.getMin()), RT.keyword(null, "max"), ms(s.getMax()),
                RT.keyword(null, "mean"), ms(s.getMean()), RT.keyword(null, "median"), ms(s.getMedian()),
                RT.keyword(null, "p75"), ms(s.get75thPercentile()), RT.keyword(null, "p95"), ms(s.get95thPercentile()),
                RT.keyword(null, "p99"), ms(s.get99thPercentile()));
    }
}
