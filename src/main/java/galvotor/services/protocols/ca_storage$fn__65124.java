/*
 * Forwards the rule in a[1] to add_autosign_rule_BANG_ on the storage in a[0].
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code add-autosign-rule!}.
 */
public final class ca_storage$fn__65124 extends ProtocolMethodBuilder
{
    public ca_storage$fn__65124() {
        // The storage and the rule make two.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).add_autosign_rule_BANG_(a[1]);
    }
}
