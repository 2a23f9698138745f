/*
 * Accepts exactly two arguments; for direct implementers, the second argument goes to
 * add_infra_node_BANG_ on the CaStorageService target and the result returns.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code add-infra-node!}.
 */
public final class ca_storage$fn__64240 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64240() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).add_infra_node_BANG_(a[1]);
    }
}
