/*
 * Walks every RDN of the name and every type-and-value inside it, counting those whose type is the
 * CN OID, and returns the total as a long.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;

import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

/**
 * Counts the CN attribute-type-and-values of an X500Name across every RDN, multi-valued RDNs
 * included, so no encoding of more than one CN is undercounted.
 */
public final class ica_csr_validation$cn_rdn_count extends AFunction
{
    @Override
    public Object invoke(Object x500Name) {
        long n = 0;
        for (RDN rdn : ((X500Name) x500Name).getRDNs()) {
            // A multi-valued RDN such as CN=a+CN=b adds 2 here, whereas looking only at each RDN's
            // first value would add 1.
            for (AttributeTypeAndValue atv : rdn.getTypesAndValues()) {
                if (BCStyle.CN.equals(atv.getType())) {
                    n++;
                }
            }
        }
        return n;
    }
}
