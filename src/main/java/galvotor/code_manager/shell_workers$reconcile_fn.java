/*
 * Uses the same context and deploy-fn as the queue function, so its kicks start the same tasks as
 * a new enqueue. It also resumes a drain that deploy-from-queue-execute ended because the pool was
 * shut down.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One reconcile pass: renews the leases of the deploys this instance holds, then hands back every
 * deploy whose lease expired (re-queued, or failed when superseded or out of attempts), then, in
 * its own try, kicks the pool once per worker (:deploy-pool-size) to drain the queue. A failed
 * renewal skips the reclaim, which could otherwise expire this instance's own work. Failures are
 * logged, not thrown. Returns nil.
 */
public final class shell_workers$reconcile_fn extends AFunction
{
  static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.shell-workers");
  static final String NS = "galvotor.code-manager.shell-workers";
  static final Var RENEW = RT.var("galvotor.code-manager.deploy-store", "renew!");
  static final Var RECLAIM = RT.var("galvotor.code-manager.deploy-store", "reclaim!");
  static final Var EXECUTE_DEPLOY = RT.var(NS, "execute-deploy");
  static final Var LEASE_MS = RT.var(NS, "lease-ms");
  static final Var MAX_DEPLOY_ATTEMPTS = RT.var(NS, "max-deploy-attempts");
  static final Var INTERRUPTED_ERROR = RT.var(NS, "interrupted-error");
  static final Var SUPERSEDED_ERROR = RT.var(NS, "superseded-error");
  static final Var ABANDONED_ERROR = RT.var(NS, "abandoned-error");

  @Override
  public Object invoke(Object context, Object deployFn) {
    Object deploys = RT.get(context, RT.keyword(null, "deploys"));
    try {
      ((IFn) RENEW.getRawRoot()).invoke(deploys, RT.get(context, RT.keyword(null, "owner-instance")), LEASE_MS.getRawRoot());
      // The outcome map tells reclaim! which error to record for each way a deploy is handed back.
      // claim-and-deploy passes release-claims! the same map, so both paths record the same
      // errors.
      Object reclaimed = ((IFn) RECLAIM.getRawRoot()).invoke(deploys, MAX_DEPLOY_ATTEMPTS.getRawRoot(),
          RT.mapUniqueKeys(RT.keyword(null, "requeued"), INTERRUPTED_ERROR.getRawRoot(), RT.keyword(null, "superseded"),
              SUPERSEDED_ERROR.getRawRoot(), RT.keyword(null, "abandoned"), ABANDONED_ERROR.getRawRoot()));
      // RT.count of nil is 0, so nothing reclaimed logs nothing.
      if (RT.count(reclaimed) > 0) {
        LOG.info("Reclaimed deploys with expired leases: {}", reclaimed);
      }
    }
    catch (Exception e) {
      // Only Exception is caught. The kick below still runs after a failure here.
      LOG.error("Could not renew or reclaim deploy leases", e);
    }
    try {
      Object size = RT.get(RT.get(context, RT.keyword(null, "config")), RT.keyword(null, "deploy-pool-size"));
      // One kick per worker, so each can start its own drain chain. A missing :deploy-pool-size
      // gives one kick. For example, size 3 submits three tasks, and any that find nothing end at
      // once.
      for (long i = size == null ? 1 : ((Number) size).longValue(); i > 0; i--) {
        ((IFn) EXECUTE_DEPLOY.getRawRoot()).invoke(context, deployFn);
      }
    }
    catch (Exception e) {
      // A rejected submit, for example after the pool shut down, lands here and skips the
      // remaining kicks of this pass.
      LOG.error("Could not kick the deploy pool", e);
    }
    return null;
  }
}
