/*
 * Counts matches across the whole sequence instead of stopping at the first, so a duplicated OID
 * makes the result false.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

/**
 * True if exactly one of the extension maps has :oid equal to the OID.
 */
public final class ica_key_management$has_extension_with_oid_QMARK_ extends AFunction
{
static final Keyword OID = RT.keyword(null, "oid");

@Override
public Object invoke(Object extensions, Object oid) {
    int n = 0;
    for (ISeq s = RT.seq(extensions); s != null; s = s.next()) {
        // Util.equiv compares by value, so equal OID strings from different sources match. A map
        // without :oid yields nil, which matches only a nil oid.
        if (Util.equiv(RT.get(s.first(), OID), oid)) {
            n++;
        }
    }
    // Zero matches and two or more matches both give false, and nil extensions give false.
    return n == 1;
}
}
