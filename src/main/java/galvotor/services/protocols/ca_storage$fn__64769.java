/*
 * Hands the revocations in a[1] to record_pending_revocations_BANG_ on the storage held in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code record-pending-revocations!}.
 */
public final class ca_storage$fn__64769 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64769() {
        // The count of two includes the storage, so the protocol method takes one argument beyond
        // it.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).record_pending_revocations_BANG_(a[1]);
    }
}
