/*
 * Sets up the namespace at load time. It refers clojure.core and then requires each dependency in
 * the order listed, all under a compiler loader binding that is always popped, even when a require
 * throws.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for
 * galvotor.enterprise.services.file-sync.file-sync-versioned-code-service: with the compiler's
 * loader bound to this class's loader, it refers clojure.core and requires every namespace the
 * service and its handlers call: schema, JSON, the versioned-code protocol and core, the file-sync
 * client protocol, the file-sync versioned-code core, the code-id utilities, the common schemas
 * and the host's core, config and web-routing services.
 */
public final class file_sync_versioned_code_service$loading__6814__auto____46249 extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");
    static final String[] REQUIRED = {"schema.core", "clojure.data.json", "galvotor.services.protocols.versioned-code",
        "galvotor.services.versioned-code-service.versioned-code-core",
        "galvotor.enterprise.services.protocols.file-sync-client",
        "galvotor.enterprise.services.file-sync.file-sync-versioned-code-core",
        "galvotor.enterprise.services.file-sync.puppet-code-utils", "galvotor.puppetserver.common",
        "galvotor.trapperkeeper.core", "galvotor.trapperkeeper.services.config",
        "galvotor.trapperkeeper.services.webrouting"};

    @Override
    public Object invoke() {
        // Binding Compiler.LOADER makes the requires load classes through this class's loader, not
        // through whatever loader the calling thread has.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            // clojure.core is referred first, because the namespaces loaded after it may need the
            // core functions in place.
            REFER.invoke(Symbol.intern(null, "clojure.core"));
            for (String ns : REQUIRED) {
                REQUIRE.invoke(Symbol.intern(null, ns));
            }
            return null;
        } finally {
            Var.popThreadBindings();
        }
    }
}
