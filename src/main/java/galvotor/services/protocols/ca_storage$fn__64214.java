/*
 * Only two arguments are accepted; a CaStorageService target gets try_with_crl_writer_lock called
 * with the second argument, whose result is passed back.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code try-with-crl-writer-lock}.
 */
public final class ca_storage$fn__64214 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64214() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).try_with_crl_writer_lock(a[1]);
    }
}
