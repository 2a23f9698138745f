/*
 * Registers queue-csr!, whose function delegates both the cap check and the storing to
 * store-pending-csr!. This code only interprets the :at-cap answer, turning it into a thrown
 * :pending-csr-limit refusal. It also keeps a warn-once flag in the atom carried by the settings.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IAtom;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level form defining queue-csr!: stores a CSR that autosign did not approve as pending,
 * refusing it when the pending-CSR cap is reached.
 */
public final class intermediate_ca_handler$fn__77743 extends AFunction
{
    @Override
    public Object invoke() {
        return intermediate_ca_handler$fn__77713.define("queue-csr!",
                "Stores `csr-pem` as `subject`'s pending CSR through store-pending-csr! under `settings`'\n"
                + "  :max-pending-csrs (0: no cap). At the cap nothing is stored and it refuses\n"
                + "  (`:kind :pending-csr-limit`, answered 503); the first refusal after a stored CSR is logged\n"
                + "  at WARN, later ones are not, by the :pending-csr-warn-state atom.",
                new queue_csr_BANG_(), new String[]{"storage", "settings", "subject", "csr-pem"});
    }

    public static final class queue_csr_BANG_ extends AFunction
    {
        static final Var STORE = RT.var("galvotor.services.protocols.ca-storage", "store-pending-csr!");
        static final Keyword MAX = RT.keyword(null, "max-pending-csrs");
        static final Keyword WARN_STATE = RT.keyword(null, "pending-csr-warn-state");
        static final Keyword AT_CAP = RT.keyword(null, "at-cap");

        @Override
        public Object invoke(Object storage, Object settings, Object subject, Object csrPem) {
            Object max = RT.get(settings, MAX);
            // A missing :max-pending-csrs is passed on as 0L.
            Object outcome = ((IFn) STORE.getRawRoot()).invoke(storage, subject, csrPem, max == null ? 0L : max);
            IAtom warned = (IAtom) RT.get(settings, WARN_STATE);
            // Any outcome other than :at-cap counts as success and is returned unchanged. Clearing
            // the flag re-arms the warning for the next time the cap is reached.
            if (!AT_CAP.equals(outcome)) {
                if (warned != null) {
                    warned.reset(Boolean.FALSE);
                }
                return outcome;
            }
            // compareAndSet lets only one of several concurrent refusals flip the flag and log.
            // The second compareAndSet covers an atom that starts at nil, and without an atom
            // every refusal logs. For example: stored, refused and logged, refused and silent,
            // stored and reset, refused and logged.
            if (warned == null || warned.compareAndSet(Boolean.FALSE, Boolean.TRUE) || warned.compareAndSet(null, Boolean.TRUE)) {
                intermediate_ca_handler$fn__77713.LOG.warn("The pending CSR limit ({}) is reached; refusing new CSRs until some are"
                        + " signed or deleted", max);
            }
            // Thrown whether or not a warning was logged, so every refusal reaches the caller.
            throw intermediate_ca_handler$fn__77713.refusal(RT.keyword(null, "pending-csr-limit"),
                    "The limit of " + max + " pending certificate requests is reached; try again later");
        }
    }
}
