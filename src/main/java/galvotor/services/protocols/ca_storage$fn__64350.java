/*
 * Two arguments only; the interface path casts the first to CaStorageService and forwards the
 * second to get_certificate_pem, returning its result unchanged.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-certificate-pem}.
 */
public final class ca_storage$fn__64350 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64350() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_certificate_pem(a[1]);
    }
}
