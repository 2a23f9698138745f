/*
 * Declares a single arity of two; the interface call forwards the second argument to
 * get_intermediate_ca_by_ski on the target cast to CaStorageService.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-intermediate-ca-by-ski}.
 */
public final class ca_storage$fn__64478 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64478() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_intermediate_ca_by_ski(a[1]);
    }
}
