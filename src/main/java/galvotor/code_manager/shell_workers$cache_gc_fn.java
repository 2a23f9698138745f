/*
 * Works on the per-worker dirs that build-worker-thread-factory names, while those workers may be
 * running. The holds-claims? check against the deploy store is what keeps gc off a dir a deploy
 * may be using.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One cache gc pass: git gc (core's cleanup-caches!) of each per-worker cache dir, skipping a dir
 * whenever this instance holds a deploy, checked again before each dir. Returns the dirs
 * collected.
 */
public final class shell_workers$cache_gc_fn extends AFunction
{
  static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.shell-workers");
  static final Var WORKER_CACHE_DIRS = RT.var("galvotor.code-manager.shell-workers", "worker-cache-dirs");
  static final Var HOLDS_CLAIMS = RT.var("galvotor.code-manager.deploy-store", "holds-claims?");
  static final Var CLEANUP_CACHES = RT.var("galvotor.code-manager.core", "cleanup-caches!");

  @Override
  public Object invoke(Object context) {
    Object deploys = RT.get(context, RT.keyword(null, "deploys"));
    Object owner = RT.get(context, RT.keyword(null, "owner-instance"));
    PersistentVector collected = PersistentVector.EMPTY;
    for (ISeq s = RT.seq(((IFn) WORKER_CACHE_DIRS.getRawRoot()).invoke(RT.get(context, RT.keyword(null, "config")))); s != null; s = s.next()) {
      // The check is per instance, not per dir. Any deploy claimed by owner skips the current dir,
      // even one running in another worker's dir. It is repeated before each dir because deploys
      // can be claimed between iterations.
      if (RT.booleanCast(((IFn) HOLDS_CLAIMS.getRawRoot()).invoke(deploys, owner))) {
        LOG.debug("Skipping gc of {}: a deploy is running", s.first());
        continue;
      }
      ((IFn) CLEANUP_CACHES.getRawRoot()).invoke(s.first(), RT.get(context, RT.keyword(null, "metrics")));
      // cons on a vector appends, so collected keeps iteration order. For example, dirs a, b, c
      // with b skipped give [a c].
      collected = collected.cons(s.first());
    }
    return collected;
  }
}
