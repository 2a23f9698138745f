/*
 * Called once per pool task by deploy-from-queue-execute, where a non-nil result keeps the drain
 * going. While the deploy runs, reconcile-fn's renew! extends the lease of lease-ms.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Claims the oldest queued deploy for owner under a lease of lease-ms and runs deploy-fn on it,
 * returning the claimed deploy, or nil when nothing was claimable. deploy-fn (deploy-generic)
 * records the outcome itself. An interruption is rethrown with the claim left in place, for
 * shutdown-pool to hand back; any other throwable is added to the deploy's errors and the claim
 * handed back at once, so a deploy that keeps failing this way is failed after
 * max-deploy-attempts claims rather than renewed forever by this instance.
 */
public final class shell_workers$claim_and_deploy extends AFunction
{
  static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.shell-workers");
  static final String NS = "galvotor.code-manager.shell-workers";
  static final Var CLAIM = RT.var("galvotor.code-manager.deploy-store", "claim!");
  static final Var ADD_ERROR = RT.var("galvotor.code-manager.deploy-store", "add-error!");
  static final Var RELEASE_CLAIMS = RT.var("galvotor.code-manager.deploy-store", "release-claims!");
  static final Var LEASE_MS = RT.var(NS, "lease-ms");
  static final Var MAX_DEPLOY_ATTEMPTS = RT.var(NS, "max-deploy-attempts");
  static final Var INTERRUPTED_ERROR = RT.var(NS, "interrupted-error");
  static final Var SUPERSEDED_ERROR = RT.var(NS, "superseded-error");
  static final Var ABANDONED_ERROR = RT.var(NS, "abandoned-error");
  static final Keyword ID = RT.keyword(null, "id");

  @Override
  public Object invoke(Object deploys, Object owner, Object deployFn) {
    // Nil means nothing was claimable, which ends this worker's drain.
    Object deploy = ((IFn) CLAIM.getRawRoot()).invoke(deploys, owner, LEASE_MS.getRawRoot());
    if (deploy == null) {
      return null;
    }
    // Read before running, so the failure path can name the deploy however early deploy-fn fails.
    Object id = RT.get(deploy, ID);
    try {
      ((IFn) deployFn).invoke(deploy);
    }
    catch (Throwable t) {
      // A set interrupt flag counts the same as an InterruptedException, so a deploy-fn that
      // wrapped the interrupt in another exception is still treated as shutdown. isInterrupted
      // leaves the flag set.
      if (t instanceof InterruptedException || Thread.currentThread().isInterrupted()) {
        // Rethrows the original throwable unchanged, checked or not, without wrapping.
        throw Util.sneakyThrow(t);
      }
      // The throwable is the last argument, so SLF4J logs its stack trace. The error is recorded
      // before the claim is released, so the deploy's errors show why it was handed back. The
      // release is limited to this id, with max-deploy-attempts and the outcome map deciding
      // between re-queueing and failing it.
      LOG.error("Deploy {} of {} failed without finishing", id, RT.get(deploy, RT.keyword(null, "corrected-name")), t);
      ((IFn) ADD_ERROR.getRawRoot()).invoke(deploys, id,
          RT.mapUniqueKeys(RT.keyword(null, "kind"), RT.keyword("galvotor.code-manager", "deploy-error"), RT.keyword(null, "msg"), t.toString()));
      ((IFn) RELEASE_CLAIMS.getRawRoot()).invoke(deploys, owner, MAX_DEPLOY_ATTEMPTS.getRawRoot(),
          RT.mapUniqueKeys(RT.keyword(null, "requeued"), INTERRUPTED_ERROR.getRawRoot(), RT.keyword(null, "superseded"),
              SUPERSEDED_ERROR.getRawRoot(), RT.keyword(null, "abandoned"), ABANDONED_ERROR.getRawRoot()), id);
    }
    // Returned even after a failure, so the caller goes on draining.
    return deploy;
  }
}
