/*
 * Serializes a Clojure config map to a YAML file with SnakeYAML. plain first converts it
 * recursively, turning keywords into their names and maps, vectors, lists and sets into Java maps
 * and lists, so the YAML holds plain strings rather than keyword objects. invoke then writes the
 * block-style dump.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.RT;
import clojure.lang.Sequential;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes r10k-opts (an R10KConfig map) as YAML to path, keywords as plain names, creating the parent
 * directory. Returns path.
 */
public final class config$write_r10k_config extends AFunction
{
	/**
	 * Keyword names drop the colon and any namespace: :cachedir becomes "cachedir", and :ns/k
	 * becomes "k".
	 */
	static Object plain(Object x) {
		if (x instanceof Keyword) {
			return ((Keyword) x).getName();
		}
		if (x instanceof IPersistentMap) {
			// LinkedHashMap keeps the map's own iteration order in the output.
			Map<Object, Object> m = new LinkedHashMap<>();
			for (ISeq s = RT.seq(x); s != null; s = s.next()) {
				MapEntry e = (MapEntry) s.first();
				m.put(plain(e.key()), plain(e.val()));
			}
			return m;
		}
		// Sets become YAML lists; any other value, such as a string or number, passes through
		// unchanged.
		if (x instanceof Sequential || x instanceof java.util.Set) {
			List<Object> l = new ArrayList<>();
			for (ISeq s = RT.seq(x); s != null; s = s.next()) {
				l.add(plain(s.first()));
			}
			return l;
		}
		return x;
	}

	@Override
	public Object invoke(Object path, Object r10kOpts) {
		DumperOptions options = new DumperOptions();
		// BLOCK style writes nested maps and lists as indented lines instead of inline flow
		// syntax.
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Path file = Path.of(path.toString()).toAbsolutePath();
		try {
			// The parent is taken from the absolute path, so a bare file name still has a
			// directory to create.
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml(options).dump(plain(r10kOpts)));
		}
		catch (IOException e) {
			// The checked IOException is rethrown as an unchecked exception, keeping the cause.
			throw new UncheckedIOException(e);
		}
		return path;
	}
}
