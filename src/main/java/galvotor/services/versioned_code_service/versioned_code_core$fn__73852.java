/*
 * Registers the private resolve-duration-setting. Its function takes a duration setting holding a
 * :default and per-environment overrides and returns the same shape, with every value parsed to
 * seconds by parse-duration-seconds!. Each parse gets a label built from the caller's path, so a
 * failure names the exact setting that was wrong.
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
 * The top-level form defining resolve-duration-setting (private): interns the Var with its
 * arglists and doc and binds it to the function below.
 */
public final class versioned_code_core$fn__73852 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "resolve-duration-setting");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "label"), Symbol.intern(null, "setting")))),
                RT.keyword(null, "doc"), "Resolves a {:default duration :environments {env duration}} setting found at\n"
                + "  path label to {:default seconds-or-nil :environments {env-name seconds}}, each value parsed\n"
                + "  with the label <label>.default or <label>.environments.<env>."));
        v.bindRoot(new resolve_duration_setting());
        return v;
    }

    /**
     * Parses the setting's :default and each :environments entry to seconds.
     */
    public static final class resolve_duration_setting extends AFunction
    {
        static final Var PARSE = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "parse-duration-seconds!");
        static final Keyword DEFAULT = RT.keyword(null, "default");
        static final Keyword ENVIRONMENTS = RT.keyword(null, "environments");

        @Override
        public Object invoke(Object label, Object setting) {
            // The parser is read from its Var on each call, so rebinding parse-duration-seconds!
            // takes effect without reloading this class.
            IFn parse = (IFn) PARSE.getRawRoot();
            Object d = RT.get(setting, DEFAULT);
            IPersistentMap envs = PersistentArrayMap.EMPTY;
            // A missing or nil :environments gives a nil seq, so the result still carries an empty
            // :environments map rather than nil.
            for (ISeq s = RT.seq(RT.get(setting, ENVIRONMENTS)); s != null; s = s.next()) {
                MapEntry e = (MapEntry) s.first();
                // Keyword and symbol keys lose their namespace through getName, so :prod becomes
                // "prod", and other keys use String.valueOf. With label x, {:prod v} parses v
                // under x.environments.prod and stores it under "prod". Keys with the same name
                // collapse, and the later one in seq order wins.
                String env = e.key() instanceof Named ? ((Named) e.key()).getName() : String.valueOf(e.key());
                envs = envs.assoc(env, parse.invoke(label + ".environments." + env, e.val()));
            }
            // A nil :default is kept as nil without calling the parser, so an absent default means
            // no value rather than a parse error.
            return RT.map(DEFAULT, d == null ? null : parse.invoke(label + ".default", d), ENVIRONMENTS, envs);
        }
    }
}
