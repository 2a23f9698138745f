/*
 * Calls update_crl_BANG_ on the storage in a[0] and uses the opts overload only when the array has
 * more than four elements.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code update-crl!}.
 */
public final class ca_storage$fn__65095 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65095() {
        // Four or five elements are accepted.
        super(CaStorageService.class, 4, 5);
    }

    @Override
    protected Object callInterface(Object[] a) {
        CaStorageService s = (CaStorageService) a[0];
        // Four elements pass subject_key_id, scope and update_fn; a fifth element adds opts.
        return a.length == 4
                ? s.update_crl_BANG_(a[1], a[2], a[3])
                : s.update_crl_BANG_(a[1], a[2], a[3], a[4]);
    }
}
