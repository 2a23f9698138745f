/*
 * Turns a deploy map into the column map for inserting a row into the deploys table. Scalar fields
 * are copied under snake_case keys, :type and :status become plain text, and errors, synced
 * clients and queue time go through the ->jsonb, ->pg-text-array and ->timestamp helpers. :ref and
 * :remote are added only when set, and no other field is copied.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The deploys column values (snake_case keys) for inserting a deploy record: keywords as text,
 * :errors as jsonb text, :synced-clients as a text[] literal, :queued-at as a Timestamp; :ref and
 * :remote only when present, and no payload columns.
 */
public final class deploy_row$deploy__GT_insert_row extends AFunction
{
 static final String NS = "galvotor.code-manager.deploy-row";
 static final Var TO_JSONB = RT.var(NS, "->jsonb");
 static final Var TO_TEXT_ARRAY = RT.var(NS, "->pg-text-array");
 static final Var TO_TIMESTAMP = RT.var(NS, "->timestamp");
 static final Keyword ID = RT.keyword(null, "id"), NAME = RT.keyword(null, "name"), REF = RT.keyword(null, "ref"),
   REMOTE = RT.keyword(null, "remote"), TYPE = RT.keyword(null, "type"), STATUS = RT.keyword(null, "status");

 @Override
 public Object invoke(Object deploy)
 {
  // :type and :status must be keywords; getName drops any namespace, so :deploying is stored as
  // "deploying", and nil would throw.
  Object row = RT.map(ID, RT.get(deploy, ID), NAME, RT.get(deploy, NAME),
    RT.keyword(null, "corrected_name"), RT.get(deploy, RT.keyword(null, "corrected-name")),
    TYPE, ((Keyword) RT.get(deploy, TYPE)).getName(), STATUS, ((Keyword) RT.get(deploy, STATUS)).getName(),
    RT.keyword(null, "done"), RT.get(deploy, RT.keyword(null, "done?")),
    RT.keyword(null, "synced"), RT.get(deploy, RT.keyword(null, "synced?")),
    RT.keyword(null, "errors"), ((IFn) TO_JSONB.getRawRoot()).invoke(RT.get(deploy, RT.keyword(null, "errors"))),
    RT.keyword(null, "synced_clients"), ((IFn) TO_TEXT_ARRAY.getRawRoot()).invoke(RT.get(deploy, RT.keyword(null, "synced-clients"))),
    RT.keyword(null, "queued_at"), ((IFn) TO_TIMESTAMP.getRawRoot()).invoke(RT.get(deploy, RT.keyword(null, "queued-at"))));
  // Absent :ref or :remote leaves the key out of the row entirely instead of inserting an explicit
  // nil.
  for (Keyword k : new Keyword[] { REF, REMOTE })
  {
   if (RT.get(deploy, k) != null)
   {
    row = RT.assoc(row, k, RT.get(deploy, k));
   }
  }
  return row;
 }
}
