/*
 * Called from STOP before the database pool is closed, so the drain below can still reach the
 * deploy store. It reads every key it needs from the context map that init built.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stands code-manager down: marks it stopping, cancels its node-local jobs, drains the deploy
 * workers (shutdown-pool within the config's :shutdown timeout, run with the interrupt flag
 * deferred so that in-flight deploys are handed back to the queue), and ends the file-sync status
 * loop. Each step is skipped when init did not get that far. Returns the context.
 */
public final class services$stop_v1_service extends AFunction
{
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.services");
   static final Var UPDATE_STATUS = RT.var("galvotor.code-manager.status", "update-status!");
   static final Var STOP_JOB = RT.var("galvotor.trapperkeeper.services.scheduler", "stop-job");
   static final Var SHUTDOWN_POOL = RT.var("galvotor.code-manager.shell-workers", "shutdown-pool");
   static final Var DEFERRED = RT.var("galvotor.code-manager.services", "call-with-interrupt-deferred");

   static Keyword kw(String name) {
      return Keyword.intern(null, name);
   }

   @Override
   public Object invoke(Object context) {
      // Captured as locals so the shutdown closure below sees the same values.
      Object shellWorkers = RT.get(context, kw("shell-workers"));
      Object svcStatus = RT.get(context, kw("svc-status"));
      Object deploys = RT.get(context, kw("deploys"));
      Object config = RT.get(context, kw("config"));
      if (svcStatus != null) {
         ((IFn) UPDATE_STATUS.getRawRoot()).invoke(svcStatus, kw("stopping"));
      }
      // RT.seq of nil is null, so an absent or empty :node-jobs makes no stop-job call. Each job
      // is stopped on :node-scheduler.
      for (ISeq s = RT.seq(RT.get(context, kw("node-jobs"))); s != null; s = s.next()) {
         ((IFn) STOP_JOB.getRawRoot()).invoke(RT.get(context, kw("node-scheduler")), s.first());
      }
      // Both the pool and the database are required, because draining hands claims back through
      // deploys.
      if (shellWorkers != null && RT.get(context, kw("database")) != null) {
         Object handedBack = ((IFn) DEFERRED.getRawRoot()).invoke(new AFunction() {
            @Override
            public Object invoke() {
               // The timeout is :shutdown under :timeouts, or 610 when either map lacks it. For
               // example, {:timeouts {}} or a nil config both give 610.
               return ((IFn) SHUTDOWN_POOL.getRawRoot()).invoke(shellWorkers, deploys, RT.get(context, kw("owner-instance")),
                  RT.get(RT.get(config, kw("timeouts")), kw("shutdown"), 610L));
            }
         });
         // Logs whatever value the deferred call returned.
         LOG.info("Deploy workers drained; handed back to the queue: {}", handedBack);
      }
      Object channel = RT.get(context, kw("status-channel"));
      // offer returns at once instead of waiting for room, so stop never blocks on the status
      // loop's queue.
      if (channel != null) {
         ((BlockingQueue<Object>) channel).offer(kw("stop"));
      }
      return context;
   }
}
