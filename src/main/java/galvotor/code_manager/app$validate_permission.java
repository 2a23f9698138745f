/*
 * Checks a permission predicate against every environment name and either hands the names back or
 * throws a not-permitted ex-info that lists the refused ones.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * Is this user permitted to deploy all these environments? Returns env-names when permitted? (a
 * function of one name) holds for each; otherwise throws an ex-info of kind "not-permitted" listing
 * the others under :details :environments.
 */
public final class app$validate_permission extends AFunction
{
   @Override
   public Object invoke(Object envNames, Object permitted) {
      PersistentVector refused = PersistentVector.EMPTY;
      // Refused names are kept in input order, and a duplicate is listed each time it appears. An
      // empty or nil envNames refuses nothing.
      for (ISeq s = RT.seq(envNames); s != null; s = s.next()) {
         if (!RT.booleanCast(((IFn) permitted).invoke(s.first()))) {
            refused = refused.cons(s.first());
         }
      }
      if (refused.count() > 0) {
         // For ["prod" "dev"] with only "dev" permitted, the message reads "You are not permitted
         // to deploy: prod". wrap-format-errors maps this kind to 403.
         String msg = "You are not permitted to deploy: " + String.join(", ", (Iterable<String>) refused.stream().map(String::valueOf)::iterator);
         throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "not-permitted", RT.keyword(null, "msg"), msg,
            RT.keyword(null, "details"), RT.map(RT.keyword(null, "environments"), refused)));
      }
      // The input itself is returned, not a filtered copy.
      return envNames;
   }
}
