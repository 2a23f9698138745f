/*
 * Walks the seq that the list-infra-nodes Var's root function returns for the storage and compares
 * each node with Clojure equality.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Returns true if {@code certname} is one of the infrastructure nodes that list-infra-nodes
 * returns for {@code storage}, false otherwise.
 */
public final class ca_storage$infra_node_QMARK_ extends AFunction
{
    static final String NS = "galvotor.services.protocols.ca-storage";
    /**
     * The root is read through getRawRoot on every call, so a rebound root is picked up and
     * thread-local bindings are ignored.
     */
    static final Var LIST_INFRA_NODES = RT.var(NS, "list-infra-nodes");

    @Override
    public Object invoke(Object storage, Object certname) {
        Object nodes = ((IFn) LIST_INFRA_NODES.getRawRoot()).invoke(storage);
        // With a nil or empty node list the loop never runs, and the answer is false.
        for (ISeq s = RT.seq(nodes); s != null; s = s.next()) {
            if (Util.equiv(s.first(), certname)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
