/*
 * Calls get_intermediate_ca on the storage in a[0] and passes a[1] as compiler_fqdn.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-intermediate-ca}.
 */
public final class ca_storage$fn__64853 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64853() {
        // Two elements, with the storage counted first.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_intermediate_ca(a[1]);
    }
}
