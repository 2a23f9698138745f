/*
 * Converts one SQL array column value into a Clojure set. getArray pulls the elements out as one
 * array, and PersistentHashSet.create builds the set from it, so duplicate elements collapse into
 * a single member.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentHashSet;
import clojure.lang.Util;

import java.sql.Array;
import java.sql.SQLException;

/**
 * The set of strings in a text[] column value (a java.sql.Array), or #{} when the column is NULL.
 */
public final class deploy_row$pg_array__GT_set extends AFunction
{
 @Override
 public Object invoke(Object a)
 {
  if (a == null)
  {
   return PersistentHashSet.EMPTY;
  }
  try
  {
   // getArray returns Object. The cast to Object[] holds for text[] values, whose elements come
   // back as a String array, so "{a,a,b}" gives #{"a" "b"}.
   return PersistentHashSet.create((Object[]) ((Array) a).getArray());
  }
  catch (SQLException e)
  {
   // sneakyThrow rethrows the checked SQLException unwrapped, because invoke cannot declare it.
   throw Util.sneakyThrow(e);
  }
 }
}
