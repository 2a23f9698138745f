/*
 * Registers run-consistency-default-policy. It reads versioned-code.run-consistency.default from
 * config and returns the default policy when the value is absent. Otherwise it checks the value
 * against the valid-run-consistency-policies set before turning it into an unqualified keyword.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IPersistentSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining run-consistency-default-policy: interns the Var with its arglists
 * and doc and binds it to the function below.
 */
public final class versioned_code_core$fn__74071 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "run-consistency-default-policy");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "The node's run-consistency policy as a CodeVersionPolicy keyword:\n"
                + "  versioned-code.run-consistency.default, else default-run-consistency-policy. Throws\n"
                + "  IllegalArgumentException when the configured string is not one of\n"
                + "  valid-run-consistency-policies."));
        v.bindRoot(new run_consistency_default_policy());
        return v;
    }

    /**
     * Checks the configured string against the valid policies and turns it into a keyword.
     */
    public static final class run_consistency_default_policy extends AFunction
    {
        static final Var VALID = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "valid-run-consistency-policies");
        static final Var DEFAULT = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "default-run-consistency-policy");

        @Override
        public Object invoke(Object config) {
            Object p = RT.get(RT.get(RT.get(config, RT.keyword(null, "versioned-code")), RT.keyword(null, "run-consistency")),
                    RT.keyword(null, "default"));
            // Only nil falls back to the default. An explicit false or an empty string goes on to
            // the set check.
            if (p == null) {
                // The default Var's value is returned as it is, without the set check or the
                // keyword conversion.
                return DEFAULT.getRawRoot();
            }
            IPersistentSet valid = (IPersistentSet) VALID.getRawRoot();
            // The check uses the raw configured value, so it must equal a set member exactly,
            // including case and type.
            if (!valid.contains(p)) {
                // The message lists the valid policies and prints the rejected value readably, so
                // a string shows with its quotes.
                throw new IllegalArgumentException("versioned-code.run-consistency.default must be one of "
                        + RT.printString(RT.seq(valid)) + ", not " + RT.printString(p));
            }
            // Only values found in the set reach this line. The value is cast to String and
            // becomes an unqualified keyword, so "x" becomes :x.
            return RT.keyword(null, (String) p);
        }
    }
}
