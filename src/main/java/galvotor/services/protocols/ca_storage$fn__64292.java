/*
 * Accepts exactly two arguments; the interface call casts the first to CaStorageService and
 * returns whatever key_present_QMARK_ gives for the second.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code key-present?}.
 */
public final class ca_storage$fn__64292 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64292() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).key_present_QMARK_(a[1]);
    }
}
