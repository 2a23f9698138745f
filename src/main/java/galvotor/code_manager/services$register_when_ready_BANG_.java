/*
 * Wires a registration callback into the scheduler's readiness wait. guard-registration wraps
 * register with lock, and that wrapped function is what when-ready! runs in rounds.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Has the clustered scheduler start once datasource answers, on a background thread, and run
 * register! (guarded by lock) in rounds, each waiting datasource-ready-timeout-ms for the
 * database, until it returns true.
 */
public final class services$register_when_ready_BANG_ extends AFunction
{
   static final Var WHEN_READY = RT.var("galvotor.trapperkeeper.services.clustered-scheduler", "when-ready!");
   static final Var GUARD = RT.var("galvotor.code-manager.services", "guard-registration");
   /**
    * Its root is read on each call, so changing the root affects the wait of later calls.
    */
   static final Var READY_TIMEOUT = RT.var("galvotor.code-manager.services", "datasource-ready-timeout-ms");

   @Override
   public Object invoke(Object handle, Object datasource, Object lock, Object register) {
      // The lock is the one STOP later passes to await-registration-idle, so stop can wait for a
      // round in progress.
      return ((IFn) WHEN_READY.getRawRoot()).invoke(handle, datasource, READY_TIMEOUT.getRawRoot(),
         ((IFn) GUARD.getRawRoot()).invoke(lock, register));
   }
}
