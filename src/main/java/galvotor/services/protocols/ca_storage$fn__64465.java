/*
 * Two arguments only; a CaStorageService target gets list_certificates_by_state called with the
 * second argument, and that result is handed straight back.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code list-certificates-by-state}.
 */
public final class ca_storage$fn__64465 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64465() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).list_certificates_by_state(a[1]);
    }
}
