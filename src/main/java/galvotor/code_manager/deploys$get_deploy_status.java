/*
 * Derives a display status from a deploy's :status and :synced? keys.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The status of a deploy, file sync included: a :complete deploy whose code has not reached every
 * file-sync client yet is :syncing; otherwise its :status.
 */
public final class deploys$get_deploy_status extends AFunction
{
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword SYNCED = RT.keyword(null, "synced?");
    static final Keyword COMPLETE = RT.keyword(null, "complete");
    static final Keyword SYNCING = RT.keyword(null, "syncing");

    @Override
    public Object invoke(Object deploy) {
        Object status = RT.get(deploy, STATUS);
        // {:status :complete :synced? nil} gives :syncing, {:status :complete :synced? true} gives
        // :complete, and {:status :failed :synced? false} stays :failed. A missing :synced? counts
        // as not synced.
        return COMPLETE.equals(status) && !RT.booleanCast(RT.get(deploy, SYNCED)) ? SYNCING : status;
    }
}
