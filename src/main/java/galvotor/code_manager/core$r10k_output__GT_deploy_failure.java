/*
 * Turns a failed run's output into the error map that callers return. The explanation is built
 * from the run's own :error followed by the deploy tool's ERROR lines.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import java.util.ArrayList;
import java.util.List;

/**
 * The error map of a failed run of the deploy tool: kind "deploy-failure", a message with the
 * environment, the exit code and the run's error or the ERROR lines of its stderr, and :details
 * {:corrected-name :exit-code}.
 */
public final class core$r10k_output__GT_deploy_failure extends AFunction
{
    @Override
    public Object invoke(Object output, Object correctedName) {
        Object error = RT.get(output, RT.keyword(null, "error"));
        Object exitCode = RT.get(output, RT.keyword(null, "exit-code"));
        List<String> lines = new ArrayList<>();
        if (error != null) {
            lines.add(error.toString());
        }
        // A missing :stderr key defaults to the empty string, which yields no ERROR lines.
        for (String line : String.valueOf(RT.get(output, RT.keyword(null, "stderr"), "")).split("\n")) {
            if (line.startsWith("ERROR")) {
                // Strips the leading ERROR marker and its arrow, so "ERROR -> Could not fetch"
                // becomes "Could not fetch".
                lines.add(line.replaceFirst("^ERROR\\s*->\\s*", ""));
            }
        }
        // With no collected lines the message ends at the closing parenthesis, and a nil exit code
        // prints as null.
        String msg = "Errors while deploying environment '" + correctedName + "' (exit code: " + exitCode + ")"
                + (lines.isEmpty() ? "" : ": " + String.join("; ", lines));
        return RT.map(RT.keyword(null, "kind"), "deploy-failure", RT.keyword(null, "msg"), msg,
                RT.keyword(null, "details"), RT.map(RT.keyword(null, "corrected-name"), correctedName,
                        RT.keyword(null, "exit-code"), exitCode));
    }
}
