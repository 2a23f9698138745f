/*
 * Registers build-ica-csr, which returns a plain data map that sign-ica-csr-locally later signs.
 * The map holds :subject-dn and an :extensions vector of three maps, each with :oid, :critical and
 * :value, one for each OID the exactly-once predicate in this namespace demands. Building the map
 * involves no key and no cryptography.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.LazilyPersistentVector;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining build-ica-csr: the IcaCsrContent of an ICA CSR, the subject DN
 * (checked against SubjectDn) and the critical BasicConstraints CA:true pathlen 0, the critical
 * KeyUsage keyCertSign, cRLSign and digitalSignature, and the SubjectAltName DNS names.
 */
public final class ica_key_management$fn__77601 extends AFunction
{
@Override
public Object invoke() {
    return ica_key_management$fn__77567.define("build-ica-csr",
            "Assembles an ICA CSR's content as an IcaCsrContent map: `subject-dn` (a SubjectDn) and the\n"
            + "  extensions it must carry: BasicConstraints CA:true pathlen:0 and KeyUsage\n"
            + "  keyCertSign+cRLSign+digitalSignature (both critical), and a SubjectAltName of\n"
            + "  `dns-alt-names`. No cryptographic operation; `sign-ica-csr-locally` signs it.",
            new build_ica_csr(), "subject-dn", "dns-alt-names");
}

public static final class build_ica_csr extends AFunction
{
    static final String NS = "galvotor.services.ca.ica-key-management";
    static final String VALIDATION = "galvotor.services.ca.ica-csr-validation";
    static final Var VALIDATE = RT.var("schema.core", "validate");
    static final Var SUBJECT_DN = RT.var(NS, "SubjectDn");
    static final Var PATH_LEN = RT.var(NS, "ica-basic-constraints-path-len");
    static final Var BC_OID = RT.var(VALIDATION, "basic-constraints-oid");
    static final Var KU_OID = RT.var(VALIDATION, "key-usage-oid");
    static final Var SAN_OID = RT.var("galvotor.ssl-utils.core", "subject-alt-name-oid");
    static final Keyword OID = RT.keyword(null, "oid");
    static final Keyword CRITICAL = RT.keyword(null, "critical");
    static final Keyword VALUE = RT.keyword(null, "value");

    @Override
    public Object invoke(Object subjectDn, Object dnsAltNames) {
        ((IFn) VALIDATE.getRawRoot()).invoke(SUBJECT_DN.getRawRoot(), subjectDn);
        // schema.core/validate runs first and its return value is ignored; when it throws, nothing
        // is built for the DN. Only the SAN extension is non-critical. The pathlen is read from
        // ica-basic-constraints-path-len at call time. The KeyUsage flags form a set, so their
        // order carries no meaning. dnsAltNames is copied into a vector, so '("a.example"
        // "b.example") becomes ["a.example" "b.example"] and nil becomes [].
        return RT.mapUniqueKeys(RT.keyword(null, "subject-dn"), subjectDn, RT.keyword(null, "extensions"), RT.vector(
                RT.mapUniqueKeys(OID, BC_OID.getRawRoot(), CRITICAL, Boolean.TRUE, VALUE, RT.mapUniqueKeys(
                        RT.keyword(null, "is-ca"), Boolean.TRUE,
                        RT.keyword(null, "path-len-constraint"), PATH_LEN.getRawRoot())),
                RT.mapUniqueKeys(OID, KU_OID.getRawRoot(), CRITICAL, Boolean.TRUE, VALUE, PersistentHashSet.create(
                        RT.keyword(null, "key-cert-sign"), RT.keyword(null, "crl-sign"),
                        RT.keyword(null, "digital-signature"))),
                RT.mapUniqueKeys(OID, SAN_OID.getRawRoot(), CRITICAL, Boolean.FALSE, VALUE,
                        RT.mapUniqueKeys(RT.keyword(null, "dns-name"), LazilyPersistentVector.create(dnsAltNames)))));
    }
}
}
