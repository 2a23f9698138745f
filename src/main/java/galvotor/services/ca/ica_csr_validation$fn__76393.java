/*
 * Defines validate-san-within-bound and its implementation, which limits the DNS SubjectAltNames a
 * CSR may request. requested-san-names gives the CSR's names and bound-san-names gives the caller
 * certificate's allowed set. Every requested name missing from that set is collected and reported.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.TreeSet;

/**
 * The top-level form defining validate-san-within-bound: every SubjectAltName DNS name the CSR
 * requests must be within bound-san-names of the caller certificate (a CSR requesting none
 * passes); otherwise :ica-csr/san-outside-bound naming the names outside it.
 */
public final class ica_csr_validation$fn__76393 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("validate-san-within-bound",
                "Checks that every SubjectAltName DNS name `csr` requests is bounded by `caller-cert`: its own\n"
                + "  SAN DNS names plus its CN (the host certificate on provisioning, the ICA certificate on\n"
                + "  file on renewal). Returns {:valid true} or a RuleResult with :ica-csr/san-outside-bound.",
                new validate_san_within_bound(), "csr", "caller-cert");
    }

    public static final class validate_san_within_bound extends AFunction
    {
        static final Var REQUESTED = RT.var("galvotor.services.ca.ica-csr-validation", "requested-san-names");
        static final Var BOUND = RT.var("galvotor.services.ca.ica-csr-validation", "bound-san-names");

        @Override
        public Object invoke(Object csr, Object callerCert) {
            // Any seqable result works here. A nil or empty result gives the loop nothing to
            // iterate, so the CSR passes.
            Object requested = ((IFn) REQUESTED.getRawRoot()).invoke(csr);
            // The result must be a persistent set because membership is tested with contains; any
            // other collection type fails this cast.
            IPersistentSet bound = (IPersistentSet) ((IFn) BOUND.getRawRoot()).invoke(callerCert);
            // A TreeSet both drops duplicates and sorts, which keeps the message stable.
            // Requesting b.example, a.example and b.example, all outside the bound, reports
            // "a.example, b.example".
            TreeSet<String> outside = new TreeSet<>();
            for (ISeq s = RT.seq(requested); s != null; s = s.next()) {
                // Membership is exact equality on whatever values the two helpers produce. No case
                // folding or wildcard matching happens here.
                if (!bound.contains(s.first())) {
                    outside.add(s.first().toString());
                }
            }
            // All names are gathered before failing, so one result lists every offending name
            // rather than only the first.
            return outside.isEmpty() ? ica_csr_validation$fn__76322.PASS
                    : ica_csr_validation$fn__76322.fail("san-outside-bound",
                            "The CSR requests SubjectAltName DNS names outside its bound: "
                            + String.join(", ", outside));
        }
    }
}
