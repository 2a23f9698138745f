/*
 * Two arguments only; other counts raise ArityException, and the interface call forwards the
 * second argument to delete_ca_entity_BANG_ on the cast target.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code delete-ca-entity!}.
 */
public final class ca_storage$fn__64253 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64253() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).delete_ca_entity_BANG_(a[1]);
    }
}
