/*
 * Declares a single arity of two; the interface path passes the second argument to
 * replace_infra_nodes_BANG_ on the target cast to CaStorageService.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code replace-infra-nodes!}.
 */
public final class ca_storage$fn__64227 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64227() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).replace_infra_nodes_BANG_(a[1]);
    }
}
