/*
 * Reads the SubjectAltName extension value through get-extension-value and collects its :dns-name
 * entries.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The DNS names the CSR's own SubjectAltName extension requests, as a set; empty when it has none.
 */
public final class ica_csr_validation$requested_san_names extends AFunction
{
    static final Var EXTENSION_VALUE = RT.var("galvotor.ssl-utils.core", "get-extension-value");
    static final Var SAN_OID = RT.var("galvotor.ssl-utils.core", "subject-alt-name-oid");
    static final Keyword DNS_NAME = RT.keyword(null, "dns-name");

    @Override
    public Object invoke(Object csr) {
        Object san = ((IFn) EXTENSION_VALUE.getRawRoot()).invoke(csr, SAN_OID.getRawRoot());
        // Duplicate names collapse and their order is lost. When the value or its :dns-name is nil
        // or empty, RT.seq gives null and create returns the empty set.
        return PersistentHashSet.create(RT.seq(RT.get(san, DNS_NAME)));
    }
}
