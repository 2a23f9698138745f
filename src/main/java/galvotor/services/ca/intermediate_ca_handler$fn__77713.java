/*
 * Holds the pieces shared by intermediate-ca-handler's forms: a define that accepts several
 * arities, a plain-text Ring response builder, a refusal builder and the namespace logger. Other
 * forms, such as queue-csr!, reach them through static calls on this class. Its own form registers
 * the duplicate-certificate check. That check asks storage for the subject's valid serial numbers
 * and either returns nil, returns nil after an INFO log, or throws a :duplicate-cert refusal.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The top-level form defining the local validate-duplicate-cert-policy!: refuses a CSR for a subject
 * that already holds a valid certificate unless duplicates are allowed. Its class also interns the
 * namespace's other top-level Vars for their forms and holds the logger and the response builder.
 */
public final class intermediate_ca_handler$fn__77713 extends AFunction
{
    static final String NS = "galvotor.services.ca.intermediate-ca-handler";
    static final Logger LOG = LoggerFactory.getLogger(NS);
    static final Keyword ARGLISTS = RT.keyword(null, "arglists");
    static final Keyword DOC = RT.keyword(null, "doc");
    static final Keyword KIND = RT.keyword(null, "kind");
    static final Keyword MSG = RT.keyword(null, "msg");

    /** Interns the Var `name` of this namespace with `arglists` (vectors of names) and doc, bound to `f`. */
    static Var define(String name, String doc, AFunction f, String[]... arglists) {
        // Each String[] is one arity. For example, {"a"} and {"a","b"} yield :arglists ([a] [a
        // b]), while passing no arrays leaves :arglists nil, because RT.seq of an empty vector is
        // null.
        Object[] lists = new Object[arglists.length];
        for (int a = 0; a < arglists.length; a++) {
            Object[] syms = new Object[arglists[a].length];
            for (int i = 0; i < syms.length; i++) {
                syms[i] = Symbol.intern(null, arglists[a][i]);
            }
            lists[a] = RT.vector(syms);
        }
        Var v = RT.var(NS, name);
        v.setMeta(RT.map(ARGLISTS, RT.seq(RT.vector(lists)), DOC, doc));
        v.bindRoot(f);
        return v;
    }

    /** A plain-text Ring response. */
    static IPersistentMap response(int status, Object body) {
        // The status is boxed and there is a single Content-Type header. A null body becomes "",
        // so :body is never nil.
        return RT.mapUniqueKeys(RT.keyword(null, "status"), status, RT.keyword(null, "headers"),
                RT.mapUniqueKeys("Content-Type", "text/plain"), RT.keyword(null, "body"), body == null ? "" : body);
    }

    /** An ex-info `{:kind :msg}` error, as the certificate-authority guards raise. */
    static RuntimeException refusal(Keyword kind, String msg) {
        // msg is kept both as the exception message and under :msg, so code that reads ex-data
        // gets it without touching the Throwable.
        return new clojure.lang.ExceptionInfo(msg, RT.mapUniqueKeys(KIND, kind, MSG, msg));
    }

    @Override
    public Object invoke() {
        return define("validate-duplicate-cert-policy!",
                "Unless `allow-duplicate-certs`, refuses (`:kind :duplicate-cert`) a CSR for `subject` while\n"
                + "  `storage` holds a valid (unrevoked, unexpired) certificate for it; with it, logs that a\n"
                + "  duplicate is being allowed. The primary's check, on the one setting it reads.",
                new validate_duplicate_cert_policy_BANG_(), new String[]{"storage", "allow-duplicate-certs", "subject"});
    }

    public static final class validate_duplicate_cert_policy_BANG_ extends AFunction
    {
        static final Var VALID_SERIALS = RT.var("galvotor.services.protocols.ca-storage", "find-valid-serial-numbers");

        @Override
        public Object invoke(Object storage, Object allowDuplicateCerts, Object subject) {
            // An empty or nil result means the subject has no current certificate, so the check
            // passes before the setting is even read.
            if (RT.seq(((IFn) VALID_SERIALS.getRawRoot()).invoke(storage, subject)) == null) {
                return null;
            }
            // RT.booleanCast treats only nil and false as off, so any other value allows
            // duplicates.
            if (RT.booleanCast(allowDuplicateCerts)) {
                LOG.info("{} already has a valid certificate; allow-duplicate-certs lets a new one be requested", subject);
                return null;
            }
            // Thrown rather than returned, so the caller's handling stops at this point. A nil
            // subject appears as "null" in the message.
            throw refusal(RT.keyword(null, "duplicate-cert"), subject + " already has a valid certificate; revoke and clean it"
                    + " before requesting a new one, or set allow-duplicate-certs");
        }
    }
}
