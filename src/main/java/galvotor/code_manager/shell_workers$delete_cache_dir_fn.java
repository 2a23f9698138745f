/*
 * The thread factory builds one of these per worker thread and calls it only when that thread dies
 * of an exception.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns a function of no arguments that deletes cache-dir and everything under it (nothing when
 * it does not exist), logging rather than throwing when that fails.
 */
public final class shell_workers$delete_cache_dir_fn extends AFunction
{
  static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.shell-workers");

  @Override
  public Object invoke(Object cacheDir) {
    // The path is fixed when the function is built. Whether the dir exists is checked only when it
    // runs.
    Path dir = new File((String) cacheDir).toPath();
    return new AFunction() {
      @Override
      public Object invoke() {
        if (!Files.exists(dir)) {
          return null;
        }
        // try-with-resources closes the walk stream, releasing its directory handles.
        try (Stream<Path> paths = Files.walk(dir)) {
          // Reverse order puts children before parents, for example dir/a/b, dir/a, dir, so each
          // directory is empty when its turn comes. File.delete returns false instead of throwing,
          // and the rest continue.
          paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
          LOG.debug("Deleted cache dir {}", dir);
        }
        catch (IOException | RuntimeException e) {
          // Logged as a string, without a stack trace.
          LOG.warn("Could not delete cache dir {}: {}", dir, e.toString());
        }
        return null;
      }
    };
  }
}
