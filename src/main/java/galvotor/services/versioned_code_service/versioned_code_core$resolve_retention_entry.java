/*
 * Validates one retention entry and rebuilds it as a map with a Long :versions and a parsed
 * :ttl-seconds, handing the ttl check to parse-duration-seconds! under a label ending in .ttl.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFunction;
import clojure.lang.BigInt;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.math.BigInteger;

/**
 * Resolves one {:versions :ttl} retention entry to {:versions :ttl-seconds}, throwing
 * IllegalArgumentException naming {@code <entry-label>.versions} when :versions is not a positive
 * integer, and (through parse-duration-seconds!) {@code <entry-label>.ttl} for a bad :ttl.
 */
public final class versioned_code_core$resolve_retention_entry extends AFunction
{
    static final Var PARSE = RT.var("galvotor.services.versioned-code-service.versioned-code-core", "parse-duration-seconds!");

    @Override
    public Object invoke(Object entryLabel, Object entry) {
        Object versions = RT.get(entry, RT.keyword(null, "versions"));
        // Accepts every integer representation Clojure may produce, including BigInt and
        // BigInteger, while ratios, doubles and nil fall to the error.
        boolean integer = versions instanceof Long || versions instanceof Integer || versions instanceof BigInt || versions instanceof BigInteger;
        // The sign is tested through doubleValue so that it works across all four types; the cast
        // is reached only after the instanceof check has passed.
        if (!integer || ((Number) versions).doubleValue() <= 0) {
            throw new IllegalArgumentException(entryLabel + ".versions must be a positive integer, not " + RT.printString(versions));
        }
        // Versions is checked before ttl, so an entry that is wrong in both reports only
        // .versions.
        Object ttl = ((IFn) PARSE.getRawRoot()).invoke(entryLabel + ".ttl", RT.get(entry, RT.keyword(null, "ttl")));
        return RT.map(RT.keyword(null, "versions"), ((Number) versions).longValue(), RT.keyword(null, "ttl-seconds"), ttl);
    }
}
