/*
 * Defines validate-ica-csr, the entry point that runs every check on a CA certificate request in a
 * fixed order. Its implementation reads ica-csr-rules as an indexed collection and runs index 0
 * alone, then validate-caller-identity, then indexes 1 onward, then validate-san-within-bound.
 * Each step runs only while passed reports success. Every Exception from any step is caught and
 * turned into a RuleResult.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining validate-ica-csr: runs the first of ica-csr-rules, then
 * validate-caller-identity, then the rest of ica-csr-rules, then validate-san-within-bound, and
 * returns the first failure or {:valid true}. Anything thrown becomes :ica-csr/invalid-caller-cert
 * when tagged as a caller-certificate error, otherwise :ica-csr/malformed-csr.
 */
public final class ica_csr_validation$fn__76582 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("validate-ica-csr",
                "Runs the full ICA CSR rule sequence against `csr` (a PKCS10CertificationRequest) and\n"
                + "  `caller-cert` (required: the caller's host certificate on provisioning, the ICA certificate\n"
                + "  on file on renewal): rule-signature-valid, validate-caller-identity, the rest of\n"
                + "  ica-csr-rules, then validate-san-within-bound. Returns the first failing RuleResult or\n"
                + "  {:valid true}. A throw is returned as :ica-csr/invalid-caller-cert when it comes from the\n"
                + "  caller certificate, otherwise as :ica-csr/malformed-csr.",
                new validate_ica_csr(), "csr", "caller-cert");
    }

    public static final class validate_ica_csr extends AFunction
    {
        static final String NS = "galvotor.services.ca.ica-csr-validation";
        static final Var RULES = RT.var(NS, "ica-csr-rules");
        static final Var CALLER_IDENTITY = RT.var(NS, "validate-caller-identity");
        static final Var SAN_WITHIN_BOUND = RT.var(NS, "validate-san-within-bound");
        static final Keyword CALLER_CERT_ERROR = RT.keyword("ica-csr", "caller-cert-error");

        @Override
        public Object invoke(Object csr, Object callerCert) {
            try {
                // The rules Var is read once per call, so the loop works on one collection even if
                // the Var is rebound meanwhile.
                Object rules = RULES.getRawRoot();
                // Index 0 runs before the identity check, so a CSR that fails it is rejected
                // before its CN is compared with the caller's. An empty ica-csr-rules makes nth
                // throw, which ends as :ica-csr/malformed-csr.
                Object r = ((IFn) RT.nth(rules, 0)).invoke(csr);
                if (!ica_csr_validation$fn__76322.passed(r)) {
                    return r;
                }
                // This result feeds the loop condition, so a failed identity check skips every
                // remaining rule.
                r = ((IFn) CALLER_IDENTITY.getRawRoot()).invoke(csr, callerCert);
                // The loop stops as soon as r fails. With 8 rules, indexes 1 through 7 run in
                // order and the first failing result is kept.
                for (int i = 1; ica_csr_validation$fn__76322.passed(r) && i < RT.count(rules); i++) {
                    r = ((IFn) RT.nth(rules, i)).invoke(csr);
                }
                // The SAN bound check runs last, and its own result is returned as it is.
                return ica_csr_validation$fn__76322.passed(r)
                        ? ((IFn) SAN_WITHIN_BOUND.getRawRoot()).invoke(csr, callerCert) : r;
            }
            catch (Exception e) {
                // Only an ex-info whose data has a truthy :ica-csr/caller-cert-error counts as a
                // caller-certificate failure. Any other exception, including an ex-info without
                // that key, is blamed on the CSR.
                boolean callerSide = e instanceof IExceptionInfo
                        && RT.booleanCast(RT.get(((IExceptionInfo) e).getData(), CALLER_CERT_ERROR));
                // The exception's message is carried into :message, with a prefix added only on
                // the CSR side.
                return callerSide ? ica_csr_validation$fn__76322.fail("invalid-caller-cert", e.getMessage())
                        : ica_csr_validation$fn__76322.fail("malformed-csr",
                                "The CSR could not be read: " + e.getMessage());
            }
        }
    }
}
