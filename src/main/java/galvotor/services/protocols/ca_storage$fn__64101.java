/*
 * Accepts only the two-argument form; the interface path casts the first argument to
 * CaStorageService and resolves through resolve_alias with the second.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code resolve-alias}.
 */
public final class ca_storage$fn__64101 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64101() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).resolve_alias(a[1]);
    }
}
