/*
 * Collects the set of DNS names a CSR may use by combining the certificate's SAN DNS entries with
 * its subject CN.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The DNS names a certificate bounds an ICA CSR's SubjectAltName to: its own SAN DNS names plus
 * its subject CN (read through wrap-caller-cert-error).
 */
public final class ica_csr_validation$bound_san_names extends AFunction
{
    static final Var DNS_ALT_NAMES = RT.var("galvotor.ssl-utils.core", "get-subject-dns-alt-names");
    static final Var CERT_CN = RT.var("galvotor.ssl-utils.core", "get-cn-from-x509-certificate");
    static final Var WRAP = RT.var("galvotor.services.ca.ica-csr-validation", "wrap-caller-cert-error");

    @Override
    public Object invoke(Object boundCert) {
        // Only the CN read is wrapped in wrap-caller-cert-error, passed as a zero-argument
        // function. The SAN read below is called directly, so its failures propagate unwrapped.
        Object cn = ((IFn) WRAP.getRawRoot()).invoke(new AFunction() {
            @Override
            public Object invoke() {
                return ((IFn) CERT_CN.getRawRoot()).invoke(boundCert);
            }
        });
        // RT.seq turns an empty SAN list into nil, which gives an empty set rather than a failure;
        // duplicate names collapse into one.
        Object names = PersistentHashSet.create(RT.seq(((IFn) DNS_ALT_NAMES.getRawRoot()).invoke(boundCert)));
        // A nil CN is left out, so the set never holds nil. A CN equal to a SAN entry adds
        // nothing: SAN {a.example} with CN a.example stays one name.
        return cn == null ? names : RT.conj((clojure.lang.IPersistentCollection) names, cn);
    }
}
