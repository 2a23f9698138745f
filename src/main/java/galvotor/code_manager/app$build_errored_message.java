/*
 * Formats the failure sentence from the :id of each given deploy and the size of deploy-ids.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;
import java.util.ArrayList;

/**
 * The sentence naming the deploys that failed among deploy-ids ("N of the M deploys (ids ...) failed."), or nil
 * when there are none.
 */
public final class app$build_errored_message extends AFunction
{
   @Override
   public Object invoke(Object deploys, Object deployIds) {
      ArrayList<String> ids = new ArrayList<>();
      // Each :id is turned into text with String.valueOf, so a missing id prints as null.
      for (ISeq s = RT.seq(deploys); s != null; s = s.next()) {
         ids.add(String.valueOf(RT.get(s.first(), RT.keyword(null, "id"))));
      }
      // M counts deploy-ids, not deploys. For example, ids 4 and 7 failing out of 5 gives "2 of
      // the 5 deploys (ids 4, 7) failed.".
      return ids.isEmpty() ? null
         : ids.size() + " of the " + RT.count(deployIds) + " deploys (ids " + String.join(", ", ids) + ") failed.";
   }
}
