/*
 * Counts the characters pr-str adds around a collection beyond its elements' own printed text: a
 * space between vector and set elements, and ", " between map entries.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;

/**
 * collection-punctuation-chars: the characters pr-str adds around the `built` map, set or vector:
 * braces or brackets, separators, and for a map the space between each key and value.
 */
public final class ringutils$collection_punctuation_chars extends AFunction
{
	@Override
	public Object invoke(Object built) {
		long n = RT.count(built);
		// max keeps an empty collection at zero separators instead of -1.
		long separators = Math.max(0, n - 1);
		if (built instanceof IPersistentMap) {
			// For {:a 1, :b 2}, n=2 gives 2 braces, 2 key-value spaces and 2 for the one ", ",
			// which is 6.
			return 2 + n + 2 * separators;
		}
		// #{1 2 3} gives 3 + 2 = 5, and an empty vector gives 2.
		return (built instanceof IPersistentSet ? 3 : 2) + separators;
	}
}
