/*
 * Passes request_id, ski and reviewed_by in a[1] to a[3] to approve_ica_request_BANG_ on the
 * storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code approve-ica-request!}.
 */
public final class ca_storage$fn__65065 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65065() {
        // Four elements, with the storage first.
        super(CaStorageService.class, 4);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).approve_ica_request_BANG_(a[1], a[2], a[3]);
    }
}
