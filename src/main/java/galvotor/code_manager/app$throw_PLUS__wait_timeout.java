/*
 * Builds and throws the ex-info that ends a deploy wait which ran past its timeout. Each deploy id
 * is read afresh from the store and sorted into unfinished, errored or unsynced. The app's message
 * builders turn each group into text, and the groups, rendered through deploy->response, go under
 * :details. The function never returns normally; wait-for-deploys calls it when a job is not done
 * in time.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Construct and throw a detailed error with all unfinished, unsynced and errored deploys: an
 * ex-info of kind "wait-timeout" whose message names them and whose :details hold
 * :unfinished-deploys, :unsynced-deploys (only when there are file-sync clients to reach) and
 * :errored-deploys, read afresh from the store by deploy-ids.
 */
public final class app$throw_PLUS__wait_timeout extends AFunction
{
   static final Var GET_DEPLOY = RT.var("galvotor.code-manager.deploy-store", "get-deploy");
   static final Var RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");
   static final Var UNSYNCED_DEPLOYS = RT.var("galvotor.code-manager.app", "build-unsynced-deploys");
   static final Var UNFINISH_MSG = RT.var("galvotor.code-manager.app", "build-unfinish-message");
   static final Var UNSYNCED_MSG = RT.var("galvotor.code-manager.app", "build-unsynced-message");
   static final Var ERRORED_MSG = RT.var("galvotor.code-manager.app", "build-errored-message");
   static final Keyword STATUS = RT.keyword(null, "status");

   @Override
   public Object invoke(Object waitTimeout, Object deploys, Object deployIds, Object fileSyncClients, Object latestSyncEvents) {
      // fileSyncClients may be a reference such as an atom. It is dereferenced once here for the
      // count, while build-unsynced-deploys below still receives the reference itself.
      Object clients = fileSyncClients instanceof IDeref ? ((IDeref) fileSyncClients).deref() : fileSyncClients;
      boolean anyClient = RT.count(clients) > 0;
      PersistentVector unfinished = PersistentVector.EMPTY, unsynced = PersistentVector.EMPTY, errored = PersistentVector.EMPTY;
      // The order of the tests matters. A deploy not yet done is unfinished whatever its status. A
      // done one with status :failed is errored and is never counted as unsynced. A done,
      // non-failed deploy is unsynced only when some client exists and its :synced? is falsey. A
      // done deploy that is synced, or any done deploy when there are no clients, lands in no
      // group.
      for (ISeq s = RT.seq(deployIds); s != null; s = s.next()) {
         Object d = ((IFn) GET_DEPLOY.getRawRoot()).invoke(deploys, s.first());
         if (!RT.booleanCast(RT.get(d, RT.keyword(null, "done?")))) {
            unfinished = unfinished.cons(d);
         } else if (RT.keyword(null, "failed").equals(RT.get(d, STATUS))) {
            errored = errored.cons(d);
         } else if (anyClient && !RT.booleanCast(RT.get(d, RT.keyword(null, "synced?")))) {
            unsynced = unsynced.cons(d);
         }
      }
      ArrayList<Object> parts = new ArrayList<>();
      parts.add("Timed out after " + waitTimeout + " seconds waiting for the deploys to finish.");
      parts.add(((IFn) UNFINISH_MSG.getRawRoot()).invoke(unfinished, deployIds));
      parts.add(((IFn) UNSYNCED_MSG.getRawRoot()).invoke(unsynced, deployIds));
      parts.add(((IFn) ERRORED_MSG.getRawRoot()).invoke(errored, deployIds));
      // A builder can return nil for a group with nothing to report, and dropping those keeps the
      // word null out of the message. With a timeout of 30 the text starts "Timed out after 30
      // seconds ..." and the remaining parts follow, joined by single spaces.
      parts.removeIf(Objects::isNull);
      String msg = String.join(" ", (Iterable<String>) parts.stream().map(String::valueOf)::iterator);
      IPersistentMap details = RT.map(RT.keyword(null, "unfinished-deploys"), responses(unfinished),
         RT.keyword(null, "errored-deploys"), responses(errored));
      // Without clients the :unsynced-deploys key is left out entirely rather than set to an empty
      // list.
      if (anyClient) {
         details = details.assoc(RT.keyword(null, "unsynced-deploys"),
            ((IFn) UNSYNCED_DEPLOYS.getRawRoot()).invoke(fileSyncClients, latestSyncEvents, unsynced));
      }
      throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "wait-timeout", RT.keyword(null, "msg"), msg,
         RT.keyword(null, "details"), details));
   }

   /**
    * Maps deploy->response over the deploys into a vector, keeping their order; an empty input
    * gives an empty vector.
    */
   static PersistentVector responses(PersistentVector deploys) {
      PersistentVector out = PersistentVector.EMPTY;
      for (Object d : deploys) {
         out = out.cons(((IFn) RESPONSE.getRawRoot()).invoke(d));
      }
      return out;
   }
}
