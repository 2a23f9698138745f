/*
 * Lists the service methods that the file-sync-client protocol builders call: each builder casts
 * its first argument to this interface and forwards the remaining arguments, in order, to the
 * matching method.
 */
package galvotor.enterprise.services.protocols.file_sync_client;

/**
 * The interface behind the FileSyncClientService protocol of
 * galvotor.enterprise.services.protocols.file-sync-client: one method per arity of each protocol
 * method, named as Clojure munges it, without `this`. The protocol Vars' docs say what each does.
 */
public interface FileSyncClientService
{
   Object get_latest_commits_poll(Object repo_id);
   Object get_changed_files(Object repo_id, Object start_revision, Object end_revision);
   Object add_event_callback(Object callback);
   Object get_live_dir_commits(Object repo_id);
   /**
    * The builder for set-sync-function! calls this overload when it receives three arguments.
    */
   Object set_sync_function_BANG_(Object repo_ids, Object sync_fn);
   /**
    * The same builder calls this overload when it receives four arguments, the last one going in
    * as init_fn.
    */
   Object set_sync_function_BANG_(Object repo_ids, Object sync_fn, Object init_fn);
   Object sync_versioned_dirs_BANG_(Object repo_status);
   Object code_reachable_QMARK_(Object repo_id, Object submodule_id, Object commit);
   Object init_versioned_dirs_BANG_(Object repos_status);
   Object get_retained_versions(Object repo_id, Object submodule_id);
   /**
    * The builder for get-file-content calls this overload when it receives four arguments.
    */
   Object get_file_content(Object repo_id, Object path, Object revision);
   /**
    * The same builder calls this overload when it receives five arguments, the last one going in
    * as submodule_id.
    */
   Object get_file_content(Object repo_id, Object path, Object revision, Object submodule_id);
   Object sync_live_dir_BANG_(Object repo_status);
}
