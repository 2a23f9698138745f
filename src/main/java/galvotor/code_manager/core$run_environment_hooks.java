/*
 * Sends the deploy's response to each configured post-environment hook. The hooks are split by
 * whether they need client SSL, so each group is delivered through a client built for it. The JSON
 * body is serialized once and shared by both groups, and the plain results come before the SSL
 * results in the returned vector.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.net.http.HttpClient;
import java.time.Duration;
import javax.net.ssl.SSLContext;

/**
 * Delivers the deploy's response map as JSON to each post-environment hook of runtime-cfg: hooks
 * with use-client-ssl through a client presenting the runtime config's SSL context (its
 * certificate), the others through a plain client, within the hook timeout (seconds). Returns the
 * results of deliver-hooks, all hooks together.
 */
public final class core$run_environment_hooks extends AFunction
{
    static final Var DELIVER = RT.var("galvotor.code-manager.core", "deliver-hooks");
    static final Var RESPONSE = RT.var("galvotor.code-manager.core", "deploy->response");
    static final Var WRITE_STR = RT.var("clojure.data.json", "write-str");
    static final Var CONCAT = RT.var("clojure.core", "concat");
    static final Keyword URL = RT.keyword(null, "url");

    @Override
    public Object invoke(Object deploy, Object runtimeCfg) {
        Object hooks = RT.get(RT.get(runtimeCfg, RT.keyword(null, "hooks")), RT.keyword(null, "post-environment"));
        PersistentVector plain = PersistentVector.EMPTY;
        PersistentVector ssl = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(hooks); s != null; s = s.next()) {
            // A hook without a :url is skipped silently and produces no result.
            if (RT.get(s.first(), URL) == null) {
                continue;
            }
            // Any truthy use-client-ssl value counts, not only true.
            if (RT.booleanCast(RT.get(s.first(), RT.keyword(null, "use-client-ssl")))) {
                ssl = ssl.cons(RT.get(s.first(), URL));
            } else {
                plain = plain.cons(RT.get(s.first(), URL));
            }
        }
        // With no deliverable hooks, no client is built and no response is serialized.
        if (plain.count() == 0 && ssl.count() == 0) {
            return PersistentVector.EMPTY;
        }
        // The hook timeout is configured in seconds and defaults to 30. For example {:timeouts
        // {:hook 5}} gives 5000 ms, which is used both as the connect timeout and in the options
        // passed to deliver-hooks.
        long timeout = ((Number) RT.get(RT.get(runtimeCfg, RT.keyword(null, "timeouts")), RT.keyword(null, "hook"), 30L)).longValue() * 1000;
        Object opts = RT.map(RT.keyword(null, "timeout"), timeout, RT.keyword(null, "body"),
                ((IFn) WRITE_STR.getRawRoot()).invoke(((IFn) RESPONSE.getRawRoot()).invoke(deploy)));
        Object id = RT.get(deploy, RT.keyword(null, "id"));
        Object results = PersistentVector.EMPTY;
        if (plain.count() > 0) {
            HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofMillis(timeout)).build();
            results = ((IFn) DELIVER.getRawRoot()).invoke(client, plain, opts, id);
        }
        if (ssl.count() > 0) {
            Object ctx = RT.get(runtimeCfg, RT.keyword(null, "ssl-context"));
            Object sslResults;
            // Without an SSL context the SSL hooks are not attempted. Each of them instead gets a
            // map with its url and an :error, so the caller still sees an entry for every one of
            // them.
            if (ctx == null) {
                sslResults = PersistentVector.EMPTY;
                for (ISeq s = RT.seq(ssl); s != null; s = s.next()) {
                    sslResults = ((PersistentVector) sslResults).cons(RT.map(URL, s.first(), RT.keyword(null, "error"),
                            "Hook " + s.first() + " wants client SSL but no SSL context is configured"));
                }
            } else {
                // This client presents the runtime config's SSLContext and uses the same connect
                // timeout as the plain client.
                HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofMillis(timeout)).sslContext((SSLContext) ctx).build();
                sslResults = ((IFn) DELIVER.getRawRoot()).invoke(client, ssl, opts, id);
            }
            // concat is lazy, and PersistentVector.create below realizes it into a vector.
            results = ((IFn) CONCAT.getRawRoot()).invoke(results, sslResults);
        }
        return PersistentVector.create(RT.seq(results));
    }
}
