/*
 * Checks a collection of module names against the valid-module-name pattern and returns it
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
 * Ensure that all passed module names are valid module names (valid-module-name: a lowercase letter, then lowercase letters, digits or underscores). Returns the names; otherwise throws an ex-info of kind "invalid-module-name" listing the invalid ones under :details :modules.
 */
public final class core$validate_module_names extends AFunction
{
    static final Var PATTERN = RT.var("galvotor.code-manager.core", "valid-module-name");

    @Override
    public Object invoke(Object names) {
        PersistentVector invalid = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(names); s != null; s = s.next()) {
            // Nil is rejected without reaching the matcher; other values are matched by toString,
            // and matches() needs the entire string to fit, so a valid prefix followed by a bad
            // character fails.
            if (s.first() == null || !((Pattern) PATTERN.getRawRoot()).matcher(s.first().toString()).matches()) {
                invalid = invalid.cons(s.first());
            }
        }
        // Collecting first means one exception names every failing module; empty input has nothing
        // to reject and is returned as given.
        if (invalid.count() > 0) {
            // String.valueOf turns a nil entry into "null" in the message, while :details :modules
            // keeps the nil itself.
            String msg = "Invalid module name(s): " + String.join(", ", (Iterable<String>) invalid.stream().map(String::valueOf)::iterator);
            throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-module-name", RT.keyword(null, "msg"), msg,
                    RT.keyword(null, "details"), RT.map(RT.keyword(null, "modules"), invalid)));
        }
        return names;
    }
}
