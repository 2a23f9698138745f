/*
 * Resolves dir-name against :datadir and makes it on demand; a nil :datadir leaves the path
 * relative to the working directory.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.io.File;

/**
 * The path of directory dir-name under the config's :datadir, created with its parents when it does
 * not exist; throws IllegalStateException when it cannot be created.
 */
public final class config$ensure_dir extends AFunction
{
	@Override
	public Object invoke(Object config, Object dirName) {
		File dir = new File((String) RT.get(config, RT.keyword(null, "datadir")), (String) dirName);
		// isDirectory is tested first because mkdirs returns false for a directory that already
		// exists; a plain file at that path fails both tests and throws.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IllegalStateException("Could not create directory " + dir);
		}
		return dir.getPath();
	}
}
