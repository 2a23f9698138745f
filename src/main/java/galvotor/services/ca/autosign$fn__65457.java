/*
 * Defines whitelist-matches?, which reads a whitelist file on every call and tests its entries in
 * file order against the subject. Each comparison goes through the whitelist-entry-matches? Var,
 * and the search stops at the first entry that admits the subject.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The top-level form defining whitelist-matches?: whether any entry of a whitelist file admits a
 * subject.
 */
public final class autosign$fn__65457 extends AFunction {
    @Override
    public Object invoke() {
        return autosign$fn__65370.define("whitelist-matches?",
                "True when an entry of the whitelist file `whitelist` admits `subject` (see\n"
                + "  whitelist-entry-matches?). Entries are one a line, trimmed; blank lines and `#` comments\n"
                + "  are skipped.",
                new whitelist_matches_QMARK_(), "whitelist", "subject");
    }

    public static final class whitelist_matches_QMARK_ extends AFunction {
        static final Var ENTRY_MATCHES = RT.var(autosign$fn__65370.NS, "whitelist-entry-matches?");

        @Override
        public Object invoke(Object whitelist, Object subject) {
            try {
                // Files.readAllLines reads the whole file as UTF-8 on each call, so edits to the
                // whitelist take effect on the next request.
                for (String line : Files.readAllLines(Paths.get((String) whitelist))) {
                    // replaceFirst drops everything from the first '#' onward before trimming. So
                    // "host.example.org  # lab" yields "host.example.org", and a comment-only line
                    // becomes empty and is skipped.
                    String entry = line.replaceFirst("#.*", "").trim();
                    if (!entry.isEmpty() && RT.booleanCast(((IFn) ENTRY_MATCHES.getRawRoot()).invoke(entry, subject))) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            } catch (IOException e) {
                // The IOException is rethrown unwrapped through Util.sneakyThrow, so an unreadable
                // file reaches the caller as an exception rather than as a false answer.
                throw Util.sneakyThrow(e);
            }
        }
    }
}
