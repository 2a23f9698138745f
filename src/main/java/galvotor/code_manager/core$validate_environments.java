/*
 * Checks a collection of environment names against the valid-entity-name pattern and returns it
 * unchanged when every name matches. Otherwise it raises a single ex-info that lists all the
 * failing names.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.regex.Pattern;

/**
 * Ensure that all passed names are valid environment names: each must be made of word characters only (valid-entity-name). Returns the names; otherwise throws an ex-info of kind "invalid-environment-name" listing the invalid ones under :details :environments.
 */
public final class core$validate_environments extends AFunction
{
    static final Var PATTERN = RT.var("galvotor.code-manager.core", "valid-entity-name");

    @Override
    public Object invoke(Object names) {
        PersistentVector invalid = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(names); s != null; s = s.next()) {
            // A nil entry is invalid before toString is called on it; any other value is tested
            // through its toString, and matches() requires the whole string to fit the pattern,
            // not just part of it.
            if (s.first() == null || !((Pattern) PATTERN.getRawRoot()).matcher(s.first().toString()).matches()) {
                invalid = invalid.cons(s.first());
            }
        }
        // All names are checked before throwing, so a single error lists every bad one, in input
        // order; an empty or nil collection passes.
        if (invalid.count() > 0) {
            // Names are joined with ", ", so names "a b" and "c!", if both fail, give "Invalid
            // environment name(s): a b, c!".
            String msg = "Invalid environment name(s): " + String.join(", ", (Iterable<String>) invalid.stream().map(String::valueOf)::iterator);
            throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-environment-name", RT.keyword(null, "msg"), msg,
                    RT.keyword(null, "details"), RT.map(RT.keyword(null, "environments"), invalid)));
        }
        return names;
    }
}
