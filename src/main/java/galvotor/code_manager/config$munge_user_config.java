/*
 * Recursively drops nil-valued entries from a map config, running each kept value back through the
 * same function so nested maps are pruned as well; a non-map input is returned as it is.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.RT;

/**
 * The user's config without its nil-valued entries, at every depth of nested maps, so that a key
 * left empty in the config file falls back to its default instead of replacing it with nil.
 */
public final class config$munge_user_config extends AFunction
{
	@Override
	public Object invoke(Object config) {
		if (!(config instanceof IPersistentMap)) {
			return config;
		}
		IPersistentMap out = (IPersistentMap) config;
		for (ISeq s = RT.seq(config); s != null; s = s.next()) {
			MapEntry e = (MapEntry) s.first();
			// Looping over the original config while replacing out works because persistent maps
			// are immutable. For example, {:a nil :b {:c nil}} becomes {:b {}}.
			out = e.val() == null ? out.without(e.key()) : out.assoc(e.key(), invoke(e.val()));
		}
		return out;
	}
}
