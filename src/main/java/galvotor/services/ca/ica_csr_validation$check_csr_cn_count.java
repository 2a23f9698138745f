/*
 * Rejects a CSR whose subject names more than one CN, counting them with cn-rdn-count on the
 * BouncyCastle X500Name subject. A nil result lets the next identity check run.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * A failing RuleResult with :ica-csr/multiple-cn-attributes when the CSR subject carries more than
 * one CN, otherwise nil.
 */
public final class ica_csr_validation$check_csr_cn_count extends AFunction
{
    static final Var CN_RDN_COUNT = RT.var("galvotor.services.ca.ica-csr-validation", "cn-rdn-count");

    @Override
    public Object invoke(Object csr) {
        // The count is read through Number, so any boxed integral type works. A subject with no CN
        // gives 0 and passes here, which leaves blankness to check-cn-match.
        long n = ((Number) ((IFn) CN_RDN_COUNT.getRawRoot()).invoke(((PKCS10CertificationRequest) csr).getSubject()))
                .longValue();
        return n > 1 ? ica_csr_validation$fn__76322.fail("multiple-cn-attributes",
                "The CSR subject carries " + n + " CN attributes; at most one is allowed") : null;
    }
}
