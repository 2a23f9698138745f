/*
 * Polls the deploy store until a job's deploy reports :synced? or a deadline passes; it mirrors
 * wait-for-job-done with only the flag changed.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Polls the deploy store every 100 ms until job's deploy has synced to every file-sync client and returns it as stored,
 * or returns nil once wait-timeout seconds have passed since start-time-milliseconds.
 */
public final class app$wait_for_successful_job_synced extends AFunction
{
   static final Var GET_DEPLOY = RT.var("galvotor.code-manager.deploy-store", "get-deploy");

   @Override
   public Object invoke(Object startTimeMilliseconds, Object waitTimeout, Object metrics, Object deploys, Object job) {
      // The deadline is in epoch milliseconds: a start of 2000000 with a timeout of 10 seconds
      // gives 2010000. longValue truncates fractional seconds.
      long deadline = ((Number) startTimeMilliseconds).longValue() + ((Number) waitTimeout).longValue() * 1000;
      while (true) {
         // Reading before testing the clock means one read always happens, even when the deadline
         // has already passed.
         Object d = ((IFn) GET_DEPLOY.getRawRoot()).invoke(deploys, RT.get(job, RT.keyword(null, "id")));
         if (RT.booleanCast(RT.get(d, RT.keyword(null, "synced?")))) {
            return d;
         }
         if (System.currentTimeMillis() >= deadline) {
            return null;
         }
         try {
            Thread.sleep(100);
         } catch (InterruptedException e) {
            // Keeps the interrupt flag set for code further up and reports the wait as timed out
            // by returning nil.
            Thread.currentThread().interrupt();
            return null;
         }
      }
   }
}
