/*
 * Masks the configured database passwords in a message by literal substring replacement, leaving
 * the text unchanged when neither password is set.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * msg with every occurrence of the config's database :password and :migration-password values, as
 * text, replaced by [REDACTED].
 */
public final class config$redact_secrets extends AFunction
{
	static final Keyword DATABASE = RT.keyword(null, "database");
	static final Keyword[] SECRETS = {RT.keyword(null, "password"), RT.keyword(null, "migration-password")};

	@Override
	public Object invoke(Object msg, Object config) {
		// A nil message stays nil instead of becoming the text "null".
		if (msg == null) {
			return null;
		}
		String out = msg.toString();
		Object db = RT.get(config, DATABASE);
		for (Keyword k : SECRETS) {
			Object secret = RT.get(db, k);
			// Nil or empty secrets are skipped, so an unset password leaves the message untouched.
			if (secret != null && !secret.toString().isEmpty()) {
				out = out.replace(secret.toString(), "[REDACTED]");
			}
		}
		return out;
	}
}
