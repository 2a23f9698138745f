/*
 * Classifies a request URI by the segment that v3-route-segment extracts under the master mount,
 * testing it against the file-metadatas-route-segment-names set.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * file-metadatas-route?: true when `uri`'s v3 route segment is file_metadatas or file_metadata, where the metadata-response hook fires.
 */
public final class ringutils$file_metadatas_route_QMARK_ extends AFunction
{
	static final Var SEGMENT = RT.var("galvotor.puppetserver.ringutils", "v3-route-segment");
	static final Var NAMES = RT.var("galvotor.puppetserver.ringutils", "file-metadatas-route-segment-names");

	@Override
	public Object invoke(Object masterMount, Object uri) {
		Object segment = ((IFn) SEGMENT.getRawRoot()).invoke(masterMount, uri);
		// A nil segment gives false without reading the set; a match must be exact under the set's
		// equality.
		return segment != null && ((IPersistentSet) NAMES.getRawRoot()).contains(segment);
	}
}
