/*
 * Runs the tool for one deploy. The deploy type picks build-r10k-proj-config or
 * build-r10k-env-config, deploy-cmd writes that config and builds the argv, and sh-with-options
 * runs it with a timeout in milliseconds before log-r10k-output logs the result under the
 * corrected name.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the deploy tool with args for one deploy, within the deploy timeout (seconds), with the
 * environments' tool config (the projects' for a project deploy); logs and returns its output
 * map {:exit-code :stdout :stderr [:error]}.
 */
public final class core$do_deploy extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.core");
    static final Var DEPLOY_CMD = RT.var("galvotor.code-manager.core", "deploy-cmd");
    static final Var SH = RT.var("galvotor.code-manager.core", "sh-with-options");
    static final Var LOG_OUTPUT = RT.var("galvotor.code-manager.core", "log-r10k-output");
    static final Var PROJ_CONFIG = RT.var("galvotor.code-manager.config", "build-r10k-proj-config");
    static final Var ENV_CONFIG = RT.var("galvotor.code-manager.config", "build-r10k-env-config");
    static final Keyword CORRECTED = RT.keyword(null, "corrected-name");

    @Override
    public Object invoke(Object deploy, Object runtimeCfg, Object args) {
        Object name = RT.get(deploy, CORRECTED);
        Var build = RT.keyword(null, "project").equals(RT.get(deploy, RT.keyword(null, "type"))) ? PROJ_CONFIG : ENV_CONFIG;
        Object r10kConfig = ((IFn) build.getRawRoot()).invoke(runtimeCfg);
        Object argv = ((IFn) DEPLOY_CMD.getRawRoot()).invoke(runtimeCfg, r10kConfig, args);
        // The deploy timeout defaults to 600 seconds when :timeouts or its :deploy entry is
        // missing; for example, 120 becomes 120000 ms.
        long timeout = ((Number) RT.get(RT.get(runtimeCfg, RT.keyword(null, "timeouts")), RT.keyword(null, "deploy"), 600L)).longValue();
        // The logged argv includes the path of the config file that was written.
        LOG.info("Deploying {}: {}", name, argv);
        Object output = ((IFn) SH.getRawRoot()).invoke(argv, RT.map(RT.keyword(null, "timeout"), timeout * 1000));
        ((IFn) LOG_OUTPUT.getRawRoot()).invoke(name, output);
        // The output is returned unchanged after logging; nothing here checks the exit code.
        return output;
    }
}
