/*
 * Checks how the config namespace builds, validates and writes deploy-tool configs, by calling its
 * vars directly. The sample is the dev HOCON file, parsed by Typesafe Config and turned by clj
 * into keyword maps and vectors before build-config runs. Each test builds fresh maps from it, so
 * the tests share nothing but the loaded namespace.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import com.typesafe.config.ConfigFactory;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class ConfigTest
{
    @BeforeClass
    public static void load() {
        // Every var lookup in call needs this namespace loaded first.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.code-manager.config"));
    }

    static Object call(String name, Object... args) {
        // Arguments go through applyTo, so their number must match an arity of the var.
        return ((IFn) Clojure.var("galvotor.code-manager.config", name)).applyTo(RT.seq(args));
    }

    static Object kw(String name) {
        return RT.keyword(null, name);
    }

    /** HOCON's unwrapped values as the keyword maps the config service hands over. */
    static Object clj(Object x) {
        if (x instanceof Map) {
            PersistentHashMap m = PersistentHashMap.EMPTY;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) x).entrySet()) {
                // Keys become keywords at every depth, which needs string keys, as HOCON's
                // unwrapped maps have.
                m = (PersistentHashMap) m.assoc(kw((String) e.getKey()), clj(e.getValue()));
            }
            return m;
        }
        if (x instanceof List) {
            PersistentVector v = PersistentVector.EMPTY;
            for (Object o : (List<?>) x) {
                v = v.cons(clj(o));
            }
            return v;
        }
        // Scalars such as strings, numbers and booleans pass through unchanged.
        return x;
    }

    static Object sample() {
        // resolve() substitutes references before unwrapping, and only the code-manager section
        // reaches build-config.
        Object conf = clj(ConfigFactory.parseFile(new File("dev/conf.d/code-manager.conf")).resolve().root().unwrapped());
        return call("build-config", RT.get(conf, kw("code-manager")));
    }

    @Test
    public void sampleConfigValidates() {
        Object config = sample();
        // detect-errors returns nil for a valid config and a message string otherwise.
        assertNull(call("detect-errors", config));
        assertEquals("target/dev/code-manager/cache", RT.get(config, kw("cachedir")));
        Object runtime = call("build-runtime-cfg", config, "/code-manager", null);
        // The runtime config built with a nil third argument must satisfy RuntimeConfigSchema;
        // schema.core/check returns nil when it does.
        assertNull(Clojure.var("schema.core", "check").invoke(((clojure.lang.IDeref) Clojure.var("galvotor.code-manager.config", "RuntimeConfigSchema")).deref(), runtime));
    }

    @Test
    public void badConfigIsRejectedWithCredentialsRedacted() {
        Object db = RT.get(sample(), kw("database"));
        // Numeric passwords are the wrong type, so both fields appear in the error while their
        // values are redacted.
        Object config = RT.assoc(sample(), kw("database"), RT.assoc(RT.assoc(db, kw("password"), 98765432L), kw("migration-password"), 4242L));
        String error = (String) call("detect-errors", config);
        assertTrue(error, error.contains(":password") && error.contains(":migration-password") && error.contains("[REDACTED]"));
        assertFalse(error, error.contains("98765432") || error.contains("4242"));

        error = (String) call("detect-errors", RT.assoc(sample(), kw("deploy-ttl"), "soon"));
        assertTrue(error, error.contains("deploy-ttl soon"));
        // Replacing timeouts with a map holding only a zero fetch reports both the bad fetch and
        // the absent deploy.
        error = (String) call("detect-errors", RT.assoc(sample(), kw("timeouts"), RT.map(kw("fetch"), 0L)));
        assertTrue(error, error.contains(":fetch") && error.contains(":deploy"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deployToolConfigIsWrittenFromTwoSources() throws Exception {
        File dir = Files.createTempDirectory("cm-config").toFile();
        Object sources = RT.map(kw("one"), RT.map(kw("remote"), "git@h:one.git", kw("strip-component"), "env"),
                kw("two"), RT.map(kw("remote"), "git@h:two.git", kw("prefix"), true, kw("basedir"), "/custom"));
        // The two sources differ in basedir and prefix, so each source's own settings can be told
        // apart from the defaults filled in.
        Object config = call("build-config", RT.map(kw("datadir"), dir.getPath(), kw("invalid-branches"), "correct",
                kw("git"), RT.map(kw("private-key"), "/k", kw("repositories"), RT.vector(RT.map(kw("remote"), "r", kw("oauth-token"), "/t"))),
                kw("environments"), RT.map(kw("environmentdir"), "/envs", kw("sources"), sources, kw("download-pool-size"), 8L),
                kw("projects"), RT.map(kw("projectsdir"), "/projs", kw("invalid-branches"), "error")));
        // The result maps :environments and :projects to the paths of the YAML files written.
        Map<Object, Object> paths = (Map<Object, Object>) call("write-r10k-configs!", config);

        Map<String, Object> env = new Yaml().load(Files.readString(new File((String) paths.get(kw("environments"))).toPath()));
        Map<String, Map<String, Object>> envSources = (Map<String, Map<String, Object>>) env.get("sources");
        // Source one gets environmentdir as its basedir and the top-level invalid-branches, with
        // keys rewritten to underscores.
        assertEquals(Map.of("remote", "git@h:one.git", "strip_component", "env", "basedir", "/envs", "invalid_branches", "correct"), envSources.get("one"));
        // An explicit basedir overrides environmentdir.
        assertEquals(Map.of("remote", "git@h:two.git", "prefix", true, "basedir", "/custom", "invalid_branches", "correct"), envSources.get("two"));
        assertEquals(Map.of("provider", "rugged", "private_key", "/k", "repositories", List.of(Map.of("remote", "r", "oauth_token", "/t"))), env.get("git"));
        // download-pool-size is written as pool_size.
        assertEquals(8, env.get("pool_size"));
        assertEquals(Map.of("purge_levels", List.of("deployment", "environment", "puppetfile"), "purge_allowlist", List.of(), "exclude_spec", true), env.get("deploy"));
        // cachedir defaults to a cache directory inside datadir.
        assertEquals(new File(dir, "cache").getPath(), env.get("cachedir"));

        Map<String, Object> proj = new Yaml().load(Files.readString(new File((String) paths.get(kw("projects"))).toPath()));
        // The projects file has no sources, and since no pool size was set for projects it gets 4.
        assertNull(proj.get("sources"));
        assertEquals(4, proj.get("pool_size"));
        assertEquals("https://forgeapi.galvotor.com", ((Map<String, Object>) proj.get("forge")).get("baseurl"));
    }
}
