/*
 * Calls store_ca_entity_BANG_ on the storage in a[0] and picks the three-argument or five-argument
 * form from the array length.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code store-ca-entity!}.
 */
public final class ca_storage$fn__64866 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64866() {
        // Four or six elements are accepted; there is no five-element form.
        super(CaStorageService.class, 4, 6);
    }

    @Override
    protected Object callInterface(Object[] a) {
        CaStorageService s = (CaStorageService) a[0];
        // Four elements pass ski, cert_pem and public_key_pem; any other length adds a[4] and a[5]
        // as private_key_pem and issuer_key_id.
        return a.length == 4
                ? s.store_ca_entity_BANG_(a[1], a[2], a[3])
                : s.store_ca_entity_BANG_(a[1], a[2], a[3], a[4], a[5]);
    }
}
