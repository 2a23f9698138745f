/*
 * Shared by build-deploy-fn and the thread factory, so a deploy and its thread's cleanup agree on
 * one path.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.io.File;

/**
 * The cache dir of the worker named worker-name: a directory of that name under the config's
 * :cachedir.
 */
public final class shell_workers$cachedir_for_worker extends AFunction
{
  @Override
  public Object invoke(Object config, Object workerName) {
    // Both values are cast to String, so a non-string value throws ClassCastException. A nil
    // :cachedir leaves just the worker name, a path relative to the working directory.
    return new File((String) RT.get(config, RT.keyword(null, "cachedir")), (String) workerName).getPath();
  }
}
