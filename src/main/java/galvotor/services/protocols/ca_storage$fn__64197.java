/*
 * Accepts exactly four arguments and forwards the three after the target, in order, to
 * store_crl_BANG_ on the CaStorageService cast of the first.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code store-crl!}.
 */
public final class ca_storage$fn__64197 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64197() {
        super(CaStorageService.class, 4);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).store_crl_BANG_(a[1], a[2], a[3]);
    }
}
