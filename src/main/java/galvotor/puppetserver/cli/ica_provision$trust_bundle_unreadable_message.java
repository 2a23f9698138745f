/*
 * Formats the unreadable-bundle warning. printString quotes a string path and prints a null path
 * as nil, so a blank or missing setting stays visible.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * The warning for a local trust bundle path that is blank, missing or unreadable.
 */
public final class ica_provision$trust_bundle_unreadable_message extends AFunction
{
	@Override
	public Object invoke(Object localcacertPath) {
		return "The local trust bundle (localcacert " + RT.printString(localcacertPath) + ") is blank, missing or unreadable";
	}
}
