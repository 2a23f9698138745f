package galvotor.services.ca;

import clojure.lang.AFunction;

/**
 * The decommission-intermediate-ca! implementation; written with the intermediate-CA methods (CA3).
 */
public final class database_storage_service$decommission_intermediate_ca_impl_BANG_ extends AFunction {
    @Override
    public Object invoke(Object self, Object key) {
        throw new UnsupportedOperationException("CA3");
    }
}
