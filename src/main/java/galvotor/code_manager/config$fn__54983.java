/*
 * Defines deploy-ttl-ms, which detect-errors calls to check :deploy-ttl.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The top-level form defining deploy-ttl-ms: interns the Var with its arglists and doc and binds it
 * to the function below.
 */
public final class config$fn__54983 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.code-manager.config", "deploy-ttl-ms");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null, "keys"),
			Tuple.create(Symbol.intern(null, "deploy-ttl")))))), RT.keyword(null, "doc"),
			"How long finished deploys are kept, in milliseconds: :deploy-ttl is a whole number with an optional\n  unit, ms, s, m, h or d (seconds when none), such as \"1h\". Throws IllegalArgumentException otherwise."));
		v.bindRoot(new deploy_ttl_ms());
		return v;
	}

	/**
	 * Parses :deploy-ttl into milliseconds.
	 */
	public static final class deploy_ttl_ms extends AFunction
	{
		/**
		 * matches() must cover the whole string, so surrounding spaces are allowed but anything
		 * else, such as a fraction or an unknown unit, fails.
		 */
		static final Pattern DURATION = Pattern.compile("\\s*(\\d+)\\s*(ms|s|m|h|d)?\\s*");
		static final Map<String, Long> UNIT_MS = Map.of("ms", 1L, "s", 1000L, "m", 60_000L, "h", 3_600_000L, "d", 86_400_000L);

		@Override
		public Object invoke(Object config) {
			Object ttl = RT.get(config, RT.keyword(null, "deploy-ttl"));
			// String.valueOf lets numbers match too, so 30 becomes "30" and counts as seconds; a
			// nil value turns into "null", which then fails the null test.
			Matcher m = DURATION.matcher(String.valueOf(ttl));
			if (ttl == null || !m.matches()) {
				throw new IllegalArgumentException("deploy-ttl " + ttl + " is not a duration such as 30m, 1h or 7d");
			}
			// "90m" gives 90 * 60000 = 5400000, and " 2 d " gives 2 * 86400000 = 172800000.
			return Long.parseLong(m.group(1)) * UNIT_MS.get(m.group(2) == null ? "s" : m.group(2));
		}
	}
}
