/*
 * Classifies a request URI by its fileserver mount. It answers true only for a named mount that is
 * not in the versioned set.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * versionless-mount?: true when `uri` names a non-empty fileserver mount outside
 * versioned-mount-names.
 */
public final class ringutils$versionless_mount_QMARK_ extends AFunction
{
	static final Var MOUNT_NAME = RT.var("galvotor.puppetserver.ringutils", "mount-name-from-uri");
	static final Var VERSIONED = RT.var("galvotor.puppetserver.ringutils", "versioned-mount-names");

	@Override
	public Object invoke(Object masterMount, Object uri) {
		Object mount = ((IFn) MOUNT_NAME.getRawRoot()).invoke(masterMount, uri);
		// A null or empty mount name gives false before the set is consulted. The set check is
		// exact, so a mount is excluded only when it matches a versioned name verbatim.
		return mount != null && !((String) mount).isEmpty()
				&& !((IPersistentSet) VERSIONED.getRawRoot()).contains(mount);
	}
}
