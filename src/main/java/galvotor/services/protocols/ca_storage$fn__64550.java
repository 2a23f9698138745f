/*
 * Accepts three arguments; the interface path casts the first to CaStorageService and hands the
 * next two, in order, to mark_revoked_BANG_.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code mark-revoked!}.
 */
public final class ca_storage$fn__64550 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64550() {
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).mark_revoked_BANG_(a[1], a[2]);
    }
}
