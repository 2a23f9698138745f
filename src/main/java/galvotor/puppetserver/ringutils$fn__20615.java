/*
 * Implements the per-request code-version gate. code-version-handler only packs its nine arguments
 * into a Handler. Handler.invoke parses the query and rejects ambiguous or malformed parameters.
 * It then routes versionless and unpinned requests, asks the status function about a pinned
 * code_id, and either serves through resolve-serve-verify or answers with a refusal. Collaborators
 * are Vars read at call time through callVar, so redefinitions reach existing handlers. Every
 * serving path goes through the shared hooked wrapper.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The top-level s/defn of code-version-handler, the request dispatch behind
 * wrap-with-code-version: interns the private Var with its arglists and doc and binds the
 * function that builds the handler.
 */
public final class ringutils$fn__20615 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.puppetserver.ringutils", "code-version-handler");
		v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
				RT.keyword(null, "arglists"), RT.readString("([handler master-mount code-version-status-fn"
						+ " current-code-id-fn increment-unpinned-requests! require-pinned-agents?"
						+ " increment-strict-mode-rejections! current-code-id-fresh-fn callbacks])"),
				RT.keyword(null, "doc"),
				"Builds wrap-with-code-version's handler from every argument resolved\n  (`callbacks` holding all seven metrics callbacks). See\n  wrap-with-code-version for the dispatch."));
		v.bindRoot(new code_version_handler());
		return v;
	}

	/** code-version-handler: see the Var's doc. */
	static final class code_version_handler extends AFunction
	{
		@Override
		public Object invoke(Object handler, Object masterMount, Object codeVersionStatusFn, Object currentCodeIdFn,
				Object incrementUnpinned, Object requirePinned, Object incrementStrict, Object freshFn,
				Object callbacks) {
			// The casts happen here, once, at build time. A non-function value for the handler,
			// the status function, the two counters or the strict flag fails now. currentCodeIdFn
			// and freshFn stay untyped because they are only passed on.
			return new Handler((IFn) handler, masterMount, (IFn) codeVersionStatusFn, currentCodeIdFn,
					(IFn) incrementUnpinned, (IFn) requirePinned, (IFn) incrementStrict, freshFn, callbacks);
		}
	}

	/** The handler code-version-handler returns: one request through the code-version dispatch. */
	static final class Handler extends AFunction
	{
		static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
		static final String NS = "galvotor.puppetserver.ringutils";
		static final Var QUERY_PARAMS = RT.var(NS, "request-query-params");
		static final Var KEY_COUNTS = RT.var(NS, "raw-query-param-key-counts");
		static final Var AMBIGUOUS = RT.var(NS, "ambiguous-query-param?");
		static final Var UNPARSEABLE = RT.var(NS, "unparseable-param-response");
		static final Var SCHEMA_ERROR = RT.var(NS, "schema-validation-error-response");
		static final Var PLAIN_TEXT = RT.var(NS, "plain-text-response");
		static final Var REFUSAL = RT.var(NS, "refusal-response");
		static final Var SAFE_CURRENT = RT.var(NS, "safe-current-code-id");
		static final Var SAFE_PR_STR = RT.var(NS, "safe-pr-str-for-log");
		static final Var SEGMENT = RT.var(NS, "v3-route-segment");
		static final Var VERSIONLESS = RT.var(NS, "versionless-mount?");
		static final Var ECHO_ELIGIBLE = RT.var(NS, "pinned-echo-eligible-route?");
		static final Var FILE_METADATAS = RT.var(NS, "file-metadatas-route?");
		static final Var ECHO = RT.var(NS, "call-handler-echoing-code-id");
		static final Var MUTABLE = RT.var(NS, "mutable-serving-route?");
		static final Var PASS_THROUGH = RT.var(NS, "code-version-pass-through-outcomes");
		static final Var RESOLVE = RT.var(NS, "resolve-serve-verify");
		static final Var STRICT_ROUTE = RT.var(NS, "require-pinned-agents-route?");
		static final Var METADATA_HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "run-metadata-response-hook!");
		static final Var PRE_SERVE_HOOK = RT.var("galvotor.puppetserver.race-harness-hooks", "run-pre-handler-serve-hook!");
		static final Var CHECK = RT.var("schema.core", "check");
		static final Var CODE_ID = RT.var("galvotor.puppetserver.common", "CodeId");
		static final Var ENVIRONMENT = RT.var("galvotor.puppetserver.common", "Environment");
		static final Var CODE_ID_LOG_MSG = RT.var("galvotor.puppetserver.common", "code-id-validation-error-log-msg");
		static final Var CODE_ID_MSG = RT.var("galvotor.puppetserver.common", "code-id-validation-error-msg");
		static final Var ENV_LOG_MSG = RT.var("galvotor.puppetserver.common", "environment-validation-error-log-msg");
		static final Var ENV_MSG = RT.var("galvotor.puppetserver.common", "environment-validation-error-msg");
		static final Var STATUS_SCHEMA = RT.var("galvotor.services.protocols.versioned-code", "CodeVersionStatus");
		static final Keyword URI = RT.keyword(null, "uri");
		static final Keyword QUERY_STRING = RT.keyword(null, "query-string");
		static final Keyword REQUEST_METHOD = RT.keyword(null, "request-method");
		static final Keyword RESPONSE = RT.keyword(null, "response");
		static final Keyword CODE_ID_KEY = RT.keyword(null, "code-id");
		static final Keyword ENVIRONMENT_KEY = RT.keyword(null, "environment");
		static final Keyword CURRENT = RT.keyword(null, "current");
		static final Keyword NOT_YET = RT.keyword(null, "not-yet");
		static final Keyword GONE = RT.keyword(null, "gone");
		static final Keyword MARK_HANDSHAKE = RT.keyword(null, "mark-handshake!");
		static final Keyword PINNED = RT.keyword(null, "increment-pinned-requests!");
		static final Keyword HONORED = RT.keyword(null, "increment-pin-honored!");
		static final Keyword DOWNGRADED = RT.keyword(null, "increment-pin-downgraded!");
		static final Keyword COUNT_NOT_YET = RT.keyword(null, "increment-not-yet!");
		static final Keyword COUNT_GONE = RT.keyword(null, "increment-gone!");
		static final Keyword COUNT_UNSUPPORTED = RT.keyword(null, "increment-unsupported!");

		final IFn handler;
		/**
		 * hooked wraps handler. Every path in invoke that serves the request calls hooked rather
		 * than handler, so the metadata hook fires whichever branch serves.
		 */
		final IFn hooked;
		final Object masterMount;
		final IFn statusFn;
		final Object currentCodeIdFn;
		final IFn incrementUnpinned;
		final IFn requirePinned;
		final IFn incrementStrict;
		final Object freshFn;
		/**
		 * callbacks must hold all seven metrics keys, because callback() invokes the entry it
		 * looks up without checking for nil.
		 */
		final Object callbacks;

		Handler(IFn handler, Object masterMount, IFn statusFn, Object currentCodeIdFn, IFn incrementUnpinned,
				IFn requirePinned, IFn incrementStrict, Object freshFn, Object callbacks) {
			this.handler = handler;
			this.masterMount = masterMount;
			this.statusFn = statusFn;
			this.currentCodeIdFn = currentCodeIdFn;
			this.incrementUnpinned = incrementUnpinned;
			this.requirePinned = requirePinned;
			this.incrementStrict = incrementStrict;
			this.freshFn = freshFn;
			this.callbacks = callbacks;
			// R2: every file_metadata(s) request that reaches the handler, whatever the branch
			this.hooked = new AFunction() {
				@Override
				public Object invoke(Object req) {
					Object resp = handler.invoke(req);
					Object uri = RT.get(req, URI);
					// The hook runs after the handler has returned, with the response it produced.
					// If the handler throws, the hook does not run.
					if (truthy(callVar(FILE_METADATAS, masterMount, uri))) {
						callVar(METADATA_HOOK, RT.map(URI, uri, RESPONSE, resp));
					}
					return resp;
				}
			};
		}

		static Object callVar(Var v, Object... args) {
			// applyTo over a seq of the varargs lets one helper call any Var at any arity. The
			// root is read on each call, so thread-local bindings are ignored.
			return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
		}

		static boolean truthy(Object x) {
			return RT.booleanCast(x);
		}

		static boolean blank(Object s) {
			// Nil, empty and whitespace-only values all count as blank. For example, a decoded
			// code_id of " " is treated as unpinned.
			return s == null || s.toString().isBlank();
		}

		Object callback(Keyword k) {
			// A missing key yields nil, and invoking it then throws NullPointerException.
			// metrics-callbacks-with-defaults is what guarantees that every key is present.
			return ((IFn) RT.get(callbacks, k)).invoke();
		}

		@Override
		public Object invoke(Object req) {
			Object uri = RT.get(req, URI);
			Object query = RT.get(req, QUERY_STRING);
			// Both values are derived from the same query string. params supplies the values,
			// while counts reveals repeated keys that a map would collapse.
			Object params = callVar(QUERY_PARAMS, query);
			Object counts = callVar(KEY_COUNTS, query);
			Object codeId = RT.get(params, "code_id");
			Object environment = RT.get(params, "environment");
			// The handshake callback fires for every code_version request before any validation,
			// so a request later answered 400 is still counted as a handshake.
			if ("code_version".equals(callVar(SEGMENT, masterMount, uri))) {
				callback(MARK_HANDSHAKE);
			}
			// The ambiguity checks come before every other branch. A repeated code_id, such as
			// code_id=a&code_id=b, is therefore refused through unparseable-param-response even on
			// versionless or unpinned routes.
			if (truthy(callVar(AMBIGUOUS, counts, codeId, "code_id"))) {
				return callVar(UNPARSEABLE, uri, "code_id");
			}
			if (truthy(callVar(AMBIGUOUS, counts, environment, "environment"))) {
				return callVar(UNPARSEABLE, uri, "environment");
			}
			// Versionless mounts skip all code-id validation and are served with the literal echo
			// "unversioned", even when a code_id was sent.
			if (truthy(callVar(VERSIONLESS, masterMount, uri))) {
				return callVar(ECHO, hooked, req, "unversioned");
			}
			// The unpinned counter is bumped before the strict-mode decision, so a rejected
			// request counts both as unpinned and as a strict rejection.
			if (blank(codeId)) {
				incrementUnpinned.invoke();
				// requirePinned is called on every request, so strict mode can change at runtime.
				// The route predicate is consulted only when the flag returns true.
				if (truthy(requirePinned.invoke()) && truthy(callVar(STRICT_ROUTE, masterMount, uri))) {
					incrementStrict.invoke();
					LOG.info("Refused an unpinned request to {}: require-pinned-agents is on", uri);
					return callVar(PLAIN_TEXT, 400L, "This server requires a code_id on this route.");
				}
				// This call bypasses both the echo and resolve-serve-verify, so this layer adds no
				// code-id header to an unpinned response.
				return hooked.invoke(req);
			}
			// schema.core/check returns nil on success and an error description otherwise. The
			// code_id is checked first, so a request with both values bad reports only the
			// code_id.
			if (callVar(CHECK, CODE_ID.getRawRoot(), codeId) != null) {
				return callVar(SCHEMA_ERROR, callVar(CODE_ID_LOG_MSG, codeId), callVar(CODE_ID_MSG, codeId));
			}
			// A blank environment gets the environment error without being checked, because the
			// status lookup below needs an environment.
			if (blank(environment) || callVar(CHECK, ENVIRONMENT.getRawRoot(), environment) != null) {
				return callVar(SCHEMA_ERROR, callVar(ENV_LOG_MSG, environment), callVar(ENV_MSG, environment));
			}
			// The pinned counter fires only after both parameters have passed validation, so
			// malformed pinned requests are never counted as pinned.
			callback(PINNED);
			Object status;
			try {
				status = statusFn.invoke(environment, codeId);
				// A status outside the CodeVersionStatus schema is turned into an exception, so it
				// takes the same log-and-500 path as a status function that throws.
				if (callVar(CHECK, STATUS_SCHEMA.getRawRoot(), status) != null) {
					throw new IllegalStateException("it returned " + callVar(SAFE_PR_STR, status));
				}
			}
			catch (Exception e) {
				// An interrupt is rethrown with the thread's interrupt flag restored instead of
				// becoming a 500. sneakyThrow rethrows the checked exception without wrapping it.
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
					throw Util.sneakyThrow(e);
				}
				// The exception is passed after the two placeholder values, so SLF4J logs its
				// stack trace.
				LOG.error("The code-version check failed for code_id {} in environment {}", codeId, environment, e);
				return callVar(PLAIN_TEXT, 500L, "Could not check the requested code version.");
			}
			// Membership in the pass-through set decides whether the request is served. Any other
			// valid status falls through to the refusal mapping below.
			if (((IPersistentSet) PASS_THROUGH.getRawRoot()).contains(status)) {
				callback(HONORED);
				// R8: after the status is resolved, before the handler serves
				callVar(PRE_SERVE_HOOK, RT.map(URI, uri, CODE_ID_KEY, codeId, ENVIRONMENT_KEY, environment));
				// Echo eligibility is computed once, outside the closure, so serve does no route
				// parsing when resolve-serve-verify calls it.
				boolean echo = truthy(callVar(ECHO_ELIGIBLE, masterMount, uri));
				// serve is a thunk, so resolve-serve-verify decides when, and whether, the handler
				// runs.
				IFn serve = new AFunction() {
					@Override
					public Object invoke() {
						return echo ? callVar(ECHO, hooked, req, codeId) : hooked.invoke(req);
					}
				};
				// freshFn is passed only for :current, and nil is passed for any other
				// pass-through status, so only current pins get a fresh read. The downgrade
				// callback is passed as the raw map entry.
				return callVar(RESOLVE, serve, CURRENT.equals(status) ? freshFn : null,
						callVar(MUTABLE, masterMount, RT.get(req, REQUEST_METHOD), uri), codeId, environment,
						RT.get(callbacks, DOWNGRADED));
			}
			// :not-yet maps to 503 and :gone to 410. Anything else that reaches this line, such as
			// :unsupported, maps to 409 and bumps the unsupported counter.
			long httpStatus = NOT_YET.equals(status) ? 503 : GONE.equals(status) ? 410 : 409;
			callback(NOT_YET.equals(status) ? COUNT_NOT_YET : GONE.equals(status) ? COUNT_GONE : COUNT_UNSUPPORTED);
			// The current code id is looked up only when a refusal is built, through
			// safe-current-code-id with currentCodeIdFn and the requested values.
			return callVar(REFUSAL, httpStatus, status, codeId,
					callVar(SAFE_CURRENT, currentCodeIdFn, environment, codeId, "building a refusal response"), environment);
		}
	}
}
