/*
 * Compares the configured file-sync clients against those a deploy reached. Unreached clients are
 * collected in client order, and for each one whose latest event carries an error, that event is
 * kept.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * {:unsynced-clients [name ...] :errors {name event}}: the file-sync clients (a collection or map of
 * names, or an atom of one) missing from synced-clients, and the latest sync event of each of them
 * that is an error (carries :error, itself or in its :state), likely why it did not sync in time.
 */
public final class app$build_sync_client_status extends AFunction
{
   @Override
   public Object invoke(Object fileSyncClients, Object latestSyncEvents, Object syncedClients) {
      // Each atom is dereferenced once, so the result reflects a single read of it.
      Object clients = fileSyncClients instanceof IDeref ? ((IDeref) fileSyncClients).deref() : fileSyncClients;
      // For a map, its keys are the client names; any other collection is used element by element.
      clients = clients instanceof IPersistentMap ? RT.keys(clients) : clients;
      Object events = latestSyncEvents instanceof IDeref ? ((IDeref) latestSyncEvents).deref() : latestSyncEvents;
      PersistentVector unsynced = PersistentVector.EMPTY;
      IPersistentMap errors = RT.map();
      for (ISeq s = RT.seq(clients); s != null; s = s.next()) {
         // Membership uses RT.contains, which checks keys for a set or map but indices for a
         // vector.
         if (RT.booleanCast(RT.contains(syncedClients, s.first()))) {
            continue;
         }
         unsynced = unsynced.cons(s.first());
         Object event = RT.get(events, s.first());
         // An error counts at the event's top level or inside its :state. A client with no event
         // is listed as unsynced but is left out of errors.
         if (RT.get(event, RT.keyword(null, "error")) != null || RT.get(RT.get(event, RT.keyword(null, "state")), RT.keyword(null, "error")) != null) {
            errors = errors.assoc(s.first(), event);
         }
      }
      return RT.map(RT.keyword(null, "unsynced-clients"), unsynced, RT.keyword(null, "errors"), errors);
   }
}
