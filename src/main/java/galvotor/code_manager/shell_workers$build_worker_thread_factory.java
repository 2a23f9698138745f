/*
 * init-pool calls this with the namespace-wide pool-factory-counter and a new worker counter per
 * pool. That keeps thread names, and so cache dirs, distinct across pools created in one process.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IAtom;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.ThreadFactory;

/**
 * Returns a ThreadFactory whose threads are named PREFIX, this factory's number (taken from the
 * factory-counter atom) and the thread's number (from the worker-counter atom), e.g.
 * code-manager-worker-1-2; that name is the worker's cache dir under the config's :cachedir. A
 * thread that dies of an exception (a deploy interrupted at shutdown, say) deletes its cache dir,
 * which may hold a half-written fetch; its replacement gets a new name and a fresh dir.
 */
public final class shell_workers$build_worker_thread_factory extends AFunction
{
  static final String PREFIX = "code-manager-worker-";
  static final Var INC = RT.var("clojure.core", "inc");
  static final Var CACHEDIR_FOR_WORKER = RT.var("galvotor.code-manager.shell-workers", "cachedir-for-worker");
  static final Var DELETE_CACHE_DIR_FN = RT.var("galvotor.code-manager.shell-workers", "delete-cache-dir-fn");

  @Override
  public Object invoke(Object factoryCounter, Object workerCounter, Object config) {
    // Incremented once per factory, so all of its threads share this number. For example, a
    // counter at 0 gives 1.
    Object factory = ((IAtom) factoryCounter).swap((IFn) INC.getRawRoot());
    return (ThreadFactory) r -> {
      // Bumped for every thread, replacements included, so a replacement never reuses a name or
      // its dir. A fresh worker counter gives -1, then -2.
      String name = PREFIX + factory + "-" + ((IAtom) workerCounter).swap((IFn) INC.getRawRoot());
      // Built when the thread is made, so it is bound to that thread's own dir.
      IFn deleteCacheDir = (IFn) ((IFn) DELETE_CACHE_DIR_FN.getRawRoot())
          .invoke(((IFn) CACHEDIR_FOR_WORKER.getRawRoot()).invoke(config, name));
      return new Thread(() -> {
        try {
          r.run();
        }
        catch (Throwable t) {
          // Only an abnormal end deletes the dir. A normal return from run keeps it.
          deleteCacheDir.invoke();
          // Rethrown so the thread still ends with the original throwable.
          throw t;
        }
      }, name);
    };
  }
}
