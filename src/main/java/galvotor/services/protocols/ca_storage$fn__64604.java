/*
 * Accepts exactly two arguments; direct implementers receive the second through
 * mark_pending_revocations_published_BANG_, and other counts raise ArityException before any
 * dispatch.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code mark-pending-revocations-published!}.
 */
public final class ca_storage$fn__64604 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64604() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).mark_pending_revocations_published_BANG_(a[1]);
    }
}
