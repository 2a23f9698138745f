/*
 * Sends the same JSON body to every hook URL in turn on the given java.net.http HttpClient,
 * discards the response bodies, and collects one result map per URL in order. Successes are logged
 * at info and failures at error, both tagged with the deploy id, and no failure stops the loop.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * POSTs the :body of request-opts (JSON) to each url with client, within its :timeout
 * milliseconds. Returns one {:url :status} per url, or {:url :error} for a url that failed or
 * answered other than 2xx; failures are logged with the deploy id.
 */
public final class core$deliver_hooks extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.core");

    @Override
    public Object invoke(Object client, Object urls, Object requestOpts, Object deployId) {
        // The timeout defaults to 30000 ms and applies to each request separately; the body
        // defaults to empty.
        Object timeout = RT.get(requestOpts, RT.keyword(null, "timeout"), 30000L);
        String body = String.valueOf(RT.get(requestOpts, RT.keyword(null, "body"), ""));
        PersistentVector results = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(urls); s != null; s = s.next()) {
            String url = String.valueOf(s.first());
            String error;
            try {
                // URI.create throws on a malformed url; that exception is caught below and counts
                // as a failure for that url only.
                HttpRequest req = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofMillis(((Number) timeout).longValue()))
                        .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build();
                int status = ((HttpClient) client).send(req, HttpResponse.BodyHandlers.discarding()).statusCode();
                // Integer division by 100 picks out the status class: 204 gives 2 and counts as
                // delivered, while 302 gives 3 and becomes an error.
                if (status / 100 == 2) {
                    LOG.info("Delivered the post-deploy hook of deploy {} to {}: {}", deployId, url, status);
                    results = results.cons(RT.map(RT.keyword(null, "url"), url, RT.keyword(null, "status"), (long) status));
                    // continue skips the shared error logging below, which every other path
                    // reaches with error set.
                    continue;
                }
                error = "Hook " + url + " answered " + status;
            } catch (InterruptedException e) {
                // Restores the interrupt flag that throwing InterruptedException cleared, so
                // callers can still see it; the loop then goes on to the remaining urls.
                Thread.currentThread().interrupt();
                error = "Hook " + url + " interrupted";
            } catch (Exception e) {
                error = "Hook " + url + " failed: " + e;
            }
            LOG.error("Post-deploy hook of deploy {}: {}", deployId, error);
            results = results.cons(RT.map(RT.keyword(null, "url"), url, RT.keyword(null, "error"), error));
        }
        return results;
    }
}
