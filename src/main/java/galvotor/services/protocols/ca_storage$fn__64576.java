/*
 * Accepts exactly three arguments; the interface call passes the two after the target, in order,
 * to cert_revoked_QMARK_ on the CaStorageService cast.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code cert-revoked?}.
 */
public final class ca_storage$fn__64576 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64576() {
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).cert_revoked_QMARK_(a[1], a[2]);
    }
}
