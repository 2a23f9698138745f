/*
 * Defines validate-caller-identity and its implementation, which ties the CSR to the authenticated
 * caller. The inner class calls three check functions through their Vars. Each returns nil on
 * success or a failing RuleResult, and the chain stops at the first non-nil result.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining validate-caller-identity: the CSR's CN must be the authenticated
 * caller's certname. Runs check-csr-cn-count, check-caller-cert-cn-count and check-cn-match in
 * that order and returns the first failure, or {:valid true}.
 */
public final class ica_csr_validation$fn__76363 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("validate-caller-identity",
                "Checks that `csr`'s subject CN is `caller-cert`'s CN (case-sensitive), after rejecting either\n"
                + "  subject carrying more than one CN. Returns a RuleResult: the first failure of\n"
                + "  check-csr-cn-count, check-caller-cert-cn-count and check-cn-match, or {:valid true}.\n"
                + "  Caller-certificate read failures throw ex-info tagged :ica-csr/caller-cert-error.",
                new validate_caller_identity(), "csr", "caller-cert");
    }

    public static final class validate_caller_identity extends AFunction
    {
        static final String NS = "galvotor.services.ca.ica-csr-validation";
        static final Var CSR_COUNT = RT.var(NS, "check-csr-cn-count");
        static final Var CERT_COUNT = RT.var(NS, "check-caller-cert-cn-count");
        static final Var MATCH = RT.var(NS, "check-cn-match");

        @Override
        public Object invoke(Object csr, Object callerCert) {
            // The CSR's CN count is checked first, so a subject with several CNs is rejected
            // before any CN is extracted and compared.
            Object r = ((IFn) CSR_COUNT.getRawRoot()).invoke(csr);
            if (r == null) {
                // This is reached only when the CSR check returned nil; the caller certificate's
                // own CN count is checked next.
                r = ((IFn) CERT_COUNT.getRawRoot()).invoke(callerCert);
            }
            if (r == null) {
                // check-cn-match runs only once both subjects have at most one CN, so each side
                // yields a single CN to compare.
                r = ((IFn) MATCH.getRawRoot()).invoke(csr, callerCert);
            }
            // When all three checks return nil, identity holds and the shared PASS map is
            // returned.
            return r == null ? ica_csr_validation$fn__76322.PASS : r;
        }
    }
}
