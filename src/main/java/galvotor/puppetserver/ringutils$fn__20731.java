/*
 * Public entry point for the code-version middleware. Each shorter arity delegates to a longer
 * one, adding defaults, until the nine-argument arity fills in the metrics callbacks and hands
 * everything to code-version-handler. Both helpers are resolved through their Vars when the
 * middleware is built. The returned handler is whatever code-version-handler builds. No
 * seven-argument arity is defined, so calling with seven arguments throws the library's arity
 * exception.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of wrap-with-code-version: interns the Var with its five arglists and doc
 * and binds the middleware builder; the shorter arities fill the missing arguments with no-ops.
 */
public final class ringutils$fn__20731 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.puppetserver.ringutils", "wrap-with-code-version");
		// The four leading parameters are shared by every arity, so each arglist is base followed
		// by that arity's extra parameters.
		String base = "handler master-mount code-version-status-fn current-code-id-fn";
		v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([" + base + "] [" + base
				+ " increment-unpinned-requests!] [" + base + " increment-unpinned-requests! require-pinned-agents?] ["
				+ base + " increment-unpinned-requests! require-pinned-agents? increment-strict-mode-rejections!"
				+ " current-code-id-fresh-fn] [" + base + " increment-unpinned-requests! require-pinned-agents?"
				+ " increment-strict-mode-rejections! current-code-id-fresh-fn metrics-callbacks])"),
				RT.keyword(null, "doc"),
				"Middleware enforcing the code version an agent pins with the `code_id`\n  and `environment` query parameters, on the master routes under\n  `master-mount` (e.g. \"/puppet\").\n\n  A parameter sent twice or with a malformed escape is answered 400. A\n  request to a versionless fileserver mount goes straight to `handler`,\n  echoed as X-Puppet-Code-Id: unversioned. Without a code_id the request is\n  unpinned: `increment-unpinned-requests!` is called and `handler` serves it,\n  unless `require-pinned-agents?` returns true and the route is one strict\n  mode covers, which is answered 400 after\n  `increment-strict-mode-rejections!`. A code_id failing CodeId, or an\n  environment failing Environment, is answered 400 with the sanitized\n  message. Otherwise `(code-version-status-fn environment code-id)` decides:\n  :current and :available serve `handler`'s response (echoing the code_id on\n  a 200 from a pinned-echo route, and for :current rechecked by\n  resolve-serve-verify through `current-code-id-fresh-fn` when given);\n  :not-yet, :gone and :unsupported are answered 503, 410 and 409 with the\n  refusal JSON, current_code_id from `current-code-id-fn`. A failing or\n  unknown status is logged and answered 500. The race-harness hooks fire on\n  file_metadata(s) responses and before a pinned serve.\n\n  `metrics-callbacks` is validated against CodeVersionMetricsCallbacks; each\n  callback it leaves out, like each positional one an arity leaves out, is a\n  no-op, and strict mode is off."));
		v.bindRoot(new wrap_with_code_version());
		return v;
	}

	/** wrap-with-code-version: see the Var's doc. */
	static final class wrap_with_code_version extends AFunction
	{
		static final Var HANDLER = RT.var("galvotor.puppetserver.ringutils", "code-version-handler");
		static final Var DEFAULTS = RT.var("galvotor.puppetserver.ringutils", "metrics-callbacks-with-defaults");
		/**
		 * NO_OP replaces the unpinned counter and the strict-rejection counter when the caller
		 * leaves them out.
		 */
		static final IFn NO_OP = new AFunction() {
			@Override
			public Object invoke() {
				return null;
			}
		};
		/**
		 * NEVER is the default for the strict-mode flag. It returns false, so the strict branch is
		 * never taken.
		 */
		static final IFn NEVER = new AFunction() {
			@Override
			public Object invoke() {
				return Boolean.FALSE;
			}
		};

		@Override
		public Object invoke(Object handler, Object masterMount, Object statusFn, Object currentFn) {
			// With four arguments, unpinned counting becomes a no-op.
			return invoke(handler, masterMount, statusFn, currentFn, NO_OP);
		}

		@Override
		public Object invoke(Object handler, Object masterMount, Object statusFn, Object currentFn, Object unpinned) {
			// With five arguments, strict mode is off through NEVER.
			return invoke(handler, masterMount, statusFn, currentFn, unpinned, NEVER);
		}

		@Override
		public Object invoke(Object handler, Object masterMount, Object statusFn, Object currentFn, Object unpinned,
				Object requirePinned) {
			// Six arguments go straight to the eight-argument arity. The strict counter becomes a
			// no-op, and freshFn becomes nil, so no fresh reader is passed on.
			return invoke(handler, masterMount, statusFn, currentFn, unpinned, requirePinned, NO_OP, null);
		}

		@Override
		public Object invoke(Object handler, Object masterMount, Object statusFn, Object currentFn, Object unpinned,
				Object requirePinned, Object strict, Object freshFn) {
			// With eight arguments, metricsCallbacks is nil, which metrics-callbacks-with-defaults
			// turns into seven no-ops.
			return invoke(handler, masterMount, statusFn, currentFn, unpinned, requirePinned, strict, freshFn, null);
		}

		@Override
		public Object invoke(Object handler, Object masterMount, Object statusFn, Object currentFn, Object unpinned,
				Object requirePinned, Object strict, Object freshFn, Object metricsCallbacks) {
			// The defaults are resolved here, once per middleware build, so a malformed metrics
			// map throws at wiring time rather than on a request.
			return ((IFn) HANDLER.getRawRoot()).invoke(handler, masterMount, statusFn, currentFn, unpinned,
					requirePinned, strict, freshFn, ((IFn) DEFAULTS.getRawRoot()).invoke(metricsCallbacks));
		}
	}
}
