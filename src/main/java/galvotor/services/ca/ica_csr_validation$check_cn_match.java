/*
 * Returns nil or a failing RuleResult for the CN comparison. The CSR's CN comes from
 * csr-subject-cn. The caller's CN comes from ssl-utils' get-cn-from-x509-certificate, run inside
 * wrap-caller-cert-error. Both are checked for blankness before they are compared.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Compares the CSR's CN with the caller certificate's (case-sensitive): :ica-csr/blank-cn when
 * either is blank, :ica-csr/csr-cn-mismatch when they differ, nil when they match.
 */
public final class ica_csr_validation$check_cn_match extends AFunction
{
    static final Var WRAP = RT.var("galvotor.services.ca.ica-csr-validation", "wrap-caller-cert-error");
    static final Var CSR_CN = RT.var("galvotor.services.ca.ica-csr-validation", "csr-subject-cn");
    static final Var CERT_CN = RT.var("galvotor.ssl-utils.core", "get-cn-from-x509-certificate");

    @Override
    public Object invoke(Object csr, Object callerCert) {
        Object csrCn = ((IFn) CSR_CN.getRawRoot()).invoke(csr);
        // The caller-certificate read is handed to wrap-caller-cert-error as a no-argument
        // function rather than called directly, and whatever that wrapper returns is used as the
        // caller's CN.
        Object callerCn = ((IFn) WRAP.getRawRoot()).invoke(new AFunction() {
            @Override
            public Object invoke() {
                return ((IFn) CERT_CN.getRawRoot()).invoke(callerCert);
            }
        });
        // The null tests come first so toString is never called on null; a CN made only of spaces,
        // such as " ", also counts as blank.
        if (csrCn == null || callerCn == null || csrCn.toString().isBlank() || callerCn.toString().isBlank()) {
            return ica_csr_validation$fn__76322.fail("blank-cn", "The CSR or the caller certificate has no usable CN");
        }
        // equals is exact, so "Host.example" and "host.example" differ and fail as a mismatch.
        return csrCn.equals(callerCn) ? null : ica_csr_validation$fn__76322.fail("csr-cn-mismatch",
                "The CSR's CN '" + csrCn + "' does not match the caller's certname '" + callerCn + "'");
    }
}
