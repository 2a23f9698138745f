/*
 * Calls serial_pending_revoked_QMARK_ on the storage in a[0] with the serial in a[1] and returns
 * its answer unconverted.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code serial-pending-revoked?}.
 */
public final class ca_storage$fn__64840 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64840() {
        // The storage plus the serial; any truthiness handling is left to the caller.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).serial_pending_revoked_QMARK_(a[1]);
    }
}
