/*
 * Waits for a batch of queued deploy jobs in two phases and builds the 200 response listing their
 * results. First, each job is polled until done against one deadline shared by all jobs. Then, if
 * any file-sync client exists, each complete deploy is polled until synced against a second shared
 * deadline. A miss in either phase goes to the matching throw function, which raises an ex-info
 * naming every queued id.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Takes a list of successfully queued/deployed environments and returns a ring response payload
 * with the affected environments included in the body. Waits up to wait-timeout seconds for every
 * queued job to finish (else throw+-wait-timeout), then, when there are file-sync clients, up to
 * sync-timeout seconds for every complete one to sync (else throw+-sync-timeout); the body holds
 * deploy->response of each deploy as it then stands.
 */
public final class app$wait_for_deploys extends AFunction
{
   static final String NS = "galvotor.code-manager.app";
   static final Var JOB_DONE = RT.var(NS, "wait-for-job-done");
   static final Var JOB_SYNCED = RT.var(NS, "wait-for-successful-job-synced");
   static final Var WAIT_TIMEOUT = RT.var(NS, "throw+-wait-timeout");
   static final Var SYNC_TIMEOUT = RT.var(NS, "throw+-sync-timeout");
   static final Var RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");

   @Override
   public Object invoke(Object queuedJobs, Object waitTimeout, Object syncTimeout, Object deploys, Object fileSyncClients,
         Object latestSyncEvents, Object metrics) {
      // All ids are gathered before waiting so that a timeout error can report every queued job,
      // including ones the loop has not reached yet.
      PersistentVector ids = PersistentVector.EMPTY;
      for (ISeq s = RT.seq(queuedJobs); s != null; s = s.next()) {
         ids = ids.cons(RT.get(s.first(), RT.keyword(null, "id")));
      }
      // One start time serves every job, so waitTimeout bounds the whole first phase, not each
      // job. With 30 seconds and three jobs, the third gets whatever part of the 30 seconds the
      // first two left.
      long start = System.currentTimeMillis();
      PersistentVector done = PersistentVector.EMPTY;
      for (ISeq s = RT.seq(queuedJobs); s != null; s = s.next()) {
         Object d = ((IFn) JOB_DONE.getRawRoot()).invoke(start, waitTimeout, metrics, deploys, s.first());
         if (d == null) {
            ((IFn) WAIT_TIMEOUT.getRawRoot()).invoke(waitTimeout, deploys, ids, fileSyncClients, latestSyncEvents);
         }
         done = done.cons(d);
      }
      // Clients are read once, after the first phase, so a change to them during the sync phase is
      // not seen.
      Object clients = fileSyncClients instanceof IDeref ? ((IDeref) fileSyncClients).deref() : fileSyncClients;
      PersistentVector body = PersistentVector.EMPTY;
      long syncStart = System.currentTimeMillis();
      for (Object d : done) {
         // Only deploys with status :complete wait for syncing. Failed ones go into the body as
         // they were when done.
         if (RT.count(clients) > 0 && RT.keyword(null, "complete").equals(RT.get(d, RT.keyword(null, "status")))) {
            d = ((IFn) JOB_SYNCED.getRawRoot()).invoke(syncStart, syncTimeout, metrics, deploys, d);
            if (d == null) {
               ((IFn) SYNC_TIMEOUT.getRawRoot()).invoke(syncTimeout, deploys, ids, fileSyncClients, latestSyncEvents);
            }
         }
         body = body.cons(((IFn) RESPONSE.getRawRoot()).invoke(d));
      }
      // The body keeps the order of queuedJobs.
      return RT.map(RT.keyword(null, "status"), 200, RT.keyword(null, "body"), body);
   }
}
