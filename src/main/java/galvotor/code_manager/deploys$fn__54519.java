/*
 * Defines validate-result at load time: metadata carrying the always-validate flag, then a root
 * binding to a nested validator class.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ^:always-validate s/defn of validate-result: interns the Var with its arglists and doc and
 * binds it to a function that checks a deploy result against ResultData.
 */
public final class deploys$fn__54519 extends AFunction
{
    static final Var VALIDATE_RESULT = RT.var("galvotor.code-manager.deploys", "validate-result");

    @Override
    public Object invoke() {
        // :always-validate true is only metadata here. The validator below checks every call no
        // matter what the flag says.
        VALIDATE_RESULT.setMeta(RT.map(RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern(null, "result"))),
                RT.keyword(null, "always-validate"), true, RT.keyword(null, "doc"),
                "`result` itself when it matches ResultData; a schema error (ex-info) naming the\n"
                + "  offending keys otherwise."));
        // Rebinding on each load replaces the validator seen by every holder of the Var.
        VALIDATE_RESULT.bindRoot(new validate_result());
        return VALIDATE_RESULT;
    }

    /**
     * Validates with schema.core/validate, which returns the value or throws.
     */
    public static final class validate_result extends AFunction
    {
        static final Var VALIDATE = RT.var("schema.core", "validate");
        /**
         * ResultData is read through its Var at call time, so each result is checked against the
         * schema in force when it arrives.
         */
        static final Var RESULT_DATA = RT.var("galvotor.code-manager.deploys", "ResultData");

        @Override
        public Object invoke(Object result) {
            // schema.core/validate takes the schema first and the value second. Its return value,
            // or its exception, goes straight to the caller.
            return ((IFn) VALIDATE.getRawRoot()).invoke(RESULT_DATA.getRawRoot(), result);
        }
    }
}
