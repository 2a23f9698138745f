/*
 * Builds a Ring middleware that puts a handler behind client-allowed?. The outer function creates
 * the Var. Calling the Var with a handler and settings validates the settings once and returns a
 * one-argument closure over both. That closure runs for each request, and the handler runs only
 * when the predicate admits the request.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn ^:always-validate of wrap-with-client-whitelist (handler, settings :-
 * WhitelistSettings): interns the Var with its arglists and doc and binds the middleware builder,
 * which validates the settings once, when the middleware is built.
 */
public final class ringutils$fn__20399 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.puppetserver.ringutils", "wrap-with-client-whitelist");
		v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([handler settings])"),
				RT.keyword(null, "always-validate"), Boolean.TRUE,
				RT.keyword(null, "doc"),
				"Middleware that passes a request to `handler` only when client-allowed?\n  admits it under `settings` (WhitelistSettings, validated here), and\n  otherwise answers 403 with a plain-text body."));
		v.bindRoot(new wrap_with_client_whitelist());
		return v;
	}

	/** wrap-with-client-whitelist: see the Var's doc. */
	static final class wrap_with_client_whitelist extends AFunction
	{
		static final Var VALIDATE = RT.var("schema.core", "validate");
		static final Var SETTINGS_SCHEMA = RT.var("galvotor.puppetserver.ringutils", "WhitelistSettings");
		static final Var ALLOWED = RT.var("galvotor.puppetserver.ringutils", "client-allowed?");
		static final Keyword STATUS = RT.keyword(null, "status");
		static final Keyword HEADERS = RT.keyword(null, "headers");
		static final Keyword BODY = RT.keyword(null, "body");

		@Override
		public Object invoke(Object handler, Object settings) {
			((IFn) VALIDATE.getRawRoot()).invoke(SETTINGS_SCHEMA.getRawRoot(), settings);
			return new AFunction() {
				@Override
				public Object invoke(Object req) {
					// client-allowed? is resolved from its Var on every request, so rebinding it
					// takes effect without rebuilding the middleware.
					if (RT.booleanCast(((IFn) ALLOWED.getRawRoot()).invoke(settings, req))) {
						return ((IFn) handler).invoke(req);
					}
					// The refusal is a fixed map with status 403 as a long, and on this path the
					// handler is never invoked.
					return RT.map(STATUS, 403L, HEADERS, RT.map("Content-Type", "text/plain; charset=utf-8"),
							BODY, "Forbidden: this client is not on the access whitelist.");
				}
			};
		}
	}
}
