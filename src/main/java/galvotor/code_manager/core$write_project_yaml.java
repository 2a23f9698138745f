/*
 * Rewrites the project.yaml of a deployed project, found at
 * <projectsdir>/<project-name>/project.yaml. Keys the file already holds are kept, and name,
 * version and remote are overwritten.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import clojure.lang.RT;
import org.yaml.snakeyaml.Yaml;

/**
 * Writes the deployed project's project.yaml under the projects dir: the keys it already
 * has, with its name set to project-name and the deployed version and remote recorded. Returns
 * the file's path.
 */
public final class core$write_project_yaml extends AFunction
{
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object config, Object projectName, Object version, Object remote) {
        // The directory comes from the :projectsdir key of the config's :projects section.
        Object dir = RT.get(RT.get(config, RT.keyword(null, "projects")), RT.keyword(null, "projectsdir"));
        File file = new File(new File(String.valueOf(dir), String.valueOf(projectName)), "project.yaml");
        // LinkedHashMap keeps the existing keys in file order, and name, version and remote, if
        // new, go after them.
        Map<String, Object> yaml = new LinkedHashMap<>();
        try {
            if (file.exists()) {
                try (Reader r = new FileReader(file)) {
                    Object old = new Yaml().load(r);
                    // When the YAML root is not a map, for example an empty file that loads as
                    // null, the old content is dropped rather than merged.
                    if (old instanceof Map) {
                        yaml.putAll((Map<String, Object>) old);
                    }
                }
            }
            yaml.put("name", String.valueOf(projectName));
            // A nil version or remote is written as a YAML null, not removed, so any old value is
            // cleared.
            yaml.put("version", version == null ? null : String.valueOf(version));
            yaml.put("remote", remote == null ? null : String.valueOf(remote));
            // Creates the project's directory when a new project's file is written for the first
            // time.
            file.getParentFile().mkdirs();
            try (Writer w = new FileWriter(file)) {
                new Yaml().dump(yaml, w);
            }
        } catch (IOException e) {
            // Read and write failures become an unchecked exception naming the file; an existing
            // file may already be truncated when a write fails.
            throw new IllegalStateException("Could not write " + file + ": " + e.getMessage(), e);
        }
        return file.getPath();
    }
}
