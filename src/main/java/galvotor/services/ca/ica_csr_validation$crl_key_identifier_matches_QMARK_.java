/*
 * Predicate that links a CRL to a public key by identifier. The CRL's AKI bytes from
 * crl-authority-key-identifier-bytes are compared byte for byte with the key's
 * public-key->subject-key-identifier-bytes.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * True if the CRL's AuthorityKeyIdentifier equals the public key's own Subject Key Identifier;
 * anything thrown on the way is false.
 */
public final class ica_csr_validation$crl_key_identifier_matches_QMARK_ extends AFunction
{
    static final Var AKI = RT.var("galvotor.services.ca.ica-csr-validation", "crl-authority-key-identifier-bytes");
    static final Var SKI = RT.var("galvotor.services.ca.ica-csr-validation",
            "public-key->subject-key-identifier-bytes");

    @Override
    public Object invoke(Object crl, Object publicKey) {
        try {
            byte[] aki = (byte[]) ((IFn) AKI.getRawRoot()).invoke(crl);
            // A CRL without a key identifier gives false before the key's identifier is computed
            // at all.
            return aki != null && Arrays.equals(aki, (byte[]) ((IFn) SKI.getRawRoot()).invoke(publicKey));
        }
        catch (Exception e) {
            // Parse errors from either helper, or a ClassCastException from the byte[] casts, end
            // here as false instead of propagating.
            return Boolean.FALSE;
        }
    }
}
