/*
 * Enforces at most one CN in the caller certificate's subject. It counts the CN RDNs in the
 * DER-parsed subject and maps that count to a failing result or nil.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * A failing RuleResult with :ica-csr/multiple-cn-attributes when the caller certificate's subject
 * carries more than one CN, otherwise nil; reading the subject goes through
 * wrap-caller-cert-error.
 */
public final class ica_csr_validation$check_caller_cert_cn_count extends AFunction
{
    static final String NS = "galvotor.services.ca.ica-csr-validation";
    static final Var WRAP = RT.var(NS, "wrap-caller-cert-error");
    static final Var CN_RDN_COUNT = RT.var(NS, "cn-rdn-count");
    static final Var SUBJECT = RT.var(NS, "caller-cert-subject-x500-name");

    @Override
    public Object invoke(Object callerCert) {
        // Both the subject parse and the count run inside wrap-caller-cert-error. The result must
        // be a Number, since it is unboxed to a long.
        long n = ((Number) ((IFn) WRAP.getRawRoot()).invoke(new AFunction() {
            @Override
            public Object invoke() {
                return ((IFn) CN_RDN_COUNT.getRawRoot()).invoke(((IFn) SUBJECT.getRawRoot()).invoke(callerCert));
            }
        })).longValue();
        // Zero or one CN passes. With two, the message reads "carries 2 CN attributes".
        return n > 1 ? ica_csr_validation$fn__76322.fail("multiple-cn-attributes",
                "The caller certificate's subject carries " + n + " CN attributes; at most one is allowed") : null;
    }
}
