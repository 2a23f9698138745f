/*
 * Forwards certname, csr_pem and max_pending_csrs from a[1] to a[3] to store_pending_csr_BANG_ on
 * the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code store-pending-csr!}.
 */
public final class ca_storage$fn__64947 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64947() {
        // Four elements, counting the storage.
        super(CaStorageService.class, 4);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).store_pending_csr_BANG_(a[1], a[2], a[3]);
    }
}
