/*
 * Passes a[1] as ski and a[2] as alias to set_entity_alias_BANG_ on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code set-entity-alias!}.
 */
public final class ca_storage$fn__64932 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64932() {
        // Three elements, with the storage first.
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).set_entity_alias_BANG_(a[1], a[2]);
    }
}
