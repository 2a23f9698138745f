/*
 * Builds the full ICA request map by starting from the summary map and adding the three PEM
 * columns under hyphenated keys.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The summary of a ca_ica_requests row with its csr-pem, initial-crl-pem and encrypted-key-pem
 * (nil once cleared), as get-ica-request returns it.
 */
public final class database_storage_service$row__GT_ica_request_full extends AFunction {
    static final Var SUMMARY = RT.var("galvotor.services.ca.database-storage-service", "row->ica-request-summary");

    @Override
    public Object invoke(Object row) {
        Object m = ((IFn) SUMMARY.getRawRoot()).invoke(row);
        for (String c : new String[] {"csr_pem", "initial_crl_pem", "encrypted_key_pem"}) {
            // Each column name becomes its key by swapping underscores for hyphens, so
            // initial_crl_pem becomes :initial-crl-pem. A column missing from the row still gets
            // its key, with nil as the value.
            m = RT.assoc(m, RT.keyword(null, c.replace('_', '-')), RT.get(row, RT.keyword(null, c)));
        }
        return m;
    }
}
