/*
 * Loading this class sets up a Clojure namespace and defines in it the protocol var
 * FileSyncClientService with eleven methods, each carrying its own docstring and arglists. The
 * static block first fills every constant field through __init0, then gives this thread its own
 * bindings for the current namespace and loader, runs load, and pops those bindings in a finally
 * block. load switches into the namespace, sets the protocol var's :doc to nil, checks the method
 * symbols with assert-same-protocol, and merges a protocol map into the var root. It interns one
 * var per method, with metadata pointing back at the protocol, and then resets method dispatch.
 * __init0 must finish before load, because load reads nothing but the fields it sets.
 */
package galvotor.enterprise.services.protocols;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Every member is static and nothing here creates an instance. The JVM runs the static block once
 * per class loader, so within one loader the namespace is set up once, unless load is called again
 * directly.
 */
public class file_sync_client__init {
   /**
    * Holds the clojure.core/in-ns var. load calls its root first with const__1, which switches the
    * current namespace for this thread. That step must come first: the later intern calls read the
    * current namespace through const__34, and only this switch puts the method vars in the
    * protocol's namespace rather than the caller's.
    */
   public static Var const__0;
   /**
    * Holds the hyphenated namespace symbol. It is both the in-ns argument and the left side of the
    * equality test against const__2. It must name the same namespace as the string used for
    * const__5, or the protocol var and its method vars would end up in different namespaces.
    */
   public static AFn const__1;
   /**
    * Holds the symbol for clojure.core, read only by that equality test. Since the two symbols
    * differ, the transactional step in load runs for this namespace.
    */
   public static AFn const__2;
   /**
    * Holds the protocol's Java interface as a Class object. __init0 resolves it by name, so
    * initialization fails there, before load runs, if the class cannot be found. The same Class is
    * stored again under :on-interface in const__15.
    */
   public static Object const__3;
   /**
    * Holds the clojure.core/alter-meta! var. load calls its root once, with the protocol var, the
    * assoc function, :doc and null, so the var's :doc metadata ends up nil while its other
    * metadata keys stay as they were.
    */
   public static Var const__4;
   /**
    * Holds the protocol var itself. It is the target of alter-meta!, assert-same-protocol and
    * alter-var-root, and the :var entry of the protocol map. It is also the :protocol value merged
    * into every method var's metadata. Its root, read after the merge, is what -reset-methods
    * receives.
    */
   public static Var const__5;
   /**
    * Holds the clojure.core/assoc var, used in two ways. Its root is handed to alter-meta! as the
    * update function. It is also invoked directly to build the protocol map, starting from
    * const__15 and adding :sigs, :var, :method-map and :method-builders in one call.
    */
   public static Var const__6;
   /**
    * Holds the :doc keyword, the only metadata key load writes on the protocol var itself.
    */
   public static Keyword const__7;
   /**
    * Holds the clojure.core/assert-same-protocol var. Unlike the other vars here, it is invoked as
    * a Var rather than through getRawRoot; a Var dereferences its current value at call time. It
    * receives the protocol var and the method-symbol list const__9.
    */
   public static Var const__8;
   /**
    * Holds the eleven method-name symbols, in a fixed order, each with :doc and :arglists
    * metadata. The list only feeds assert-same-protocol. The protocol map takes its signatures
    * from const__17, and the method vars from the name and signature pairs further down. A change
    * to one method's docstring or arglists therefore has to be made in all three places to stay
    * consistent.
    */
   public static ISeq const__9;
   /**
    * Holds the clojure.core/alter-var-root var. load applies it to the protocol var with merge, so
    * the new map is merged into the existing root instead of replacing it. New keys win, and keys
    * the new map lacks, such as :impls, keep whatever value the root already had.
    */
   public static Var const__10;
   /**
    * Holds the clojure.core/merge var, used in two ways. Its root is the update function handed to
    * alter-var-root. It is also invoked once per method to combine that method's signature map
    * with a one-entry map of :protocol to the protocol var; the result becomes the method var's
    * metadata.
    */
   public static Var const__11;
   /**
    * Holds the starting protocol map. :on is the interface name as a symbol with underscores and
    * :on-interface is the Class itself. assoc layers the four remaining keys on top of these two.
    */
   public static AFn const__15;
   /**
    * Holds the :sigs keyword; its value in the protocol map is const__17.
    */
   public static Keyword const__16;
   /**
    * Holds the signature map, keyed by method keyword. Each value holds :tag nil, :name (the
    * method symbol with its own :doc and :arglists metadata), :arglists and :doc, so every
    * docstring appears twice per entry. Arglists are vectors that begin with this.
    * set-sync-function! and get-file-content each have two arities, and the other nine methods
    * one.
    */
   public static AFn const__17;
   /**
    * Holds the :var keyword; its value in the protocol map is the protocol var const__5.
    */
   public static Keyword const__18;
   /**
    * Holds the :method-map keyword; its value in the protocol map is const__31.
    */
   public static Keyword const__19;
   /**
    * Holds the method map, which maps each of the eleven method keywords to the very same keyword,
    * so no method is renamed between the map and the interface.
    */
   public static AFn const__31;
   /**
    * Holds the :method-builders keyword. Its value is the map built inline in load, which pairs
    * each interned method var with the function object constructed right after it, one entry per
    * method and eleven in all.
    */
   public static Keyword const__32;
   /**
    * Holds the clojure.core/intern var. Each call gets only a namespace and a symbol, so it finds
    * or creates the var without giving it a root value. It copies the symbol's metadata onto the
    * var and returns the var, which then becomes a key of the builders map.
    */
   public static Var const__33;
   /**
    * Holds the var for the current namespace. load reads it with get(), which returns the
    * thread-bound value rather than the root. That value is therefore the namespace in-ns
    * installed at the start of load, so for example the code-reachable? var lands in
    * galvotor.enterprise.services.protocols.file-sync-client.
    */
   public static Var const__34;
   /**
    * Holds the clojure.core/with-meta var. For each method it replaces the name symbol's metadata
    * with the merged signature map. Because intern copies that metadata onto the var, each method
    * var ends with :tag, :name, :arglists, :doc and :protocol.
    */
   public static Var const__35;
   /**
    * Holds the name symbol for get-latest-commits-poll. Its own metadata is discarded by with-meta
    * before interning, so only its name matters there.
    */
   public static AFn const__36;
   /**
    * Holds the signature entry for get-latest-commits-poll, the same shape as its value in
    * const__17. Merging in :protocol gives that var metadata such as {:tag nil, :name
    * get-latest-commits-poll, :arglists ([this repo-id]), :doc ..., :protocol the protocol var}.
    */
   public static AFn const__37;
   /**
    * Holds the :protocol keyword. Each method's one-entry map is built from it with mapUniqueKeys,
    * which assumes distinct keys, and a single key is trivially distinct.
    */
   public static Keyword const__38;
   /**
    * Holds the name and signature pair for get-changed-files, used in load as the second intern
    * and builder entry. The signature takes four arguments counting this.
    */
   public static AFn const__39;
   public static AFn const__40;
   /**
    * Holds the name and signature pair for add-event-callback, used in load as the third intern
    * and builder entry, with a single arity of this and callback.
    */
   public static AFn const__41;
   public static AFn const__42;
   /**
    * Holds the name and signature pair for get-live-dir-commits, used as the fourth intern and
    * builder entry, with a single arity of this and repo-id.
    */
   public static AFn const__43;
   public static AFn const__44;
   /**
    * Holds the name and signature pair for set-sync-function!, used as the fifth intern and
    * builder entry. It is one of the two methods with two arities: three arguments, or four with
    * init-fn.
    */
   public static AFn const__45;
   public static AFn const__46;
   /**
    * Holds the name and signature pair for sync-versioned-dirs!, used as the sixth intern and
    * builder entry, with a single arity of this and repo-status.
    */
   public static AFn const__47;
   public static AFn const__48;
   /**
    * Holds the name and signature pair for code-reachable?, used as the seventh intern and builder
    * entry, with four arguments counting this.
    */
   public static AFn const__49;
   public static AFn const__50;
   /**
    * Holds the name and signature pair for init-versioned-dirs!, used as the eighth intern and
    * builder entry. Its second argument is named repos-status, while sync-versioned-dirs! and
    * sync-live-dir! use repo-status.
    */
   public static AFn const__51;
   public static AFn const__52;
   /**
    * Holds the name and signature pair for get-retained-versions, used as the ninth intern and
    * builder entry, with three arguments counting this.
    */
   public static AFn const__53;
   public static AFn const__54;
   /**
    * Holds the name and signature pair for get-file-content, used as the tenth intern and builder
    * entry. It has two arities, four or five arguments, the longer one adding submodule-id.
    */
   public static AFn const__55;
   public static AFn const__56;
   /**
    * Holds the name and signature pair for sync-live-dir!, used as the eleventh and last intern
    * and builder entry, with a single arity of this and repo-status.
    */
   public static AFn const__57;
   public static AFn const__58;
   /**
    * Holds the clojure.core/-reset-methods var. load calls it last, with the protocol var's root
    * read after the merge, so it sees the :method-builders map just installed.
    */
   public static Var const__59;
   public static AFn const__60;

