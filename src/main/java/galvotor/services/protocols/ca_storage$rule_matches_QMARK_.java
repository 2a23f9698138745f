/*
 * Turns the rule into a string first, so any rule object is judged by its toString, and sends
 * starred rules other than a bare "*" to glob-matches?.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Tests if {@code certname} matches a single autosign rule: {@code "*"} matches every certname, a
 * rule starting with {@code *} is a domain-name glob (glob-matches?), and any other rule must equal
 * the certname exactly, case included.
 */
public final class ca_storage$rule_matches_QMARK_ extends AFunction
{
    static final String NS = "galvotor.services.protocols.ca-storage";
    static final Var GLOB_MATCHES = RT.var(NS, "glob-matches?");

    @Override
    public Object invoke(Object rule, Object certname) {
        String r = rule.toString();
        if (r.equals("*")) {
            return Boolean.TRUE;
        }
        if (r.startsWith("*")) {
            // For example, "*x" goes here, but its first segment is not exactly "*", so it matches
            // only a certname that reads "*x" in any case.
            return ((IFn) GLOB_MATCHES.getRawRoot()).invoke(r, certname);
        }
        // String.equals runs against the raw certname, so a certname that is not a String never
        // matches, and unlike the glob branch the case must agree.
        return r.equals(certname);
    }
}
