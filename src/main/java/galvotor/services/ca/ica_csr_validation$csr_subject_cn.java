/*
 * Extracts the subject CN of a PKCS#10 CSR by rendering its subject X500Name as a DN string and
 * handing that string to ssl-utils' x500-name->CN.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * The subject CN of a CSR: its X500Name subject as a DN string, through ssl-utils' x500-name->CN.
 */
public final class ica_csr_validation$csr_subject_cn extends AFunction
{
    static final Var X500_NAME_TO_CN = RT.var("galvotor.ssl-utils.core", "x500-name->CN");

    @Override
    public Object invoke(Object csr) {
        // The result is whatever x500-name->CN returns, and check-cn-match treats null or blank as
        // :ica-csr/blank-cn.
        return ((IFn) X500_NAME_TO_CN.getRawRoot()).invoke(((PKCS10CertificationRequest) csr).getSubject().toString());
    }
}
