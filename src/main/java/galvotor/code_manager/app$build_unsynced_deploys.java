/*
 * Turns each successful deploy into its response map with client sync status added, comparing all
 * file-sync clients against that deploy's :synced-clients.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The response of each of successful-deploys (deploy->response) with its :sync-clients-status
 * (build-sync-client-status over the clients it has reached).
 */
public final class app$build_unsynced_deploys extends AFunction
{
   static final Var RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");
   static final Var CLIENT_STATUS = RT.var("galvotor.code-manager.app", "build-sync-client-status");

   @Override
   public Object invoke(Object fileSyncClients, Object latestSyncEvents, Object successfulDeploys) {
      PersistentVector out = PersistentVector.EMPTY;
      for (ISeq s = RT.seq(successfulDeploys); s != null; s = s.next()) {
         // The same clients and events are used for every deploy, so the results differ only by
         // each deploy's own :synced-clients. Input order is kept, and nil input gives an empty
         // vector.
         out = out.cons(RT.assoc(((IFn) RESPONSE.getRawRoot()).invoke(s.first()), RT.keyword(null, "sync-clients-status"),
            ((IFn) CLIENT_STATUS.getRawRoot()).invoke(fileSyncClients, latestSyncEvents, RT.get(s.first(), RT.keyword(null, "synced-clients")))));
      }
      return out;
   }
}
