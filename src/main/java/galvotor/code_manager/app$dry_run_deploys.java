/*
 * Pairs each environment name with a dry-run status in a 200 response, touching no queue.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * Returns a deploy map for a set of env-names: a 200 response whose body lists
 * {:environment name :status "dry-run"} for each, nothing being queued.
 */
public final class app$dry_run_deploys extends AFunction
{
   @Override
   public Object invoke(Object envNames) {
      PersistentVector body = PersistentVector.EMPTY;
      // Input order is kept, and nil or empty names still give 200 with an empty body. For
      // example, ["prod"] gives [{:environment "prod" :status "dry-run"}].
      for (ISeq s = RT.seq(envNames); s != null; s = s.next()) {
         body = body.cons(RT.map(RT.keyword(null, "environment"), s.first(), RT.keyword(null, "status"), "dry-run"));
      }
      return RT.map(RT.keyword(null, "status"), 200, RT.keyword(null, "body"), body);
   }
}
