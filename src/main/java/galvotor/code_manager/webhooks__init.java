/*
 * Sets up the Clojure namespace galvotor.code-manager.webhooks during class initialization: the
 * static block fills the constant fields, pushes thread bindings, runs load, and pops those
 * bindings in a finally block. initConstants interns the namespace's vars and builds a metadata
 * map for each. load switches into the namespace, runs two setup objects, then walks the vars in a
 * fixed order, setting each one's metadata and binding its root to a webhooks$ function instance.
 * The static fields are the only state passed between the two methods, so initConstants has to
 * finish first.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loading this class loads galvotor.code-manager.webhooks. It interns eleven vars and binds each
 * to its function, with its metadata set first.
 */
public class webhooks__init
{
    /**
     * Root of clojure.core/in-ns, which load invokes with nsSymbol to make this namespace current.
     */
    public static Var inNsVar;
    public static AFn nsSymbol;
    /**
     * Compared with nsSymbol in load; with the names set in initConstants they differ, so the
     * transaction runs.
     */
    public static AFn coreSymbol;
    /**
     * Each Var field pairs with the AFn map after it. tfs-git, stash, bitbucket and
     * bitbucket-server each get a change->env var taking a change and an ->env-list var taking a
     * payload, while github has only the ->env-list one.
     */
    public static Var prefixEnvsVar;
    public static AFn prefixEnvsMeta;
    public static Var gitrefToEnvVar;
    public static AFn gitrefToEnvMeta;
    public static Var githubToEnvListVar;
    public static AFn githubToEnvListMeta;
    public static Var tfsGitChangeToEnvVar;
    public static AFn tfsGitChangeToEnvMeta;
    public static Var tfsGitToEnvListVar;
    public static AFn tfsGitToEnvListMeta;
    public static Var stashChangeToEnvVar;
    public static AFn stashChangeToEnvMeta;
    public static Var stashToEnvListVar;
    public static AFn stashToEnvListMeta;
    public static Var bitbucketChangeToEnvVar;
    public static AFn bitbucketChangeToEnvMeta;
    public static Var bitbucketToEnvListVar;
    public static AFn bitbucketToEnvListMeta;
    public static Var bitbucketServerChangeToEnvVar;
    public static AFn bitbucketServerChangeToEnvMeta;
    public static Var bitbucketServerToEnvListVar;
    public static AFn bitbucketServerToEnvListMeta;

