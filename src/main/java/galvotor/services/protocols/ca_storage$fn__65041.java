/*
 * Calls intermediate_ca_exists_QMARK_ on the storage in a[0] with a[1] as compiler_fqdn and
 * returns its result unconverted.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code intermediate-ca-exists?}.
 */
public final class ca_storage$fn__65041 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65041() {
        // The storage and compiler_fqdn.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).intermediate_ca_exists_QMARK_(a[1]);
    }
}
