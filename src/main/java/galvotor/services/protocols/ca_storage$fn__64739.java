/*
 * Calls get_ca_chain on the storage in a[0] and chooses the overload by how many array elements
 * arrive.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-ca-chain}.
 */
public final class ca_storage$fn__64739 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64739() {
        // One or two elements: the storage alone, or the storage and a ski.
        super(CaStorageService.class, 1, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        CaStorageService s = (CaStorageService) a[0];
        // Exactly one element picks the no-argument get_ca_chain; any other length reads a[1] as
        // the ski.
        return a.length == 1
                ? s.get_ca_chain()
                : s.get_ca_chain(a[1]);
    }
}
