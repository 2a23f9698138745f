/*
 * Calls get_expired_serials on the storage in a[0] and returns its value unchanged.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-expired-serials}.
 */
public final class ca_storage$fn__65137 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65137() {
        // The storage is the only element.
        super(CaStorageService.class, 1);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_expired_serials();
    }
}
