/*
 * Turns a deploy record into its response map. The status keyword from get-deploy-status is
 * rendered by its name, and queued-at is formatted with format-date-time. The signature, file-sync
 * and error keys are added only when present, so they never appear as nil entries.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The response map of a deploy: :id, :environment (or :project), :status (file sync included),
 * :queued-at, and when present its :deploy-signature, :file-sync and, as :error, its first error.
 */
public final class core$deploy__GT_response extends AFunction
{
    static final Var STATUS_OF = RT.var("galvotor.code-manager.deploys", "get-deploy-status");
    static final Var FORMAT = RT.var("galvotor.code-manager.core", "format-date-time");
    static final Keyword ID = RT.keyword(null, "id");
    static final Keyword TYPE = RT.keyword(null, "type");
    static final Keyword PROJECT = RT.keyword(null, "project");
    static final Keyword QUEUED_AT = RT.keyword(null, "queued-at");
    static final Keyword DEPLOY_DATA = RT.keyword(null, "deploy-data");
    static final Keyword SIGNATURE = RT.keyword(null, "signature");
    static final Keyword FILE_SYNC = RT.keyword(null, "file-sync");
    static final Keyword ERRORS = RT.keyword(null, "errors");

    @Override
    public Object invoke(Object deploy) {
        Object queuedAt = RT.get(deploy, QUEUED_AT);
        // The type picks the key for the name: type :project gives {:project name}, and anything
        // else, nil included, gives {:environment name}. The status is cast to a keyword and its
        // name is used, so :complete gives "complete".
        IPersistentMap r = RT.map(ID, RT.get(deploy, ID),
                PROJECT.equals(RT.get(deploy, TYPE)) ? PROJECT : RT.keyword(null, "environment"), RT.get(deploy, RT.keyword(null, "name")),
                RT.keyword(null, "status"), ((Keyword) ((IFn) STATUS_OF.getRawRoot()).invoke(deploy)).getName(),
                QUEUED_AT, queuedAt == null ? null : ((IFn) FORMAT.getRawRoot()).invoke(queuedAt));
        Object signature = RT.get(RT.get(deploy, DEPLOY_DATA), SIGNATURE);
        if (signature != null) {
            r = r.assoc(RT.keyword(null, "deploy-signature"), signature);
        }
        if (RT.get(deploy, FILE_SYNC) != null) {
            r = r.assoc(FILE_SYNC, RT.get(deploy, FILE_SYNC));
        }
        Object errors = RT.get(deploy, ERRORS);
        // RT.seq returns nil for both nil and an empty collection, so either case means no :error
        // key; otherwise only the first error is reported.
        return RT.seq(errors) == null ? r : r.assoc(RT.keyword(null, "error"), RT.first(errors));
    }
}
