/*
 * Decides from the schedule flag whether the cluster-wide deploys-cleanup job should exist, and
 * makes the store match. It reports success as a boolean, so the readiness loop that calls it can
 * tell whether another round is needed.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * One registration round of the durable deploys-cleanup job: when schedule?, stores it to fire
 * every deploy-ttl-ms (one catch-up fire after an outage), true when stored; otherwise removes an
 * earlier boot's job, true once the store no longer holds it.
 */
public final class services$register_deploys_cleanup_BANG_ extends AFunction
{
   /**
    * Turned into a job key by ->job-key. The service definition's START keys the cleanup handler
    * with this same constant, so the handler and the stored job line up.
    */
   static final String JOB = "deploys-cleanup";
   static final String CS = "galvotor.trapperkeeper.services.clustered-scheduler";
   static final Var JOB_KEY = RT.var(CS, "->job-key");
   static final Var SCHEDULE = RT.var(CS, "schedule-cluster-interval");
   static final Var UNSCHEDULE = RT.var(CS, "unschedule-cluster");
   static final Var JOB_EXISTS = RT.var("galvotor.code-manager.services", "job-exists?");

   @Override
   public Object invoke(Object handle, Object deployTtlMs, Object schedule) {
      Object key = ((IFn) JOB_KEY.getRawRoot()).invoke(JOB);
      if (RT.booleanCast(schedule)) {
         // Any non-nil result from schedule-cluster-interval counts as stored. Nil gives false, so
         // the round is repeated.
         return ((IFn) SCHEDULE.getRawRoot()).invoke(handle, key, RT.map(RT.keyword(null, "interval"), deployTtlMs,
            RT.keyword(null, "misfire"), RT.keyword(null, "now-with-existing-count"), RT.keyword(null, "data"), PersistentArrayMap.EMPTY)) != null;
      }
      ((IFn) UNSCHEDULE.getRawRoot()).invoke(handle, key);
      // Success comes from reading the store again rather than from unschedule-cluster's result. A
      // job that is still present after the removal makes this false.
      return !RT.booleanCast(((IFn) JOB_EXISTS.getRawRoot()).invoke(handle, key));
   }
}
