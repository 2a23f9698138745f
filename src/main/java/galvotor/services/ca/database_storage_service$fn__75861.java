/*
 * Interns row->intermediate-ca-summary as a private Var with arglists and doc, and binds its root
 * to a mapper from database rows to summary maps.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

/**
 * The top-level schema defn of row->intermediate-ca-summary: interns the private Var with its
 * arglists and doc and binds it to the mapper below.
 */
public final class database_storage_service$fn__75861 extends AFunction {
    static final String NS = "galvotor.services.ca.database-storage-service";

    @Override
    public Object invoke() {
        // RT.var returns the existing Var when there is one, so running this form again replaces
        // the metadata and the root in place.
        Var v = RT.var(NS, "row->intermediate-ca-summary");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList.create(java.util.Arrays.asList(Tuple.create(Symbol.intern(null, "row")))),
                RT.keyword(null, "doc"), "Converts a ca_intermediate_cas row to the IntermediateCaSummary map that"
                        + "\n   list-intermediate-cas returns."));
        v.bindRoot(new row__GT_intermediate_ca_summary());
        return v;
    }

    /** A ca_intermediate_cas row as an IntermediateCaSummary map (no :cert-pem). */
    public static final class row__GT_intermediate_ca_summary extends AFunction {
        /**
         * Only these columns are copied, so the certificate PEM never appears in a summary. A
         * column added here appears in every summary.
         */
        static final String[] COLUMNS = {"subject_key_id", "compiler_fqdn", "state", "provisioned_at", "draining_since",
            "revoked_at", "autosign_config_fingerprint", "autosign_fingerprint_reported_at"};

        @Override
        public Object invoke(Object row) {
            Object m = RT.map();
            for (String c : COLUMNS) {
                // Underscores become hyphens; for example, :compiler_fqdn becomes :compiler-fqdn.
                // A column missing from the row maps to nil instead of being left out.
                m = RT.assoc(m, RT.keyword(null, c.replace('_', '-')), RT.get(row, RT.keyword(null, c)));
            }
            return m;
        }
    }
}