   static {
      // Fills the fields before anything reads them. load takes every var, keyword and map it uses
      // from these fields, so running load first would hit null fields.
      __init0();
      // Pushes thread bindings for the current namespace and the compiler's loader, using this
      // class's own class loader. The binding is what lets in-ns inside load change the current
      // namespace: a Var's value can only be set where it is thread-bound.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.enterprise.services.protocols.file_sync_client__init").getClassLoader());
      try {
         // Runs inside those bindings, so the namespace switch made by load is seen only by this
         // thread and only until the bindings are popped.
         load();
      } finally {
         // Pops the bindings even when load throws, so the caller's namespace binding is restored.
         // The exception still propagates, and the JVM reports it as a failure to initialize this
         // class.
         Var.popThreadBindings();
      }
   }

   /**
    * Performs the namespace and protocol setup in order: switch namespace, run setup functions,
    * configure the protocol var, intern the method vars, reset dispatch. It is public and static,
    * so a second call reruns every step against vars that already exist. Calling it without the
    * bindings from the static block would make in-ns fail.
    */
   public static void load() {
      // Catches every Throwable and passes it to rethrow$. Checked exceptions from the calls below
      // can thus leave a method that declares none, unwrapped and unchanged.
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)new file_sync_client$loading__6814__auto____45913()).invoke();
         // The two symbols compare by namespace and name. const__1 names the protocol namespace
         // and const__2 names clojure.core, so the test is true here and the transactional step
         // runs.
         if (!((Symbol)const__1).equals(const__2)) {
            // Runs the callable inside a ref transaction. LockingTransaction may run it more than
            // once if it conflicts with another transaction, and any ref changes it makes commit
            // together.
            LockingTransaction.runInTransaction((Callable)new file_sync_client$fn__45915());
         }
         ((IFn)new file_sync_client$fn__45939()).invoke();
         // The protocol var is configured from here on, in a fixed order: its :doc metadata,
         // assert-same-protocol, the merge of the protocol map, then -reset-methods. The reset
         // must come after the merge, because it reads the var root the merge produces.
         Object const__3 = file_sync_client__init.const__3;
         ((IFn)const__4.getRawRoot()).invoke(const__5, const__6.getRawRoot(), const__7, null);
         ((IFn)const__8).invoke(const__5, const__9);
         // registers the protocol map with its signatures and method builders
         ((IFn)const__10.getRawRoot()).invoke(const__5, const__11.getRawRoot(),
               ((IFn)const__6.getRawRoot()).invoke(const__15, const__16, const__17, const__18, const__5, const__19, const__31, const__32,
               RT.map(
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__36, ((IFn)const__11.getRawRoot()).invoke(const__37, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__45942(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__39, ((IFn)const__11.getRawRoot()).invoke(const__40, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__45955(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__41, ((IFn)const__11.getRawRoot()).invoke(const__42, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__45972(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__43, ((IFn)const__11.getRawRoot()).invoke(const__44, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__45985(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__45, ((IFn)const__11.getRawRoot()).invoke(const__46, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__45998(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__47, ((IFn)const__11.getRawRoot()).invoke(const__48, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__46023(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__49, ((IFn)const__11.getRawRoot()).invoke(const__50, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__46036(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__51, ((IFn)const__11.getRawRoot()).invoke(const__52, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__46053(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__53, ((IFn)const__11.getRawRoot()).invoke(const__54, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__46066(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__55, ((IFn)const__11.getRawRoot()).invoke(const__56, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__46081(),
               ((IFn)const__33.getRawRoot()).invoke(const__34.get(), ((IFn)const__35.getRawRoot()).invoke(const__57, ((IFn)const__11.getRawRoot()).invoke(const__58, RT.mapUniqueKeys(const__38, const__5)))),
               new file_sync_client$fn__46110())));
         ((IFn)const__59.getRawRoot()).invoke(const__5.getRawRoot());
         AFn const__60 = file_sync_client__init.const__60;
      } catch (Throwable undeclared$) {
         // rethrow$ throws in every case, so it never returns a value. The throw keyword is there
         // only so that Java's flow rules see the catch block end.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Builds every constant once. RT.var finds or creates a var by namespace and name, and
    * RT.keyword interns keywords, so the same keyword written in several maps is one shared
    * object.
    */
   public static void __init0() {
      // Looks up in-ns in clojure.core; this var is the first one load invokes.
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      // Interns the namespace symbol with no namespace part of its own; its hyphens differ from
      // the underscores in the package and class names.
      const__1 = (AFn)Symbol.intern(null, "galvotor.enterprise.services.protocols.file-sync-client");
      // Interns the clojure.core symbol that is compared against const__1 in load.
      const__2 = (AFn)Symbol.intern(null, "clojure.core");
      // Resolves the interface by its dotted name with underscores. If it cannot be found,
      // initialization stops here, before load runs.
      const__3 = RT.classForName("galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService");
      // Looks up alter-meta!, used once in load on the protocol var.
      const__4 = (Var)RT.var("clojure.core", "alter-meta!");
      // Creates the protocol var in the hyphenated namespace if it does not exist yet, so the var
      // object exists before load starts using it.
      const__5 = (Var)RT.var("galvotor.enterprise.services.protocols.file-sync-client", "FileSyncClientService");
      // Looks up assoc, whose root serves both as the metadata update function and as the protocol
      // map builder.
      const__6 = (Var)RT.var("clojure.core", "assoc");
      // Interns :doc, the key whose value load sets to null on the protocol var.
      const__7 = (Keyword)RT.keyword(null, "doc");
      // Looks up assert-same-protocol, which load invokes through the Var rather than its root.
      const__8 = (Var)RT.var("clojure.core", "assert-same-protocol");
      // Builds the eleven method symbols into a list in the order written, since
      // PersistentList.create keeps the order of the Java list it is given. Each arglist is a
      // Tuple, that is a vector, so get-latest-commits-poll gets ([this repo-id]).
      const__9 = (ISeq)PersistentList.create(Arrays.asList(
            ((IObj)Symbol.intern(null, "get-latest-commits-poll")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, returns the client's most recently cached poll of the\n    storage service's /latest-commits endpoint for that repo, as a map\n    containing :timestamp (the time of the poll) merged with the poll result\n    (:commit and :submodules on success, or :error on failure). Returns nil\n    if the client has not yet polled, if repo-id is not configured, or if\n    repo-id was not present in the poll response. Throws\n    IllegalArgumentException if repo-id is nil.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))))),
            ((IObj)Symbol.intern(null, "set-sync-function!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Registers a callback function for the repos with the provided set of\n    repo-ids, which will be called when the client's clones of one or more\n    of the registered repos are fetched and have new commits. The callback\n    should sync content from the staging to the live dir as appropriate.\n    The callback is passed two arguments, a map containing the status for\n    each repo for which the callback is registered, and a boolean, whether\n    or not to sync forcefully. This latter arg is currently always enabled,\n    and will be removed in the future (see CODEMGMT-1432).\n\n    Optionally also registers an init function that will be called before\n    the periodic sync function is started. This function takes one argument,\n    the same repo state as above. Note that the init function will never run\n    if periodic sync is disabled (poll interval is 0).",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn"), Symbol.intern(null, "init-fn")))))),
            ((IObj)Symbol.intern(null, "add-event-callback")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Registers a callback cb to be called when the client enters various\n    lifecycle events. Function cb will be passed the current event, the status\n    of the client and the repos in question as parameters, eg\n    (callback client-status event repos-statuses). However, the repo\n    configuration may be an empty map.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "callback")))))),
            ((IObj)Symbol.intern(null, "sync-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a map of a repo's id to its status, syncs the contents of that repo\n    into the configured versioned directories.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))))),
            ((IObj)Symbol.intern(null, "get-changed-files")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, a start-revision and end-revision, returns a\n    map of the changed files between those two revisions for the repo-id repo\n    that satisfies the Diff schema. This map of changed files will not include\n    files changed in submodules within repo-id.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "start-revision"), Symbol.intern(null, "end-revision")))))),
            ((IObj)Symbol.intern(null, "get-retained-versions")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id and a submodule-id, returns every versioned directory\n    currently retained on disk for that submodule, as a seq of maps each\n    containing :commit (the sha, or - under use-external-sha - the external\n    signature from .r10k-deploy.json, the versioned dir is named for) and\n    :superseded-at (nil if the version is still active, or the timestamp it\n    was superseded at). Results are sorted by :commit (lexicographically, not\n    creation or supersession order). Only meaningful for repos configured\n    with versioned-dirs: true - for a repo that has never had versioned-dirs\n    enabled, this simply returns an empty seq, since no versioned directories\n    were ever created for it; note this does not consult the current config,\n    so a repo where versioned-dirs was later disabled may still report\n    stale, previously-created entries. Returns an empty seq if repo-id is not\n    configured, or if no versions are retained for the given\n    repo-id/submodule-id.\n    Unlike code-reachable?, submodule-id is required here (not nil-able) -\n    versioned retention is tracked per submodule, not for the parent repo as\n    a whole; throws IllegalArgumentException if repo-id or submodule-id is\n    nil, or if submodule-id is not a keyword whose name is a single, safe\n    path segment (e.g. contains a path separator or is a `.`/`..` traversal\n    segment).\n    Note: under use-external-sha, a returned :commit may be a non-sha external\n    signature - passing it to code-reachable? will throw IllegalArgumentException\n    there, since that fn requires commit to be a valid hex sha. The two are not\n    designed to be chained for such repos.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id")))))),
            ((IObj)Symbol.intern(null, "code-reachable?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, a submodule-id (may be nil to refer to the parent\n    repo), and a commit sha, returns whether commit is reachable (an\n    ancestor of the current HEAD) in the client's local bare repo for that\n    repo-id/submodule-id. Returns false if repo-id is not configured, the\n    bare repo does not exist yet, has no commits, or if the (valid) commit\n    sha cannot be resolved. commit itself must be non-nil and match a full\n    or abbreviated hex sha (not a ref name or other JGit revision\n    expression) - throws IllegalArgumentException if repo-id or commit is\n    nil, if commit is not a valid hex sha, or if submodule-id is non-nil but\n    not a keyword whose name is a single, safe path segment.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"), Symbol.intern(null, "commit")))))),
            ((IObj)Symbol.intern(null, "get-live-dir-commits")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo id, returns the current commits for the parent repo, and for any\n    submodules if present.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))))),
            ((IObj)Symbol.intern(null, "get-file-content")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, a relative path to a file, a revision, and an optional submodule-id,\n    returns the contents of the specified file at the specified revision from the specified\n    submodule if submodule-id is present, or from the parent repo if it is absent.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision"), Symbol.intern(null, "submodule-id")))))),
            ((IObj)Symbol.intern(null, "init-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a map of a repo's id to its status, initializes the repo and\n   performs any necessary validation and corrective actions on the versioned\n   directories.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repos-status")))))),
            ((IObj)Symbol.intern(null, "sync-live-dir!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo status, syncs the contents of the repo managed\n    by the client service into the configured live directory.  Calling this\n    function is usually only necessary when using a custom 'sync function'\n    (see set-sync-function!); otherwise, the live code directory is sync'ed\n    automatically after new commits are fetched from the storage service.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status"))))))));
      // Looks up alter-var-root, through which the protocol map is merged into the var root.
      const__10 = (Var)RT.var("clojure.core", "alter-var-root");
      // Looks up merge, used both by alter-var-root and to add :protocol to each method's
      // signature map.
      const__11 = (Var)RT.var("clojure.core", "merge");
      // The :on symbol and the class name string must both follow the package with underscores. A
      // rename of the package has to change this string, the one in const__3 and the hyphenated
      // namespace strings together.
      const__15 = (AFn)RT.map(RT.keyword(null, "on"), Symbol.intern(null, "galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService"), RT.keyword(null, "on-interface"), RT.classForName("galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService"));
      // Interns :sigs, the key under which const__17 is stored in the protocol map.
      const__16 = (Keyword)RT.keyword(null, "sigs");
      // RT.map receives 22 arguments here and forms eleven key and value pairs, one per method
      // keyword. The order of the pairs does not matter for lookups by key.
      const__17 = (AFn)RT.map(
            RT.keyword(null, "get-latest-commits-poll"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "get-latest-commits-poll")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo-id, returns the client's most recently cached poll of the\n    storage service's /latest-commits endpoint for that repo, as a map\n    containing :timestamp (the time of the poll) merged with the poll result\n    (:commit and :submodules on success, or :error on failure). Returns nil\n    if the client has not yet polled, if repo-id is not configured, or if\n    repo-id was not present in the poll response. Throws\n    IllegalArgumentException if repo-id is nil.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))),
                  RT.keyword(null, "doc"),
                  "Given a repo-id, returns the client's most recently cached poll of the\n    storage service's /latest-commits endpoint for that repo, as a map\n    containing :timestamp (the time of the poll) merged with the poll result\n    (:commit and :submodules on success, or :error on failure). Returns nil\n    if the client has not yet polled, if repo-id is not configured, or if\n    repo-id was not present in the poll response. Throws\n    IllegalArgumentException if repo-id is nil."),
            RT.keyword(null, "set-sync-function!"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "set-sync-function!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Registers a callback function for the repos with the provided set of\n    repo-ids, which will be called when the client's clones of one or more\n    of the registered repos are fetched and have new commits. The callback\n    should sync content from the staging to the live dir as appropriate.\n    The callback is passed two arguments, a map containing the status for\n    each repo for which the callback is registered, and a boolean, whether\n    or not to sync forcefully. This latter arg is currently always enabled,\n    and will be removed in the future (see CODEMGMT-1432).\n\n    Optionally also registers an init function that will be called before\n    the periodic sync function is started. This function takes one argument,\n    the same repo state as above. Note that the init function will never run\n    if periodic sync is disabled (poll interval is 0).",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn")),
                              Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn"), Symbol.intern(null, "init-fn")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn"), Symbol.intern(null, "init-fn")))),
                  RT.keyword(null, "doc"),
                  "Registers a callback function for the repos with the provided set of\n    repo-ids, which will be called when the client's clones of one or more\n    of the registered repos are fetched and have new commits. The callback\n    should sync content from the staging to the live dir as appropriate.\n    The callback is passed two arguments, a map containing the status for\n    each repo for which the callback is registered, and a boolean, whether\n    or not to sync forcefully. This latter arg is currently always enabled,\n    and will be removed in the future (see CODEMGMT-1432).\n\n    Optionally also registers an init function that will be called before\n    the periodic sync function is started. This function takes one argument,\n    the same repo state as above. Note that the init function will never run\n    if periodic sync is disabled (poll interval is 0)."),
            RT.keyword(null, "add-event-callback"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "add-event-callback")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Registers a callback cb to be called when the client enters various\n    lifecycle events. Function cb will be passed the current event, the status\n    of the client and the repos in question as parameters, eg\n    (callback client-status event repos-statuses). However, the repo\n    configuration may be an empty map.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "callback")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "callback")))),
                  RT.keyword(null, "doc"),
                  "Registers a callback cb to be called when the client enters various\n    lifecycle events. Function cb will be passed the current event, the status\n    of the client and the repos in question as parameters, eg\n    (callback client-status event repos-statuses). However, the repo\n    configuration may be an empty map."),
            RT.keyword(null, "sync-versioned-dirs!"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "sync-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a map of a repo's id to its status, syncs the contents of that repo\n    into the configured versioned directories.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))),
                  RT.keyword(null, "doc"),
                  "Given a map of a repo's id to its status, syncs the contents of that repo\n    into the configured versioned directories."),
            RT.keyword(null, "get-changed-files"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "get-changed-files")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo-id, a start-revision and end-revision, returns a\n    map of the changed files between those two revisions for the repo-id repo\n    that satisfies the Diff schema. This map of changed files will not include\n    files changed in submodules within repo-id.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "start-revision"), Symbol.intern(null, "end-revision")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "start-revision"), Symbol.intern(null, "end-revision")))),
                  RT.keyword(null, "doc"),
                  "Given a repo-id, a start-revision and end-revision, returns a\n    map of the changed files between those two revisions for the repo-id repo\n    that satisfies the Diff schema. This map of changed files will not include\n    files changed in submodules within repo-id."),
            RT.keyword(null, "get-retained-versions"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "get-retained-versions")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo-id and a submodule-id, returns every versioned directory\n    currently retained on disk for that submodule, as a seq of maps each\n    containing :commit (the sha, or - under use-external-sha - the external\n    signature from .r10k-deploy.json, the versioned dir is named for) and\n    :superseded-at (nil if the version is still active, or the timestamp it\n    was superseded at). Results are sorted by :commit (lexicographically, not\n    creation or supersession order). Only meaningful for repos configured\n    with versioned-dirs: true - for a repo that has never had versioned-dirs\n    enabled, this simply returns an empty seq, since no versioned directories\n    were ever created for it; note this does not consult the current config,\n    so a repo where versioned-dirs was later disabled may still report\n    stale, previously-created entries. Returns an empty seq if repo-id is not\n    configured, or if no versions are retained for the given\n    repo-id/submodule-id.\n    Unlike code-reachable?, submodule-id is required here (not nil-able) -\n    versioned retention is tracked per submodule, not for the parent repo as\n    a whole; throws IllegalArgumentException if repo-id or submodule-id is\n    nil, or if submodule-id is not a keyword whose name is a single, safe\n    path segment (e.g. contains a path separator or is a `.`/`..` traversal\n    segment).\n    Note: under use-external-sha, a returned :commit may be a non-sha external\n    signature - passing it to code-reachable? will throw IllegalArgumentException\n    there, since that fn requires commit to be a valid hex sha. The two are not\n    designed to be chained for such repos.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id")))),
                  RT.keyword(null, "doc"),
                  "Given a repo-id and a submodule-id, returns every versioned directory\n    currently retained on disk for that submodule, as a seq of maps each\n    containing :commit (the sha, or - under use-external-sha - the external\n    signature from .r10k-deploy.json, the versioned dir is named for) and\n    :superseded-at (nil if the version is still active, or the timestamp it\n    was superseded at). Results are sorted by :commit (lexicographically, not\n    creation or supersession order). Only meaningful for repos configured\n    with versioned-dirs: true - for a repo that has never had versioned-dirs\n    enabled, this simply returns an empty seq, since no versioned directories\n    were ever created for it; note this does not consult the current config,\n    so a repo where versioned-dirs was later disabled may still report\n    stale, previously-created entries. Returns an empty seq if repo-id is not\n    configured, or if no versions are retained for the given\n    repo-id/submodule-id.\n    Unlike code-reachable?, submodule-id is required here (not nil-able) -\n    versioned retention is tracked per submodule, not for the parent repo as\n    a whole; throws IllegalArgumentException if repo-id or submodule-id is\n    nil, or if submodule-id is not a keyword whose name is a single, safe\n    path segment (e.g. contains a path separator or is a `.`/`..` traversal\n    segment).\n    Note: under use-external-sha, a returned :commit may be a non-sha external\n    signature - passing it to code-reachable? will throw IllegalArgumentException\n    there, since that fn requires commit to be a valid hex sha. The two are not\n    designed to be chained for such repos."),
            RT.keyword(null, "code-reachable?"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "code-reachable?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo-id, a submodule-id (may be nil to refer to the parent\n    repo), and a commit sha, returns whether commit is reachable (an\n    ancestor of the current HEAD) in the client's local bare repo for that\n    repo-id/submodule-id. Returns false if repo-id is not configured, the\n    bare repo does not exist yet, has no commits, or if the (valid) commit\n    sha cannot be resolved. commit itself must be non-nil and match a full\n    or abbreviated hex sha (not a ref name or other JGit revision\n    expression) - throws IllegalArgumentException if repo-id or commit is\n    nil, if commit is not a valid hex sha, or if submodule-id is non-nil but\n    not a keyword whose name is a single, safe path segment.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"), Symbol.intern(null, "commit")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"), Symbol.intern(null, "commit")))),
                  RT.keyword(null, "doc"),
                  "Given a repo-id, a submodule-id (may be nil to refer to the parent\n    repo), and a commit sha, returns whether commit is reachable (an\n    ancestor of the current HEAD) in the client's local bare repo for that\n    repo-id/submodule-id. Returns false if repo-id is not configured, the\n    bare repo does not exist yet, has no commits, or if the (valid) commit\n    sha cannot be resolved. commit itself must be non-nil and match a full\n    or abbreviated hex sha (not a ref name or other JGit revision\n    expression) - throws IllegalArgumentException if repo-id or commit is\n    nil, if commit is not a valid hex sha, or if submodule-id is non-nil but\n    not a keyword whose name is a single, safe path segment."),
            RT.keyword(null, "get-live-dir-commits"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "get-live-dir-commits")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo id, returns the current commits for the parent repo, and for any\n    submodules if present.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))),
                  RT.keyword(null, "doc"),
                  "Given a repo id, returns the current commits for the parent repo, and for any\n    submodules if present."),
            RT.keyword(null, "get-file-content"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "get-file-content")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo-id, a relative path to a file, a revision, and an optional submodule-id,\n    returns the contents of the specified file at the specified revision from the specified\n    submodule if submodule-id is present, or from the parent repo if it is absent.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision")),
                              Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision"), Symbol.intern(null, "submodule-id")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision"), Symbol.intern(null, "submodule-id")))),
                  RT.keyword(null, "doc"),
                  "Given a repo-id, a relative path to a file, a revision, and an optional submodule-id,\n    returns the contents of the specified file at the specified revision from the specified\n    submodule if submodule-id is present, or from the parent repo if it is absent."),
            RT.keyword(null, "init-versioned-dirs!"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "init-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a map of a repo's id to its status, initializes the repo and\n   performs any necessary validation and corrective actions on the versioned\n   directories.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repos-status")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repos-status")))),
                  RT.keyword(null, "doc"),
                  "Given a map of a repo's id to its status, initializes the repo and\n   performs any necessary validation and corrective actions on the versioned\n   directories."),
            RT.keyword(null, "sync-live-dir!"),
            RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
                  ((IObj)Symbol.intern(null, "sync-live-dir!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                        "Given a repo status, syncs the contents of the repo managed\n    by the client service into the configured live directory.  Calling this\n    function is usually only necessary when using a custom 'sync function'\n    (see set-sync-function!); otherwise, the live code directory is sync'ed\n    automatically after new commits are fetched from the storage service.",
                        RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))))),
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))),
                  RT.keyword(null, "doc"),
                  "Given a repo status, syncs the contents of the repo managed\n    by the client service into the configured live directory.  Calling this\n    function is usually only necessary when using a custom 'sync function'\n    (see set-sync-function!); otherwise, the live code directory is sync'ed\n    automatically after new commits are fetched from the storage service."));
      // Interns :var, under which the protocol var is stored in its own root map.
      const__18 = (Keyword)RT.keyword(null, "var");
      // Interns :method-map, the key for const__31 in the protocol map.
      const__19 = (Keyword)RT.keyword(null, "method-map");
      // Forms eleven pairs from 22 arguments, each keyword paired with itself; for example
      // :code-reachable? maps to :code-reachable?.
      const__31 = (AFn)RT.map(RT.keyword(null, "get-latest-commits-poll"), RT.keyword(null, "get-latest-commits-poll"), RT.keyword(null, "set-sync-function!"), RT.keyword(null, "set-sync-function!"), RT.keyword(null, "add-event-callback"), RT.keyword(null, "add-event-callback"), RT.keyword(null, "sync-versioned-dirs!"), RT.keyword(null, "sync-versioned-dirs!"), RT.keyword(null, "get-changed-files"), RT.keyword(null, "get-changed-files"), RT.keyword(null, "get-retained-versions"), RT.keyword(null, "get-retained-versions"), RT.keyword(null, "code-reachable?"), RT.keyword(null, "code-reachable?"), RT.keyword(null, "get-live-dir-commits"), RT.keyword(null, "get-live-dir-commits"), RT.keyword(null, "get-file-content"), RT.keyword(null, "get-file-content"), RT.keyword(null, "init-versioned-dirs!"), RT.keyword(null, "init-versioned-dirs!"), RT.keyword(null, "sync-live-dir!"), RT.keyword(null, "sync-live-dir!"));
      // Interns :method-builders, the key for the var and builder map built inline in load.
      const__32 = (Keyword)RT.keyword(null, "method-builders");
      // Looks up intern, called once per method in load with just the namespace and the renamed
      // symbol.
      const__33 = (Var)RT.var("clojure.core", "intern");
      // Looks up the current-namespace var; load reads its thread-bound value after in-ns has run.
      const__34 = (Var)RT.var("clojure.core", "*ns*");
      // Looks up with-meta, which swaps each name symbol's metadata for the merged signature map
      // before interning.
      const__35 = (Var)RT.var("clojure.core", "with-meta");
      // The name symbol for get-latest-commits-poll, with the same metadata as its entry in
      // const__9. with-meta replaces that metadata, so the docstring here does not reach the var.
      const__36 = (AFn)((IObj)Symbol.intern(null, "get-latest-commits-poll")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo-id, returns the client's most recently cached poll of the\n    storage service's /latest-commits endpoint for that repo, as a map\n    containing :timestamp (the time of the poll) merged with the poll result\n    (:commit and :submodules on success, or :error on failure). Returns nil\n    if the client has not yet polled, if repo-id is not configured, or if\n    repo-id was not present in the poll response. Throws\n    IllegalArgumentException if repo-id is nil.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"))))));
      // Same shape as the get-latest-commits-poll entry in const__17, but built as a separate
      // object. A docstring edit must reach both, or the protocol map and the method var will
      // disagree.
      const__37 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "get-latest-commits-poll")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, returns the client's most recently cached poll of the\n    storage service's /latest-commits endpoint for that repo, as a map\n    containing :timestamp (the time of the poll) merged with the poll result\n    (:commit and :submodules on success, or :error on failure). Returns nil\n    if the client has not yet polled, if repo-id is not configured, or if\n    repo-id was not present in the poll response. Throws\n    IllegalArgumentException if repo-id is nil.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))),
            RT.keyword(null, "doc"),
            "Given a repo-id, returns the client's most recently cached poll of the\n    storage service's /latest-commits endpoint for that repo, as a map\n    containing :timestamp (the time of the poll) merged with the poll result\n    (:commit and :submodules on success, or :error on failure). Returns nil\n    if the client has not yet polled, if repo-id is not configured, or if\n    repo-id was not present in the poll response. Throws\n    IllegalArgumentException if repo-id is nil.");
      // Interns :protocol, the key that links each method var's metadata back to the protocol var.
      const__38 = (Keyword)RT.keyword(null, "protocol");
      // The name symbol for get-changed-files; as with every name symbol here, only its name
      // survives into the interned var.
      const__39 = (AFn)((IObj)Symbol.intern(null, "get-changed-files")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo-id, a start-revision and end-revision, returns a\n    map of the changed files between those two revisions for the repo-id repo\n    that satisfies the Diff schema. This map of changed files will not include\n    files changed in submodules within repo-id.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "start-revision"), Symbol.intern(null, "end-revision"))))));
      // Signature map for get-changed-files, whose single arglist has four symbols, this, repo-id,
      // start-revision and end-revision. It must match the entry of the same key in const__17.
      const__40 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "get-changed-files")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, a start-revision and end-revision, returns a\n    map of the changed files between those two revisions for the repo-id repo\n    that satisfies the Diff schema. This map of changed files will not include\n    files changed in submodules within repo-id.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "start-revision"), Symbol.intern(null, "end-revision")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "start-revision"), Symbol.intern(null, "end-revision")))),
            RT.keyword(null, "doc"),
            "Given a repo-id, a start-revision and end-revision, returns a\n    map of the changed files between those two revisions for the repo-id repo\n    that satisfies the Diff schema. This map of changed files will not include\n    files changed in submodules within repo-id.");
      // The name symbol for add-event-callback, interned third in load.
      const__41 = (AFn)((IObj)Symbol.intern(null, "add-event-callback")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Registers a callback cb to be called when the client enters various\n    lifecycle events. Function cb will be passed the current event, the status\n    of the client and the repos in question as parameters, eg\n    (callback client-status event repos-statuses). However, the repo\n    configuration may be an empty map.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "callback"))))));
      // Signature map for add-event-callback, with one arglist of two symbols; it must match its
      // entry in const__17.
      const__42 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "add-event-callback")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Registers a callback cb to be called when the client enters various\n    lifecycle events. Function cb will be passed the current event, the status\n    of the client and the repos in question as parameters, eg\n    (callback client-status event repos-statuses). However, the repo\n    configuration may be an empty map.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "callback")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "callback")))),
            RT.keyword(null, "doc"),
            "Registers a callback cb to be called when the client enters various\n    lifecycle events. Function cb will be passed the current event, the status\n    of the client and the repos in question as parameters, eg\n    (callback client-status event repos-statuses). However, the repo\n    configuration may be an empty map.");
      // The name symbol for get-live-dir-commits, interned fourth in load.
      const__43 = (AFn)((IObj)Symbol.intern(null, "get-live-dir-commits")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo id, returns the current commits for the parent repo, and for any\n    submodules if present.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"))))));
      // Signature map for get-live-dir-commits, with one arglist, this and repo-id; it must match
      // its entry in const__17.
      const__44 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "get-live-dir-commits")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo id, returns the current commits for the parent repo, and for any\n    submodules if present.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id")))),
            RT.keyword(null, "doc"),
            "Given a repo id, returns the current commits for the parent repo, and for any\n    submodules if present.");
      // The name symbol for set-sync-function!. Its metadata lists both arities, but that metadata
      // is replaced before interning.
      const__45 = (AFn)((IObj)Symbol.intern(null, "set-sync-function!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Registers a callback function for the repos with the provided set of\n    repo-ids, which will be called when the client's clones of one or more\n    of the registered repos are fetched and have new commits. The callback\n    should sync content from the staging to the live dir as appropriate.\n    The callback is passed two arguments, a map containing the status for\n    each repo for which the callback is registered, and a boolean, whether\n    or not to sync forcefully. This latter arg is currently always enabled,\n    and will be removed in the future (see CODEMGMT-1432).\n\n    Optionally also registers an init function that will be called before\n    the periodic sync function is started. This function takes one argument,\n    the same repo state as above. Note that the init function will never run\n    if periodic sync is disabled (poll interval is 0).",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn")),
                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn"), Symbol.intern(null, "init-fn"))))));
      // Signature map for set-sync-function!, with two arglists of three and four symbols. A
      // caller passing init-fn matches the longer one, and one without it matches the shorter.
      const__46 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "set-sync-function!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Registers a callback function for the repos with the provided set of\n    repo-ids, which will be called when the client's clones of one or more\n    of the registered repos are fetched and have new commits. The callback\n    should sync content from the staging to the live dir as appropriate.\n    The callback is passed two arguments, a map containing the status for\n    each repo for which the callback is registered, and a boolean, whether\n    or not to sync forcefully. This latter arg is currently always enabled,\n    and will be removed in the future (see CODEMGMT-1432).\n\n    Optionally also registers an init function that will be called before\n    the periodic sync function is started. This function takes one argument,\n    the same repo state as above. Note that the init function will never run\n    if periodic sync is disabled (poll interval is 0).",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn"), Symbol.intern(null, "init-fn")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn")),
                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-ids"), Symbol.intern(null, "sync-fn"), Symbol.intern(null, "init-fn")))),
            RT.keyword(null, "doc"),
            "Registers a callback function for the repos with the provided set of\n    repo-ids, which will be called when the client's clones of one or more\n    of the registered repos are fetched and have new commits. The callback\n    should sync content from the staging to the live dir as appropriate.\n    The callback is passed two arguments, a map containing the status for\n    each repo for which the callback is registered, and a boolean, whether\n    or not to sync forcefully. This latter arg is currently always enabled,\n    and will be removed in the future (see CODEMGMT-1432).\n\n    Optionally also registers an init function that will be called before\n    the periodic sync function is started. This function takes one argument,\n    the same repo state as above. Note that the init function will never run\n    if periodic sync is disabled (poll interval is 0).");
      // The name symbol for sync-versioned-dirs!, interned sixth in load.
      const__47 = (AFn)((IObj)Symbol.intern(null, "sync-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a map of a repo's id to its status, syncs the contents of that repo\n    into the configured versioned directories.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status"))))));
      // Signature map for sync-versioned-dirs!, with one arglist, this and repo-status; it must
      // match its entry in const__17.
      const__48 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "sync-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a map of a repo's id to its status, syncs the contents of that repo\n    into the configured versioned directories.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))),
            RT.keyword(null, "doc"),
            "Given a map of a repo's id to its status, syncs the contents of that repo\n    into the configured versioned directories.");
      // The name symbol for code-reachable?; the question mark stays part of the name, just as in
      // its keyword in const__31.
      const__49 = (AFn)((IObj)Symbol.intern(null, "code-reachable?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo-id, a submodule-id (may be nil to refer to the parent\n    repo), and a commit sha, returns whether commit is reachable (an\n    ancestor of the current HEAD) in the client's local bare repo for that\n    repo-id/submodule-id. Returns false if repo-id is not configured, the\n    bare repo does not exist yet, has no commits, or if the (valid) commit\n    sha cannot be resolved. commit itself must be non-nil and match a full\n    or abbreviated hex sha (not a ref name or other JGit revision\n    expression) - throws IllegalArgumentException if repo-id or commit is\n    nil, if commit is not a valid hex sha, or if submodule-id is non-nil but\n    not a keyword whose name is a single, safe path segment.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"), Symbol.intern(null, "commit"))))));
      // Signature map for code-reachable?, with one arglist of four symbols ending in commit; it
      // must match its entry in const__17.
      const__50 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "code-reachable?")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, a submodule-id (may be nil to refer to the parent\n    repo), and a commit sha, returns whether commit is reachable (an\n    ancestor of the current HEAD) in the client's local bare repo for that\n    repo-id/submodule-id. Returns false if repo-id is not configured, the\n    bare repo does not exist yet, has no commits, or if the (valid) commit\n    sha cannot be resolved. commit itself must be non-nil and match a full\n    or abbreviated hex sha (not a ref name or other JGit revision\n    expression) - throws IllegalArgumentException if repo-id or commit is\n    nil, if commit is not a valid hex sha, or if submodule-id is non-nil but\n    not a keyword whose name is a single, safe path segment.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"), Symbol.intern(null, "commit")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"), Symbol.intern(null, "commit")))),
            RT.keyword(null, "doc"),
            "Given a repo-id, a submodule-id (may be nil to refer to the parent\n    repo), and a commit sha, returns whether commit is reachable (an\n    ancestor of the current HEAD) in the client's local bare repo for that\n    repo-id/submodule-id. Returns false if repo-id is not configured, the\n    bare repo does not exist yet, has no commits, or if the (valid) commit\n    sha cannot be resolved. commit itself must be non-nil and match a full\n    or abbreviated hex sha (not a ref name or other JGit revision\n    expression) - throws IllegalArgumentException if repo-id or commit is\n    nil, if commit is not a valid hex sha, or if submodule-id is non-nil but\n    not a keyword whose name is a single, safe path segment.");
      // The name symbol for init-versioned-dirs!, interned eighth in load.
      const__51 = (AFn)((IObj)Symbol.intern(null, "init-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a map of a repo's id to its status, initializes the repo and\n   performs any necessary validation and corrective actions on the versioned\n   directories.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repos-status"))))));
      // Signature map for init-versioned-dirs!, with one arglist, this and repos-status; it must
      // match its entry in const__17.
      const__52 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "init-versioned-dirs!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a map of a repo's id to its status, initializes the repo and\n   performs any necessary validation and corrective actions on the versioned\n   directories.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repos-status")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repos-status")))),
            RT.keyword(null, "doc"),
            "Given a map of a repo's id to its status, initializes the repo and\n   performs any necessary validation and corrective actions on the versioned\n   directories.");
      // The name symbol for get-retained-versions. It carries the longest docstring of the eleven,
      // and that docstring is repeated in const__9, const__17 and const__54.
      const__53 = (AFn)((IObj)Symbol.intern(null, "get-retained-versions")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo-id and a submodule-id, returns every versioned directory\n    currently retained on disk for that submodule, as a seq of maps each\n    containing :commit (the sha, or - under use-external-sha - the external\n    signature from .r10k-deploy.json, the versioned dir is named for) and\n    :superseded-at (nil if the version is still active, or the timestamp it\n    was superseded at). Results are sorted by :commit (lexicographically, not\n    creation or supersession order). Only meaningful for repos configured\n    with versioned-dirs: true - for a repo that has never had versioned-dirs\n    enabled, this simply returns an empty seq, since no versioned directories\n    were ever created for it; note this does not consult the current config,\n    so a repo where versioned-dirs was later disabled may still report\n    stale, previously-created entries. Returns an empty seq if repo-id is not\n    configured, or if no versions are retained for the given\n    repo-id/submodule-id.\n    Unlike code-reachable?, submodule-id is required here (not nil-able) -\n    versioned retention is tracked per submodule, not for the parent repo as\n    a whole; throws IllegalArgumentException if repo-id or submodule-id is\n    nil, or if submodule-id is not a keyword whose name is a single, safe\n    path segment (e.g. contains a path separator or is a `.`/`..` traversal\n    segment).\n    Note: under use-external-sha, a returned :commit may be a non-sha external\n    signature - passing it to code-reachable? will throw IllegalArgumentException\n    there, since that fn requires commit to be a valid hex sha. The two are not\n    designed to be chained for such repos.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id"))))));
      // Signature map for get-retained-versions, with one arglist, this, repo-id and submodule-id.
      // It must match its entry in const__17.
      const__54 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "get-retained-versions")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id and a submodule-id, returns every versioned directory\n    currently retained on disk for that submodule, as a seq of maps each\n    containing :commit (the sha, or - under use-external-sha - the external\n    signature from .r10k-deploy.json, the versioned dir is named for) and\n    :superseded-at (nil if the version is still active, or the timestamp it\n    was superseded at). Results are sorted by :commit (lexicographically, not\n    creation or supersession order). Only meaningful for repos configured\n    with versioned-dirs: true - for a repo that has never had versioned-dirs\n    enabled, this simply returns an empty seq, since no versioned directories\n    were ever created for it; note this does not consult the current config,\n    so a repo where versioned-dirs was later disabled may still report\n    stale, previously-created entries. Returns an empty seq if repo-id is not\n    configured, or if no versions are retained for the given\n    repo-id/submodule-id.\n    Unlike code-reachable?, submodule-id is required here (not nil-able) -\n    versioned retention is tracked per submodule, not for the parent repo as\n    a whole; throws IllegalArgumentException if repo-id or submodule-id is\n    nil, or if submodule-id is not a keyword whose name is a single, safe\n    path segment (e.g. contains a path separator or is a `.`/`..` traversal\n    segment).\n    Note: under use-external-sha, a returned :commit may be a non-sha external\n    signature - passing it to code-reachable? will throw IllegalArgumentException\n    there, since that fn requires commit to be a valid hex sha. The two are not\n    designed to be chained for such repos.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "submodule-id")))),
            RT.keyword(null, "doc"),
            "Given a repo-id and a submodule-id, returns every versioned directory\n    currently retained on disk for that submodule, as a seq of maps each\n    containing :commit (the sha, or - under use-external-sha - the external\n    signature from .r10k-deploy.json, the versioned dir is named for) and\n    :superseded-at (nil if the version is still active, or the timestamp it\n    was superseded at). Results are sorted by :commit (lexicographically, not\n    creation or supersession order). Only meaningful for repos configured\n    with versioned-dirs: true - for a repo that has never had versioned-dirs\n    enabled, this simply returns an empty seq, since no versioned directories\n    were ever created for it; note this does not consult the current config,\n    so a repo where versioned-dirs was later disabled may still report\n    stale, previously-created entries. Returns an empty seq if repo-id is not\n    configured, or if no versions are retained for the given\n    repo-id/submodule-id.\n    Unlike code-reachable?, submodule-id is required here (not nil-able) -\n    versioned retention is tracked per submodule, not for the parent repo as\n    a whole; throws IllegalArgumentException if repo-id or submodule-id is\n    nil, or if submodule-id is not a keyword whose name is a single, safe\n    path segment (e.g. contains a path separator or is a `.`/`..` traversal\n    segment).\n    Note: under use-external-sha, a returned :commit may be a non-sha external\n    signature - passing it to code-reachable? will throw IllegalArgumentException\n    there, since that fn requires commit to be a valid hex sha. The two are not\n    designed to be chained for such repos.");
      // The name symbol for get-file-content, whose metadata lists both of its arities.
      const__55 = (AFn)((IObj)Symbol.intern(null, "get-file-content")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo-id, a relative path to a file, a revision, and an optional submodule-id,\n    returns the contents of the specified file at the specified revision from the specified\n    submodule if submodule-id is present, or from the parent repo if it is absent.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision")),
                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision"), Symbol.intern(null, "submodule-id"))))));
      // Signature map for get-file-content, with arglists of four and five symbols, the longer
      // ending in submodule-id; it must match its entry in const__17.
      const__56 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "get-file-content")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo-id, a relative path to a file, a revision, and an optional submodule-id,\n    returns the contents of the specified file at the specified revision from the specified\n    submodule if submodule-id is present, or from the parent repo if it is absent.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision"), Symbol.intern(null, "submodule-id")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision")),
                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-id"), Symbol.intern(null, "path"), Symbol.intern(null, "revision"), Symbol.intern(null, "submodule-id")))),
            RT.keyword(null, "doc"),
            "Given a repo-id, a relative path to a file, a revision, and an optional submodule-id,\n    returns the contents of the specified file at the specified revision from the specified\n    submodule if submodule-id is present, or from the parent repo if it is absent.");
      // The name symbol for sync-live-dir!, the last one interned in load.
      const__57 = (AFn)((IObj)Symbol.intern(null, "sync-live-dir!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
            "Given a repo status, syncs the contents of the repo managed\n    by the client service into the configured live directory.  Calling this\n    function is usually only necessary when using a custom 'sync function'\n    (see set-sync-function!); otherwise, the live code directory is sync'ed\n    automatically after new commits are fetched from the storage service.",
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status"))))));
      // Signature map for sync-live-dir!, with one arglist, this and repo-status; it must match
      // its entry in const__17.
      const__58 = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"),
            ((IObj)Symbol.intern(null, "sync-live-dir!")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"),
                  "Given a repo status, syncs the contents of the repo managed\n    by the client service into the configured live directory.  Calling this\n    function is usually only necessary when using a custom 'sync function'\n    (see set-sync-function!); otherwise, the live code directory is sync'ed\n    automatically after new commits are fetched from the storage service.",
                  RT.keyword(null, "arglists"),
                  PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))))),
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "repo-status")))),
            RT.keyword(null, "doc"),
            "Given a repo status, syncs the contents of the repo managed\n    by the client service into the configured live directory.  Calling this\n    function is usually only necessary when using a custom 'sync function'\n    (see set-sync-function!); otherwise, the live code directory is sync'ed\n    automatically after new commits are fetched from the storage service.");
      // Looks up -reset-methods, the last function load calls.
      const__59 = (Var)RT.var("clojure.core", "-reset-methods");
      const__60 = (AFn)Symbol.intern(null, "FileSyncClientService");
   }

   /**
    * Throws any Throwable without wrapping it. At the call in load, T is inferred as
    * RuntimeException. The cast to T is erased at run time, so checked exceptions pass through
    * even though load declares none. The RuntimeException return type exists only so the caller
    * can write throw before the call.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast performs no run-time check, so thrown keeps its own exception type when it is
      // thrown.
      throw (T)thrown;
   }
}
