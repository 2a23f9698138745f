/*
 * Folds three component states into one service state by a fixed precedence.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

/**
 * The service's state from its own, the file-sync storage's and the pool's: :error when any is
 * :error or the pool state is nil (the pool failed to build), else :starting when any is starting,
 * :running when code-manager and file sync run and the pool is :ready, and :unknown otherwise.
 */
public final class status$overall_state extends AFunction
{
    static final Keyword ERROR = RT.keyword(null, "error");
    static final Keyword STARTING = RT.keyword(null, "starting");
    static final Keyword RUNNING = RT.keyword(null, "running");
    static final Keyword READY = RT.keyword(null, "ready");
    static final Keyword UNKNOWN = RT.keyword(null, "unknown");

    @Override
    public Object invoke(Object cmState, Object fssState, Object dbState) {
        // This check runs first, so error wins over everything: for example :running, :starting
        // and :error give :error, not :starting.
        if (dbState == null || Util.equiv(cmState, ERROR) || Util.equiv(fssState, ERROR) || Util.equiv(dbState, ERROR)) {
            return ERROR;
        }
        if (Util.equiv(cmState, STARTING) || Util.equiv(fssState, STARTING) || Util.equiv(dbState, STARTING)) {
            return STARTING;
        }
        // All three must match exactly. :running, :running and :running give :unknown, because the
        // pool must report :ready rather than :running.
        if (Util.equiv(cmState, RUNNING) && Util.equiv(fssState, RUNNING) && Util.equiv(dbState, READY)) {
            return RUNNING;
        }
        return UNKNOWN;
    }
}
