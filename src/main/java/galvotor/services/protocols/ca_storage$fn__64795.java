/*
 * Passes a[1] through a[5] to submit_ica_csr_BANG_ in array order, so each position must line up
 * with the interface parameters.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code submit-ica-csr!}.
 */
public final class ca_storage$fn__64795 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64795() {
        // Six elements: the storage and five CSR arguments.
        super(CaStorageService.class, 6);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).submit_ica_csr_BANG_(a[1], a[2], a[3], a[4], a[5]);
    }
}
