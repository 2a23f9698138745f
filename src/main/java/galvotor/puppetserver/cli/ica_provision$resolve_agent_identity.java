/*
 * Reads the agent settings by running the agent binary and parsing its JSON output. Each failure
 * mode maps to a dedicated exception builder, checked in order: launch, timeout, exit code, JSON,
 * then the required keys.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * This node's agent identity, {:hostcert :hostprivkey :certname :localcacert}, read by running
 * `puppet-agent-bin config print --section agent ... --render-as json` under
 * agent-identity-timeout-ms. IllegalStateException when it cannot be launched, times out, exits
 * non-zero, prints no JSON, or leaves hostcert, hostprivkey or certname blank; localcacert may be
 * blank.
 */
public final class ica_provision$resolve_agent_identity extends AFunction
{
	static final String NS = "galvotor.puppetserver.cli.ica-provision";
	static final Var BIN = RT.var(NS, "puppet-agent-bin");
	static final Var TIMEOUT = RT.var(NS, "agent-identity-timeout-ms");
	static final Var EXECUTE = RT.var("galvotor.puppetserver.shell-utils", "execute-command");
	static final Var READ_JSON = RT.var("clojure.data.json", "read-str");
	static final Var LAUNCH_FAILED = RT.var(NS, "agent-identity-launch-failed-ex");
	static final Var TIMED_OUT = RT.var(NS, "agent-identity-timed-out-ex");
	static final Var SETTINGS_FAILED = RT.var(NS, "agent-identity-settings-failed-ex");
	static final Var MALFORMED = RT.var(NS, "agent-identity-malformed-json-ex");
	static final Var KEY_MISSING = RT.var(NS, "agent-identity-key-missing-ex");
	/**
	 * Requests exactly the four settings read below, rendered as JSON so that one parse returns
	 * all of them.
	 */
	static final Object ARGS = RT.vector("config", "print", "--section", "agent", "hostcert", "hostprivkey", "certname",
			"localcacert", "--render-as", "json");

	/**
	 * Applies the named builder to args and returns the exception it builds for the caller to
	 * throw.
	 */
	static RuntimeException ex(Var v, Object... args) {
		return (RuntimeException) ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
	}

	@Override
	public Object invoke() {
		Object result;
		try {
			// BIN and TIMEOUT are read at call time; the result map is then read for :timed-out,
			// :exit-code, :stdout and :stderr.
			result = ((IFn) EXECUTE.getRawRoot()).invoke(BIN.deref(), RT.map(RT.keyword(null, "args"), ARGS,
					RT.keyword(null, "timeout-ms"), TIMEOUT.deref()));
		}
		catch (Exception e) {
			// Only exceptions raised by the execute call land here; a timeout and a non-zero exit
			// are read from the result map below.
			throw ex(LAUNCH_FAILED, e);
		}
		// The timeout is tested first, so a process that was killed is reported as timed out
		// whatever its exit code.
		if (RT.booleanCast(RT.get(result, RT.keyword(null, "timed-out")))) {
			throw ex(TIMED_OUT);
		}
		Object exit = RT.get(result, RT.keyword(null, "exit-code"));
		// Any non-zero code, 1 for example, becomes the settings-failed error carrying the raw
		// stderr.
		if (((Number) exit).intValue() != 0) {
			throw ex(SETTINGS_FAILED, exit, RT.get(result, RT.keyword(null, "stderr")));
		}
		Object stdout = RT.get(result, RT.keyword(null, "stdout")), settings;
		try {
			// read-str keeps JSON object keys as strings by default, which is why the lookups
			// below use plain strings.
			settings = ((IFn) READ_JSON.getRawRoot()).invoke(stdout);
		}
		catch (Exception e) {
			throw ex(MALFORMED, stdout, e);
		}
		Object identity = RT.map();
		for (String k : new String[]{"hostcert", "hostprivkey", "certname", "localcacert"}) {
			// Output that is not a JSON object, such as an array, gives null for every key, so the
			// loop fails on hostcert.
			Object v = settings instanceof java.util.Map ? RT.get(settings, k) : null;
			// localcacert is exempt from the check: it may be absent, blank or not a string, and
			// it is stored as read.
			if (!k.equals("localcacert") && (!(v instanceof String) || ((String) v).isBlank())) {
				throw ex(KEY_MISSING, k, stdout);
			}
			// Keys are stored as unqualified keywords, so callers read :hostcert; a localcacert
			// that is absent is stored as null.
			identity = RT.assoc(identity, Keyword.intern(k), v);
		}
		return identity;
	}
}
