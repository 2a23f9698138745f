/*
 * Runs as STOP's first step, where the handle is nil whenever START skipped creating the
 * scheduler. A failure here does not keep the later stop steps from running.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stops the clustered scheduler handle (none when nil), logging a failure instead of throwing it.
 */
public final class services$stop_scheduler_quietly_BANG_ extends AFunction
{
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.services");
   static final Var STOP_SCHEDULER = RT.var("galvotor.trapperkeeper.services.clustered-scheduler", "stop-scheduler");

   @Override
   public Object invoke(Object handle) {
      if (handle != null) {
         try {
            ((IFn) STOP_SCHEDULER.getRawRoot()).invoke(handle);
         }
         catch (Exception e) {
            // Only Exception is caught, so an Error still propagates.
            LOG.warn("Could not stop the clustered scheduler", e);
         }
      }
      return null;
   }
}
