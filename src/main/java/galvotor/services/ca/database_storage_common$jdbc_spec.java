/*
 * Copies the JDBC connection keys from a database config map into a new map. make-db-pool then
 * extends that map with pool options.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The JDBC keys of the certificate-authority.database map: :subprotocol (postgresql when
 * omitted), :subname, :user, :password, :migration-user and :migration-password (nil when absent).
 */
public final class database_storage_common$jdbc_spec extends AFunction {
    static final Keyword SUBPROTOCOL = RT.keyword(null, "subprotocol");
    static final Keyword[] PASSED = {RT.keyword(null, "subname"), RT.keyword(null, "user"),
        RT.keyword(null, "password"), RT.keyword(null, "migration-user"), RT.keyword(null, "migration-password")};

    @Override
    public Object invoke(Object dbConfig) {
        Object subprotocol = RT.get(dbConfig, SUBPROTOCOL);
        // Only a nil or absent :subprotocol gets the default. Any other value is kept as given.
        Object spec = RT.map(SUBPROTOCOL, subprotocol == null ? "postgresql" : subprotocol);
        for (Keyword k : PASSED) {
            // Every listed key is always present in the result, nil when the config lacks it. Keys
            // that are not listed are dropped.
            spec = RT.assoc(spec, k, RT.get(dbConfig, k));
        }
        return spec;
    }
}
