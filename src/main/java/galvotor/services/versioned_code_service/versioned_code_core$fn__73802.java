/*
 * Defines code-id-cache-ttl-seconds: the outer function interns the Var with arglists and doc
 * metadata and roots it to the nested function, which reads versioned-code.code-id-cache-ttl from
 * the config it is given.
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
 * The top-level form defining code-id-cache-ttl-seconds: interns the Var with its arglists and doc
 * and binds it to the function below.
 */
public final class versioned_code_core$fn__73802 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "code-id-cache-ttl-seconds");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "Seconds a resolved current code id is served from the cache:\n"
                + "  versioned-code.code-id-cache-ttl, else default-code-id-cache-ttl-seconds."));
        v.bindRoot(new code_id_cache_ttl_seconds());
        return v;
    }

    /**
     * Parses versioned-code.code-id-cache-ttl, or returns the default when it is absent.
     */
    public static final class code_id_cache_ttl_seconds extends AFunction
    {
        static final Var PARSE = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "parse-duration-seconds!");
        static final Var DEFAULT = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "default-code-id-cache-ttl-seconds");

        @Override
        public Object invoke(Object config) {
            // No schema check runs here, and a nil config or a missing section also yields nil.
            Object ttl = RT.get(RT.get(config, RT.keyword(null, "versioned-code")), RT.keyword(null, "code-id-cache-ttl"));
            // Only nil selects the default, which is the Var's root returned without parsing; any
            // other value, false or 0 included, goes to parse-duration-seconds! with the dotted
            // setting name as its first argument.
            return ttl == null ? DEFAULT.getRawRoot() : ((IFn) PARSE.getRawRoot()).invoke("versioned-code.code-id-cache-ttl", ttl);
        }
    }
}
