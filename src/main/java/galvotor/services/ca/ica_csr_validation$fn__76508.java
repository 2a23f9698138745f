/*
 * Defines rule-key-usage-digital-signature, which requires digitalSignature in the CSR's KeyUsage.
 * Unlike the cert-sign and CRL-sign rules, its implementation does not consult
 * extension-critical?, so only the presence of :digital-signature in the decoded value matters.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining rule-key-usage-digital-signature: the CSR's KeyUsage extension
 * includes digitalSignature.
 */
public final class ica_csr_validation$fn__76508 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("rule-key-usage-digital-signature",
                "Rule 6: `csr`'s KeyUsage extension includes digitalSignature.",
                new rule_key_usage_digital_signature(), "csr");
    }

    public static final class rule_key_usage_digital_signature extends AFunction
    {
        static final Var EXTENSION_VALUE = RT.var("galvotor.ssl-utils.core", "get-extension-value");
        static final Var OID = RT.var("galvotor.services.ca.ica-csr-validation", "key-usage-oid");
        static final Keyword USAGE = RT.keyword(null, "digital-signature");

        @Override
        public Object invoke(Object csr) {
            Object usages = ((IFn) EXTENSION_VALUE.getRawRoot()).invoke(csr, OID.getRawRoot());
            // A CSR without KeyUsage yields nil usages and fails here, so the extension itself is
            // required even though its criticality is not checked.
            boolean ok = usages != null && RT.contains(usages, USAGE) == Boolean.TRUE;
            return ok ? ica_csr_validation$fn__76322.PASS
                    : ica_csr_validation$fn__76322.fail("missing-digital-signature",
                    "The CSR's KeyUsage extension does not include digitalSignature");
        }
    }
}
