/*
 * Links the worker pool to core's deploy-generic. build-queue-fn makes one of these, and pool
 * workers call it on each deploy that claim-and-deploy claims.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Returns a function of a claimed deploy that runs deploy-generic with context, the deploy, and
 * the flags stored on its row with :cachedir set to the cache dir of the worker thread running
 * it.
 */
public final class shell_workers$build_deploy_fn extends AFunction
{
  static final Var DEPLOY_GENERIC = RT.var("galvotor.code-manager.core", "deploy-generic");
  static final Var CACHEDIR_FOR_WORKER = RT.var("galvotor.code-manager.shell-workers", "cachedir-for-worker");
  static final Keyword FLAGS = RT.keyword(null, "flags");

  @Override
  public Object invoke(Object context) {
    return new AFunction() {
      @Override
      public Object invoke(Object deploy) {
        // The thread name is read at call time, so the dir belongs to whichever pool thread runs
        // the deploy. For example, thread code-manager-worker-1-2 gives
        // <cachedir>/code-manager-worker-1-2.
        Object cachedir = ((IFn) CACHEDIR_FOR_WORKER.getRawRoot()).invoke(RT.get(context, RT.keyword(null, "config")),
            Thread.currentThread().getName());
        // :flags is removed from the deploy and passed as the third argument. A deploy with no
        // :flags still gets a map holding just :cachedir, because assoc on nil builds one.
        return ((IFn) DEPLOY_GENERIC.getRawRoot()).invoke(context, RT.dissoc(deploy, FLAGS),
            RT.assoc(RT.get(deploy, FLAGS), RT.keyword(null, "cachedir"), cachedir));
      }
    };
  }
}
