/*
 * Declares a single arity of two; a directly implementing target answers through
 * pending_revocations_detail with the second argument, and that result returns unchanged.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code pending-revocations-detail}.
 */
public final class ca_storage$fn__64654 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64654() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).pending_revocations_detail(a[1]);
    }
}
