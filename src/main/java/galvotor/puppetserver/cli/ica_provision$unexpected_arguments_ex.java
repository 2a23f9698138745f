/*
 * Builds the exception for arguments passed to a command that takes none. printString renders them
 * as Clojure data, for example ("x") for a single string.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * The IllegalArgumentException for arguments given to ica-provision, which takes none.
 */
public final class ica_provision$unexpected_arguments_ex extends AFunction
{
	@Override
	public Object invoke(Object args) {
		return new IllegalArgumentException("ica-provision takes no arguments, but was given " + RT.printString(args));
	}
}
