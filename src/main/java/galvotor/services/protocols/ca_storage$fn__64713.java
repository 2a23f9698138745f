/*
 * Forwards an argument array to remove_autosign_rule_BANG_, treating a[0] as the storage and a[1]
 * as the rule.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code remove-autosign-rule!}.
 */
public final class ca_storage$fn__64713 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64713() {
        // The two counts the storage itself plus the one rule argument.
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).remove_autosign_rule_BANG_(a[1]);
    }
}
