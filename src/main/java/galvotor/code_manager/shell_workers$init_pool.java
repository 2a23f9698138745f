/*
 * Creates the executor that execute-deploy submits to. Each thread's name decides that thread's
 * cache dir.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A fixed thread pool of :deploy-pool-size workers, built with a worker thread factory numbered
 * from pool-factory-counter.
 */
public final class shell_workers$init_pool extends AFunction
{
  static final Var FACTORY = RT.var("galvotor.code-manager.shell-workers", "build-worker-thread-factory");
  static final Var POOL_FACTORY_COUNTER = RT.var("galvotor.code-manager.shell-workers", "pool-factory-counter");

  @Override
  public Object invoke(Object config) {
    // A missing :deploy-pool-size throws NullPointerException. A size below 1 makes
    // newFixedThreadPool throw IllegalArgumentException, and 2.7 truncates to 2.
    int size = ((Number) RT.get(config, RT.keyword(null, "deploy-pool-size"))).intValue();
    // A new worker counter per pool numbers threads from 1, while the shared factory counter keeps
    // pools apart.
    return Executors.newFixedThreadPool(size,
        (ThreadFactory) ((IFn) FACTORY.getRawRoot()).invoke(POOL_FACTORY_COUNTER.getRawRoot(), new Atom(0L), config));
  }
}
