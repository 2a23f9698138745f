/*
 * Sets up the r10k-config-path Var when the namespace loads. The metadata is attached first and
 * the root is bound after it, so code reading the Var finds the destructured keys argument and the
 * doc. The bound function only picks a directory and builds a path string; it neither reads nor
 * creates the file.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import java.io.File;

/**
 * The s/defn of r10k-config-path: interns the Var with its arglists and doc and binds it to the
 * function giving where deploy-cmd writes the deploy tool's config.
 */
public final class core$fn__56954 extends AFunction
{
    static final Var R10K_CONFIG_PATH = RT.var("galvotor.code-manager.core", "r10k-config-path");

    @Override
    public Object invoke() {
        R10K_CONFIG_PATH.setMeta(RT.map(RT.keyword(null, "arglists"),
                RT.list(RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "cachedir"), Symbol.intern(null, "datadir"))))),
                RT.keyword(null, "doc"),
                "The deploy tool's config file: r10k.yaml in the worker's cachedir, or in the datadir\n"
                + "  when the runtime config carries no cachedir."));
        R10K_CONFIG_PATH.bindRoot(new r10k_config_path());
        return R10K_CONFIG_PATH;
    }

    /**
     * cachedir/r10k.yaml, else datadir/r10k.yaml.
     */
    public static final class r10k_config_path extends AFunction
    {
        static final Keyword CACHEDIR = RT.keyword(null, "cachedir");
        static final Keyword DATADIR = RT.keyword(null, "datadir");

        @Override
        public Object invoke(Object cfg) {
            // Only a missing or nil cachedir falls through to datadir. For example {:cachedir "/c"
            // :datadir "/d"} gives /c/r10k.yaml, and {:datadir "/d"} gives /d/r10k.yaml.
            Object dir = RT.get(cfg, CACHEDIR);
            return new File(String.valueOf(dir != null ? dir : RT.get(cfg, DATADIR)), "r10k.yaml").getPath();
        }
    }
}
