/*
 * Adds this namespace's symbol to the set of loaded libraries, so a later require of it does not
 * load it again.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Ref;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Records galvotor.enterprise.services.file-sync.file-sync-versioned-code-service in
 * clojure.core/*loaded-libs*; run inside the transaction that load() opens.
 */
public final class file_sync_versioned_code_service$fn__46941 extends AFunction {
    static final Var LOADED_LIBS = RT.var("clojure.core", "*loaded-libs*");
    static final Var CONJ = RT.var("clojure.core", "conj");
    static final Symbol NS = Symbol.intern(null, "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service");

    @Override
    public Object invoke() {
        // commute throws outside a running transaction; conj on a set already holding the symbol
        // leaves it unchanged, so running it twice is harmless.
        return ((Ref) LOADED_LIBS.getRawRoot()).commute((IFn) CONJ.getRawRoot(), RT.list(NS));
    }
}
