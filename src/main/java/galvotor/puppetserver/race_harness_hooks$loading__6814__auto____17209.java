/*
 * Sets up the namespace before its definitions run. With Compiler.LOADER bound for this thread to
 * this class's loader, it refers clojure.core into the current namespace and requires three
 * namespaces, so any class lookups made during that step go through that loader.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.puppetserver.race-harness-hooks: with the
 * compiler's loader bound to this class's loader, it refers clojure.core and requires
 * clojure.string, schema.core and galvotor.puppetserver.common, whose Vars load() reads.
 */
public final class race_harness_hooks$loading__6814__auto____17209 extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");
    static final Symbol CORE = Symbol.intern(null, "clojure.core");

    @Override
    public Object invoke() {
        // The binding is pushed and then popped in try/finally, so it never stays on the thread
        // when refer or require throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            REFER.invoke(CORE);
            return ((IFn) REQUIRE.getRawRoot()).invoke(Symbol.intern(null, "clojure.string"),
                    Symbol.intern(null, "schema.core"), Symbol.intern(null, "galvotor.puppetserver.common"));
        } finally {
            Var.popThreadBindings();
        }
    }
}
