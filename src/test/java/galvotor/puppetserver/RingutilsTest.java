/*
 * Tests the Ring middleware in ringutils: code-version pinning and its refusals, bounded log
 * rendering, the certificate whitelist and the version and compiler headers. Most tests build the
 * code-version middleware over a handler that always answers 200, with version functions that read
 * the rt-state atom on every call. Because of that, a test can swap! rt-state to change the
 * outcome without building the middleware again. Responses are Clojure maps, read with RT.get, and
 * JSON bodies are parsed with clojure.data.json.
 */
package galvotor.puppetserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

public class RingutilsTest {
    static final String NS = "galvotor.puppetserver.ringutils";
    /**
     * Pins code id abc in production; most requests use it.
     */
    static final String Q = "code_id=abc&environment=production";

    @BeforeClass
    public static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
        // The functions built by clj refer to rt-state by name, so the atom must exist before any
        // of them is evaluated.
        clj("(def rt-state (atom {}))");
    }

    static Object clj(String form) {
        // eval of read-string compiles the form at run time, so a def lands in the current
        // namespace and functions see later changes to rt-state.
        return Clojure.var("clojure.core", "eval").invoke(Clojure.var("clojure.core", "read-string").invoke(form));
    }

    static IFn var(String name) {
        return Clojure.var(NS, name);
    }

    static Object req(String uri, String query) {
        // Builds a GET request map; RT.assoc makes variants of it, such as a PUT or one with a
        // client certificate, and leaves the original unchanged.
        return RT.map(RT.keyword(null, "uri"), uri, RT.keyword(null, "query-string"), query,
                RT.keyword(null, "request-method"), RT.keyword(null, "get"));
    }

    static Object get(Object m, String k) {
        return RT.get(m, RT.keyword(null, k));
    }

    static Object header(Object resp, String name) {
        return RT.get(get(resp, "headers"), name);
    }

    static Map<?, ?> json(Object resp) {
        // read-str gives string keys, so fields are looked up as "kind", "code_id" and so on.
        return (Map<?, ?>) Clojure.var("clojure.data.json", "read-str").invoke(get(resp, "body"));
    }

    /** The middleware over a handler answering 200 with a closeable body; rt-state drives the version fns. */
    static IFn middleware(String state) {
        // Each test starts from its own state, because reset! replaces the whole map, including
        // :closed and :downgraded.
        clj("(reset! rt-state " + state + ")");
        // The body is a stream whose close sets :closed, so a test can see the middleware close a
        // body it throws away; the metrics map counts downgrades in :downgraded.
        return (IFn) var("wrap-with-code-version").invoke(clj("(fn [req] {:status 200 :headers {} "
                + ":body (proxy [java.io.ByteArrayInputStream] [(byte-array 0)] (close [] (swap! rt-state assoc :closed true)))})"),
                "/puppet", clj("(fn [env code-id] (:status @rt-state))"), clj("(fn [env] (:current @rt-state))"),
                clj("(fn [] nil)"), clj("(fn [] false)"), clj("(fn [] nil)"), clj("(fn [env] (:fresh @rt-state))"),
                clj("{:increment-pin-downgraded! #(swap! rt-state update :downgraded (fnil inc 0))}"));
    }

    @Test
    public void currentPinPassesWithCodeIdEcho() {
        IFn mw = middleware("{:status :current :current \"abc\" :fresh \"abc\"}");
        Object resp = mw.invoke(req("/puppet/v3/file_content/modules/foo/files/a", Q));
        assertEquals(200L, get(resp, "status"));
        // A current pin on a file_content module route echoes the pinned id in X-Puppet-Code-Id.
        assertEquals("abc", header(resp, "X-Puppet-Code-Id"));
        // catalog is not a pinned-echo route; a versionless mount is echoed as unversioned
        assertNull(header(mw.invoke(req("/puppet/v3/catalog/node1", Q)), "X-Puppet-Code-Id"));
        assertEquals("unversioned", header(mw.invoke(req("/puppet/v3/file_content/site/a", "")), "X-Puppet-Code-Id"));
    }

    @Test
    public void refusalsAnswer503410And409WithJson() {
        // current_code_id: the current-code-id-fn's value, or null when it is blank, not a string or throws
        String[][] cases = {{":not-yet", "503", "\"def\"", "def"}, {":gone", "410", "{:not \"a string\"}", null},
                {":unsupported", "409", "\"  \"", null}};
        for (String[] c : cases) {
            // :not-yet gives 503, :gone gives 410 and :unsupported gives 409, each with a JSON
            // body.
            Object resp = middleware("{:status " + c[0] + " :current " + c[2] + "}")
                    .invoke(req("/puppet/v3/file_metadatas/modules/foo", Q));
            assertEquals(Long.valueOf(c[1]), get(resp, "status"));
            // substring(1) drops the keyword's colon, so the JSON kind is plain text such as
            // not-yet.
            assertEquals(c[0].substring(1), json(resp).get("kind"));
            assertEquals("abc", json(resp).get("code_id"));
            assertEquals("production", json(resp).get("environment"));
            assertEquals(c[3], json(resp).get("current_code_id"));
            // A refusal never carries the code-id echo header.
            assertNull(header(resp, "X-Puppet-Code-Id"));
        }
    }

    @Test
    public void logRenderingIsBounded() {
        String shown = (String) var("safe-pr-str-for-log").invoke(clj(
                "{:s (apply str (repeat 5000 \"x\")) :seq (range) :big (.pow (biginteger 10) 5000) :ctl \"a\\u0085b\\u2028c\\nd\"}"));
        // The rendering stays within 1000 characters even with a 5000-character string and the
        // endless (range).
        assertTrue(shown.length() <= 1000);
        // 10^5000 is shown by its bit length, 16610 (5000 × log2 10 ≈ 16609.6, rounded up), and
        // the endless sequence is cut off after 24.
        assertTrue(shown.contains("#<BigInteger of 16610 bits>") && shown.contains("24]") && !shown.contains("25"));
        // U+0085 and U+2028 are dropped, while the newline stays escaped as \n.
        assertTrue(shown.contains("\"ab\u0063\\nd\""));
    }

    @Test
    public void tornServeAnswered503WithRetryAfter() {
        // The status says :current, but the fresh id def differs from the pinned abc, so the check
        // after the handler finds the version has moved.
        IFn mw = middleware("{:status :current :current \"abc\" :fresh \"def\"}");
        Object resp = mw.invoke(req("/puppet/v3/file_content/modules/foo", Q));
        assertEquals(503L, get(resp, "status"));
        assertEquals("1", header(resp, "Retry-After"));
        assertEquals("code-version-torn", json(resp).get("kind"));
        assertEquals("def", json(resp).get("current_code_id"));
        // The handler's unused body was closed and the downgrade counter was bumped once.
        assertEquals(RT.map(RT.keyword(null, "status"), RT.keyword(null, "current"), RT.keyword(null, "current"), "abc",
                RT.keyword(null, "fresh"), "def", RT.keyword(null, "closed"), true, RT.keyword(null, "downgraded"), 1L),
                ((clojure.lang.IDeref) clj("rt-state")).deref());
        // immutable routes, a PUT report and an :available outcome are not rechecked
        assertEquals(200L, get(mw.invoke(req("/puppet/v3/static_file_content/modules/foo/a", Q)), "status"));
        assertEquals(200L, get(mw.invoke(RT.assoc(req("/puppet/v3/report/n1", Q), RT.keyword(null, "request-method"),
                RT.keyword(null, "put"))), "status"));
        // With :available the response is 200 even though fresh still differs from abc.
        clj("(swap! rt-state assoc :status :available)");
        assertEquals(200L, get(mw.invoke(req("/puppet/v3/file_content/modules/foo", Q)), "status"));
    }

    @Test
    public void ambiguousOrUnparseableParametersAnswered400() {
        IFn mw = middleware("{:status :current :current \"abc\"}");
        // Duplicated parameters (even with equal values), undecodable or newline escapes, a
        // hyphenated environment, a missing environment, a bare code_id with no environment, and a
        // code id holding a path each give 400.
        String[] queries = {"code_id=abc&code_id=abc&environment=production", "code_id=%zz&code_id=abc&environment=production",
                "code_id=%zz&environment=production", "code_id", "code_id=abc&environment=a&environment=b",
                "code_id=a%0Ab&environment=production", "code_id=abc&environment=pro-d", "code_id=abc",
                "code_id=../x;production&environment=production"};
        for (String q : queries) {
            Object resp = mw.invoke(req("/puppet/v3/catalog/n1", q));
            assertEquals(q, 400L, get(resp, "status"));
            // The error body never holds a raw newline, even when the query decodes to one.
            assertTrue(q, !get(resp, "body").toString().contains("\n"));
        }
        // a blank code_id is unpinned, not ambiguous
        assertEquals(200L, get(mw.invoke(req("/puppet/v3/catalog/n1", "code_id&environment=production")), "status"));
        try {
            // The unknown metrics key is refused while the middleware is built, before any request
            // is served.
            var("wrap-with-code-version").invoke(clj("identity"), "/puppet", clj("(fn [e c] :current)"), clj("(fn [e] nil)"),
                    clj("(fn [])"), clj("(fn [] false)"), clj("(fn [])"), null, clj("{:increment-pinned-request! (fn [])}"));
            fail("a misspelled metrics callback must be rejected");
        } catch (ExceptionInfo expected) {
        }
    }

    static X509Certificate cert(String cn) throws Exception {
        // Makes a self-signed EC certificate whose subject and issuer are CN=cn and which is valid
        // for 86,400,000 ms, one day.
        KeyPair kp = KeyPairGenerator.getInstance("EC").generateKeyPair();
        X500Name name = new X500Name("CN=" + cn);
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(), new Date(System.currentTimeMillis() + 86_400_000L), name, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(kp.getPrivate())));
    }

    @Test
    public void whitelistAllowsAndDeniesByCertificate() throws Exception {
        IFn ok = (IFn) clj("(fn [req] {:status 200 :headers {} :body \"ok\"})");
        // Only a client certificate with CN agent1 is admitted.
        IFn mw = (IFn) var("wrap-with-client-whitelist").invoke(ok, clj("{:client-whitelist [\"agent1\"]}"));
        Object certKey = RT.keyword(null, "ssl-client-cert");
        Object r = req("/puppet/v3/catalog/agent1", null);
        assertEquals(200L, get(mw.invoke(RT.assoc(r, certKey, cert("agent1"))), "status"));
        assertEquals(403L, get(mw.invoke(RT.assoc(r, certKey, cert("intruder"))), "status"));
        // A request with no client certificate is refused with 403, like a certificate with the
        // wrong CN.
        assertEquals(403L, get(mw.invoke(r), "status"));
        IFn open = (IFn) var("wrap-with-client-whitelist").invoke(ok, clj("{:authorization-required false}"));
        // With :authorization-required false, even a request with no certificate gets 200.
        assertEquals(200L, get(open.invoke(r), "status"));
        try {
            // A whitelist given as a string rather than a vector is refused while wrapping, not at
            // request time.
            var("wrap-with-client-whitelist").invoke(ok, clj("{:client-whitelist \"agent1\"}"));
            fail("settings must match WhitelistSettings");
        } catch (ExceptionInfo expected) {
        }
    }

    @Test
    public void versionAndCompilerHeaders() {
        // The compiler-name wrapper sits inside the version wrapper; the handler answers nil for
        // /nil.
        IFn mw = (IFn) var("wrap-with-puppet-version-header").invoke(var("wrap-with-certname-as-compiler").invoke(
                clj("(fn [req] (when-not (= \"/nil\" (:uri req)) {:status 200 :headers {} :body \"\"}))"), "compiler1"),
                "8.1.0");
        Object post = RT.assoc(req("/puppet/v3/catalog/n1", null), RT.keyword(null, "request-method"), RT.keyword(null, "post"));
        assertEquals("compiler1", header(mw.invoke(post), "X-Puppet-Compiler-Name"));
        assertEquals("8.1.0", header(mw.invoke(post), "X-Puppet-Version"));
        // A GET gets no compiler-name header; only the POST above does.
        assertNull(header(mw.invoke(req("/puppet/v3/catalog/n1", null)), "X-Puppet-Compiler-Name"));
        // A nil response passes through both wrappers as nil and is not given headers.
        assertNull(mw.invoke(req("/nil", null)));
    }
}
