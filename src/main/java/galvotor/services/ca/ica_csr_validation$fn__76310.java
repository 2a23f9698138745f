/*
 * Builds the P-384 reference parameters that ecdsa-p384? compares against. It initialises the
 * platform's EC AlgorithmParameters from the curve named in p384-curve-name and returns the
 * resulting ECParameterSpec.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

/**
 * The value of p384-reference-params: the platform's own EC AlgorithmParameters initialised with
 * the curve named by p384-curve-name, as an ECParameterSpec.
 */
public final class ica_csr_validation$fn__76310 extends AFunction
{
    @Override
    public Object invoke() {
        try {
            AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
            // p384-curve-name is looked up when this runs, so it must be bound first. A name the
            // platform does not know makes init throw.
            params.init(new ECGenParameterSpec((String) RT.var("galvotor.services.ca.ica-csr-validation",
                    "p384-curve-name").getRawRoot()));
            return params.getParameterSpec(ECParameterSpec.class);
        }
        catch (GeneralSecurityException e) {
            // The checked exception is rethrown unchanged without being declared, so a platform
            // lacking the curve fails here rather than yielding nil.
            throw Util.sneakyThrow(e);
        }
    }
}
