/*
 * Registers sign-ica-csr-locally, whose function validates the map against the IcaCsrContent
 * schema. It then passes the key pair, subject DN and extensions to ssl-utils'
 * generate-certificate-request and returns that call's result.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining sign-ica-csr-locally: checks the content against IcaCsrContent and
 * signs it with the ICA's own key pair into a PKCS#10 CSR (ssl-utils' generate-certificate-request).
 */
public final class ica_key_management$fn__77625 extends AFunction
{
@Override
public Object invoke() {
    return ica_key_management$fn__77567.define("sign-ica-csr-locally",
            "Signs `csr-content` (an IcaCsrContent from `build-ica-csr`) with `key-pair`'s private key,\n"
            + "  returning the self-signed PKCS10CertificationRequest.",
            new sign_ica_csr_locally(), "csr-content", "key-pair");
}

public static final class sign_ica_csr_locally extends AFunction
{
    static final Var VALIDATE = RT.var("schema.core", "validate");
    static final Var CONTENT = RT.var("galvotor.services.ca.ica-key-management", "IcaCsrContent");
    static final Var GENERATE = RT.var("galvotor.ssl-utils.core", "generate-certificate-request");

    @Override
    public Object invoke(Object csrContent, Object keyPair) {
        ((IFn) VALIDATE.getRawRoot()).invoke(CONTENT.getRawRoot(), csrContent);
        // Only :subject-dn and :extensions are passed on. Because the throwing validate call runs
        // first, a map that lacks a required extension is rejected before any signing happens.
        return ((IFn) GENERATE.getRawRoot()).invoke(keyPair, RT.get(csrContent, RT.keyword(null, "subject-dn")),
                RT.get(csrContent, RT.keyword(null, "extensions")));
    }
}
}
