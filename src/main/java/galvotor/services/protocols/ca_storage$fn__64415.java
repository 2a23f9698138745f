/*
 * Two arguments only, target first; direct implementers answer through pending_revoked_serials
 * with the second argument, and its result returns unchanged.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code pending-revoked-serials}.
 */
public final class ca_storage$fn__64415 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64415() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).pending_revoked_serials(a[1]);
    }
}
