/*
 * Accepts exactly two arguments; the interface path casts the first to CaStorageService and
 * returns pending_ica_request_exists_QMARK_ applied to the second argument.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code pending-ica-request-exists?}.
 */
public final class ca_storage$fn__64452 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64452() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).pending_ica_request_exists_QMARK_(a[1]);
    }
}
