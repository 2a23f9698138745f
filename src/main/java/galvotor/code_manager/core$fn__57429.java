/*
 * Defines unfinished-deploy-count when the namespace loads. The Var gets its metadata first, and
 * its root is then bound to a function that counts whatever deploy-store's unfinished-deploys
 * returns for the given deploys.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The s/defn of unfinished-deploy-count: interns the Var with its arglists and doc and binds it
 * to the function behind the unfinished-deploys gauge.
 */
public final class core$fn__57429 extends AFunction
{
    static final Var UNFINISHED_DEPLOY_COUNT = RT.var("galvotor.code-manager.core", "unfinished-deploy-count");

    @Override
    public Object invoke() {
        UNFINISHED_DEPLOY_COUNT.setMeta(RT.map(RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern(null, "deploys"))),
                RT.keyword(null, "doc"), "How many deploys in the store are not done yet."));
        UNFINISHED_DEPLOY_COUNT.bindRoot(new unfinished_deploy_count());
        return UNFINISHED_DEPLOY_COUNT;
    }

    /**
     * (count (deploy-store/unfinished-deploys deploys)).
     */
    public static final class unfinished_deploy_count extends AFunction
    {
        /**
         * The Var is read at each call rather than once, so the gauge follows any rebinding of
         * unfinished-deploys.
         */
        static final Var UNFINISHED = RT.var("galvotor.code-manager.deploy-store", "unfinished-deploys");

        @Override
        public Object invoke(Object deploys) {
            // RT.count returns an int, and the cast boxes it as a long, the integer type Clojure
            // code works with. A nil result counts as 0.
            return (long) RT.count(((IFn) UNFINISHED.getRawRoot()).invoke(deploys));
        }
    }
}
