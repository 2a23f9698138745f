/*
 * Defines deploys-cleanup-handler at load time as a two-level function. The outer call captures
 * the deploy store and the TTL, and the inner function is the one invoked with the job data.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The top-level form defining deploys-cleanup-handler: interns the Var with its arglists and doc
 * and binds it to the function below.
 */
public final class services$fn__60146 extends AFunction
{
   @Override
   public Object invoke() {
      Var v = RT.var("galvotor.code-manager.services", "deploys-cleanup-handler");
      // The arglists are a list holding one vector of two symbols, matching the outer function's
      // parameters.
      v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "deploys"),
         Symbol.intern(null, "deploy-ttl-ms")))), RT.keyword(null, "doc"),
         "The handler of the durable deploys-cleanup job: deletes the finished deploys queued more than\n  `deploy-ttl-ms` ago from the store `deploys`. It closes over what it needs and ignores the job data."));
      // Each load rebinds the root to a fresh handler factory.
      v.bindRoot(new deploys_cleanup_handler());
      return v;
   }

   /**
    * A function of the job data that deletes the expired deploys and logs how many went.
    */
   public static final class deploys_cleanup_handler extends AFunction
   {
      static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.services");
      static final Var DELETE_EXPIRED = RT.var("galvotor.code-manager.deploy-store", "delete-expired!");

      @Override
      public Object invoke(Object deploys, Object deployTtlMs) {
         // Each outer call returns a new closure that captures its own store and TTL, so handlers
         // built with different settings share nothing.
         return new AFunction() {
            @Override
            public Object invoke(Object data) {
               // data is never read; deletion uses only the captured values. The count from
               // delete-expired! is both logged and returned.
               Object n = ((IFn) DELETE_EXPIRED.getRawRoot()).invoke(deploys, deployTtlMs);
               LOG.info("Deploys cleanup: deleted {} finished deploys queued more than {} ms ago", n, deployTtlMs);
               return n;
            }
         };
      }
   }
}
