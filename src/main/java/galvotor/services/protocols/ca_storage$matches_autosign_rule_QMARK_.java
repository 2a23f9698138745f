/*
 * Runs get-autosign-rules and rule-matches? through their Var roots, checks rules in seq order and
 * stops at the first hit.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Tests whether {@code certname} matches any autosign rule of {@code storage}: reads the rules
 * through get-autosign-rules and returns true at the first rule that rule-matches? accepts, false
 * when none does.
 */
public final class ca_storage$matches_autosign_rule_QMARK_ extends AFunction
{
    static final String NS = "galvotor.services.protocols.ca-storage";
    static final Var GET_AUTOSIGN_RULES = RT.var(NS, "get-autosign-rules");
    static final Var RULE_MATCHES = RT.var(NS, "rule-matches?");

    @Override
    public Object invoke(Object storage, Object certname) {
        // A nil or empty rule collection gives false without calling rule-matches? at all.
        Object rules = ((IFn) GET_AUTOSIGN_RULES.getRawRoot()).invoke(storage);
        for (ISeq s = RT.seq(rules); s != null; s = s.next()) {
            // booleanCast counts anything other than nil and false as a match.
            if (RT.booleanCast(((IFn) RULE_MATCHES.getRawRoot()).invoke(s.first(), certname))) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
