/*
 * Detects that the pinned code id was replaced while a response was being served. All three inputs
 * are validated before they are compared, so a malformed value throws instead of being reported as
 * a downgrade. The caller supplies the counter callback, and it runs only when the two ids differ.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The top-level s/defn ^:always-validate of check-and-record-pin-downgrade!, declared earlier
 * for resolve-serve-verify: gives the Var its arglists and doc (dropping :declared) and binds
 * the function, which validates its code ids and environment.
 */
public final class ringutils$fn__20539 extends AFunction
{
	@Override
	public Object invoke() {
		Var v = RT.var("galvotor.puppetserver.ringutils", "check-and-record-pin-downgrade!");
		v.setMeta(RT.map(RT.keyword(null, "arglists"),
				RT.readString("([code-id current-code-id environment increment-pin-downgraded!])"),
				RT.keyword(null, "always-validate"), Boolean.TRUE,
				RT.keyword(null, "doc"),
				"Compares the pinned `code-id` a response was served for with the\n  validated `current-code-id` a fresh read returned for `environment`\n  (CodeId, CodeId and Environment, checked on every call). When they differ\n  the pin was superseded mid-serve: logs a warning, calls\n  `increment-pin-downgraded!` and returns true; returns false when they match."));
		v.bindRoot(new check_and_record_pin_downgrade_BANG_());
		return v;
	}

	/** check-and-record-pin-downgrade!: see the Var's doc. */
	static final class check_and_record_pin_downgrade_BANG_ extends AFunction
	{
		static final Logger LOG = LoggerFactory.getLogger("galvotor.puppetserver.ringutils");
		static final Var VALIDATE = RT.var("schema.core", "validate");
		static final Var CODE_ID = RT.var("galvotor.puppetserver.common", "CodeId");
		static final Var ENVIRONMENT = RT.var("galvotor.puppetserver.common", "Environment");

		@Override
		public Object invoke(Object codeId, Object currentCodeId, Object environment, Object incrementPinDowngraded) {
			// Each validate call throws on a schema failure, so the comparison below only ever
			// sees two valid code ids and a valid environment.
			IFn validate = (IFn) VALIDATE.getRawRoot();
			validate.invoke(CODE_ID.getRawRoot(), codeId);
			validate.invoke(CODE_ID.getRawRoot(), currentCodeId);
			validate.invoke(ENVIRONMENT.getRawRoot(), environment);
			// Util.equiv uses Clojure equality, so equal strings from separate reads match. For
			// example, "abc" against "abc" returns false with no log and no count.
			if (Util.equiv(codeId, currentCodeId)) {
				return Boolean.FALSE;
			}
			// The warning is written before the counter is called, so the log line appears even if
			// the callback throws.
			LOG.warn("A response pinned to code_id {} in environment {} was superseded while it was served: the"
					+ " current code id is now {}", codeId, environment, currentCodeId);
			((IFn) incrementPinDowngraded).invoke();
			return Boolean.TRUE;
		}
	}
}
