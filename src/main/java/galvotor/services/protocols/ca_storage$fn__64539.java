/*
 * Accepts one argument only, the target; the interface call casts it to CaStorageService and runs
 * reconcile_pending_csr_count_BANG_ on it with no further arguments.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code reconcile-pending-csr-count!}.
 */
public final class ca_storage$fn__64539 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64539() {
        super(CaStorageService.class, 1);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).reconcile_pending_csr_count_BANG_();
    }
}
