/*
 * Predicate that reports whether a CSR's extension with a given OID is present and marked
 * critical. It reads the :critical entry of what ssl-utils' get-extension returns.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * True if the CSR carries an extension with the OID and that extension is marked critical; false
 * when it is absent or non-critical. Decodes only that one extension (ssl-utils' get-extension).
 */
public final class ica_csr_validation$extension_critical_QMARK_ extends AFunction
{
    static final Var GET_EXTENSION = RT.var("galvotor.ssl-utils.core", "get-extension");
    static final Keyword CRITICAL = RT.keyword(null, "critical");

    @Override
    public Object invoke(Object csr, Object oid) {
        // A nil result, or a missing or nil :critical entry, makes RT.get yield nil, and
        // booleanCast turns that into false.
        return RT.booleanCast(RT.get(((IFn) GET_EXTENSION.getRawRoot()).invoke(csr, oid), CRITICAL));
    }
}
