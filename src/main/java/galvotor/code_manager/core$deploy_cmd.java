/*
 * Builds the tool's argv after first writing its YAML config with write-r10k-config, so the file
 * named on the command line exists before the command runs. The argv order is the binary, then the
 * caller's args, then --config with the path, then the optional verbosity and trace flags.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The deploy tool's command line: writes r10k-config (with this worker's cachedir) to the config
 * file r10k-config-path names, then gives r10k-bin, args, --config with that file, --verbose with
 * the log level and --trace when asked.
 */
public final class core$deploy_cmd extends AFunction
{
    static final Var CONFIG_PATH = RT.var("galvotor.code-manager.core", "r10k-config-path");
    static final Var WRITE_R10K_CONFIG = RT.var("galvotor.code-manager.config", "write-r10k-config");
    static final Keyword R10K_BIN = RT.keyword(null, "r10k-bin");
    static final Keyword LOG_LEVEL = RT.keyword(null, "r10k-log-level");
    static final Keyword TRACE = RT.keyword(null, "r10k-trace");
    static final Keyword CACHEDIR = RT.keyword(null, "cachedir");

    @Override
    public Object invoke(Object config, Object r10kConfig, Object args) {
        Object path = ((IFn) CONFIG_PATH.getRawRoot()).invoke(config);
        // When the config has a :cachedir, it overrides any cachedir in r10k-config; otherwise
        // r10k-config is written as given.
        Object cachedir = RT.get(config, CACHEDIR);
        ((IFn) WRITE_R10K_CONFIG.getRawRoot()).invoke(path, cachedir == null ? r10kConfig : RT.assoc(r10kConfig, CACHEDIR, cachedir));
        PersistentVector argv = PersistentVector.create(RT.get(config, R10K_BIN));
        for (ISeq s = RT.seq(args); s != null; s = s.next()) {
            argv = argv.cons(s.first());
        }
        argv = argv.cons("--config").cons(path);
        if (RT.get(config, LOG_LEVEL) != null) {
            // The level follows --verbose as a separate argument; for example, level info gives
            // "--verbose info".
            argv = argv.cons("--verbose").cons(RT.get(config, LOG_LEVEL));
        }
        // --trace is appended last, and only when :r10k-trace is truthy; false or nil leaves it
        // out.
        return RT.booleanCast(RT.get(config, TRACE)) ? argv.cons("--trace") : argv;
    }
}
