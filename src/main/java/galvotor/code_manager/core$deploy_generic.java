/*
 * Runs one deploy through a fixed pipeline. inner-deploy runs the tool, and only when its result
 * has no :error do the later steps run, each merged into the result through update-result. The
 * store then gets the output, plus any deploy data and file-sync result, through record-result!,
 * before errors are added and the deploy is marked done. Hooks run only after a successful
 * environment deploy. A metrics timer spans the whole run and is stopped in finally on every path,
 * a rethrown interrupt included.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import com.codahale.metrics.Timer;

/**
 * Runs one claimed deploy (job) to its end: the deploy tool with flags (a :cachedir there is the
 * worker's), then the deploy data read back, a project's yaml, the code published to file-sync
 * storage (when the context's :services hold :file-sync-storage), the result recorded in the
 * store, and for an environment the post-environment hooks, whose failures are added as errors.
 * The deploy is marked done :complete, or :failed with its error added. An interrupted deploy only
 * gets its error added, not marked done, so the worker pool can hand it back to the queue; the
 * interrupt is rethrown. Returns the result map (:error nil on success, :hooks results).
 */
public final class core$deploy_generic extends AFunction
{
    static final Var INNER_DEPLOY = RT.var("galvotor.code-manager.core", "inner-deploy");
    static final Var UPDATE_RESULT = RT.var("galvotor.code-manager.core", "update-result");
    static final Var GET_DEPLOY_DATA = RT.var("galvotor.code-manager.core", "get-deploy-data");
    static final Var WRITE_PROJECT_YAML = RT.var("galvotor.code-manager.core", "write-project-yaml");
    static final Var HOOKS = RT.var("galvotor.code-manager.core", "run-environment-hooks");
    static final Var GET_TIMER = RT.var("galvotor.code-manager.status", "get-timer");
    static final Var PUBLISH = RT.var("galvotor.enterprise.file-sync-storage", "publish!");
    static final Var RECORD_RESULT = RT.var("galvotor.code-manager.deploy-store", "record-result!");
    static final Var ADD_ERROR = RT.var("galvotor.code-manager.deploy-store", "add-error!");
    static final Var MARK_DONE = RT.var("galvotor.code-manager.deploy-store", "mark-done!");
    static final Keyword ERROR = RT.keyword(null, "error");
    static final Keyword CORRECTED = RT.keyword(null, "corrected-name");
    static final Keyword DEPLOY_DATA = RT.keyword(null, "deploy-data");
    static final Keyword FILE_SYNC = RT.keyword(null, "file-sync");
    static final Keyword FAILED = RT.keyword(null, "failed");

    /**
     * Calls the var's current root function with varargs through applyTo, so each step is looked
     * up at the time of the call.
     */
    static Object call(Var v, Object... args) {
        return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
    }

    /**
     * Error maps identify the deploy by its corrected name under :details.
     */
    static IPersistentMap error(String kind, String msg, Object name) {
        return RT.map(RT.keyword(null, "kind"), kind, RT.keyword(null, "msg"), msg,
                RT.keyword(null, "details"), RT.map(CORRECTED, name));
    }

