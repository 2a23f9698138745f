/*
 * Builds a Postgres text array literal from a sequence of values, quoting each element.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;

/**
 * Render strings as a Postgres text[] literal, each element double-quoted with its backslashes and
 * double quotes escaped: ["a" "b"] gives {"a","b"}, and nil or empty gives {}.
 */
public final class deploy_row$__GT_pg_text_array extends AFunction
{
 @Override
 public Object invoke(Object strs)
 {
  StringBuilder literal = new StringBuilder("{");
  for (ISeq s = RT.seq(strs); s != null; s = s.next())
  {
   // A length over 1 means at least one element already follows the opening brace, so a comma is
   // needed before the next.
   if (literal.length() > 1)
   {
    literal.append(',');
   }
   // Backslashes are escaped before quotes so the quote escapes are not doubled: a"b becomes
   // "a\"b", a\b becomes "a\\b"; elements are converted with toString and nil elements are not
   // allowed.
   literal.append('"').append(s.first().toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
  }
  return literal.append('}').toString();
 }
}
