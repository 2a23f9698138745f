/*
 * Passes a[1] as ski and a[2] as fingerprint_or_nil to record_autosign_fingerprint_BANG_ on the
 * storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code record-autosign-fingerprint!}.
 */
public final class ca_storage$fn__65148 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65148() {
        // Three elements, with the storage first.
        super(CaStorageService.class, 3);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).record_autosign_fingerprint_BANG_(a[1], a[2]);
    }
}
