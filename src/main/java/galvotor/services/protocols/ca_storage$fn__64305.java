/*
 * Accepts three arguments; the interface path casts the target to CaStorageService and passes the
 * two that follow, in order, to update_ica_cert_BANG_.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code update-ica-cert!}.
 */
public final class ca_storage$fn__64305 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64305() {
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).update_ica_cert_BANG_(a[1], a[2]);
    }
}
