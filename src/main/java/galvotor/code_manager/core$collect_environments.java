/*
 * Lists environments by running the tool's display command with the config from
 * build-r10k-env-config, going through deploy-cmd and sh-with-options. The run is checked for
 * failure before stdout is parsed as YAML. Names are gathered in a TreeSet, so duplicates across
 * sources collapse and the result comes out sorted alphabetically.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.yaml.snakeyaml.Yaml;

/**
 * The names of every environment the deploy tool's sources hold, sorted: runs "deploy display"
 * within the fetch timeout and reads the environments of each source from its YAML output. A
 * failing run throws an ex-info of kind "deploy-failure".
 */
public final class core$collect_environments extends AFunction
{
    static final Var DEPLOY_CMD = RT.var("galvotor.code-manager.core", "deploy-cmd");
    static final Var SH = RT.var("galvotor.code-manager.core", "sh-with-options");
    static final Var FAILURE = RT.var("galvotor.code-manager.core", "r10k-output->deploy-failure");
    static final Var ENV_CONFIG = RT.var("galvotor.code-manager.config", "build-r10k-env-config");
    static final Keyword TIMEOUTS = RT.keyword(null, "timeouts");
    static final Keyword FETCH = RT.keyword(null, "fetch");

    @Override
    public Object invoke(Object runtimeCfg) {
        Object argv = ((IFn) DEPLOY_CMD.getRawRoot()).invoke(runtimeCfg, ((IFn) ENV_CONFIG.getRawRoot()).invoke(runtimeCfg),
                PersistentVector.create("deploy", "display"));
        // The fetch timeout is given in seconds, defaults to 30, and is multiplied into
        // milliseconds for sh-with-options; for example, 45 gives 45000.
        Object fetch = RT.get(RT.get(runtimeCfg, TIMEOUTS), FETCH, 30L);
        Object out = ((IFn) SH.getRawRoot()).invoke(argv, RT.map(RT.keyword(null, "timeout"), ((Number) fetch).longValue() * 1000));
        // Success requires no :error and an :exit-code equal to Long 0; any other value, nil
        // included, counts as failure.
        if (RT.get(out, RT.keyword(null, "error")) != null || !Long.valueOf(0).equals(RT.get(out, RT.keyword(null, "exit-code")))) {
            // r10k-output->deploy-failure builds the failure map with "*" as the name; its :msg
            // becomes the exception message and the whole map becomes the ex-info data.
            Object failure = ((IFn) FAILURE.getRawRoot()).invoke(out, "*");
            throw new ExceptionInfo(String.valueOf(RT.get(failure, RT.keyword(null, "msg"))), (clojure.lang.IPersistentMap) failure);
        }
        TreeSet<String> names = new TreeSet<>();
        Object doc = new Yaml().load(String.valueOf(RT.get(out, RT.keyword(null, "stdout"))));
        // Output that does not parse to a YAML mapping yields an empty vector; the keys are looked
        // up as strings with a leading colon.
        if (doc instanceof Map) {
            for (Object source : (List<?>) ((Map<?, ?>) doc).get(":sources")) {
                for (Object env : (List<?>) ((Map<?, ?>) source).get(":environments")) {
                    names.add(String.valueOf(env));
                }
            }
        }
        return PersistentVector.create(names);
    }
}
