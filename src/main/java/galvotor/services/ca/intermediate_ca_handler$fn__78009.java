/*
 * Registers web-routes with define. The function closes over the service dependencies and returns
 * a dispatcher wrapped by wrap-internal-errors. The dispatcher asks route-subject for [route
 * subject], then picks a handler by route and :request-method. Every handler is resolved through
 * its Var on each request. For PUT, the subject is placed in :route-params, which is where
 * handle-put-certificate-request! reads it.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining web-routes: the Ring handler of the ICA compiler's certificate
 * endpoints.
 */
public final class intermediate_ca_handler$fn__78009 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("web-routes",
                "The Ring handler (in wrap-internal-errors) of `PUT` and `DELETE\n"
                + "  .../v1/certificate_request/:subject` (handle-put-certificate-request!,\n"
                + "  handle-delete-certificate-request!) and `GET .../v1/certificate/:subject`\n"
                + "  (handle-get-certificate), wherever it is mounted: 404 for another path, 405 for another\n"
                + "  method. `sign-agent-csr-fn` and `get-ica-context` come from the intermediate CA service,\n"
                + "  `report-activity` receives the signing events.",
                new web_routes(),
                new String[]{"storage", "settings", "sign-agent-csr-fn", "get-ica-context", "report-activity"});
    }

    public static final class web_routes extends AFunction
    {
        static final String NS = intermediate_ca_handler$fn__77713.NS;
        static final Var ROUTE = RT.var(NS, "route-subject");
        static final Var WRAP = RT.var(NS, "wrap-internal-errors");
        static final Var PUT = RT.var(NS, "handle-put-certificate-request!");
        static final Var GET = RT.var(NS, "handle-get-certificate");
        static final Var DELETE = RT.var(NS, "handle-delete-certificate-request!");
        static final Keyword URI = RT.keyword(null, "uri");
        static final Keyword METHOD = RT.keyword(null, "request-method");
        static final Keyword CERTIFICATE = RT.keyword(null, "certificate");

        @Override
        public Object invoke(Object storage, Object settings, Object signAgentCsrFn, Object getIcaContext, Object reportActivity) {
            // Wrapping here means an exception from any route handler, including ex-info rethrown
            // by the PUT handler, becomes a 500 response.
            return ((IFn) WRAP.getRawRoot()).invoke(new AFunction() {
                @Override
                public Object invoke(Object request) {
                    Object route = ((IFn) ROUTE.getRawRoot()).invoke(RT.get(request, URI));
                    // Unknown paths answer 404 before the method is looked at.
                    if (route == null) {
                        return intermediate_ca_handler$fn__77713.response(404, "Not found");
                    }
                    Object subject = RT.nth(route, 1);
                    // The method keyword is compared by name, so :get becomes "get".
                    String method = ((Keyword) RT.get(request, METHOD)).getName();
                    // The certificate route serves only GET, and any other method falls through to
                    // 405. The certificate-request route serves PUT and DELETE, and GET there is
                    // also 405.
                    if (CERTIFICATE.equals(RT.nth(route, 0))) {
                        if (method.equals("get")) {
                            return ((IFn) GET.getRawRoot()).invoke(storage, subject);
                        }
                    }
                    else if (method.equals("put")) {
                        // :route-params is replaced wholesale by a map holding only the decoded
                        // subject.
                        return ((IFn) PUT.getRawRoot()).invoke(storage, settings, signAgentCsrFn, getIcaContext, reportActivity,
                                RT.assoc(request, RT.keyword(null, "route-params"), RT.mapUniqueKeys(RT.keyword(null, "subject"), subject)));
                    }
                    else if (method.equals("delete")) {
                        return ((IFn) DELETE.getRawRoot()).invoke(storage, subject);
                    }
                    // Reached for a known path with a method it does not serve, for example POST
                    // to .../v1/certificate/node-1.
                    return intermediate_ca_handler$fn__77713.response(405, "Method not allowed");
                }
            });
        }
    }
}
