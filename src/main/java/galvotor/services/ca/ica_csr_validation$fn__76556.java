/*
 * Defines rule-no-unknown-critical-extensions, which rejects a CSR that marks as critical any
 * extension the allowed set does not list. The implementation walks the extension maps from
 * ssl-utils' get-extensions and checks each one's :oid against allowed-critical-extension-oids.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining rule-no-unknown-critical-extensions: no extension outside
 * allowed-critical-extension-oids is marked critical.
 */
public final class ica_csr_validation$fn__76556 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("rule-no-unknown-critical-extensions",
                "Rule 8: `csr` marks no extension critical other than BasicConstraints and KeyUsage.",
                new rule_no_unknown_critical_extensions(), "csr");
    }

    public static final class rule_no_unknown_critical_extensions extends AFunction
    {
        static final Var EXTENSIONS = RT.var("galvotor.ssl-utils.core", "get-extensions");
        static final Var ALLOWED = RT.var("galvotor.services.ca.ica-csr-validation", "allowed-critical-extension-oids");
        static final Keyword OID = RT.keyword(null, "oid");
        static final Keyword CRITICAL = RT.keyword(null, "critical");

        @Override
        public Object invoke(Object csr) {
            // allowed-critical-extension-oids must be a persistent set, and its members must equal
            // the :oid values from get-extensions, in the same form, for a match.
            IPersistentSet allowed = (IPersistentSet) ALLOWED.getRawRoot();
            // A CSR with no extensions gives an empty or nil seq and passes at once.
            for (ISeq s = RT.seq(((IFn) EXTENSIONS.getRawRoot()).invoke(csr)); s != null; s = s.next()) {
                Object oid = RT.get(s.first(), OID);
                // Non-critical extensions are not checked against the set, so any OID may appear
                // when it is not marked critical.
                if (RT.booleanCast(RT.get(s.first(), CRITICAL)) && !allowed.contains(oid)) {
                    // This returns on the first offending extension, so only one OID is named even
                    // when several unknown extensions are critical.
                    return ica_csr_validation$fn__76322.fail("unknown-critical-extension",
                            "The CSR marks an unrecognized extension critical: " + oid);
                }
            }
            return ica_csr_validation$fn__76322.PASS;
        }
    }
}
