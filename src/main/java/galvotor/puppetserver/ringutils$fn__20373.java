/*
 * Defines the client whitelist predicate. Invoking the outer function interns the Var and binds
 * it. Later calls through that Var run the inner function, which reads one settings key and two
 * request keys. It hands the CN check and the refusal log to other Vars, which it resolves on
 * every call.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of client-allowed? (settings :- WhitelistSettings, req :- RingRequest):
 * interns the private Var with its arglists and doc and binds the function, which does not
 * validate its schemas.
 */
public final class ringutils$fn__20373 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.puppetserver.ringutils", "client-allowed?");
		v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
				RT.keyword(null, "arglists"), RT.readString("([settings req])"),
				RT.keyword(null, "doc"),
				"True when the request may pass the client whitelist: always when\n  :authorization-required is false, otherwise only when the request's\n  :ssl-client-cert has a CN on :client-whitelist (absent or empty, it\n  admits no one). A refusal is logged through log-access-denied."));
		// bindRoot sets the root for all threads, so any caller that resolves the Var afterwards
		// gets this function.
		v.bindRoot(new client_allowed_QMARK_());
		return v;
	}

	/** client-allowed?: see the Var's doc. */
	static final class client_allowed_QMARK_ extends AFunction
	{
		static final Var ON_WHITELIST = RT.var("galvotor.puppetserver.ringutils", "client-on-whitelist?");
		static final Var LOG_DENIED = RT.var("galvotor.puppetserver.ringutils", "log-access-denied");
		static final Keyword REQUIRED = RT.keyword(null, "authorization-required");
		static final Keyword CERT = RT.keyword(null, "ssl-client-cert");
		static final Keyword URI = RT.keyword(null, "uri");

		@Override
		public Object invoke(Object settings, Object req) {
			// Only an explicit false turns the check off. A missing :authorization-required (nil)
			// or any other value keeps authorization required.
			if (Boolean.FALSE.equals(RT.get(settings, REQUIRED))) {
				return Boolean.TRUE;
			}
			Object cert = RT.get(req, CERT);
			// The cert may be nil and is passed to client-on-whitelist? as it is. Its answer is
			// read by Clojure truthiness, so both nil and false mean refusal.
			if (RT.booleanCast(((IFn) ON_WHITELIST.getRawRoot()).invoke(settings, cert))) {
				return Boolean.TRUE;
			}
			((IFn) LOG_DENIED.getRawRoot()).invoke(RT.get(req, URI), cert);
			return Boolean.FALSE;
		}
	}
}
