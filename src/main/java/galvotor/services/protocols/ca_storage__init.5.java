package galvotor.services.protocols;

import clojure.lang.AFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class ca_storage__init {
  // Auto-compiled static state captured for the Var metadata and source records

  static public Var const__300;
  static public AFn const__305;
  static public Var const__306;
  static public AFn const__309;
  static public Var const__310;
  static public AFn const__313;
  static public Var const__314;
  static public AFn const__317;

  /**
   * Each Var is paired with the metadata map assigned right after it: 300 with 305, 306 with 309,
   * 310 with 313, and 314 with 317. These fields stay null until this method runs.
   */
  static public void __init3() {
    // RT.var interns the Var if it is absent, so repeated lookups return the same Var.
    const__300 = (Var) RT.var(
      "galvotor.services.protocols.ca-storage",
      "glob-matches?");
    // RT.map takes alternating keys and values, so entries must stay paired. The :private flag,
    // here and in const__309, applies only to these two helpers; the other two maps omit it.
    const__305 = (AFn) (RT.map(
      RT.keyword(null, "private"), Boolean.TRUE,
      RT.keyword(null, "arglists"),
        PersistentList.create(
          Arrays.asList(
            new Object[] {
              Tuple.create(
                Symbol.intern(null, "glob"),
                Symbol.intern(null, "subject"))
            }
          )
        ),
      RT.keyword(null, "doc"),
        "Tests if `subject` matches the domain-name glob `glob`. The glob is expected\n   to start with '*' (e.g. '*.foo.bar'). Matching is case-insensitive and\n   compares domain segments right-to-left.",
      RT.keyword(null, "line"), Integer.valueOf(1140),
      RT.keyword(null, "column"), Integer.valueOf(1),
      RT.keyword(null, "file"),
        "galvotor/services/protocols/ca_storage.clj"
    ));
    const__306 = (Var) RT.var(
      "galvotor.services.protocols.ca-storage",
      "rule-matches?");
    const__309 = (AFn) (RT.map(
      RT.keyword(null, "private"), Boolean.TRUE,
      RT.keyword(null, "arglists"),
        PersistentList.create(
          Arrays.asList(
            new Object[] {
              Tuple.create(
                Symbol.intern(null, "rule"),
                Symbol.intern(null, "certname"))
            }
          )
        ),
      RT.keyword(null, "doc"),
        "Tests if `certname` matches a single autosign rule. A rule of \"*\" matches\n   all subjects. A rule starting with \"*\" is treated as a domain-name glob.\n   Otherwise the rule must match the certname exactly.",
      RT.keyword(null, "line"), Integer.valueOf(1152),
      RT.keyword(null, "column"), Integer.valueOf(1),
      RT.keyword(null, "file"),
        "galvotor/services/protocols/ca_storage.clj"
    ));
    const__310 = (Var) RT.var(
      "galvotor.services.protocols.ca-storage",
      "matches-autosign-rule?");
    const__313 = (AFn) (RT.map(
      RT.keyword(null, "arglists"),
        PersistentList.create(
          Arrays.asList(
            new Object[] {
              Tuple.create(
                Symbol.intern(null, "storage"),
                Symbol.intern(null, "certname"))
            }
          )
        ),
      RT.keyword(null, "doc"),
        "Tests whether `certname` matches any autosign rule in `storage`.\n   Retrieves the current rule list via `get-autosign-rules` and evaluates\n   each rule against `certname`. Returns true on the first match, false\n   if no rules match.",
      RT.keyword(null, "line"), Integer.valueOf(1162),
      RT.keyword(null, "column"), Integer.valueOf(1),
      RT.keyword(null, "file"),
        "galvotor/services/protocols/ca_storage.clj"
    ));
    const__314 = (Var) RT.var(
      "galvotor.services.protocols.ca-storage",
      "infra-node?");
    const__317 = (AFn) (RT.map(
      RT.keyword(null, "arglists"),
        PersistentList.create(
          Arrays.asList(
            new Object[] {
              Tuple.create(
                Symbol.intern(null, "storage"),
                Symbol.intern(null, "certname"))
            }
          )
        ),
      RT.keyword(null, "doc"),
        "Returns true if `certname` is registered as an infrastructure node in\n   `storage`. Retrieves the current list via `list-infra-nodes` and checks\n   membership.",
      RT.keyword(null, "line"), Integer.valueOf(1171),
      RT.keyword(null, "column"), Integer.valueOf(1),
      RT.keyword(null, "file"),
        "galvotor/services/protocols/ca_storage.clj"
    ));
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, escape without a throws clause.
   * The RuntimeException return type is never actually returned; it only lets a caller write
   * `throw rethrow$(e)` so the compiler accepts the path as terminating.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable v) throws T { throw (T) v; }
}
