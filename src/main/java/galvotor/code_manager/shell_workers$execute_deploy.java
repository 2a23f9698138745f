/*
 * The single point where work reaches the pool. enqueue-execute, deploy-from-queue-execute and
 * reconcile-fn all submit through it.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.ExecutorService;

/**
 * Hands the worker context's :shell-workers pool a task that runs deploy-from-queue-execute; the
 * task waits in the pool's queue while every worker is busy. Returns nil.
 */
public final class shell_workers$execute_deploy extends AFunction
{
  static final Var DEPLOY_FROM_QUEUE_EXECUTE = RT.var("galvotor.code-manager.shell-workers", "deploy-from-queue-execute");

  @Override
  public Object invoke(Object workerContext, Object deployFn) {
    ((ExecutorService) RT.get(workerContext, RT.keyword(null, "shell-workers")))
        .execute(() -> ((IFn) DEPLOY_FROM_QUEUE_EXECUTE.getRawRoot()).invoke(workerContext, deployFn));
    // execute throws RejectedExecutionException once the pool is shut down. That exception is left
    // to the caller.
    return null;
  }
}
