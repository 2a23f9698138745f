/*
 * Reads a jsonb column back into Clojure data with keyword keys.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Parse a jsonb column value (the driver's PGobject, or a string) with keywordized keys; a NULL
 * column gives nil.
 */
public final class deploy_row$jsonb__GT_ extends AFunction
{
 static final Var READ_STR = RT.var("clojure.data.json", "read-str");
 static final Var KEYWORD = RT.var("clojure.core", "keyword");

 @Override
 public Object invoke(Object v)
 {
  if (v == null)
  {
   return null;
  }
  // toString yields the JSON text from either a string or the driver object, and key-fn keyword
  // turns {"a":1} into {:a 1}.
  return ((IFn) READ_STR.getRawRoot()).invoke(v.toString(), RT.keyword(null, "key-fn"), KEYWORD.getRawRoot());
 }
}
