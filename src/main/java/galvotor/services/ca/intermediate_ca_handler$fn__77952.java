/*
 * Registers route-subject with define. The function matches a URI against one pattern and returns
 * either nil or a two-element vector holding the route keyword and the URL-decoded subject.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The top-level form defining route-subject: which of this handler's routes a request path names,
 * and for which subject.
 */
public final class intermediate_ca_handler$fn__77952 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("route-subject",
                "`[route subject]` for a `uri` ending in `/v1/certificate_request/<subject>` (route\n"
                + "  :certificate-request) or `/v1/certificate/<subject>` (route :certificate), the subject\n"
                + "  URL-decoded; nil for any other path. Mount-point independent.",
                new route_subject(), new String[]{"uri"});
    }

    public static final class route_subject extends AFunction
    {
        /**
         * matches() needs the whole string to fit. The leading .* admits any mount prefix, while
         * [^/]+ forbids any further segment. For example, /ca/v1/certificate/node%2D1 gives
         * [:certificate "node-1"], and /ca/v1/certificate/node-1/ gives nil.
         */
        static final Pattern ROUTE = Pattern.compile(".*/v1/(certificate_request|certificate)/([^/]+)");

        @Override
        public Object invoke(Object uri) {
            // String.valueOf turns a nil uri into "null", which cannot match, so the result is
            // nil.
            Matcher m = ROUTE.matcher(String.valueOf(uri));
            if (!m.matches()) {
                return null;
            }
            // certificate_request maps to the hyphenated :certificate-request keyword. Decoding
            // uses UTF-8, and URLDecoder turns + into a space.
            return RT.vector(RT.keyword(null, m.group(1).equals("certificate") ? "certificate" : "certificate-request"),
                    URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
    }
}
