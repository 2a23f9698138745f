/*
 * Walks the cache base directory up to two levels deep looking for git repositories and
 * garbage-collects each one with JGit. Only the paths whose gc succeeded go into the returned
 * vector. A timer taken from the metrics wraps the whole walk and is stopped in finally, even when
 * listing throws.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import com.codahale.metrics.Timer;
import java.io.File;
import java.util.Date;
import org.eclipse.jgit.api.Git;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs JGit's gc, pruning loose objects right away, on every git repository under cachedir-base
 * (a repository there or one level down, bare or not), timed as :cache-gc in metrics. A repository
 * that fails is logged and skipped. Returns the paths collected.
 */
public final class core$cleanup_caches_BANG_ extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.core");
    static final Var GET_TIMER = RT.var("galvotor.code-manager.status", "get-timer");

    /**
     * A bare repository is recognized by an objects directory plus a HEAD file, and a working tree
     * by its .git directory.
     */
    static boolean isRepo(File d) {
        return new File(d, "objects").isDirectory() && new File(d, "HEAD").isFile() || new File(d, ".git").isDirectory();
    }

    @Override
    public Object invoke(Object cachedirBase, Object metrics) {
        Timer.Context timer = (Timer.Context) ((IFn) GET_TIMER.getRawRoot()).invoke(metrics, RT.keyword(null, "cache-gc"));
        PersistentVector done = PersistentVector.EMPTY;
        try {
            // listFiles returns null when the path is missing or is not a directory; that case is
            // treated as having no repositories.
            File[] top = new File(String.valueOf(cachedirBase)).listFiles(File::isDirectory);
            for (File d : top == null ? new File[0] : top) {
                // A top-level directory that is itself a repository is not searched further;
                // otherwise only its direct subdirectories that are repositories are taken.
                File[] inner = isRepo(d) ? new File[] {d} : d.listFiles(f -> f.isDirectory() && isRepo(f));
                for (File repo : inner == null ? new File[0] : inner) {
                    try (Git git = Git.open(repo)) {
                        // Setting the expiry to now makes every unreferenced loose object old
                        // enough to be pruned immediately.
                        git.gc().setExpire(new Date()).call();
                        done = done.cons(repo.getPath());
                    } catch (Exception e) {
                        // Each repository has its own try, so one failed gc does not stop the
                        // rest; the failed path is simply left out of the result.
                        LOG.warn("git gc of cache {} failed: {}", repo, e.toString());
                    }
                }
            }
            LOG.debug("Cleaned up {} git caches under {}", done.count(), cachedirBase);
            return done;
        } finally {
            if (timer != null) {
                timer.stop();
            }
        }
    }
}
