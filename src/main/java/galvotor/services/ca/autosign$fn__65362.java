/*
 * Tests a value with clojure.core/satisfies? against the CaStorageService protocol and returns
 * that boolean unchanged. A type that implements the protocol directly or is extended to it
 * passes.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * AutosignContext's :storage check: true when the value satisfies the CaStorageService protocol.
 */
public final class autosign$fn__65362 extends AFunction {
    static final Var SATISFIES = RT.var("clojure.core", "satisfies?");
    static final Var PROTOCOL = RT.var("galvotor.services.protocols.ca-storage", "CaStorageService");

    @Override
    public Object invoke(Object x) {
        return ((IFn) SATISFIES.getRawRoot()).invoke(PROTOCOL.getRawRoot(), x);
    }
}
