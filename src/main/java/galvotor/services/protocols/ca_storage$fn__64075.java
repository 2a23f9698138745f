/*
 * Accepts exactly two arguments; for a CaStorageService target, the interface call forwards the
 * second one to get_public_key and returns its result unchanged.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-public-key}.
 */
public final class ca_storage$fn__64075 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64075() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_public_key(a[1]);
    }
}
