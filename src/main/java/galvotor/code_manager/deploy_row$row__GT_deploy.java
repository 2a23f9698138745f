/*
 * Maps one database row onto the in-memory deploy map. Snake_case columns become kebab-case keys,
 * the text type and status become keywords, and the done and synced flags become booleans.
 * Converters looked up through deploy-row Vars handle jsonb, arrays and timestamps. Optional
 * columns are then added one at a time with assoc, so an absent column leaves no nil-valued key in
 * the result.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IMapEntry;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The deploy record of a deploys row as clojure.java.jdbc returns it (snake_case keys, jsonb as
 * PGobject, text[] as java.sql.Array, timestamptz as Timestamp), or nil for no row; the payload,
 * :ref and :remote columns are added only when non-null.
 */
public final class deploy_row$row__GT_deploy extends AFunction
{
 static final String NS = "galvotor.code-manager.deploy-row";
 /**
  * payload-columns is read as a sequence of map entries: each key is the deploy key and each value
  * is the row column to read.
  */
 static final Var PAYLOAD_COLUMNS = RT.var(NS, "payload-columns");
 static final Var JSONB_TO = RT.var(NS, "jsonb->");
 static final Var ARRAY_TO_SET = RT.var(NS, "pg-array->set");
 static final Var TIMESTAMP_TO = RT.var(NS, "timestamp->");
 static final Keyword ID = RT.keyword(null, "id"), NAME = RT.keyword(null, "name"), REF = RT.keyword(null, "ref"),
   REMOTE = RT.keyword(null, "remote"), TYPE = RT.keyword(null, "type"), STATUS = RT.keyword(null, "status");

 @Override
 public Object invoke(Object row)
 {
  if (row == null)
  {
   return null;
  }
  // Looked up once and reused for errors and every payload column. getRawRoot reads the Var's root
  // and ignores any thread-local binding.
  IFn jsonbTo = (IFn) JSONB_TO.getRawRoot();
  Object errors = jsonbTo.invoke(RT.get(row, RT.keyword(null, "errors")));
  // A type of "environment" becomes :environment. A NULL errors column becomes [], and a decoded
  // list becomes a vector of its elements. A NULL done or synced column casts to false.
  Object deploy = RT.map(ID, RT.get(row, ID), NAME, RT.get(row, NAME),
    RT.keyword(null, "corrected-name"), RT.get(row, RT.keyword(null, "corrected_name")),
    TYPE, Keyword.intern((String) RT.get(row, TYPE)), STATUS, Keyword.intern((String) RT.get(row, STATUS)),
    RT.keyword(null, "done?"), RT.booleanCast(RT.get(row, RT.keyword(null, "done"))),
    RT.keyword(null, "synced?"), RT.booleanCast(RT.get(row, RT.keyword(null, "synced"))),
    RT.keyword(null, "errors"), errors == null ? PersistentVector.EMPTY : PersistentVector.create(RT.seq(errors)),
    RT.keyword(null, "synced-clients"), ((IFn) ARRAY_TO_SET.getRawRoot()).invoke(RT.get(row, RT.keyword(null, "synced_clients"))),
    RT.keyword(null, "queued-at"), ((IFn) TIMESTAMP_TO.getRawRoot()).invoke(RT.get(row, RT.keyword(null, "queued_at"))));
  for (ISeq s = RT.seq(PAYLOAD_COLUMNS.getRawRoot()); s != null; s = s.next())
  {
   IMapEntry e = (IMapEntry) s.first();
   // The column is looked up by the entry's value. A NULL column skips the deploy key entirely
   // instead of storing nil.
   Object v = RT.get(row, e.val());
   if (v != null)
   {
    deploy = RT.assoc(deploy, e.key(), jsonbTo.invoke(v));
   }
  }
  // :ref and :remote are copied as they are, without conversion, and only when the row holds them.
  for (Keyword k : new Keyword[] { REF, REMOTE })
  {
   if (RT.get(row, k) != null)
   {
    deploy = RT.assoc(deploy, k, RT.get(row, k));
   }
  }
  return deploy;
 }
}
