/*
 * Passes a[1] as compiler_fqdn to get_intermediate_ca_private_key on the storage in a[0] and
 * returns what it returns.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-intermediate-ca-private-key}.
 */
public final class ca_storage$fn__64756 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64756() {
        // Two elements: the storage, then compiler_fqdn.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_intermediate_ca_private_key(a[1]);
    }
}
