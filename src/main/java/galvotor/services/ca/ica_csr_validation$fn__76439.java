/*
 * Defines rule-path-len-zero, which pins the BasicConstraints path length of the requested CA. The
 * implementation takes :path-len-constraint from get-extension-value's decoded BasicConstraints
 * and compares it with required-path-len-constraint.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * The top-level form defining rule-path-len-zero: the BasicConstraints pathLenConstraint is
 * exactly required-path-len-constraint (0); pathlen 1 or more, or none, fails.
 */
public final class ica_csr_validation$fn__76439 extends AFunction
{
    @Override
    public Object invoke() {
        return ica_csr_validation$fn__76322.define("rule-path-len-zero",
                "Rule 3: `csr`'s BasicConstraints pathLenConstraint is exactly 0 (absent or deeper fails).",
                new rule_path_len_zero(), "csr");
    }

    public static final class rule_path_len_zero extends AFunction
    {
        static final Var EXTENSION_VALUE = RT.var("galvotor.ssl-utils.core", "get-extension-value");
        static final Var OID = RT.var("galvotor.services.ca.ica-csr-validation", "basic-constraints-oid");
        static final Var REQUIRED = RT.var("galvotor.services.ca.ica-csr-validation", "required-path-len-constraint");
        static final Keyword PATH_LEN = RT.keyword(null, "path-len-constraint");

        @Override
        public Object invoke(Object csr) {
            // A missing extension, or one without a path length, leaves pathLen nil, and that case
            // is handled apart from a wrong value.
            Object pathLen = RT.get(((IFn) EXTENSION_VALUE.getRawRoot()).invoke(csr, OID.getRawRoot()), PATH_LEN);
            // Util.equiv compares numbers by value across boxed integer types, so a Long 0 matches
            // an Integer 0. The null test stops a nil path length from matching when
            // required-path-len-constraint is itself nil.
            return pathLen != null && Util.equiv(pathLen, REQUIRED.getRawRoot()) ? ica_csr_validation$fn__76322.PASS
                    : ica_csr_validation$fn__76322.fail("path-len-not-zero",
                            "The CSR's BasicConstraints pathLenConstraint is " + (pathLen == null ? "absent" : pathLen)
                            + "; it must be " + REQUIRED.getRawRoot());
        }
    }
}
