/*
 * Forwards the margin in a[1] to fast_forward_serial_BANG_ on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code fast-forward-serial!}.
 */
public final class ca_storage$fn__65082 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65082() {
        // The storage and the margin.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).fast_forward_serial_BANG_(a[1]);
    }
}
