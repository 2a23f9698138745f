/*
 * Accepts exactly two arguments; the interface call casts the target to CaStorageService and
 * passes the second argument to ca_init_state.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code ca-init-state}.
 */
public final class ca_storage$fn__64143 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64143() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).ca_init_state(a[1]);
    }
}
