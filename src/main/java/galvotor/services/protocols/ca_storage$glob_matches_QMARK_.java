/*
 * Lowercases both names in the root locale, splits them on dots, and compares segments inward from
 * the right end.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import java.util.Locale;

/**
 * Tests if {@code subject} matches the domain-name glob {@code glob}, case-insensitively, segment
 * by segment from the right: every segment after the leading {@code *} must equal the subject's
 * segment in the same place from the right, and the {@code *} stands for the one or more segments
 * the subject has left of them. A glob that does not start with a {@code *} segment matches only
 * a subject with the same segments.
 */
public final class ca_storage$glob_matches_QMARK_ extends AFunction
{
    @Override
    public Object invoke(Object glob, Object subject) {
        // The limit of -1 keeps empty segments, so "a.b." has an empty last segment that must
        // match too.
        String[] g = glob.toString().toLowerCase(Locale.ROOT).split("\\.", -1);
        String[] s = subject.toString().toLowerCase(Locale.ROOT).split("\\.", -1);
        boolean star = g[0].equals("*");
        int n = star ? g.length - 1 : g.length;
        // For example, "*.b.c" against "x.y.b.c" has n = 2 and four subject segments, so the check
        // goes on; against "b.c" there are only two segments, so the result is false.
        if (star ? s.length <= n : s.length != n) {
            return Boolean.FALSE;
        }
        // When g[0] is the star it is never compared; a "*" in any other segment must appear
        // literally.
        for (int i = 1; i <= n; i++) {
            if (!g[g.length - i].equals(s[s.length - i])) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
