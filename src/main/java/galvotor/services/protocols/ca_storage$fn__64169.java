/*
 * Declares one arity of two; the interface path casts the first argument to CaStorageService and
 * calls certificates_by_issuer with the second argument.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code certificates-by-issuer}.
 */
public final class ca_storage$fn__64169 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64169() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).certificates_by_issuer(a[1]);
    }
}