    /**
     * RT.var finds or creates each var without giving it a value, so all eleven stay unbound until
     * load reaches them; RT.map builds each metadata map from alternating keyword and value
     * arguments.
     */
    public static void initConstants() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn)Symbol.intern(null, "galvotor.code-manager.webhooks");
        coreSymbol = (AFn)Symbol.intern(null, "clojure.core");
        prefixEnvsVar = (Var)RT.var("galvotor.code-manager.webhooks", "prefix-envs");
        // prefix-envs is the only var here with a :doc entry; the rest carry just their arglists
        // and their :line, :column and :file in webhooks.clj.
        prefixEnvsMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "env-list"), Symbol.intern(null, "prefix")) })), RT.keyword(null, "doc"), "Add a prefix to a list of environments.", RT.keyword(null, "line"), 4, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        gitrefToEnvVar = (Var)RT.var("galvotor.code-manager.webhooks", "gitref->env");
        // gitref->env has one arglist with a single parameter, gitref, so it takes exactly one
        // argument.
        gitrefToEnvMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "gitref")) })), RT.keyword(null, "line"), 9, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        githubToEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "github->env-list");
        githubToEnvListMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "payload")) })), RT.keyword(null, "line"), 13, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        tfsGitChangeToEnvVar = (Var)RT.var("galvotor.code-manager.webhooks", "tfs-git-change->env");
        tfsGitChangeToEnvMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "change")) })), RT.keyword(null, "line"), 20, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        tfsGitToEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "tfs-git->env-list");
        tfsGitToEnvListMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "payload")) })), RT.keyword(null, "line"), 26, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        stashChangeToEnvVar = (Var)RT.var("galvotor.code-manager.webhooks", "stash-change->env");
        stashChangeToEnvMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "change")) })), RT.keyword(null, "line"), 32, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        stashToEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "stash->env-list");
        stashToEnvListMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "payload")) })), RT.keyword(null, "line"), 38, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        bitbucketChangeToEnvVar = (Var)RT.var("galvotor.code-manager.webhooks", "bitbucket-change->env");
        bitbucketChangeToEnvMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "change")) })), RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        bitbucketToEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "bitbucket->env-list");
        bitbucketToEnvListMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "payload")) })), RT.keyword(null, "line"), 49, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        bitbucketServerChangeToEnvVar = (Var)RT.var("galvotor.code-manager.webhooks", "bitbucket-server-change->env");
        bitbucketServerChangeToEnvMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "change")) })), RT.keyword(null, "line"), 55, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
        bitbucketServerToEnvListVar = (Var)RT.var("galvotor.code-manager.webhooks", "bitbucket-server->env-list");
        // The :line values rise with each definition, from 4 for prefix-envs up to 61 here,
        // matching the order in which load binds the vars.
        bitbucketServerToEnvListMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "payload")) })), RT.keyword(null, "line"), 61, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/code_manager/webhooks.clj");
    }
    
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast is unchecked under erasure, so the throwable propagates as itself; the declared
        // RuntimeException return exists only so that the call can follow a throw.
        throw (T)t;
    }
    
    /**
     * The namespace switch runs first so the definitions below land in
     * galvotor.code-manager.webhooks. Each var's metadata is set before its root is bound.
     */
    public static void load() {
        // in-ns is read with getRawRoot, ignoring thread bindings, and called with nsSymbol to
        // switch the thread's current namespace to webhooks; the binding pushed by the static
        // block is what lets that change take effect.
        try {
            ((IFn)webhooks__init.inNsVar.getRawRoot()).invoke((Object)webhooks__init.nsSymbol);
            // Created and invoked on the spot, ahead of all the root bindings below.
            final webhooks$loading__6814__auto____57612 loading = new webhooks$loading__6814__auto____57612();
            ((IFn)loading).invoke();
            if (!((Symbol)webhooks__init.nsSymbol).equals(webhooks__init.coreSymbol)) {
                // runInTransaction runs the callable within a Clojure STM transaction, which may
                // retry it on a conflict.
                LockingTransaction.runInTransaction((Callable)new webhooks$fn__57614());
            }
            // setMeta swaps in the metadata as a whole before bindRoot publishes the function as
            // the root value that every thread sees.
            final Var prefixEnvsVar = webhooks__init.prefixEnvsVar;
            prefixEnvsVar.setMeta((IPersistentMap)webhooks__init.prefixEnvsMeta);
            prefixEnvsVar.bindRoot(new webhooks$prefix_envs());
            final Var gitrefToEnvVar = webhooks__init.gitrefToEnvVar;
            gitrefToEnvVar.setMeta((IPersistentMap)webhooks__init.gitrefToEnvMeta);
            gitrefToEnvVar.bindRoot(new webhooks$gitref__GT_env());
            final Var githubToEnvListVar = webhooks__init.githubToEnvListVar;
            githubToEnvListVar.setMeta((IPersistentMap)webhooks__init.githubToEnvListMeta);
            githubToEnvListVar.bindRoot(new webhooks$github__GT_env_list());
            final Var tfsGitChangeToEnvVar = webhooks__init.tfsGitChangeToEnvVar;
            tfsGitChangeToEnvVar.setMeta((IPersistentMap)webhooks__init.tfsGitChangeToEnvMeta);
            tfsGitChangeToEnvVar.bindRoot(new webhooks$tfs_git_change__GT_env());
            final Var tfsGitToEnvListVar = webhooks__init.tfsGitToEnvListVar;
            tfsGitToEnvListVar.setMeta((IPersistentMap)webhooks__init.tfsGitToEnvListMeta);
            tfsGitToEnvListVar.bindRoot(new webhooks$tfs_git__GT_env_list());
            final Var stashChangeToEnvVar = webhooks__init.stashChangeToEnvVar;
            stashChangeToEnvVar.setMeta((IPersistentMap)webhooks__init.stashChangeToEnvMeta);
            stashChangeToEnvVar.bindRoot(new webhooks$stash_change__GT_env());
            final Var stashToEnvListVar = webhooks__init.stashToEnvListVar;
            stashToEnvListVar.setMeta((IPersistentMap)webhooks__init.stashToEnvListMeta);
            stashToEnvListVar.bindRoot(new webhooks$stash__GT_env_list());
            final Var bitbucketChangeToEnvVar = webhooks__init.bitbucketChangeToEnvVar;
            bitbucketChangeToEnvVar.setMeta((IPersistentMap)webhooks__init.bitbucketChangeToEnvMeta);
            bitbucketChangeToEnvVar.bindRoot(new webhooks$bitbucket_change__GT_env());
            final Var bitbucketToEnvListVar = webhooks__init.bitbucketToEnvListVar;
            bitbucketToEnvListVar.setMeta((IPersistentMap)webhooks__init.bitbucketToEnvListMeta);
            bitbucketToEnvListVar.bindRoot(new webhooks$bitbucket__GT_env_list());
            final Var bitbucketServerChangeToEnvVar = webhooks__init.bitbucketServerChangeToEnvVar;
            bitbucketServerChangeToEnvVar.setMeta((IPersistentMap)webhooks__init.bitbucketServerChangeToEnvMeta);
            bitbucketServerChangeToEnvVar.bindRoot(new webhooks$bitbucket_server_change__GT_env());
            final Var bitbucketServerToEnvListVar = webhooks__init.bitbucketServerToEnvListVar;
            bitbucketServerToEnvListVar.setMeta((IPersistentMap)webhooks__init.bitbucketServerToEnvListMeta);
            // bitbucket-server->env-list is bound last; once this returns normally, every var
            // interned in initConstants has a root.
            bitbucketServerToEnvListVar.bindRoot(new webhooks$bitbucket_server__GT_env_list());
        }
        catch (Throwable undeclared) {
            // Any failure escapes the static initializer, so the class fails to initialize; vars
            // not yet reached stay unbound, while earlier ones keep their roots.
            throw rethrow(undeclared);
        }
    }
    
    static {
        // Fills the fields that load reads; running load first would dereference nulls.
        initConstants();
        // Binds this class's own loader and the current namespace for the current thread, so that
        // in-ns inside load can change the namespace.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.webhooks__init").getClassLoader());
        try {
            load();
        }
        finally {
            // Runs even if load fails, undoing the push so that the caller's namespace and loader
            // come back.
            Var.popThreadBindings();
        }
    }
}
