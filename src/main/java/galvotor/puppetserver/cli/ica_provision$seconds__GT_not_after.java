/*
 * Converts a TTL in seconds into an absolute expiry Date. For example, 3600 gives a Date one hour
 * past the current wall-clock time.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;

import java.util.Date;

/**
 * The Date `ica-ttl-seconds` from now.
 */
public final class ica_provision$seconds__GT_not_after extends AFunction
{
	@Override
	public Object invoke(Object icaTtlSeconds) {
		return new Date(System.currentTimeMillis() + 1000L * ((Number) icaTtlSeconds).longValue());
	}
}
