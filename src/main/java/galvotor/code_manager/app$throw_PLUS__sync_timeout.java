/*
 * Re-reads each deploy id from the store and sorts it: failed deploys count as errored, complete
 * deploys not marked synced count as unsynced, and any other status is left out. It joins a
 * timeout sentence with the unsynced and errored sentences into one message and always throws.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Construct and throw a detailed error with all unsynced and errored deploys: an ex-info of kind
 * "sync-timeout" whose message names them and whose :details hold :unsynced-deploys (with each
 * one's client sync status) and :errored-deploys, read afresh from the store by deploy-ids.
 */
public final class app$throw_PLUS__sync_timeout extends AFunction
{
   static final Var GET_DEPLOY = RT.var("galvotor.code-manager.deploy-store", "get-deploy");
   static final Var RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");
   static final Var UNSYNCED_DEPLOYS = RT.var("galvotor.code-manager.app", "build-unsynced-deploys");
   static final Var UNSYNCED_MSG = RT.var("galvotor.code-manager.app", "build-unsynced-message");
   static final Var ERRORED_MSG = RT.var("galvotor.code-manager.app", "build-errored-message");
   static final Keyword STATUS = RT.keyword(null, "status");

   @Override
   public Object invoke(Object syncTimeout, Object deploys, Object deployIds, Object fileSyncClients, Object latestSyncEvents) {
      PersistentVector unsynced = PersistentVector.EMPTY;
      PersistentVector errored = PersistentVector.EMPTY;
      PersistentVector erroredResponses = PersistentVector.EMPTY;
      for (ISeq s = RT.seq(deployIds); s != null; s = s.next()) {
         // Reading the store now reflects states reached during the wait. An id missing from the
         // store gives nil and falls into neither group.
         Object d = ((IFn) GET_DEPLOY.getRawRoot()).invoke(deploys, s.first());
         if (RT.keyword(null, "failed").equals(RT.get(d, STATUS))) {
            errored = errored.cons(d);
            // Errored deploys are kept twice: raw for the message builder, and as responses for
            // the details.
            erroredResponses = erroredResponses.cons(((IFn) RESPONSE.getRawRoot()).invoke(d));
         } else if (RT.keyword(null, "complete").equals(RT.get(d, STATUS)) && !RT.booleanCast(RT.get(d, RT.keyword(null, "synced?")))) {
            unsynced = unsynced.cons(d);
         }
      }
      ArrayList<Object> parts = new ArrayList<>();
      // syncTimeout is printed as given; for example, 60 gives "Timed out after 60 seconds waiting
      // for the deploys to sync.".
      parts.add("Timed out after " + syncTimeout + " seconds waiting for the deploys to sync.");
      parts.add(((IFn) UNSYNCED_MSG.getRawRoot()).invoke(unsynced, deployIds));
      parts.add(((IFn) ERRORED_MSG.getRawRoot()).invoke(errored, deployIds));
      // The message builders return nil for an empty group, and removing the nils drops those
      // sentences.
      parts.removeIf(Objects::isNull);
      // Sentences are joined with single spaces. For example, with two of three ids unsynced and
      // none failed, the timeout sentence is followed by "2 of the 3 deploys (ids a, b) did not
      // reach every file-sync client.".
      String msg = String.join(" ", (Iterable<String>) parts.stream().map(String::valueOf)::iterator);
      // The details pair the unsynced deploys, each with per-client status built from the current
      // clients and events, with the errored deploys' responses.
      throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "sync-timeout", RT.keyword(null, "msg"), msg,
         RT.keyword(null, "details"), RT.map(RT.keyword(null, "unsynced-deploys"),
            ((IFn) UNSYNCED_DEPLOYS.getRawRoot()).invoke(fileSyncClients, latestSyncEvents, unsynced),
            RT.keyword(null, "errored-deploys"), erroredResponses)));
   }
}
