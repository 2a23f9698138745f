/*
 * Accepts exactly two arguments; other counts fail with ArityException, and the interface path
 * hands the second to delete_private_key_BANG_ on the cast target.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code delete-private-key!}.
 */
public final class ca_storage$fn__64376 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64376() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).delete_private_key_BANG_(a[1]);
    }
}
