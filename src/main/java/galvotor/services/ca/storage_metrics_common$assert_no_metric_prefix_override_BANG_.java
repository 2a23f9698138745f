/*
 * Checks startup configuration. Given a get-in-config function, it looks up one nested key and
 * throws ex-info when any value is present there.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Tuple;

/**
 * Throws {@code :galvotor.services.ca.storage-metrics-common/metric-prefix-override} when
 * {@code (get-in-config [:metrics :registries :puppetserver :metric-prefix])} is set, since the CA
 * storage metrics are registered under the fixed {@code galvotor.<server-id>.} prefix that a
 * custom prefix would hide from filtered reporters. Returns nil otherwise.
 */
public final class storage_metrics_common$assert_no_metric_prefix_override_BANG_ extends AFunction
{
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword OVERRIDE = RT.keyword("galvotor.services.ca.storage-metrics-common", "metric-prefix-override");
    /**
     * The whole path is passed as a single argument in the form get-in-config is called with.
     */
    static final Object PATH = Tuple.create(RT.keyword(null, "metrics"), RT.keyword(null, "registries"),
            RT.keyword(null, "puppetserver"), RT.keyword(null, "metric-prefix"));

    @Override
    public Object invoke(Object getInConfig) {
        Object prefix = ((IFn) getInConfig).invoke(PATH);
        // Any non-nil value throws, even false or an empty string; only an absent key or nil
        // passes.
        if (prefix != null) {
            // The ex-data holds :kind with the namespaced keyword and :metric-prefix with the
            // offending value, so callers can match on kind without parsing the message.
            throw new ExceptionInfo("metrics.registries.puppetserver.metric-prefix is set to \"" + prefix
                    + "\"; the CA storage metrics are registered under galvotor.<server-id> and a custom prefix"
                    + " would drop them from filtered reporters. Remove the setting.",
                    RT.map(KIND, OVERRIDE, RT.keyword(null, "metric-prefix"), prefix));
        }
        return null;
    }
}
