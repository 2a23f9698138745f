/*
 * Takes either five or six arguments and sends the interface call to the matching
 * store_certificate_BANG_ overload on the CaStorageService target.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code store-certificate!}.
 */
public final class ca_storage$fn__64680 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64680() {
        super(CaStorageService.class, 5, 6);
    }

    @Override
    protected Object callInterface(Object[] a) {
        CaStorageService s = (CaStorageService) a[0];
        // The array length picks the overload. Length 5 passes a[1] to a[4], and length 6 also
        // passes a[5].
        return a.length == 5
                ? s.store_certificate_BANG_(a[1], a[2], a[3], a[4])
                : s.store_certificate_BANG_(a[1], a[2], a[3], a[4], a[5]);
    }
}
