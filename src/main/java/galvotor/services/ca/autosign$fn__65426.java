/*
 * Defines whitelist-entry-matches?, which compares one whitelist entry with a subject, either as a
 * wildcard suffix or by exact equality.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;

/**
 * The top-level form defining whitelist-entry-matches?: one line of an autosign whitelist against a
 * subject.
 */
public final class autosign$fn__65426 extends AFunction {
    @Override
    public Object invoke() {
        return autosign$fn__65370.define("whitelist-entry-matches?",
                "True when the whitelist `entry` admits `subject`: `*.example.org` admits any name ending\n"
                + "  in `.example.org`, any other entry only itself.",
                new whitelist_entry_matches_QMARK_(), "entry", "subject");
    }

    public static final class whitelist_entry_matches_QMARK_ extends AFunction {
        @Override
        public Object invoke(Object entry, Object subject) {
            String e = (String) entry;
            String s = (String) subject;
            // For the entry "*.example.org", substring(1) is ".example.org", 12 characters long,
            // and the subject must be longer than that. So "a.example.org" matches, while
            // ".example.org" alone and "example.org" do not. Matching is case-sensitive, and a '*'
            // anywhere else is compared literally.
            return Boolean.valueOf(e.startsWith("*.") ? s.endsWith(e.substring(1)) && s.length() > e.length() - 1 : e.equals(s));
        }
    }
}
