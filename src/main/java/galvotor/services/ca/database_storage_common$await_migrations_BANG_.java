/*
 * Blocks the calling thread until every migration of a directory has been applied to a database,
 * asking the pool namespace for uncompleted migrations in a loop. The caller supplies the message
 * texts and the error kind through the messages map, so several services can share this loop. A
 * single deadline, fixed on entry, bounds the whole wait.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polls the pool stand-in's uncompleted-migrations for {@code migration-dir} on
 * {@code migration-db} until none is left, sleeping the poll interval capped at the time
 * remaining; logs {@code :waiting-msg} at INFO the first time it has to wait and throws
 * {@code :timeout-msg} with {@code :kind} {@code :timeout-kind} once {@code timeout-ms} has passed.
 * Returns nil.
 */
public final class database_storage_common$await_migrations_BANG_ extends AFunction {
    static final Logger LOG = LoggerFactory.getLogger("galvotor.services.ca.database-storage-common");
    static final Var UNCOMPLETED = RT.var("galvotor.jdbc-util.pool", "uncompleted-migrations");
    static final Var POLL_MS = RT.var("galvotor.services.ca.database-storage-common", "migration-wait-poll-interval-ms");
    static final Keyword TIMEOUT_KIND = RT.keyword(null, "timeout-kind");
    static final Keyword TIMEOUT_MSG = RT.keyword(null, "timeout-msg");
    static final Keyword WAITING_MSG = RT.keyword(null, "waiting-msg");

    @Override
    public Object invoke(Object migrationDb, Object migrationDir, Object timeoutMs, Object messages) {
        // The deadline is computed once. For example, timeoutMs 60000 at time T gives T+60000, and
        // every later poll is measured against that value.
        long deadline = System.currentTimeMillis() + RT.longCast(timeoutMs);
        boolean waited = false;
        while (true) {
            Object pending = ((IFn) UNCOMPLETED.getRawRoot()).invoke(migrationDb, migrationDir);
            // A nil or empty result ends the wait. This check runs before the deadline check, so a
            // final poll that finds nothing pending still succeeds even when the time is already
            // up.
            if (RT.seq(pending) == null) {
                return null;
            }
            long remaining = deadline - System.currentTimeMillis();
            if (remaining <= 0) {
                // The ex-data carries the migrations still pending and the configured timeout, so
                // the caller can report what was left.
                throw new ExceptionInfo(String.valueOf(RT.get(messages, TIMEOUT_MSG)),
                        RT.map(RT.keyword(null, "kind"), RT.get(messages, TIMEOUT_KIND),
                                RT.keyword(null, "pending-migrations"), pending,
                                RT.keyword(null, "timeout-ms"), timeoutMs));
            }
            // The waiting message is logged once per call, not on every poll.
            if (!waited) {
                LOG.info("{}", RT.get(messages, WAITING_MSG));
                waited = true;
            }
            try {
                // The sleep is capped at the time remaining. With a 5000 ms poll interval and 1200
                // ms left, it sleeps 1200 ms, polls once more, and then throws if anything is
                // still pending. The interval is read again on each pass.
                Thread.sleep(Math.min(RT.longCast(POLL_MS.getRawRoot()), remaining));
            } catch (InterruptedException e) {
                // Restores the interrupt flag and rethrows the InterruptedException unchecked, so
                // an interrupted wait ends instead of looping.
                Thread.currentThread().interrupt();
                throw Util.sneakyThrow(e);
            }
        }
    }
}
