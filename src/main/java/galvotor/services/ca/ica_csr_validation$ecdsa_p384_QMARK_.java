/*
 * Predicate that decides whether an EC public key lies on P-384 by comparing its ECParameterSpec,
 * piece by piece, with the value of p384-reference-params.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;

/**
 * True if the EC public key's domain parameters are P-384's: curve (field and a/b), generator,
 * order and cofactor all equal those of p384-reference-params.
 */
public final class ica_csr_validation$ecdsa_p384_QMARK_ extends AFunction
{
    static final Var REFERENCE = RT.var("galvotor.services.ca.ica-csr-validation", "p384-reference-params");

    @Override
    public Object invoke(Object publicKey) {
        ECParameterSpec p = ((ECPublicKey) publicKey).getParams();
        // p384-reference-params must already be bound to an ECParameterSpec, or this cast throws.
        ECParameterSpec ref = (ECParameterSpec) REFERENCE.getRawRoot();
        // Each part is compared on its own, so two separately built specs match whenever their
        // values agree. The cofactor is an int and is compared with ==.
        return p.getCurve().equals(ref.getCurve()) && p.getGenerator().equals(ref.getGenerator())
                && p.getOrder().equals(ref.getOrder()) && p.getCofactor() == ref.getCofactor();
    }
}
