/*
 * Requires each of three OIDs, read from Vars in two namespaces, to appear exactly once. It asks
 * has-extension-with-oid? about each OID in turn and stops at the first miss.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * IcaCsrContent's :extensions predicate: exactly one BasicConstraints, one KeyUsage and one
 * SubjectAltName extension (has-extension-with-oid? for each OID).
 */
public final class ica_key_management$fn__77590 extends AFunction
{
static final Var HAS = RT.var("galvotor.services.ca.ica-key-management", "has-extension-with-oid?");
/**
 * The OID values are read at every call. Their order here only decides which check can stop the
 * loop first.
 */
static final Var[] OIDS = {RT.var("galvotor.services.ca.ica-csr-validation", "basic-constraints-oid"),
        RT.var("galvotor.services.ca.ica-csr-validation", "key-usage-oid"),
        RT.var("galvotor.ssl-utils.core", "subject-alt-name-oid")};

@Override
public Object invoke(Object extensions) {
    // Extensions with other OIDs are never examined, so extra extensions do not make the result
    // false.
    for (Var oid : OIDS) {
        if (!RT.booleanCast(((IFn) HAS.getRawRoot()).invoke(extensions, oid.getRawRoot()))) {
            return Boolean.FALSE;
        }
    }
    return Boolean.TRUE;
}
}
