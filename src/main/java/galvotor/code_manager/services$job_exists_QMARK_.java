/*
 * Asks the Quartz scheduler held in a handle map whether a job key is registered.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;

import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;

/**
 * True when the durable job job-key is in the shared store of the handle's :scheduler; throws
 * SchedulerException when the store cannot be reached.
 */
public final class services$job_exists_QMARK_ extends AFunction
{
   @Override
   public Object invoke(Object handle, Object jobKey) {
      try {
         // checkExists only looks the key up and schedules nothing.
         return ((Scheduler) RT.get(handle, RT.keyword(null, "scheduler"))).checkExists((JobKey) jobKey);
      }
      catch (SchedulerException e) {
         // sneakyThrow rethrows the checked SchedulerException without wrapping it, because invoke
         // cannot declare it.
         throw Util.sneakyThrow(e);
      }
   }
}
