/*
 * Normalises environment names. The one-argument form defaults to logging, and the two-argument
 * form carries the caller's logging choice.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replace every non-word character of a provided environment name with "_"; when the name
 * changes, log the correction unless log? is false (read-only callers pass false).
 */
public final class deploys$correct_environment_name extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.deploys");

    @Override
    public Object invoke(Object providedName) {
        // The one-argument call always logs corrections.
        return invoke(providedName, Boolean.TRUE);
    }

    @Override
    public Object invoke(Object providedName, Object log) {
        String provided = (String) providedName;
        // \W matches any character outside ASCII letters, digits and underscore, one replacement
        // per character. "my-env.v2" becomes "my_env_v2", and a non-ASCII letter such as "é" also
        // becomes "_".
        String corrected = provided.replaceAll("\\W", "_");
        // A log line is written only when log is truthy and the name actually changed, so names
        // that are already valid stay silent.
        if (RT.booleanCast(log) && !corrected.equals(provided)) {
            LOG.info("Environment name '{}' corrected to '{}'", provided, corrected);
        }
        return corrected;
    }
}