    @Override
    public Object invoke(Object context, Object job, Object flags) {
        Object deploys = RT.get(context, RT.keyword(null, "deploys"));
        Object config = RT.get(context, RT.keyword(null, "config"));
        Object id = RT.get(job, RT.keyword(null, "id"));
        Object name = RT.get(job, CORRECTED);
        boolean project = RT.keyword(null, "project").equals(RT.get(job, RT.keyword(null, "type")));
        Object cachedir = RT.get(flags, RT.keyword(null, "cachedir"));
        // A :cachedir flag overrides the config's value for this run only; the directories and
        // file-sync repo ids below are still read from the unmodified config.
        Object runtimeCfg = cachedir == null ? config : RT.assoc(config, RT.keyword(null, "cachedir"), cachedir);
        Timer.Context timer = (Timer.Context) call(GET_TIMER, RT.get(context, RT.keyword(null, "metrics")), RT.keyword(null, "deploy"));
        try {
            Object result = call(INNER_DEPLOY, job, runtimeCfg, flags);
            // Every later step depends on the tool having succeeded; a failed tool run skips the
            // deploy data, the project yaml and publishing.
            if (RT.get(result, ERROR) == null) {
                // Projects and environments are deployed into different directories, and that same
                // directory is both read for deploy data and published.
                Object entityDir = project ? RT.get(RT.get(config, RT.keyword(null, "projects")), RT.keyword(null, "projectsdir"))
                        : RT.get(RT.get(config, RT.keyword(null, "environments")), RT.keyword(null, "environmentdir"));
                result = call(UPDATE_RESULT, result, DEPLOY_DATA, call(GET_DEPLOY_DATA, entityDir, name));
                if (project) {
                    call(WRITE_PROJECT_YAML, config, RT.get(job, RT.keyword(null, "name")), RT.get(flags, RT.keyword(null, "ref")),
                            RT.get(flags, RT.keyword(null, "remote")));
                }
                Object storage = RT.get(RT.get(context, RT.keyword(null, "services")), RT.keyword(null, "file-sync-storage"));
                // The :error check is repeated because result was just replaced by the value
                // update-result returned.
                if (storage != null && RT.get(result, ERROR) == null) {
                    // Projects and environments publish to separate file-sync repo ids.
                    Object repoId = RT.get(RT.get(config, FILE_SYNC), RT.keyword(null, project ? "projects-repo-id" : "repo-id"));
                    Object published;
                    try {
                        published = call(PUBLISH, storage, repoId, entityDir, "code-manager deploy " + id + " of " + name);
                    } catch (Exception e) {
                        // A publish exception is caught and stored as an :error map under
                        // :file-sync, so recording and marking done below still run.
                        published = RT.map(ERROR, error("file-sync-error", "Could not publish " + name + " to file sync: " + e.getMessage(), name));
                    }
                    result = call(UPDATE_RESULT, result, FILE_SYNC, published);
                }
            }
            // The record always carries the tool's stdout as :deploy-output, and carries deploy
            // data and file sync only when they are present.
            IPersistentMap record = PersistentArrayMap.EMPTY;
            record = record.assoc(RT.keyword(null, "deploy-output"), RT.get(result, RT.keyword(null, "stdout")));
            for (Keyword k : new Keyword[] {DEPLOY_DATA, FILE_SYNC}) {
                if (RT.get(result, k) != null) {
                    record = record.assoc(k, RT.get(result, k));
                }
            }
            call(RECORD_RESULT, deploys, id, record);
            // The result is recorded before either outcome is handled, so a failed deploy keeps
            // its output too; the error is added before the :failed mark.
            if (RT.get(result, ERROR) != null) {
                call(ADD_ERROR, deploys, id, RT.get(result, ERROR));
                call(MARK_DONE, deploys, id, FAILED);
                return result;
            }
            if (!project) {
                // The hooks see the job merged with the record and marked :complete, even though
                // the store is only marked complete after they run.
                Object done = ((IPersistentMap) ((IPersistentMap) job).cons(record)).assoc(RT.keyword(null, "status"), RT.keyword(null, "complete"));
                Object hooks = call(HOOKS, done, runtimeCfg);
                for (ISeq s = RT.seq(hooks); s != null; s = s.next()) {
                    // A failing hook adds an error but does not make the deploy :failed; the
                    // deploy still ends :complete.
                    if (RT.get(s.first(), ERROR) != null) {
                        call(ADD_ERROR, deploys, id, error("hook-failure", String.valueOf(RT.get(s.first(), ERROR)), name));
                    }
                }
                result = RT.assoc(result, RT.keyword(null, "hooks"), hooks);
            }
            call(MARK_DONE, deploys, id, RT.keyword(null, "complete"));
            return result;
        } catch (Exception e) {
            // The deploy counts as interrupted when it threw InterruptedException or when the
            // thread's interrupt flag is set, whatever the exception type.
            boolean interrupted = e instanceof InterruptedException || Thread.currentThread().isInterrupted();
            IPersistentMap err = error(interrupted ? "interrupted" : "deploy-failure",
                    (interrupted ? "Deploy of " + name + " was interrupted" : "Deploy of " + name + " failed") + ": " + e, name);
            call(ADD_ERROR, deploys, id, err);
            if (interrupted) {
                // sneakyThrow rethrows the exception unchanged without declaring it, which also
                // skips mark-done! for this deploy.
                throw Util.sneakyThrow(e);
            }
            call(MARK_DONE, deploys, id, FAILED);
            return RT.map(ERROR, err);
        } finally {
            if (timer != null) {
                timer.stop();
            }
        }
    }
}
