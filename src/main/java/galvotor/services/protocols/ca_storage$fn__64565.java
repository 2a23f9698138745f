/*
 * Only the target is accepted, as a single argument; the interface call invokes
 * invalidate_caches_BANG_ on its CaStorageService cast and returns the result.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code invalidate-caches!}.
 */
public final class ca_storage$fn__64565 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64565() {
        super(CaStorageService.class, 1);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).invalidate_caches_BANG_();
    }
}
