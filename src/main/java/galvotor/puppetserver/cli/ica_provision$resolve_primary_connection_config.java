package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The primary's URL and the CA certificate this node trusts for it, from the
 * certificate-authority section of `config` (the renewal path's keys), as
 * {:primary-url :root-ca-cert-path}. IllegalStateException for a key missing or blank, or a URL
 * that is not https.
 */
public final class ica_provision$resolve_primary_connection_config extends AFunction
{
	static final Keyword CA = RT.keyword(null, "certificate-authority");
	static final Keyword URL = RT.keyword(null, "ica-renewal-primary-url");
	static final Keyword ROOT = RT.keyword(null, "ica-renewal-root-ca-cert-path");
	static final Var MISSING = RT.var("galvotor.puppetserver.cli.ica-provision", "missing-ca-conf-key-ex");
	static final Var NON_HTTPS = RT.var("galvotor.puppetserver.cli.ica-provision", "non-https-primary-url-ex");

	static String setting(Object ca, Keyword k) {
		Object v = RT.get(ca, k);
		// Null or whitespace-only values count as missing; any other value is turned into a
		// string, so a number would pass.
		if (v == null || v.toString().isBlank()) {
			throw (RuntimeException) ((IFn) MISSING.getRawRoot()).invoke(k);
		}
		return v.toString().trim();
	}

	@Override
	public Object invoke(Object config) {
		// A config without this section gives null, so the first lookup reports the URL as
		// missing.
		Object ca = RT.get(config, CA);
		// The URL is checked first, so when both settings are missing, the error names the URL.
		String url = setting(ca, URL), root = setting(ca, ROOT);
		if (!url.regionMatches(true, 0, "https://", 0, 8)) {
			throw (RuntimeException) ((IFn) NON_HTTPS.getRawRoot()).invoke(url);
		}
		// Both values are returned trimmed, under the keys that ica-provision-run! reads.
		return RT.map(RT.keyword(null, "primary-url"), url, RT.keyword(null, "root-ca-cert-path"), root);
	}
}
