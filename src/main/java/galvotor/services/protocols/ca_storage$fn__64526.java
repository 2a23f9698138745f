/*
 * Accepts exactly two arguments; the interface path casts the target to CaStorageService and
 * passes the second to delete_csr_BANG_.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code delete-csr!}.
 */
public final class ca_storage$fn__64526 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64526() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).delete_csr_BANG_(a[1]);
    }
}
