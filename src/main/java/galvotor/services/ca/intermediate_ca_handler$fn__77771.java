/*
 * Registers sign-approved-csr! by handing its docstring, its function object and one seven-name
 * argument list to intermediate_ca_handler$fn__77713.define. The function first runs four CSR
 * guards from the certificate-authority namespace. It then asks the caller-supplied
 * get-ica-context for the ICA context and passes that context to the caller-supplied signing fn.
 * The signed certificate is rendered to PEM and stored with its serial and the ICA's subject key
 * id. Only after that is the pending CSR deleted, so a throw in any earlier step leaves the CSR in
 * storage.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.StringWriter;
import java.security.cert.X509Certificate;

/**
 * The top-level form defining sign-approved-csr!: the guards an autosign-approved CSR passes, its
 * signing with this compiler's ICA key, storage of the certificate and the "signed" event.
 */
public final class intermediate_ca_handler$fn__77771 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("sign-approved-csr!",
                "Runs ensure-subject-alt-names-allowed!, ensure-no-authorization-extensions!,\n"
                + "  validate-extensions! and validate-csr-signature! on `csr` (a PKCS10CertificationRequest),\n"
                + "  signs it with `(sign-agent-csr-fn storage (get-ica-context) csr (:ca-ttl settings))`,\n"
                + "  stores the certificate under `subject` with the ICA's :subject-key-id as its authority\n"
                + "  key id, deletes `subject`'s pending CSR and reports a \"signed\" event through\n"
                + "  certificate-authority/report-cert-event, a failure of which is logged and swallowed.\n"
                + "  Returns the X509Certificate.",
                new sign_approved_csr_BANG_(),
                new String[]{"storage", "settings", "sign-agent-csr-fn", "get-ica-context", "report-activity", "subject", "csr"});
    }

    /**
     * Only the seven-argument invoke is implemented, matching the one argument list given to
     * define. A call with any other count reaches AFunction's arity error.
     */
    public static final class sign_approved_csr_BANG_ extends AFunction
    {
        static final String CA = "galvotor.puppetserver.certificate-authority";
        static final String STORAGE = "galvotor.services.protocols.ca-storage";
        /**
         * Each Var's root is read with getRawRoot at every call rather than kept, so a redefined
         * guard or storage function takes effect on the next signing.
         */
        static final Var SAN_ALLOWED = RT.var(CA, "ensure-subject-alt-names-allowed!");
        static final Var NO_AUTH_EXT = RT.var(CA, "ensure-no-authorization-extensions!");
        static final Var EXTENSIONS = RT.var(CA, "validate-extensions!");
        static final Var SIGNATURE = RT.var(CA, "validate-csr-signature!");
        static final Var REPORT = RT.var(CA, "report-cert-event");
        static final Var STORE_CERT = RT.var(STORAGE, "store-certificate!");
        static final Var DELETE_CSR = RT.var(STORAGE, "delete-csr!");
        static final Var TO_PEM = RT.var("galvotor.ssl-utils.core", "obj->pem!");
        /**
         * The two allow flags are passed to their guards exactly as found in settings, so a
         * missing key reaches the guard as nil.
         */
        static final Keyword ALLOW_SAN = RT.keyword(null, "allow-subject-alt-names");
        static final Keyword ALLOW_AUTH = RT.keyword(null, "allow-authorization-extensions");
        static final Keyword CA_TTL = RT.keyword(null, "ca-ttl");
        static final Keyword SKI = RT.keyword(null, "subject-key-id");
        static final Keyword FQDN = RT.keyword(null, "compiler-fqdn");

        /**
         * The guards run in a fixed order before the ICA context is fetched. Any guard that throws
         * leaves storage untouched, and the exception propagates to the caller;
         * handle-put-certificate-request! turns the refusals it knows into 400.
         */
        @Override
        public Object invoke(Object storage, Object settings, Object signAgentCsrFn, Object getIcaContext,
                Object reportActivity, Object subject, Object csr) {
            ((IFn) SAN_ALLOWED.getRawRoot()).invoke(subject, csr, RT.get(settings, ALLOW_SAN));
            ((IFn) NO_AUTH_EXT.getRawRoot()).invoke(subject, csr, RT.get(settings, ALLOW_AUTH));
            ((IFn) EXTENSIONS.getRawRoot()).invoke(subject, csr);
            ((IFn) SIGNATURE.getRawRoot()).invoke(subject, csr);
            // The context is fetched once per signing. The certificate, the stored authority key
            // id and both FQDN mentions therefore all come from the same context.
            Object ica = ((IFn) getIcaContext).invoke();
            // The cast requires the signing fn to return an X509Certificate. :ca-ttl is passed
            // through unchanged, nil if absent.
            X509Certificate cert = (X509Certificate) ((IFn) signAgentCsrFn).invoke(storage, ica, csr, RT.get(settings, CA_TTL));
            // obj->pem! writes the PEM text into this in-memory writer. That text is stored next
            // to the certificate object, its serial number and the ICA's :subject-key-id, and then
            // the subject's CSR is deleted.
            StringWriter pem = new StringWriter();
            ((IFn) TO_PEM.getRawRoot()).invoke(cert, pem);
            ((IFn) STORE_CERT.getRawRoot()).invoke(storage, subject, cert, pem.toString(), cert.getSerialNumber(), RT.get(ica, SKI));
            ((IFn) DELETE_CSR.getRawRoot()).invoke(storage, subject);
            // This is logged only after the store and the delete have both returned, so the line
            // marks a persisted signing.
            intermediate_ca_handler$fn__77713.LOG.info("Signed certificate request for {} with the intermediate CA of {}",
                    subject, RT.get(ica, FQDN));
            // Reporting comes last, and any Exception it throws is caught. A failing
            // report-activity never undoes the stored certificate or fails the call, and the
            // caller still receives the certificate.
            try {
                ((IFn) REPORT.getRawRoot()).invoke(reportActivity, subject, "signed",
                        "Certificate for " + subject + " signed by CA on intermediate CA " + RT.get(ica, FQDN));
            }
            catch (Exception e) {
                intermediate_ca_handler$fn__77713.LOG.warn("Reporting the signing of {} failed", subject, e);
            }
            // Returns the certificate object, not its PEM; the PUT handler ignores it and answers
            // 200 with an empty body.
            return cert;
        }
    }
}
