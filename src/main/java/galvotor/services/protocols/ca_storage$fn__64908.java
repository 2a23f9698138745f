/*
 * Forwards the certname in a[1] to find_valid_serial_numbers on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code find-valid-serial-numbers}.
 */
public final class ca_storage$fn__64908 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64908() {
        // The storage and the certname make two elements.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).find_valid_serial_numbers(a[1]);
    }
}
