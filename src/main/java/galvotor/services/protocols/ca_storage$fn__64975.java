/*
 * Calls sign_with_ca_key on the storage in a[0] and chooses between its two overloads by array
 * length.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code sign-with-ca-key}.
 */
public final class ca_storage$fn__64975 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64975() {
        // Three or four elements are accepted.
        super(CaStorageService.class, 3, 4);
    }

    @Override
    protected Object callInterface(Object[] a) {
        CaStorageService s = (CaStorageService) a[0];
        // Three elements pass data and algorithm; any other length also passes a[3] as
        // subject_key_id.
        return a.length == 3
                ? s.sign_with_ca_key(a[1], a[2])
                : s.sign_with_ca_key(a[1], a[2], a[3]);
    }
}
