/*
 * Forwards certname and csr_pem in a[1] and a[2] to store_csr_BANG_ on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code store-csr!}.
 */
public final class ca_storage$fn__65163 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65163() {
        // Three elements, counting the storage.
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).store_csr_BANG_(a[1], a[2]);
    }
}
