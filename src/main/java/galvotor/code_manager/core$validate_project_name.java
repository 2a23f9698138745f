/*
 * Checks a single project name against the valid-entity-name pattern and returns it when it
 * matches, otherwise throws an ex-info of kind invalid-project-name.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.regex.Pattern;

/**
 * Ensure that the passed name is a valid project name (word characters only, valid-entity-name).
 * Returns the name; otherwise throws an ex-info of kind "invalid-project-name".
 */
public final class core$validate_project_name extends AFunction
{
    static final Var PATTERN = RT.var("galvotor.code-manager.core", "valid-entity-name");

    @Override
    public Object invoke(Object name) {
        // Nil fails here before toString could throw; the whole string, not a substring, must
        // match.
        if (name == null || !((Pattern) PATTERN.getRawRoot()).matcher(name.toString()).matches()) {
            // The rejected name goes into both the message and :details :project, so callers can
            // report it.
            String msg = "Invalid project name: " + name;
            throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-project-name", RT.keyword(null, "msg"), msg,
                    RT.keyword(null, "details"), RT.map(RT.keyword(null, "project"), name)));
        }
        return name;
    }
}
