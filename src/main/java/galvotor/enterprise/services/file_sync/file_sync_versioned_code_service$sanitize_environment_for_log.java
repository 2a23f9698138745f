/*
 * Removes the pattern's matches from an environment before it appears in a log line; fetchCodeId
 * and diagnose pass every environment through it.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.regex.Pattern;

/**
 * The environment as a string with every match of
 * environment-mismatch-message-sanitize-pattern removed, safe to put in a log or exception message.
 */
public final class file_sync_versioned_code_service$sanitize_environment_for_log extends AFunction {
    static final Var PATTERN = RT.var("galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
            "environment-mismatch-message-sanitize-pattern");

    @Override
    public Object invoke(Object environment) {
        // String.valueOf turns nil into "null" and a keyword into its text with the colon, and the
        // pattern is matched against that text.
        return ((Pattern) PATTERN.getRawRoot()).matcher(String.valueOf(environment)).replaceAll("");
    }
}
