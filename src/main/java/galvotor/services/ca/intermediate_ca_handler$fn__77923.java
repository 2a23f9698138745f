/*
 * Registers handle-delete-certificate-request! with define. The function calls
 * certificate-authority/delete-certificate-request! and maps the map it returns onto a status and
 * a body.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining handle-delete-certificate-request!: removal of a pending CSR.
 */
public final class intermediate_ca_handler$fn__77923 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("handle-delete-certificate-request!",
                "Handles `DELETE .../certificate_request/:subject`: deletes `subject`'s pending CSR through\n"
                + "  certificate-authority/delete-certificate-request!; 204 when it was there, else 404.",
                new handle_delete_certificate_request_BANG_(), new String[]{"storage", "subject"});
    }

    public static final class handle_delete_certificate_request_BANG_ extends AFunction
    {
        static final Var DELETE = RT.var("galvotor.puppetserver.certificate-authority", "delete-certificate-request!");
        static final Keyword OUTCOME = RT.keyword(null, "outcome");
        static final Keyword SUCCESS = RT.keyword(null, "success");

        @Override
        public Object invoke(Object storage, Object subject) {
            Object result = ((IFn) DELETE.getRawRoot()).invoke(storage, subject);
            // Only an :outcome equal to :success counts as deleted. Any other outcome, a missing
            // key or a nil result answers 404.
            boolean deleted = SUCCESS.equals(RT.get(result, OUTCOME));
            // A 204 carries a nil body. A 404 carries the result's :message, which may itself be
            // nil.
            return intermediate_ca_handler$fn__77713.response(deleted ? 204 : 404,
                    deleted ? null : RT.get(result, RT.keyword(null, "message")));
        }
    }
}
