/*
 * Builds a reduced copy of a value for logging, recursing through collections while tracking depth
 * and a shared mutable budget. Each leaf is bounded first, and then spent subtracts its printed
 * length from the budget. Each finished collection also subtracts its punctuation, so the budget
 * follows pr-str's output length. Once the budget reaches zero, every later element becomes #, and
 * each collection stops after breadth elements.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import clojure.lang.Volatile;

import java.util.Map;

/**
 * bound-value-for-log: walks `value` before pr-str sees it, cutting string and keyword/symbol
 * leaves to the leaf length, collections to the breadth, and anything at the depth limit, or met
 * once the running character budget (a volatile the 2-arity starts) is spent, to the print-level
 * placeholder `#`. Arbitrary-precision numbers too large to render safely become a short marker.
 */
public final class ringutils$bound_value_for_log extends AFunction
{
	static final String NS = "galvotor.puppetserver.ringutils";
	static final Var BREADTH = RT.var(NS, "log-value-max-breadth");
	static final Var DEPTH = RT.var(NS, "log-value-max-depth");
	static final Var LEAF = RT.var(NS, "log-value-max-leaf-length");
	static final Var TOTAL = RT.var(NS, "log-value-max-total-chars");
	static final Var SAFE_BITS = RT.var(NS, "log-value-max-safe-bit-length");
	static final Var TRUNCATE = RT.var(NS, "truncate-if-oversized");
	static final Var ARBITRARY = RT.var(NS, "arbitrary-precision-number?");
	static final Var BIT_LENGTH = RT.var(NS, "arbitrary-precision-number-bit-length");
	static final Var PUNCTUATION = RT.var(NS, "collection-punctuation-chars");
	static final Var FIXED_WIDTH = RT.var(NS, "fixed-width-scalar?");
	static final Symbol PLACEHOLDER = Symbol.intern(null, "#");

	@Override
	public Object invoke(Object value, Object depth) {
		return invoke(value, depth, new Volatile(TOTAL.getRawRoot()));
	}

	@Override
	public Object invoke(Object value, Object depth, Object budget) {
		Volatile left = (Volatile) budget;
		// This check comes before everything else, so once the budget is spent even nil and short
		// scalars come out as #.
		if (RT.longCast(left.deref()) <= 0) {
			return PLACEHOLDER;
		}
		if (value instanceof String) {
			// A string is cut to the leaf length, and then its printed length, quotes included, is
			// charged.
			return spent(left, truncate(value));
		}
		if (value instanceof Keyword || value instanceof Symbol) {
			Named n = (Named) value;
			// The namespace and the name are cut separately, so a qualified keyword can print up
			// to twice the leaf length plus its colon and slash.
			String ns = n.getNamespace() == null ? null : truncate(n.getNamespace());
			String name = truncate(n.getName());
			return spent(left, value instanceof Keyword ? Keyword.intern(ns, name) : Symbol.intern(ns, name));
		}
		if (RT.booleanCast(((IFn) ARBITRARY.getRawRoot()).invoke(value))) {
			long bits = RT.longCast(((IFn) BIT_LENGTH.getRawRoot()).invoke(value));
			// Above the bit limit the number is never rendered; a BigInteger of 100000 bits
			// becomes the symbol #<BigInteger of 100000 bits>.
			if (bits > RT.longCast(SAFE_BITS.getRawRoot())) {
				return spent(left, Symbol.intern(null, "#<" + value.getClass().getSimpleName() + " of " + bits + " bits>"));
			}
			// Within the limit the number is printed once. The original value is kept when
			// truncation changes nothing; otherwise a symbol holding the cut text takes its place.
			String printed = RT.printString(value);
			return spent(left, printed.equals(truncate(printed)) ? value : Symbol.intern(null, truncate(printed)));
		}
		// nil and fixed-width scalars pass through unchanged but still charge their printed
		// length.
		if (value == null || RT.booleanCast(((IFn) FIXED_WIDTH.getRawRoot()).invoke(value))) {
			return spent(left, value);
		}
		// Other values that are not collections, such as Java objects, are returned as they are
		// and charge nothing.
		if (!(value instanceof IPersistentCollection)) {
			return value;
		}
		long d = RT.longCast(depth);
		// Depth counts from the 2-arity's argument: starting at 0 with a maximum depth of 2, a
		// collection nested three levels deep becomes #.
		if (d >= RT.longCast(DEPTH.getRawRoot())) {
			return PLACEHOLDER;
		}
		Object next = d + 1;
		long breadth = RT.longCast(BREADTH.getRawRoot());
		// The copy is rebuilt as a map, set or vector; lists and other collections become vectors
		// in seq order, and a set or map can shrink when bounding makes two keys equal.
		IPersistentCollection built = value instanceof IPersistentMap ? PersistentArrayMap.EMPTY
				: value instanceof IPersistentSet ? PersistentHashSet.EMPTY : PersistentVector.EMPTY;
		ISeq s = RT.seq(value);
		// Keys and values draw on the shared budget in seq order, so earlier entries can use it up
		// and turn later ones into #.
		for (long i = 0; s != null; s = s.next()) {
			Object item = s.first();
			if (built instanceof IPersistentMap) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) item;
				built = ((IPersistentMap) built).assoc(invoke(e.getKey(), next, left), invoke(e.getValue(), next, left));
			}
			else {
				built = built.cons(invoke(item, next, left));
			}
			// The break comes after the element is added, so exactly breadth elements are kept,
			// and with breadth 0 one element is still kept. No marker shows that the rest were
			// dropped.
			if (++i >= breadth) {
				break;
			}
		}
		// Punctuation is charged after the children, from the rebuilt collection's final count.
		left.reset(RT.longCast(left.deref()) - RT.longCast(((IFn) PUNCTUATION.getRawRoot()).invoke(built)));
		return built;
	}

	private static String truncate(Object s) {
		return (String) ((IFn) TRUNCATE.getRawRoot()).invoke(s, LEAF.getRawRoot());
	}

	private static Object spent(Volatile left, Object bounded) {
		// The budget can go negative; the next call's <= 0 check treats that as spent.
		left.reset(RT.longCast(left.deref()) - RT.printString(bounded).length());
		return bounded;
	}
}
