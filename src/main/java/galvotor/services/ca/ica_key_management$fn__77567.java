/*
 * Supplies define, which the namespace's top-level forms call to intern a Var with :arglists and
 * :doc metadata and a function as its root. Its own form uses define to register
 * generate-ica-key-pair!, whose function passes the current ica-key-length to ssl-utils'
 * generate-key-pair.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The top-level form defining generate-ica-key-pair!: a fresh RSA KeyPair of ica-key-length bits.
 * Its class also interns the namespace's other top-level Vars for their forms.
 */
public final class ica_key_management$fn__77567 extends AFunction
{
static final String NS = "galvotor.services.ca.ica-key-management";
static final Keyword ARGLISTS = RT.keyword(null, "arglists");
static final Keyword DOC = RT.keyword(null, "doc");

/** Interns the Var `name` of this namespace with its arglists and doc, bound to `f`. */
static Var define(String name, String doc, AFunction f, String... args) {
    // Each name becomes an unqualified symbol. For example, ("csr", "key-pair") yields :arglists
    // ([csr key-pair]), which is always a single arity.
    Object[] syms = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
        syms[i] = Symbol.intern(null, args[i]);
    }
    Var v = RT.var(NS, name);
    // setMeta replaces any earlier metadata on the Var instead of merging into it.
    v.setMeta(RT.map(ARGLISTS, RT.list(RT.vector(syms)), DOC, doc));
    // The root is bound after the metadata is set, and defining the same name again rebinds the
    // same Var.
    v.bindRoot(f);
    return v;
}

@Override
public Object invoke() {
    return define("generate-ica-key-pair!", "Generates the ICA's own RSA KeyPair of `ica-key-length` (4096) bits.",
            new generate_ica_key_pair_BANG_());
}

public static final class generate_ica_key_pair_BANG_ extends AFunction
{
    static final Var GENERATE = RT.var("galvotor.ssl-utils.core", "generate-key-pair");
    static final Var KEY_LENGTH = RT.var(NS, "ica-key-length");

    @Override
    public Object invoke() {
        // The key length is read from the Var at each call, not captured when the class loads.
        return ((IFn) GENERATE.getRawRoot()).invoke(KEY_LENGTH.getRawRoot());
    }
}
}
