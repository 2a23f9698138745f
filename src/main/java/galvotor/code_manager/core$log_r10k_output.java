/*
 * Sorts the deploy tool's stderr into log levels by the prefix of each line, then logs any run
 * error. It returns nil and changes nothing.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the deploy tool's stderr, line by line at the level the line starts with (ERROR, WARN,
 * else debug), and a run :error at error level.
 */
public final class core$log_r10k_output extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.core");

    @Override
    public Object invoke(Object correctedName, Object output) {
        Object stderr = RT.get(output, RT.keyword(null, "stderr"));
        if (stderr != null) {
            // Lines are split on newline only, and the prefix checks are case-sensitive, so a line
            // starting with lower-case "error" is logged at debug.
            for (String line : stderr.toString().split("\n")) {
                if (line.startsWith("ERROR")) {
                    LOG.error("r10k ({}): {}", correctedName, line);
                } else if (line.startsWith("WARN")) {
                    LOG.warn("r10k ({}): {}", correctedName, line);
                } else if (!line.isBlank()) {
                    // Only non-blank lines without an ERROR or WARN prefix reach debug; blank
                    // lines are dropped.
                    LOG.debug("r10k ({}): {}", correctedName, line);
                }
            }
        }
        Object error = RT.get(output, RT.keyword(null, "error"));
        if (error != null) {
            LOG.error("r10k ({}): {}", correctedName, error);
        }
        return null;
    }
}
