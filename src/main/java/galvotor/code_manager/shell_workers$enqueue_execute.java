/*
 * Called by the function build-queue-fn returns. It stores first and kicks second, so the
 * submitted task runs after the new deploy is in the store.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Queues a deploy of env-name of deploy-type with flags in the store and kicks the pool to run
 * it; returns the queued deploy (the one already waiting, when the entity had one).
 */
public final class shell_workers$enqueue_execute extends AFunction
{
  static final Var NEW_DEPLOY = RT.var("galvotor.code-manager.deploy-store", "new-deploy!");
  static final Var EXECUTE_DEPLOY = RT.var("galvotor.code-manager.shell-workers", "execute-deploy");

  @Override
  public Object invoke(Object context, Object envName, Object deployFn, Object deployType, Object flags) {
    // The same context also serves as the worker context for the kick, so it needs :shell-workers
    // as well as :deploys.
    Object deploy = ((IFn) NEW_DEPLOY.getRawRoot()).invoke(RT.get(context, RT.keyword(null, "deploys")), envName, deployType, flags);
    ((IFn) EXECUTE_DEPLOY.getRawRoot()).invoke(context, deployFn);
    return deploy;
  }
}
