/*
 * Declares a single arity of two; a directly implementing target receives the second argument
 * through replace_autosign_rules_BANG_, whose result is passed back.
 */
package galvotor.services.protocols;

import galvotor.services.protocols.ca_storage.CaStorageService;

/**
 * The method builder of the protocol method {@code replace-autosign-rules!}.
 */
public final class ca_storage$fn__64363 extends ProtocolMethodBuilder
{
    public ca_storage$fn__64363() {
        super(CaStorageService.class, 2);
    }

    @Override
    protected Object callInterface(Object[] a) {
        return ((CaStorageService) a[0]).replace_autosign_rules_BANG_(a[1]);
    }
}
