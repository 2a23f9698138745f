/*
 * Defines rule-basic-constraints-ca-true, which requires a CSR to ask for a CA certificate. The
 * implementation reads the decoded BasicConstraints value through ssl-utils' get-extension-value
 * and the critical flag through extension-critical?, both keyed by basic-constraints-oid.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining rule-basic-constraints-ca-true: the CSR carries a critical
 * BasicConstraints extension with CA:true.
 */
public final class ica_csr_validation$fn__76416 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("rule-basic-constraints-ca-true",
                "Rule 2: `csr` carries a critical BasicConstraints extension with CA:true.",
                new rule_basic_constraints_ca_true(), "csr");
    }

    public static final class rule_basic_constraints_ca_true extends AFunction
    {
        static final Var EXTENSION_VALUE = RT.var("galvotor.ssl-utils.core", "get-extension-value");
        static final Var OID = RT.var("galvotor.services.ca.ica-csr-validation", "basic-constraints-oid");
        static final Var CRITICAL = RT.var("galvotor.services.ca.ica-csr-validation", "extension-critical?");
        static final Keyword IS_CA = RT.keyword(null, "is-ca");

        @Override
        public Object invoke(Object csr) {
            // If the decoded value is nil or has no :is-ca entry, RT.get yields nil and the rule
            // fails.
            Object value = ((IFn) EXTENSION_VALUE.getRawRoot()).invoke(csr, OID.getRawRoot());
            // Both conditions are required: CA:true on a non-critical extension fails, and so does
            // a critical extension with CA:false. The critical check runs only once :is-ca is
            // truthy.
            boolean ok = RT.booleanCast(RT.get(value, IS_CA))
                    && RT.booleanCast(((IFn) CRITICAL.getRawRoot()).invoke(csr, OID.getRawRoot()));
            return ok ? ica_csr_validation$fn__76322.PASS : ica_csr_validation$fn__76322.fail(
                    "basic-constraints-not-ca", "The CSR lacks a critical BasicConstraints extension with CA:true");
        }
    }
}
