/*
 * Builds a structured error for a deploy data file that could not be read; both error and file are
 * cast, so they must be an Exception and a java.io.File. For example, environment prod, file
 * /d/prod.json and the message denied give "Deploy data for environment 'prod' is unavailable:
 * could not read /d/prod.json: denied".
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import java.io.File;

/**
 * The error map of deploy data that could not be read: kind "deploy-data-error", a message naming
 * the environment, the file and the cause, and those in :details.
 */
public final class core$deploy_data_error extends AFunction
{
    @Override
    public Object invoke(Object error, Object file, Object envName) {
        String path = ((File) file).getPath();
        return RT.map(RT.keyword(null, "kind"), "deploy-data-error",
                RT.keyword(null, "msg"), "Deploy data for environment '" + envName + "' is unavailable: could not read "
                        + path + ": " + ((Exception) error).getMessage(),
                RT.keyword(null, "details"), RT.map(RT.keyword(null, "environment"), envName, RT.keyword(null, "file"), path));
    }
}
