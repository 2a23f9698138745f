/*
 * Turns a context into the function used to request deploys. Everything after the store write runs
 * on the pool, through enqueue-execute, execute-deploy and deploy-from-queue-execute.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Returns a function of an entity name and the request's flags that queues a deploy of
 * deploy-type (:environment by default) and kicks the pool (enqueue-execute), returning the
 * queued deploy. The deploy-fn it hands the pool is built here, once.
 */
public final class shell_workers$build_queue_fn extends AFunction
{
  static final Var BUILD_DEPLOY_FN = RT.var("galvotor.code-manager.shell-workers", "build-deploy-fn");
  static final Var ENQUEUE_EXECUTE = RT.var("galvotor.code-manager.shell-workers", "enqueue-execute");

  @Override
  public Object invoke(Object context) {
    // The one-argument form defaults the deploy type to :environment.
    return invoke(context, RT.keyword(null, "environment"));
  }

  @Override
  public Object invoke(Object context, Object deployType) {
    // Built once and captured, so every deploy queued through the returned function reuses this
    // deploy-fn and context.
    Object deployFn = ((IFn) BUILD_DEPLOY_FN.getRawRoot()).invoke(context);
    return new AFunction() {
      @Override
      public Object invoke(Object name, Object flags) {
        // Returns as soon as the deploy is stored and a pool task is submitted. The deploy itself
        // runs later on a worker thread.
        return ((IFn) ENQUEUE_EXECUTE.getRawRoot()).invoke(context, name, deployFn, deployType, flags);
      }
    };
  }
}
