/*
 * Runs the schema check first and tries deploy-ttl-ms only when it passes, so at most one error is
 * reported and the TTL is parsed only in a config that matches ConfigSchema.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * nil for a built config that is valid, else the error as text with the database credentials
 * redacted: the ConfigSchema check's result, or why :deploy-ttl is not a duration.
 */
public final class config$detect_errors extends AFunction
{
	static final Var CHECK = RT.var("schema.core", "check");
	static final Var PR_STR = RT.var("clojure.core", "pr-str");
	static final Var CONFIG_SCHEMA = RT.var("galvotor.code-manager.config", "ConfigSchema");
	static final Var REDACT_SECRETS = RT.var("galvotor.code-manager.config", "redact-secrets");
	static final Var DEPLOY_TTL_MS = RT.var("galvotor.code-manager.config", "deploy-ttl-ms");

	@Override
	public Object invoke(Object config) {
		Object error = ((IFn) CHECK.getRawRoot()).invoke(CONFIG_SCHEMA.getRawRoot(), config);
		if (error != null) {
			// pr-str turns the error value into a string before redact-secrets works on it with
			// the config.
			return ((IFn) REDACT_SECRETS.getRawRoot()).invoke(((IFn) PR_STR.getRawRoot()).invoke(error), config);
		}
		try {
			((IFn) DEPLOY_TTL_MS.getRawRoot()).invoke(config);
			return null;
		}
		catch (IllegalArgumentException e) {
			// deploy-ttl-ms signals a bad duration with IllegalArgumentException; its message
			// becomes the error text, and on success the parsed value is discarded.
			return e.getMessage();
		}
	}
}
