/*
 * Hands the new passphrase in a[1] to rotate_private_key_passphrase_BANG_ on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code rotate-private-key-passphrase!}.
 */
public final class ca_storage$fn__65017 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65017() {
        // Two elements: the storage and new_passphrase.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).rotate_private_key_passphrase_BANG_(a[1]);
    }
}
