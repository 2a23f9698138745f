/*
 * Registers wrap-internal-errors with define. The function returns a one-argument Ring handler
 * that calls the wrapped handler and turns any Exception it throws into a logged 500 response.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;

/**
 * The top-level form defining wrap-internal-errors: the Ring middleware that answers an uncaught
 * exception with 500.
 */
public final class intermediate_ca_handler$fn__77984 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("wrap-internal-errors",
                "Wraps the Ring `handler` so that an exception it throws is logged at ERROR and answered\n"
                + "  with 500 and the exception's message.",
                new wrap_internal_errors(), new String[]{"handler"});
    }

    public static final class wrap_internal_errors extends AFunction
    {
        @Override
        public Object invoke(Object handler) {
            return new AFunction() {
                @Override
                public Object invoke(Object request) {
                    try {
                        // Only Exception is caught; an Error still propagates past this wrapper.
                        return ((IFn) handler).invoke(request);
                    }
                    catch (Exception e) {
                        // Only the request's :uri is logged, not the whole request map, together
                        // with the exception.
                        intermediate_ca_handler$fn__77713.LOG.error("Request {} failed", request == null ? null
                                : clojure.lang.RT.get(request, clojure.lang.RT.keyword(null, "uri")), e);
                        // The exception's message goes into the body; a null message appears as
                        // the text "null".
                        return intermediate_ca_handler$fn__77713.response(500, "Internal server error: " + e.getMessage());
                    }
                }
            };
        }
    }
}
