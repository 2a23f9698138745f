/*
 * A single argument, the target, is the only accepted form; the interface call returns
 * get_autosign_rules from its CaStorageService cast.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code get-autosign-rules}.
 */
public final class ca_storage$fn__64515 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64515() {
        super(CaStorageService.class, 1);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).get_autosign_rules();
    }
}
