/*
 * Accepts exactly two arguments; the interface path casts the target to CaStorageService and
 * forwards the second argument to remove_infra_node_BANG_.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code remove-infra-node!}.
 */
public final class ca_storage$fn__64667 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64667() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).remove_infra_node_BANG_(a[1]);
    }
}
