/*
 * Defines the new-deploy Var at load time: metadata first, then a root binding to a nested
 * function class that builds the initial deploy map. The name is passed through the
 * correct-environment-name Var with one argument, so any correction gets logged.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * The s/defn of new-deploy: interns the Var with its arglists and doc and binds it to a function
 * that builds a queued deploy record (a DeploySchema).
 */
public final class deploys$fn__54482 extends AFunction
{
    static final Var NEW_DEPLOY = RT.var("galvotor.code-manager.deploys", "new-deploy");

    @Override
    public Object invoke() {
        NEW_DEPLOY.setMeta(RT.map(RT.keyword(null, "arglists"),
                RT.list(RT.vector(Symbol.intern(null, "id"), Symbol.intern(null, "name"), Symbol.intern(null, "deploy-type"))),
                RT.keyword(null, "doc"),
                "A new :queued deploy record of `name` (corrected into :corrected-name).\n\n"
                + "  :queued-at is now truncated to microseconds, the precision timestamptz can hold."));
        // Each load rebinds the root to a fresh instance, so callers that hold the Var get the
        // latest function.
        NEW_DEPLOY.bindRoot(new new_deploy());
        // Returns the Var itself, as a def form does.
        return NEW_DEPLOY;
    }

    /**
     * Builds the record: not done, not synced, no errors, no synced clients, queued now.
     */
    public static final class new_deploy extends AFunction
    {
        /**
         * Resolved through the Var on every call, so a redefinition of correct-environment-name
         * takes effect without reloading this class.
         */
        static final Var CORRECT = RT.var("galvotor.code-manager.deploys", "correct-environment-name");
        static final Keyword ID = RT.keyword(null, "id"), NAME = RT.keyword(null, "name"),
                CORRECTED = RT.keyword(null, "corrected-name"), TYPE = RT.keyword(null, "type"),
                STATUS = RT.keyword(null, "status"), QUEUED = RT.keyword(null, "queued"),
                DONE = RT.keyword(null, "done?"), SYNCED = RT.keyword(null, "synced?"),
                ERRORS = RT.keyword(null, "errors"), CLIENTS = RT.keyword(null, "synced-clients"),
                QUEUED_AT = RT.keyword(null, "queued-at");

        @Override
        public Object invoke(Object id, Object name, Object deployType) {
            // id, name and deployType pass through unchecked. Truncating to MICROS drops the
            // sub-microsecond digits: 12:00:00.123456789 becomes 12:00:00.123456.
            return RT.map(ID, id, NAME, name, CORRECTED, ((IFn) CORRECT.getRawRoot()).invoke(name),
                    TYPE, deployType, STATUS, QUEUED, DONE, false, SYNCED, false,
                    ERRORS, PersistentVector.EMPTY, CLIENTS, PersistentHashSet.EMPTY,
                    QUEUED_AT, Instant.now().truncatedTo(ChronoUnit.MICROS));
        }
    }
}
