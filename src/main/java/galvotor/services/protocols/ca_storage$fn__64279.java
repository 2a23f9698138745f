/*
 * Declares one arity of two; a CaStorageService target has list_ica_requests_by_state called with
 * the second argument, and that result is returned.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code list-ica-requests-by-state}.
 */
public final class ca_storage$fn__64279 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64279() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).list_ica_requests_by_state(a[1]);
    }
}
