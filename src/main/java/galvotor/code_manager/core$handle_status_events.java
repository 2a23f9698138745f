/*
 * Runs a single consumer thread that turns client status reports into shared state and deploy
 * updates. Everything it needs is read from context once, before the thread starts, so later
 * changes to the context map are not seen. Events are handled one at a time in queue order. For
 * each event both atoms are updated before update-deploy-status runs.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.concurrent.BlockingQueue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the client status event loop on a daemon thread and returns the thread. It takes events
 * {:client name :state state} from status-channel (a BlockingQueue) until it takes :stop or is
 * interrupted; for each it keeps the event in latest-sync-events (an atom of client to event),
 * the client's state in the :file-sync-clients atom when there is one, and records the client's
 * commits of the config's repo ids against the deploys they complete (update-deploy-status).
 * A failing event is logged and the loop goes on.
 */
public final class core$handle_status_events extends AFunction
{
    static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.core");
    static final Var ASSOC = RT.var("clojure.core", "assoc");
    static final Var REPO_IDS = RT.var("galvotor.code-manager.config", "get-repo-ids");
    static final Var PARSE = RT.var("galvotor.code-manager.core", "parse-client-state");
    static final Var UPDATE = RT.var("galvotor.code-manager.core", "update-deploy-status");
    static final Keyword STOP = RT.keyword(null, "stop");

    @Override
    public Object invoke(Object context) {
        BlockingQueue<?> channel = (BlockingQueue<?>) RT.get(context, RT.keyword(null, "status-channel"));
        Object events = RT.get(context, RT.keyword(null, "latest-sync-events"));
        Object clients = RT.get(context, RT.keyword(null, "file-sync-clients"));
        Object config = RT.get(context, RT.keyword(null, "config"));
        Thread t = new Thread(() -> {
            while (true) {
                Object event;
                try {
                    // take blocks until an event arrives. An interrupt ends the loop, so the
                    // thread can be stopped that way as well as with :stop.
                    event = channel.take();
                } catch (InterruptedException e) {
                    return;
                }
                // :stop is checked before any field is read, so it ends the loop without touching
                // the atoms.
                if (STOP.equals(event)) {
                    return;
                }
                try {
                    Object client = RT.get(event, RT.keyword(null, "client"));
                    // The whole event is stored just below under its client, so a later event from
                    // the same client replaces the earlier one.
                    Object state = RT.get(event, RT.keyword(null, "state"));
                    ((Atom) events).swap((IFn) ASSOC.getRawRoot(), client, event);
                    // The clients are updated only when the context holds an atom under that key;
                    // any other value is left alone.
                    if (clients instanceof Atom) {
                        ((Atom) clients).swap((IFn) ASSOC.getRawRoot(), client, state);
                    }
                    // The map holds one entry per configured repo id, each mapped to the commit
                    // the client reports for it, or nil.
                    IPersistentMap data = RT.map();
                    for (ISeq s = RT.seq(((IFn) REPO_IDS.getRawRoot()).invoke(config)); s != null; s = s.next()) {
                        data = data.assoc(s.first(), ((IFn) PARSE.getRawRoot()).invoke(state, s.first()));
                    }
                    ((IFn) UPDATE.getRawRoot()).invoke(context, client, data);
                } catch (Exception e) {
                    // Catching here keeps one bad event from ending the thread. The event is
                    // logged together with its stack trace.
                    LOG.error("Could not handle file-sync client status event {}", event, e);
                }
            }
        }, "code-manager-status-events");
        // The thread is a daemon, so it never keeps the JVM running at shutdown.
        t.setDaemon(true);
        t.start();
        return t;
    }
}
