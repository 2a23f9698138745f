/*
 * Defines rule-key-usage-crl-sign, which requires the requested CA key to be usable for signing
 * CRLs. It follows the same steps as rule-key-usage-cert-sign but looks for :crl-sign in the
 * decoded KeyUsage.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining rule-key-usage-crl-sign: the CSR's critical KeyUsage extension
 * includes cRLSign.
 */
public final class ica_csr_validation$fn__76485 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("rule-key-usage-crl-sign",
                "Rule 5: `csr`'s critical KeyUsage extension includes cRLSign.", new rule_key_usage_crl_sign(), "csr");
    }

    public static final class rule_key_usage_crl_sign extends AFunction
    {
        static final Var EXTENSION_VALUE = RT.var("galvotor.ssl-utils.core", "get-extension-value");
        static final Var OID = RT.var("galvotor.services.ca.ica-csr-validation", "key-usage-oid");
        static final Var CRITICAL = RT.var("galvotor.services.ca.ica-csr-validation", "extension-critical?");
        static final Keyword USAGE = RT.keyword(null, "crl-sign");

        @Override
        public Object invoke(Object csr) {
            Object usages = ((IFn) EXTENSION_VALUE.getRawRoot()).invoke(csr, OID.getRawRoot());
            // The critical flag is fetched separately by OID, so a KeyUsage that has cRLSign but
            // is marked non-critical fails with the same :ica-csr/missing-crl-sign key as a
            // missing bit.
            boolean ok = usages != null && RT.contains(usages, USAGE) == Boolean.TRUE
                    && RT.booleanCast(((IFn) CRITICAL.getRawRoot()).invoke(csr, OID.getRawRoot()));
            return ok ? ica_csr_validation$fn__76322.PASS : ica_csr_validation$fn__76322.fail("missing-crl-sign",
                    "The CSR's critical KeyUsage extension does not include cRLSign");
        }
    }
}
