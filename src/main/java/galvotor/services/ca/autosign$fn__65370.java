/*
 * Defines the autosign namespace's script-running Var and provides the helpers its sibling
 * defining forms share. Each defining form calls define, which interns a Var in the namespace,
 * attaches arglists and doc metadata, and binds the function object as its root. The execute
 * function builds an environment from settings and hands the script, its argument, stdin and
 * timeout to shell-utils' execute-command. It then logs the captured output and returns
 * shell-utils' result unchanged. Sibling forms log through LOG as well, so every autosign message
 * uses the namespace's logger name.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The top-level form defining execute-autosign-command!: runs an autosign script through
 * shell-utils and logs what it printed. Its class also interns the namespace's other top-level
 * Vars for their forms and holds the namespace's logger.
 */
public final class autosign$fn__65370 extends AFunction {
    static final String NS = "galvotor.services.ca.autosign";
    static final Logger LOG = LoggerFactory.getLogger(NS);
    static final Keyword ARGLISTS = RT.keyword(null, "arglists");
    static final Keyword DOC = RT.keyword(null, "doc");

    /** Interns the Var `name` of this namespace with its arglists and doc, bound to `f`. */
    static Var define(String name, String doc, AFunction f, String... args) {
        Object[] syms = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            syms[i] = Symbol.intern(null, args[i]);
        }
        // Running a defining form again replaces the metadata and rebinds the same Var, so holders
        // of the Var see the new function.
        Var v = RT.var(NS, name);
        // arglists is a list of one vector, the shape used for a single-arity function: "entry",
        // "subject" gives ([entry subject]).
        v.setMeta(RT.map(ARGLISTS, RT.list(RT.vector(syms)), DOC, doc));
        v.bindRoot(f);
        return v;
    }

    @Override
    public Object invoke() {
        return define("execute-autosign-command!",
                "Runs the autosign script `executable` with `subject` as its one argument and `csr-pem` on\n"
                + "  stdin, RUBYLIB from :ruby-load-path and GEM_HOME from :gem-path of `settings`, killed after\n"
                + "  :autosign-command-timeout-ms. Logs the script's stdout at DEBUG and its stderr at WARN,\n"
                + "  verbatim: a script that echoes the CSR puts it in the log. Returns shell-utils'\n"
                + "  {:exit-code :stdout :stderr :timed-out}; shell-utils' exceptions propagate.",
                new execute_autosign_command_BANG_(), "executable", "subject", "csr-pem", "settings");
    }

    /**
     * Function bound to execute-autosign-command!. It expects settings to be a map and passes
     * executable through to execute-command untouched.
     */
    public static final class execute_autosign_command_BANG_ extends AFunction {
        static final Var EXECUTE = RT.var("galvotor.puppetserver.shell-utils", "execute-command");
        static final Keyword RUBY_LOAD_PATH = RT.keyword(null, "ruby-load-path");
        static final Keyword GEM_PATH = RT.keyword(null, "gem-path");
        static final Keyword TIMEOUT = RT.keyword(null, "autosign-command-timeout-ms");
        static final Keyword STDOUT = RT.keyword(null, "stdout");
        static final Keyword STDERR = RT.keyword(null, "stderr");

        @Override
        public Object invoke(Object executable, Object subject, Object csrPem, Object settings) {
            IPersistentMap env = PersistentHashMap.EMPTY;
            List<String> path = new ArrayList<>();
            // RT.toArray on a missing :ruby-load-path gives an empty array. Each entry is
            // stringified and joined with ':', so ["/a" "/b"] becomes "/a:/b".
            for (Object p : RT.toArray(RT.get(settings, RUBY_LOAD_PATH))) {
                path.add(String.valueOf(p));
            }
            // When the list is empty, RUBYLIB is left out entirely rather than set to an empty
            // string.
            if (!path.isEmpty()) {
                env = env.assoc("RUBYLIB", String.join(":", path));
            }
            // GEM_HOME takes :gem-path as is, without conversion to a string, and is omitted when
            // the setting is unset.
            if (RT.get(settings, GEM_PATH) != null) {
                env = env.assoc("GEM_HOME", RT.get(settings, GEM_PATH));
            }
            // The script gets exactly one argument, the subject, and receives the CSR PEM on
            // stdin. The timeout is passed even when absent, leaving its handling to
            // execute-command.
            Object result = ((IFn) EXECUTE.getRawRoot()).invoke(executable, RT.mapUniqueKeys(
                    RT.keyword(null, "args"), PersistentVector.create(subject), RT.keyword(null, "in"), csrPem,
                    RT.keyword(null, "env"), env, RT.keyword(null, "timeout-ms"), RT.get(settings, TIMEOUT)));
            // The casts expect execute-command to return a string or null for each stream. Blank
            // output is not logged at all.
            String out = (String) RT.get(result, STDOUT);
            String err = (String) RT.get(result, STDERR);
            if (out != null && !out.isBlank()) {
                LOG.debug("Autosign command '{}' stdout for {}: {}", executable, subject, out);
            }
            if (err != null && !err.isBlank()) {
                LOG.warn("Autosign command '{}' stderr for {}: {}", executable, subject, err);
            }
            return result;
        }
    }
}
