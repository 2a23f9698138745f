/*
 * Forwards the compiler_fqdn in a[1] to drain_intermediate_ca_BANG_ on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code drain-intermediate-ca!}.
 */
public final class ca_storage$fn__64827 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64827() {
        // Two elements: the storage and compiler_fqdn.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).drain_intermediate_ca_BANG_(a[1]);
    }
}
