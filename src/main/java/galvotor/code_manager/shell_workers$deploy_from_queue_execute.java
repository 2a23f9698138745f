/*
 * Forms a loop with execute-deploy. Each task claims one deploy and, on success, submits a
 * follow-up task. A chain ends only when claim-and-deploy finds nothing claimable.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.RejectedExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Claims and runs one deploy as the worker context's :owner-instance; when one was claimed,
 * executes itself again on the pool to drain the rest of the queue. Returns the claimed deploy or
 * nil. A pool already shut down ends the drain quietly: the next reconcile kick picks it up.
 */
public final class shell_workers$deploy_from_queue_execute extends AFunction
{
  static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.shell-workers");
  static final Var CLAIM_AND_DEPLOY = RT.var("galvotor.code-manager.shell-workers", "claim-and-deploy");
  static final Var EXECUTE_DEPLOY = RT.var("galvotor.code-manager.shell-workers", "execute-deploy");

  @Override
  public Object invoke(Object workerContext, Object deployFn) {
    Object claimed = ((IFn) CLAIM_AND_DEPLOY.getRawRoot()).invoke(RT.get(workerContext, RT.keyword(null, "deploys")),
        RT.get(workerContext, RT.keyword(null, "owner-instance")), deployFn);
    // For example, three queued deploys and one kick run three claiming tasks, then a fourth that
    // finds nothing and stops.
    if (claimed != null) {
      try {
        ((IFn) EXECUTE_DEPLOY.getRawRoot()).invoke(workerContext, deployFn);
      }
      catch (RejectedExecutionException e) {
        // Only this exception is caught. The deploy already ran, so it is still returned.
        LOG.debug("Deploy pool is shut down; not draining further");
      }
    }
    return claimed;
  }
}
