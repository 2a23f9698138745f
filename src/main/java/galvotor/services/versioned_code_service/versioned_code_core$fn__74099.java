/*
 * Registers code-version-retention. It runs the :default and each :environments entry of
 * versioned-code.code-version-retention through resolve-retention-entry, giving each a label that
 * names its exact path. The result has drain-window's shape, with string environment keys, which
 * is what retention-for-environment and assert-drain-window-within-retention! look up.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.Named;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining code-version-retention: interns the Var with its arglists and doc
 * and binds it to the function below.
 */
public final class versioned_code_core$fn__74099 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "code-version-retention");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "versioned-code.code-version-retention resolved to {:default entry-or-nil\n"
                + "  :environments {env-name entry}}, each entry {:versions :ttl-seconds} from\n"
                + "  resolve-retention-entry, labelled versioned-code.code-version-retention.default or\n"
                + "  versioned-code.code-version-retention.environments.<env>."));
        v.bindRoot(new code_version_retention());
        return v;
    }

    /**
     * Resolves the :default entry and every per-environment entry.
     */
    public static final class code_version_retention extends AFunction
    {
        static final Var RESOLVE = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "resolve-retention-entry");
        static final Keyword DEFAULT = RT.keyword(null, "default");
        static final Keyword ENVIRONMENTS = RT.keyword(null, "environments");
        /**
         * Prefix of every label passed to the resolver, so an error names a path such as
         * versioned-code.code-version-retention.environments.prod.
         */
        static final String LABEL = "versioned-code.code-version-retention";

        @Override
        public Object invoke(Object config) {
            IFn resolve = (IFn) RESOLVE.getRawRoot();
            // A missing section or setting gives nil here, and the result is then {:default nil
            // :environments {}}.
            Object setting = RT.get(RT.get(config, RT.keyword(null, "versioned-code")), RT.keyword(null, "code-version-retention"));
            Object d = RT.get(setting, DEFAULT);
            IPersistentMap envs = PersistentArrayMap.EMPTY;
            for (ISeq s = RT.seq(RT.get(setting, ENVIRONMENTS)); s != null; s = s.next()) {
                MapEntry e = (MapEntry) s.first();
                // Keys are normalised as in resolve-duration-setting: :prod and "prod" both become
                // "prod", and if both are present the later one in seq order overwrites the
                // earlier.
                String env = e.key() instanceof Named ? ((Named) e.key()).getName() : String.valueOf(e.key());
                // The resolver receives only the override's own value, so an override never
                // inherits fields from :default.
                envs = envs.assoc(env, resolve.invoke(LABEL + ".environments." + env, e.val()));
            }
            // An absent :default stays nil without calling the resolver, which
            // retention-for-environment treats as no retention limit.
            return RT.map(DEFAULT, d == null ? null : resolve.invoke(LABEL + ".default", d), ENVIRONMENTS, envs);
        }
    }
}
