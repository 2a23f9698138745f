/*
 * Registers handle-get-certificate with define. The function reads the PEM for a subject through
 * certificate-authority/get-certificate on every call, with nothing cached between requests, and
 * wraps the result in a response.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining handle-get-certificate: a signed certificate read fresh from storage.
 */
public final class intermediate_ca_handler$fn__77896 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("handle-get-certificate",
                "Handles `GET .../certificate/:subject`: 200 with the PEM of `subject`'s active certificate\n"
                + "  (certificate-authority/get-certificate; the CA chain for \"ca\"), read fresh from\n"
                + "  `storage` on every request, or 404.",
                new handle_get_certificate(), new String[]{"storage", "subject"});
    }

    public static final class handle_get_certificate extends AFunction
    {
        static final Var GET = RT.var("galvotor.puppetserver.certificate-authority", "get-certificate");

        @Override
        public Object invoke(Object storage, Object subject) {
            Object pem = ((IFn) GET.getRawRoot()).invoke(storage, subject);
            // Only nil means not found. Any non-nil value, even an empty string, is sent as a 200
            // body, and the 404 message names the requested subject.
            return pem == null ? intermediate_ca_handler$fn__77713.response(404, "Could not find certificate " + subject)
                    : intermediate_ca_handler$fn__77713.response(200, pem);
        }
    }
}
