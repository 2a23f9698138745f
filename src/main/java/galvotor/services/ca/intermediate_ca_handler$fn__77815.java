/*
 * Registers handle-put-certificate-request! with define under two argument lists, the shorter one
 * without report-activity. The function turns a Ring request into a response map built by
 * intermediate_ca_handler$fn__77713.response. It takes the subject from :route-params and the PEM
 * CSR from the body, parses the CSR and runs three guards. It then either signs through
 * sign-approved-csr! or queues through queue-csr!, both resolved as Vars of this handler's
 * namespace. Refusals arrive as ex-info and are mapped to status codes in one catch. An
 * IllegalStateException becomes 500, and any other exception propagates.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.StringReader;
import java.util.Set;

/**
 * The top-level form defining handle-put-certificate-request!, both arities: an agent CSR submitted
 * to this compiler, guarded, then signed when autosign allows it or queued.
 */
public final class intermediate_ca_handler$fn__77815 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("handle-put-certificate-request!",
                "Handles `PUT .../certificate_request/:subject`: reads the PEM CSR of the request body\n"
                + "  (`:subject` from the request's :route-params), runs validate-duplicate-cert-policy!,\n"
                + "  validate-subject! (against the CSR's CN) and reject-ca-csr!, then asks\n"
                + "  autosign/autosign-allows?: approved, sign-approved-csr! signs it; otherwise queue-csr!\n"
                + "  stores it as pending. 200 on either; 400 for an unreadable CSR or a refused one; 503 at\n"
                + "  the pending-CSR cap; 500 when signing throws IllegalStateException (ICA key cleared or\n"
                + "  ICA certificate record unreadable). The 5-arg arity reports no activity.",
                new handle_put_certificate_request_BANG_(),
                new String[]{"storage", "settings", "sign-agent-csr-fn", "get-ica-context", "request"},
                new String[]{"storage", "settings", "sign-agent-csr-fn", "get-ica-context", "report-activity", "request"});
    }

    public static final class handle_put_certificate_request_BANG_ extends AFunction
    {
        static final String CA = "galvotor.puppetserver.certificate-authority";
        static final Var PEM_TO_CSR = RT.var("galvotor.ssl-utils.core", "pem->csr");
        static final Var X500_CN = RT.var("galvotor.ssl-utils.core", "x500-name->CN");
        static final Var DUPLICATES = RT.var(intermediate_ca_handler$fn__77713.NS, "validate-duplicate-cert-policy!");
        static final Var SUBJECT = RT.var(CA, "validate-subject!");
        static final Var REJECT_CA = RT.var(CA, "reject-ca-csr!");
        static final Var AUTOSIGN = RT.var("galvotor.services.ca.autosign", "autosign-allows?");
        static final Var SIGN = RT.var(intermediate_ca_handler$fn__77713.NS, "sign-approved-csr!");
        static final Var QUEUE = RT.var(intermediate_ca_handler$fn__77713.NS, "queue-csr!");
        static final Var SLURP = RT.var("clojure.core", "slurp");
        static final Keyword ROUTE_PARAMS = RT.keyword(null, "route-params");
        static final Keyword SUBJECT_KEY = RT.keyword(null, "subject");
        static final Keyword BODY = RT.keyword(null, "body");
        static final Keyword STORAGE = RT.keyword(null, "storage");
        static final Keyword ALLOW_DUPLICATES = RT.keyword(null, "allow-duplicate-certs");
        /**
         * ex-info whose kind equals this keyword is answered 503 rather than 400.
         */
        static final Keyword PENDING_LIMIT = RT.keyword(null, "pending-csr-limit");
        /** The refusals of the guards, answered 400; any other ex-info is a fault (500). */
        static final Set<Object> REFUSALS = Set.of(RT.keyword(null, "duplicate-cert"), RT.keyword(null, "hostname-mismatch"),
                RT.keyword(null, "invalid-subject-name"), RT.keyword(null, "disallowed-extension"),
                RT.keyword(null, "invalid-signature"));
        /**
         * The report fn for the five-argument arity: it takes one argument, ignores it and returns
         * nil.
         */
        static final AFunction NO_REPORT = new AFunction() {
            @Override
            public Object invoke(Object event) {
                return null;
            }
        };

        @Override
        public Object invoke(Object storage, Object settings, Object signAgentCsrFn, Object getIcaContext, Object request) {
            // Delegates with NO_REPORT, so both arities share one path and differ only in where
            // signing events go.
            return invoke(storage, settings, signAgentCsrFn, getIcaContext, NO_REPORT, request);
        }

        @Override
        public Object invoke(Object storage, Object settings, Object signAgentCsrFn, Object getIcaContext,
                Object reportActivity, Object request) {
            // web-routes fills :route-params from the decoded URI subject. A request without it
            // passes a nil subject to every guard and to storage.
            Object subject = RT.get(RT.get(request, ROUTE_PARAMS), SUBJECT_KEY);
            Object body = RT.get(request, BODY);
            // A String body is used as is, and a nil body becomes the empty string so the parser
            // still gets a reader. Any other body, such as an input stream, is read whole with
            // slurp.
            String pem = body instanceof String ? (String) body : body == null ? "" : (String) ((IFn) SLURP.getRawRoot()).invoke(body);
            Object csr;
            try {
                // Any Exception from parsing answers 400 before storage or any guard is consulted,
                // with the parser's message appended.
                csr = ((IFn) PEM_TO_CSR.getRawRoot()).invoke(new StringReader(pem));
            }
            catch (Exception e) {
                return intermediate_ca_handler$fn__77713.response(400, "Could not read the certificate request for " + subject
                        + ": " + e.getMessage());
            }
            // Guard order: the duplicate-certificate policy against storage, then the CN of the
            // CSR's subject against the URL subject, then CA-CSR rejection. The first guard to
            // throw stops the rest.
            try {
                ((IFn) DUPLICATES.getRawRoot()).invoke(storage, RT.get(settings, ALLOW_DUPLICATES), subject);
                ((IFn) SUBJECT.getRawRoot()).invoke(subject, ((IFn) X500_CN.getRawRoot()).invoke(
                        ((org.bouncycastle.pkcs.PKCS10CertificationRequest) csr).getSubject().toString()));
                ((IFn) REJECT_CA.getRawRoot()).invoke(subject, csr);
                // autosign-allows? gets settings with :storage added, plus the raw PEM rather than
                // the parsed CSR. Any truthy result signs; false or nil queues.
                if (RT.booleanCast(((IFn) AUTOSIGN.getRawRoot()).invoke(RT.assoc(settings, STORAGE, storage), subject, pem))) {
                    ((IFn) SIGN.getRawRoot()).invoke(storage, settings, signAgentCsrFn, getIcaContext, reportActivity, subject, csr);
                }
                else {
                    // TODO: record a CSR-submitted event for a queued CSR, as the primary does.
                    ((IFn) QUEUE.getRawRoot()).invoke(storage, settings, subject, pem);
                }
                // Signing and queueing both answer 200 with an empty body; the certificate itself
                // is served by handle-get-certificate.
                return intermediate_ca_handler$fn__77713.response(200, "");
            }
            catch (ExceptionInfo e) {
                // The value under KIND decides the status. :pending-csr-limit gives 503, a kind in
                // REFUSALS gives 400, and any other ex-info, including one with no kind, is
                // rethrown unchanged. For example, kind :duplicate-cert answers 400.
                Object kind = RT.get(e.getData(), intermediate_ca_handler$fn__77713.KIND);
                if (!PENDING_LIMIT.equals(kind) && !REFUSALS.contains(kind)) {
                    throw e;
                }
                // The message stored under MSG is preferred; without one, the exception's own
                // message is sent.
                Object msg = RT.get(e.getData(), intermediate_ca_handler$fn__77713.MSG);
                return intermediate_ca_handler$fn__77713.response(PENDING_LIMIT.equals(kind) ? 503 : 400,
                        msg == null ? e.getMessage() : msg);
            }
            catch (IllegalStateException e) {
                // ExceptionInfo is a RuntimeException and not an IllegalStateException, so the two
                // catches never overlap. This one logs the stack trace and answers 500.
                intermediate_ca_handler$fn__77713.LOG.error("Signing the certificate request for {} failed", subject, e);
                return intermediate_ca_handler$fn__77713.response(500, "Signing the certificate request for " + subject
                        + " failed: " + e.getMessage());
            }
        }
    }
}
