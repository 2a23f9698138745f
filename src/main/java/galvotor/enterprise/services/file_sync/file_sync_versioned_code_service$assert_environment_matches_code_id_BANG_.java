/*
 * Checks that a code id is well formed and belongs to the given environment. The checks run in an
 * order where each relies on the one before: null, then schema, then parse, then the environment
 * comparison.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Validates {@code code-id} (the CodeId character allowlist, then parse-code-id) and returns the
 * parsed {:commit :environment}; throws IllegalStateException "Invalid code-id" for a code id that
 * fails either, and IllegalStateException naming {@code fn-name} when its environment is not
 * {@code environment}.
 */
public final class file_sync_versioned_code_service$assert_environment_matches_code_id_BANG_ extends AFunction {
    static final Var CHECK = RT.var("schema.core", "check");
    static final Var CODE_ID = RT.var("galvotor.puppetserver.common", "CodeId");
    static final Var PARSE = RT.var("galvotor.enterprise.services.file-sync.puppet-code-utils", "parse-code-id");
    static final Var SANITIZE = RT.var("galvotor.enterprise.services.file-sync.file-sync-versioned-code-service",
            "sanitize-environment-for-log");
    static final Keyword ENVIRONMENT = RT.keyword(null, "environment");

    @Override
    public Object invoke(Object environment, Object codeId, Object fnName) {
        // schema.core/check returns nil for a conforming value and an error description otherwise,
        // so any non-nil result rejects the id. This message does not echo the id.
        if (codeId == null || ((IFn) CHECK.getRawRoot()).invoke(CODE_ID.getRawRoot(), codeId) != null) {
            throw new IllegalStateException("Invalid code-id");
        }
        Object parsed;
        try {
            // Only ExceptionInfo from parse-code-id is wrapped; other exceptions propagate
            // unchanged.
            parsed = ((IFn) PARSE.getRawRoot()).invoke(codeId);
        } catch (ExceptionInfo e) {
            throw new IllegalStateException("Invalid code-id '" + codeId + "'", e);
        }
        Object parsedEnvironment = RT.get(parsed, ENVIRONMENT);
        // A parse result without :environment is treated as invalid rather than compared.
        if (parsedEnvironment == null) {
            throw new IllegalStateException("Invalid code-id '" + codeId + "'");
        }
        // equals is called on the parsed value, so a nil environment argument never matches and
        // throws.
        if (!parsedEnvironment.equals(environment)) {
            // The environment the caller supplied goes through sanitize-environment-for-log before
            // it enters the message.
            throw new IllegalStateException(fnName + ": environment '" + ((IFn) SANITIZE.getRawRoot()).invoke(environment)
                    + "' and the environment '" + parsedEnvironment + "' of code-id '" + codeId + "' do not match");
        }
        return parsed;
    }
}
