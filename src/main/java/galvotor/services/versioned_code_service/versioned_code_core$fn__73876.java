/*
 * Registers drain-window. It takes the :drain-window entry of the config's :versioned-code section
 * and hands it to resolve-duration-setting under the label versioned-code.drain-window, so parse
 * errors read like versioned-code.drain-window.environments.prod.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining drain-window: interns the Var with its arglists and doc and binds it
 * to the function below.
 */
public final class versioned_code_core$fn__73876 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "drain-window");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "versioned-code.drain-window resolved to {:default seconds-or-nil\n"
                + "  :environments {env-name seconds}}: how long a superseded version stays :available. Throws\n"
                + "  IllegalArgumentException naming the setting path of an unparseable or negative duration."));
        v.bindRoot(new drain_window());
        return v;
    }

    /**
     * Resolves versioned-code.drain-window through resolve-duration-setting.
     */
    public static final class drain_window extends AFunction
    {
        /**
         * Holds the Var rather than its value, and its root is read at each call, so whatever
         * function is bound to resolve-duration-setting at call time is the one used.
         */
        static final Var RESOLVE = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "resolve-duration-setting");

        @Override
        public Object invoke(Object config) {
            // When the section or the setting is absent, the resolver receives nil and returns
            // {:default nil :environments {}}, which means no drain window for any environment.
            return ((IFn) RESOLVE.getRawRoot()).invoke("versioned-code.drain-window",
                    RT.get(RT.get(config, RT.keyword(null, "versioned-code")), RT.keyword(null, "drain-window")));
        }
    }
}
