/*
 * Accepts three arguments; the interface call casts the first to CaStorageService and hands the
 * next two, in order, to import_private_key_BANG_.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code import-private-key!}.
 */
public final class ca_storage$fn__64182 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64182() {
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).import_private_key_BANG_(a[1], a[2]);
    }
}
