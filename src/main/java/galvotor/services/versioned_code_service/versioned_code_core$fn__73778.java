/*
 * Defines versioned-code-config: the outer invoke interns the Var, attaches arglists and doc
 * metadata, and binds the root to a fresh instance of the nested class. The nested function
 * defaults a missing section to an empty map, converts keyword keys to name strings in two
 * per-environment maps, and then validates the rewritten map with schema.core/check before
 * returning it.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * The top-level form defining versioned-code-config: interns the Var with its arglists and doc and
 * binds it to the function below.
 */
public final class versioned_code_core$fn__73778 extends AFunction
{
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "versioned-code-config");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config")))),
                RT.keyword(null, "doc"), "The versioned-code section of config ({} when absent), validated against\n"
                + "  VersionedCodeServiceConfig; throws IllegalArgumentException naming what is wrong. The\n"
                + "  :environments maps of code-version-retention and drain-window arrive with keyword keys from\n"
                + "  the config files and are returned keyed by environment name strings."));
        // Each load binds a new instance, so reloading the namespace replaces the function seen by
        // callers that read the Var's root.
        v.bindRoot(new versioned_code_config());
        return v;
    }

    /**
     * Takes :versioned-code of the config, re-keys its two :environments maps by name and checks it
     * against VersionedCodeServiceConfig.
     */
    public static final class versioned_code_config extends AFunction
    {
        static final Var CHECK = RT.var("schema.core", "check");
        static final Var CONFIG_SCHEMA = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "VersionedCodeServiceConfig");
        static final Keyword VERSIONED_CODE = RT.keyword(null, "versioned-code");
        static final Keyword ENVIRONMENTS = RT.keyword(null, "environments");
        /**
         * Only these two sections are re-keyed; an :environments map anywhere else keeps its
         * keyword keys.
         */
        static final Keyword[] PER_ENVIRONMENT = {RT.keyword(null, "code-version-retention"), RT.keyword(null, "drain-window")};

        @Override
        public Object invoke(Object config) {
            // A nil :versioned-code, including when config itself is nil, becomes an empty map, so
            // the schema decides whether an empty section is valid.
            Object vc = RT.get(config, VERSIONED_CODE);
            if (vc == null) {
                vc = PersistentArrayMap.EMPTY;
            }
            for (Keyword k : PER_ENVIRONMENT) {
                Object envs = RT.get(RT.get(vc, k), ENVIRONMENTS);
                // A section with no :environments map, or with a non-map value there, is left
                // untouched for the schema check to judge.
                if (envs instanceof IPersistentMap) {
                    IPersistentMap named = PersistentArrayMap.EMPTY;
                    for (ISeq s = RT.seq(envs); s != null; s = s.next()) {
                        MapEntry e = (MapEntry) s.first();
                        // Keywords and symbols become their name without namespace, so :prod and
                        // :a/prod both become "prod", and the later one in seq order wins; other
                        // key types pass through unchanged.
                        named = named.assoc(e.key() instanceof clojure.lang.Named ? ((clojure.lang.Named) e.key()).getName() : e.key(), e.val());
                    }
                    // For example, {:drain-window {:environments {:prod 30}}} becomes
                    // {:drain-window {:environments {"prod" 30}}}, and the other keys of
                    // :drain-window are kept.
                    vc = RT.assoc(vc, k, RT.assoc(RT.get(vc, k), ENVIRONMENTS, named));
                }
            }
            // check returns nil when vc conforms and an error description otherwise; the schema is
            // read from its Var's root on every call.
            Object error = ((IFn) CHECK.getRawRoot()).invoke(CONFIG_SCHEMA.getRawRoot(), vc);
            if (error != null) {
                throw new IllegalArgumentException("Invalid versioned-code config: " + RT.printString(error));
            }
            // The re-keyed map is returned, not the raw config section.
            return vc;
        }
    }
}
