/*
 * Encodes a value as JSON text with clojure.data.json, keeping nil as nil.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Render a value as JSON text for a ?::jsonb parameter; nil stays nil, so the column is NULL.
 */
public final class deploy_row$__GT_jsonb extends AFunction
{
 static final Var WRITE_STR = RT.var("clojure.data.json", "write-str");

 @Override
 public Object invoke(Object v)
 {
  // Returning nil instead of the JSON text null makes the column SQL NULL.
  return v == null ? null : ((IFn) WRITE_STR.getRawRoot()).invoke(v);
 }
}
