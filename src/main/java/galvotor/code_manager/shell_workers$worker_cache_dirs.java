/*
 * Lists the per-worker cache directories under the configured cache dir, filtering on the
 * thread-name prefix shared with build-worker-thread-factory, so a change to that prefix changes
 * what is found here.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.io.File;
import java.util.Arrays;

/**
 * The paths of every per-worker cache dir on disk: the directories under the config's :cachedir
 * named like a worker (see build-worker-thread-factory), sorted; empty when there is none.
 */
public final class shell_workers$worker_cache_dirs extends AFunction
{
  @Override
  public Object invoke(Object config) {
    // A config without :cachedir passes null to the File constructor, which throws
    // NullPointerException.
    File[] dirs = new File((String) RT.get(config, RT.keyword(null, "cachedir")))
        .listFiles(f -> f.isDirectory() && f.getName().startsWith(shell_workers$build_worker_thread_factory.PREFIX));
    PersistentVector paths = PersistentVector.EMPTY;
    // listFiles returns null when the path is not a directory or cannot be read, and that case
    // yields the empty vector.
    if (dirs != null) {
      // Files are ordered by pathname text, so a name ending in 10 sorts before one ending in 2.
      Arrays.sort(dirs);
      for (File d : dirs) {
        paths = paths.cons(d.getPath());
      }
    }
    return paths;
  }
}
