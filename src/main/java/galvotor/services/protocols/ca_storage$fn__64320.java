/*
 * Accepts exactly five arguments; the interface call passes the four after the target, in their
 * original order, to provision_intermediate_ca_BANG_ on CaStorageService.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code provision-intermediate-ca!}.
 */
public final class ca_storage$fn__64320 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64320() {
        super(CaStorageService.class, 5);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).provision_intermediate_ca_BANG_(a[1], a[2], a[3], a[4]);
    }
}
