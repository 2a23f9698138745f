/*
 * Reads one required property and returns it exactly as given, untrimmed, after rejecting nil and
 * whitespace-only text.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * require-non-blank-property: the property read through `get-property`, or ex-info naming it
 * when it is missing, empty or whitespace-only.
 */
public final class race_harness_hooks$require_non_blank_property extends AFunction {
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword INVALID = RT.keyword("race-harness", "invalid-property");
    static final Keyword PROPERTY = RT.keyword(null, "property");

    @Override
    public Object invoke(Object getProperty, Object propertyName) {
        Object value = ((IFn) getProperty).invoke(propertyName);
        // The check goes through toString, so a value a custom get-property returns is judged by
        // its text but returned unchanged; for example, " /tmp/a " passes and keeps its spaces.
        if (value == null || value.toString().isBlank()) {
            // Unlike parse-long-property's ex-data, this map has no :value key.
            throw new ExceptionInfo("System property " + propertyName + " must be set to a non-blank path",
                    RT.map(KIND, INVALID, PROPERTY, propertyName));
        }
        return value;
    }
}
