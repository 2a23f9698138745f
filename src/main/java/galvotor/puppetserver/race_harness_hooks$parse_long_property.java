/*
 * Reads one optional numeric property: it calls get-property with the name, returns the default
 * unchanged on nil, and otherwise parses the value's text with Long.parseLong.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * parse-long-property: the property read through `get-property` parsed as a Long, or `default`
 * when absent; a malformed value throws ex-info naming the property and its raw text.
 */
public final class race_harness_hooks$parse_long_property extends AFunction {
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword INVALID = RT.keyword("race-harness", "invalid-property");
    static final Keyword PROPERTY = RT.keyword(null, "property");
    static final Keyword VALUE = RT.keyword(null, "value");

    @Override
    public Object invoke(Object getProperty, Object propertyName, Object defaultValue) {
        Object raw = ((IFn) getProperty).invoke(propertyName);
        // Only nil counts as absent; a present value such as " 250" with a leading space, or
        // "2.5", throws rather than yielding the default.
        if (raw == null) {
            return defaultValue;
        }
        try {
            // Zero and negative values parse here; range checks are left to the PosInt validation
            // in the installer.
            return Long.parseLong(raw.toString());
        } catch (NumberFormatException e) {
            // The NumberFormatException is kept as the cause, and the :kind tag matches the one
            // require-non-blank-property uses.
            throw new ExceptionInfo("System property " + propertyName + " is not a whole number: '" + raw + "'",
                    RT.map(KIND, INVALID, PROPERTY, propertyName, VALUE, raw), e);
        }
    }
}
