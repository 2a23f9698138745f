/*
 * Stops the deploy worker pool in two stages, a graceful shutdown bounded by timeout seconds and
 * then a forced one, and only afterwards releases the claims owner-instance still holds through
 * deploy-store's release-claims!. The release runs whether or not the workers actually stopped.
 * The error values to record for each outcome are passed as a map keyed :requeued, :superseded and
 * :abandoned.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shuts the pool down and waits up to timeout seconds for the running deploys; past that (or when
 * the wait is interrupted) interrupts them with shutdownNow, without waiting again. Then hands
 * every deploy owner-instance still holds back to the queue with shutdown-error (failed instead
 * with shutdown-superseded-error or abandoned-error, see release-claims!). Returns {id status} of
 * the deploys handed back.
 */
public final class shell_workers$shutdown_pool extends AFunction
{
  static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.shell-workers");
  static final String NS = "galvotor.code-manager.shell-workers";
  /**
   * The Vars are resolved once when the class loads; getRawRoot reads their root value on every
   * call, so a redefinition is seen but a thread-local binding is not.
   */
  static final Var RELEASE_CLAIMS = RT.var("galvotor.code-manager.deploy-store", "release-claims!");
  static final Var MAX_DEPLOY_ATTEMPTS = RT.var(NS, "max-deploy-attempts");
  static final Var SHUTDOWN_ERROR = RT.var(NS, "shutdown-error");
  static final Var SHUTDOWN_SUPERSEDED_ERROR = RT.var(NS, "shutdown-superseded-error");
  static final Var ABANDONED_ERROR = RT.var(NS, "abandoned-error");

  @Override
  public Object invoke(Object pool, Object deploys, Object ownerInstance, Object timeout) {
    ExecutorService p = (ExecutorService) pool;
    // shutdown must come first, because it stops new tasks from being accepted, and
    // awaitTermination can only return true after a shutdown request.
    p.shutdown();
    try {
      // timeout is a whole number of seconds: a fractional value such as 2.9 is truncated to 2 by
      // longValue.
      if (!p.awaitTermination(((Number) timeout).longValue(), TimeUnit.SECONDS)) {
        LOG.warn("Deploys still running after {} s; interrupting them", timeout);
        p.shutdownNow();
      }
    }
    catch (InterruptedException e) {
      p.shutdownNow();
      // Restores the interrupt flag that catching InterruptedException cleared, so callers further
      // up the stack still see the interruption.
      Thread.currentThread().interrupt();
    }
    Object released = ((IFn) RELEASE_CLAIMS.getRawRoot()).invoke(deploys, ownerInstance, MAX_DEPLOY_ATTEMPTS.getRawRoot(),
        RT.mapUniqueKeys(RT.keyword(null, "requeued"), SHUTDOWN_ERROR.getRawRoot(), RT.keyword(null, "superseded"),
            SHUTDOWN_SUPERSEDED_ERROR.getRawRoot(), RT.keyword(null, "abandoned"), ABANDONED_ERROR.getRawRoot()));
    if (RT.count(released) > 0) {
      LOG.info("Handed deploys in flight back at shutdown: {}", released);
    }
    return released;
  }
}
