/*
 * Accepts only clojure.lang.Atom instances, so nil or a plain map fails: the cache must be passed
 * as the atom itself.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.Atom;

/**
 * The predicate of CodeIdCacheAtom: true for a Clojure atom.
 */
public final class versioned_code_core$fn__73922 extends AFunction
{
    @Override
    public Object invoke(Object x) {
        return x instanceof Atom;
    }
}
