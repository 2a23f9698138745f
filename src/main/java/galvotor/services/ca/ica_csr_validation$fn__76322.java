/*
 * Holds the helpers that every rule in this namespace shares, and defines the first rule. fail and
 * PASS build the RuleResult maps all rules return, passed reads them back for validate-ica-csr,
 * and define interns each rule Var with its metadata. invoke binds rule-signature-valid, whose
 * inner class checks the CSR's self-signature using the shared provider BC.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * The top-level form defining rule-signature-valid, the first of ica-csr-rules: the CSR's own
 * signature verifies against the public key it carries. Its class also holds the RuleResult
 * builders that every rule of this namespace returns through.
 */
public final class ica_csr_validation$fn__76322 extends AFunction
{
    static final String NS = "galvotor.services.ca.ica-csr-validation";
    static final Keyword VALID = RT.keyword(null, "valid");
    static final Keyword ERROR_KEY = RT.keyword(null, "error-key");
    static final Keyword MESSAGE = RT.keyword(null, "message");
    static final Keyword ARGLISTS = RT.keyword(null, "arglists");
    static final Keyword DOC = RT.keyword(null, "doc");
    /**
     * The map is immutable, so one instance serves as the result of every passing rule.
     */
    static final Object PASS = RT.mapUniqueKeys(VALID, Boolean.TRUE);
    // The JDK's providers resolve no EC key factory by OID, which reading a CSR's EC key needs.
    static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /**
     * Builds {:valid false :error-key :ica-csr/<errorKey> :message message}; for example,
     * fail("blank-cn", m) yields :error-key :ica-csr/blank-cn.
     */
    static Object fail(String errorKey, String message) {
        return RT.mapUniqueKeys(VALID, Boolean.FALSE, ERROR_KEY, RT.keyword("ica-csr", errorKey), MESSAGE, message);
    }

    /**
     * A RuleResult passes only when :valid is truthy. A nil result, a map without :valid, or
     * {:valid false} all count as failure.
     */
    static boolean passed(Object result) {
        return RT.booleanCast(RT.get(result, VALID));
    }

    /** Interns the Var `name` of this namespace with its arglists and doc, bound to `f`. */
    static Var define(String name, String doc, AFunction f, String... args) {
        // Each argument name becomes a symbol, so define(n, d, f, "csr", "caller-cert") records
        // :arglists ([csr caller-cert]).
        Object[] syms = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            syms[i] = Symbol.intern(null, args[i]);
        }
        Var v = RT.var(NS, name);
        // setMeta replaces any earlier metadata, so the Var ends up carrying only arglists and
        // doc.
        v.setMeta(RT.map(ARGLISTS, RT.list(RT.vector(syms)), DOC, doc));
        // Other classes read these Vars through getRawRoot on every call, so they pick up this
        // function once the root is bound.
        v.bindRoot(f);
        return v;
    }

    @Override
    public Object invoke() {
        return define("rule-signature-valid", "Rule 1: `csr`'s signature verifies against the public key it carries.",
                new rule_signature_valid(), "csr");
    }

    public static final class rule_signature_valid extends AFunction
    {
        @Override
        public Object invoke(Object csr) {
            PKCS10CertificationRequest c = (PKCS10CertificationRequest) csr;
            boolean ok;
            try {
                // The verifier is built from the CSR's own SubjectPublicKeyInfo, so this shows
                // that the signer holds the private key for the key being certified. It says
                // nothing about who the caller is.
                ok = c.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC)
                        .build(c.getSubjectPublicKeyInfo()));
            }
            catch (Exception e) {
                // Unreadable key encodings and unsupported algorithms are reported as an invalid
                // signature rather than thrown, so they never reach validate-ica-csr's catch as
                // :ica-csr/malformed-csr.
                ok = false;
            }
            return ok ? PASS : fail("invalid-signature", "The CSR's signature does not verify against its public key");
        }
    }
}
