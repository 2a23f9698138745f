/*
 * Decodes one path segment, for example "a%20b" to "a b", and refuses any result that contains a
 * slash.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import org.eclipse.jetty.util.URIUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * decode-uri-remainder: percent-decodes one URI path segment with URIUtil/decodePath; nil when the
 * encoding is malformed (logged at debug) or the decoded text holds a '/'.
 */
public final class ringutils$decode_uri_remainder extends AFunction
{
	static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");

	@Override
	public Object invoke(Object s) {
		// A nil input gives nil without calling URIUtil.
		if (s == null) {
			return null;
		}
		try {
			String decoded = URIUtil.decodePath((String) s);
			// A raw '/' in the input is refused in the same way as one that decoding produced.
			return decoded.indexOf('/') >= 0 ? null : decoded;
		}
		catch (IllegalArgumentException e) {
			// Only IllegalArgumentException is caught; other runtime exceptions propagate.
			LOG.debug("Malformed percent-encoding in URI segment {}", s, e);
			return null;
		}
	}
}
