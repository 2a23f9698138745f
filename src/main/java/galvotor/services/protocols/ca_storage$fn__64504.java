/*
 * Accepts only the target as its sole argument; the interface path casts it to CaStorageService
 * and calls claim_new_serial_number_BANG_ without further arguments.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code claim-new-serial-number!}.
 */
public final class ca_storage$fn__64504 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64504() {
        super(CaStorageService.class, 1);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).claim_new_serial_number_BANG_();
    }
}
