/*
 * Loads the Clojure namespace galvotor.code-manager.database in two phases run by the static
 * initializer. __init0 interns every Var the namespace defines and builds the constant maps,
 * vectors, keywords and metadata those Vars need. load() then switches to the namespace, replaces
 * its metadata, runs its loading steps, and in a fixed order attaches metadata to each Var and
 * binds its root to a constant or a new function object. The public static fields are the state
 * the two phases share: __init0 writes them and load() only reads them, so __init0 must finish
 * first. Any throwable from load() is rethrown unwrapped and fails class initialization.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.List;

/**
 * This class loads the galvotor.code-manager.database namespace when it initializes. __init0
 * builds the Vars, symbols and metadata, and load() then binds each Var's root.
 */
public class database__init {
    
    /**
     * Set by __init0 to clojure.core/in-ns. load() invokes its root to create or enter the
     * namespace before any Var here is bound.
     */
    public static Var inNsVar;
    /**
     * The namespace name as a symbol carrying :doc metadata. load() passes it to in-ns and, cast
     * to Symbol, uses it again to find the namespace whose metadata it resets.
     */
    public static AFn nsSymbol;
    public static AFn nsMeta;
    /**
     * Compared with nsSymbol in load() to decide whether the transactional step runs. Symbol
     * equality ignores metadata, so the doc map on nsSymbol does not affect that test.
     */
    public static AFn clojureCoreSymbol;
    public static Var defaultDbSpecVar;
    public static AFn defaultDbSpecMeta;
    public static AFn defaultDbSpecValue;
    public static Var defaultPoolNameVar;
    public static AFn defaultPoolNameMeta;
    public static Var defaultConnectionTimeoutVar;
    public static AFn defaultConnectionTimeoutMeta;
    /**
     * Typed Object because __init0 stores a boxed Long here. load() binds it unchanged, so the
     * Var's root is a Long, not an int.
     */
    public static Object defaultConnectionTimeoutValue;
    public static Var defaultConnectionCheckTimeoutVar;
    public static AFn defaultConnectionCheckTimeoutMeta;
    public static Object defaultConnectionCheckTimeoutValue;
    public static Var defaultHikariOptionsVar;
    public static AFn defaultHikariOptionsMeta;
    /**
     * These two keywords are the keys of the default pool options map that load() builds. Renaming
     * either changes the keys of that map.
     */
    public static Keyword connectionTimeoutKeyword;
    public static Keyword connectionCheckTimeoutKeyword;
    public static Var migrationDirVar;
    public static AFn migrationDirMeta;
    public static Var connectionSpecKeysVar;
    public static AFn connectionSpecKeysMeta;
    /**
     * A vector of seven keywords, built once in __init0 and bound unchanged by load().
     */
    public static AFn connectionSpecKeysValue;
    public static Var connectionSpecVar;
    public static AFn connectionSpecMeta;
    public static Var hikariSpecVar;
    public static AFn hikariSpecMeta;
    public static Var pooledDatasourceVar;
    public static AFn pooledDatasourceMeta;
    public static Var dbSequencesVar;
    public static AFn dbSequencesMeta;
    /**
     * A vector of [table column] string pairs, built in __init0 and bound unchanged by load().
     */
    public static AFn dbSequencesValue;
    public static Var sequencePositionVar;
    public static AFn sequencePositionMeta;
    public static Var nextValueVar;
    public static AFn nextValueMeta;
    public static Var reconcileSequencesVar;
    public static AFn reconcileSequencesMeta;
    public static Var replicationModeVar;
    public static AFn replicationModeMeta;
    public static Var postMigrationInitVar;
    public static AFn postMigrationInitMeta;

    static {
        // Must precede load(), because load() reads every field this call sets. Running load()
        // first would dereference null fields.
        __init0();
        
        // Pushes a thread-binding frame that includes this class's own class loader, so that
        // loading done by the namespace body runs with it.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.database__init").getClassLoader());
        try {
            load();
        } finally {
            // Popped in finally so a failing load() does not leave the pushed frame on the
            // initializing thread. The push and pop must stay paired.
            Var.popThreadBindings();
        }

        
    }

    /**
     * Runs the namespace body in order: enter the namespace, reset its metadata, run its loading
     * steps, then bind each Var. Each Var block sets metadata before the root, so a Var already
     * carries its doc and arglists when it gets a value. Any failure is rethrown through doThrow.
     */
    public static void load() {
        try {
            ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
            ((Namespace)Namespace.find((Symbol)nsSymbol)).resetMeta((IPersistentMap)nsMeta);
            ((IFn)((new database$loading__6814__auto____58462()))).invoke();
            // Only runs when the namespace being loaded is not clojure.core
            if (!((Symbol)nsSymbol).equals(clojureCoreSymbol))
                LockingTransaction.runInTransaction(new database$fn__59616());
            {
                // Binds {:subprotocol "postgresql", :classname "org.postgresql.Driver"}. Both keys
                // also appear in connection-spec-keys.
                final Var v = defaultDbSpecVar;
                v.setMeta((IPersistentMap)defaultDbSpecMeta);
                v.bindRoot(defaultDbSpecValue);
            }
            {
                final Var v = defaultPoolNameVar;
                v.setMeta((IPersistentMap)defaultPoolNameMeta);
                // The pool label is a string literal bound directly; no field holds it.
                v.bindRoot("Code Manager Database");
            }
            {
                final Var v = defaultConnectionTimeoutVar;
                v.setMeta((IPersistentMap)defaultConnectionTimeoutMeta);
                // Must be bound before default-hikari-options below, which reads this root.
                v.bindRoot(defaultConnectionTimeoutValue);
            }
            {
                final Var v = defaultConnectionCheckTimeoutVar;
                v.setMeta((IPersistentMap)defaultConnectionCheckTimeoutMeta);
                // Also read by the default-hikari-options block, so it too must stay above that
                // block.
                v.bindRoot(defaultConnectionCheckTimeoutValue);
            }
            {
                final Var v = defaultHikariOptionsVar;
                v.setMeta((IPersistentMap)defaultHikariOptionsMeta);
                // Copies the current roots of the two timeout Vars into {:connection-timeout
                // 30000, :connection-check-timeout 5000}. The numbers are captured at load time,
                // so rebinding either timeout Var later leaves this map unchanged. If this block
                // moved above the two timeout blocks, the map would hold the Vars' unbound
                // placeholders instead of numbers.
                v.bindRoot(RT.mapUniqueKeys(connectionTimeoutKeyword, defaultConnectionTimeoutVar.getRawRoot(), connectionCheckTimeoutKeyword, defaultConnectionCheckTimeoutVar.getRawRoot()));
            }
            {
                final Var v = migrationDirVar;
                v.setMeta((IPersistentMap)migrationDirMeta);
                // A slash-separated classpath location, not a filesystem path.
                v.bindRoot("galvotor/code_manager/migrations");
            }
            {
                final Var v = connectionSpecKeysVar;
                v.setMeta((IPersistentMap)connectionSpecKeysMeta);
                // The vector built in __init0, bound as-is.
                v.bindRoot(connectionSpecKeysValue);
            }
            {
                final Var v = connectionSpecVar;
                v.setMeta((IPersistentMap)connectionSpecMeta);
                // From here on each root is a freshly created function instance. Calling one of
                // these Vars before its block has run would hit an unbound Var.
                v.bindRoot(new database$connection_spec());
            }
            {
                final Var v = hikariSpecVar;
                v.setMeta((IPersistentMap)hikariSpecMeta);
                v.bindRoot(new database$hikari_spec());
            }
            {
                final Var v = pooledDatasourceVar;
                v.setMeta((IPersistentMap)pooledDatasourceMeta);
                v.bindRoot(new database$pooled_datasource());
            }
            {
                final Var v = dbSequencesVar;
                v.setMeta((IPersistentMap)dbSequencesMeta);
                // Binds the single-pair vector [["deploys" "id"]].
                v.bindRoot(dbSequencesValue);
            }
            {
                final Var v = sequencePositionVar;
                v.setMeta((IPersistentMap)sequencePositionMeta);
                v.bindRoot(new database$sequence_position());
            }
            {
                final Var v = nextValueVar;
                v.setMeta((IPersistentMap)nextValueMeta);
                v.bindRoot(new database$next_value());
            }
            {
                final Var v = reconcileSequencesVar;
                v.setMeta((IPersistentMap)reconcileSequencesMeta);
                // The class name ends in _BANG_, the munged form of the ! in reconcile-sequences!.
                v.bindRoot(new database$reconcile_sequences_BANG_());
            }
            {
                final Var v = replicationModeVar;
                v.setMeta((IPersistentMap)replicationModeMeta);
                v.bindRoot(new database$replication_mode());
            }
            {
                final Var v = postMigrationInitVar;
                v.setMeta((IPersistentMap)postMigrationInitMeta);
                // The last binding. When it returns, each of the sixteen namespace Vars interned
                // in __init0 has both metadata and a root.
                v.bindRoot(new database$post_migration_init());
            }
        } catch(Throwable t) {
            // Rethrows unchanged. Because load() runs from the static initializer, a non-Error
            // throwable reaches the first user of the class as ExceptionInInitializerError, and
            // later uses in the same class loader fail as well.
            throw doThrow(t);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, escapes without
     * wrapping and without a throws clause on load(). The RuntimeException return value is never
     * produced; it only lets a caller write throw doThrow(t) so that code after the call counts as
     * unreachable.
     */
    private static <T extends Throwable> RuntimeException doThrow(Throwable t) throws T{
        throw (T)t;
    }

    /**
     * RT.var interns the named Var if it does not exist yet, so every namespace Var exists, still
     * unbound, before load() gives it a root. Metadata maps hold source position and, where
     * present, :doc, :arglists and :private.
     */
    public static void __init0() {
        inNsVar = (Var)((IFn)RT.var("clojure.core", "in-ns"));
        // The doc string is attached to the symbol here and written again as a separate literal in
        // nsMeta, which is what load() installs on the namespace. Changing one copy does not
        // change the other.
        nsSymbol = (AFn)((IObj)(Symbol.intern((String)null, (String)"galvotor.code-manager.database"))).withMeta((IPersistentMap)RT.map((Object)RT.keyword((String)null, (String)"doc"), (Object)"Builds code-manager's pooled connection to its Postgres database.\n\n  code-manager is embedded in the pe-puppetserver JVM rather than running as a\n  standalone service, so its database configuration is rendered by Puppet into\n  /etc/galvotor/puppetserver/conf.d/code-manager-database.conf alongside the\n  CA's. The pool itself follows the ordinary PE shape: HikariCP behind\n  jdbc-util's delayed-init wrapper, which retries until the database is\n  reachable, runs migrations, and only then hands out connections."));
        nsMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"doc"), (Object)"Builds code-manager's pooled connection to its Postgres database.\n\n  code-manager is embedded in the pe-puppetserver JVM rather than running as a\n  standalone service, so its database configuration is rendered by Puppet into\n  /etc/galvotor/puppetserver/conf.d/code-manager-database.conf alongside the\n  CA's. The pool itself follows the ordinary PE shape: HikariCP behind\n  jdbc-util's delayed-init wrapper, which retries until the database is\n  reachable, runs migrations, and only then hands out connections.");
        clojureCoreSymbol = (AFn)Symbol.intern((String)null, (String)"clojure.core");
        defaultDbSpecVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "default-db-spec"));
        // Position-only metadata, since default-db-spec has no :doc.
        defaultDbSpecMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)17, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        // The default covers only subprotocol and classname. Subname, user, password and the two
        // migration keys from connection-spec-keys get no default here.
        defaultDbSpecValue = (AFn)RT.map((Object)RT.keyword((String)null, (String)"subprotocol"), (Object)"postgresql", (Object)RT.keyword((String)null, (String)"classname"), (Object)"org.postgresql.Driver");
        defaultPoolNameVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "default-pool-name"));
        defaultPoolNameMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)21, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Labels the pool in HikariCP's own metrics and log messages.");
        defaultConnectionTimeoutVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "default-connection-timeout"));
        defaultConnectionTimeoutMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)25, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Milliseconds to wait for a connection. Puppet renders an explicit value via\n  database_settings.pp; this only applies to configurations that omit it.\n\n  The value does three jobs: HikariCP's own connectionTimeout, the timeout on\n  dereferencing delayed init, and (halved) the bound on closing the pool at\n  shutdown. It is applied to all three so they cannot drift -- HikariCP's\n  built-in default happens to match this today, but nothing keeps it there.");
        // 30000 milliseconds is 30 seconds, stored as a boxed Long.
        defaultConnectionTimeoutValue = 30000L;
        defaultConnectionCheckTimeoutVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "default-connection-check-timeout"));
        defaultConnectionCheckTimeoutMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)35, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Milliseconds to allow HikariCP's connectivity health check, which is what\n  backs the pool's contribution to /status.\n\n  Without this HikariCP falls back to connectionTimeout, so a database that\n  dies after the pool went ready makes every status call block for the full\n  connection timeout -- long enough to race trapperkeeper's own 30s budget for\n  :critical status callbacks and report :unknown instead of :error. Matches the\n  pool_check_timeout that database_settings.pp renders in production.");
        // 5000 milliseconds, one sixth of the 30000 connection timeout.
        defaultConnectionCheckTimeoutValue = 5000L;
        defaultHikariOptionsVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "default-hikari-options"));
        defaultHikariOptionsMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)46, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Pool tuning applied when the config section doesn't specify it. Kept apart\n  from default-db-spec because these are HikariCP settings, not connection\n  settings, and must not reach the migration spec.");
        // Keywords are interned, so these are the same instances as any :connection-timeout or
        // :connection-check-timeout keyword used elsewhere in the process.
        connectionTimeoutKeyword = (Keyword)RT.keyword((String)null, (String)"connection-timeout");
        connectionCheckTimeoutKeyword = (Keyword)RT.keyword((String)null, (String)"connection-check-timeout");
        migrationDirVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "migration-dir"));
        migrationDirMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)53, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Classpath location of code-manager's migratus migrations. Migrations here\n  follow the CA's convention of <timestamp>-<description>.up.sql with no\n  corresponding down migration, with one exception: the clustered scheduler's\n  qrtz_* tables come from a <timestamp>-<description>.edn code migration that\n  delegates to trapperkeeper-services' shared migrate-up, so that DDL is\n  defined once across every consuming service rather than copied here.");
        connectionSpecKeysVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "connection-spec-keys"));
        connectionSpecKeysMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)62, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Keys describing which database to talk to and how to authenticate.\n\n  These are what jdbc-util needs to build the JDBC URL and to run migrations;\n  everything else in the config section is pool tuning.");
        // In order: subprotocol, subname, classname, user, password, migration-user and
        // migration-password. Being a vector, it keeps this order.
        connectionSpecKeysValue = (AFn)RT.vector(RT.keyword((String)null, (String)"subprotocol"), RT.keyword((String)null, (String)"subname"), RT.keyword((String)null, (String)"classname"), RT.keyword((String)null, (String)"user"), RT.keyword((String)null, (String)"password"), RT.keyword((String)null, (String)"migration-user"), RT.keyword((String)null, (String)"migration-password"));
        connectionSpecVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "connection-spec"));
        // :arglists is a list holding one vector, [db], describing a single one-argument arity.
        connectionSpecMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"db")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"Given a database config section, return just the settings identifying the\n  database, with this namespace's defaults filled in.", (Object)RT.keyword((String)null, (String)"line"), (Object)72, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        hikariSpecVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "hikari-spec"));
        hikariSpecMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"db")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"Given a database config section, return a spec safe to hand to HikariCP:\n  the connection settings plus any recognized pool tuning, and nothing else.\n\n  HikariCP throws on any option it doesn't recognize, and DatabaseSchema is\n  deliberately an open map -- database_settings.pp renders at least one key\n  this namespace has no use for (:migration-wait-timeout-ms) -- so the section\n  has to be filtered before it reaches the pool builders. jdbc-util owns that\n  key list.", (Object)RT.keyword((String)null, (String)"line"), (Object)78, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        pooledDatasourceVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "pooled-datasource"));
        // A single arity with four arguments, in the order db, pool-name, metrics-registry and
        // init-fn.
        pooledDatasourceMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"db"), Symbol.intern((String)null, (String)"pool-name"), Symbol.intern((String)null, (String)"metrics-registry"), Symbol.intern((String)null, (String)"init-fn")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"Given a database connection map, return a clojure.java.jdbc-compatible\n  datasource backed by a HikariCP pool.\n\n  The pool is built with delayed init: construction returns immediately and a\n  background thread retries until the database answers, runs any outstanding\n  migrations from `migration-dir`, then calls `init-fn`. Until that\n  completes the pool reports :starting and hands out no connections. This is\n  what keeps an unreachable database from blocking code-manager's boot.\n\n  Config keys that aren't recognized pool settings are ignored via\n  `hikari-spec`, which filters with jdbc-util's option validator.\n\n  `pool-name` labels the pool in HikariCP's metrics.", (Object)RT.keyword((String)null, (String)"line"), (Object)92, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        dbSequencesVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "db-sequences"));
        dbSequencesMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"line"), (Object)122, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj", (Object)RT.keyword((String)null, (String)"doc"), (Object)"Sequence-backed columns, as [table column] pairs, that get reconciled against\n  their table's contents when code-manager starts.\n\n  PE puts code-manager's database into a pglogical replication set through the\n  generic puppet_enterprise::app_database path, which calls\n  replication_set_add_all_tables. That replicates rows and not sequence state,\n  so a replica accumulates the primary's deploys rows while its own\n  deploys_id_seq stays where the migration created it. Promotion makes that\n  replica the primary, and the first deploy's nextval hands back an id the\n  replicated rows already hold -- PE-46915, seen as \"duplicate key value\n  violates unique constraint deploys_pkey\". pe-rbac-service hit the same class\n  of bug in PE-17038 and fixed it the same way, then removed the fix once none\n  of its tables needed it any more: permissions moved to a uuid key, roles to a\n  randomly generated int, and directory_settings' single settings row never\n  needed reconciliation to begin with.\n\n  Adding a sequence-backed column to the schema means adding it here.");
        // An outer vector holding one two-string vector, so iterating db-sequences yields exactly
        // one [table column] pair, ["deploys" "id"].
        dbSequencesValue = (AFn)Tuple.create(Tuple.create((Object)"deploys", (Object)"id"));
        sequencePositionVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "sequence-position"));
        // :private true marks sequence-position private, so other namespaces cannot resolve it by
        // symbol. Its one arity takes db, table and column.
        sequencePositionMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"db"), Symbol.intern((String)null, (String)"table"), Symbol.intern((String)null, (String)"column")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"Where `column`'s sequence currently sits, or nil if it has no sequence.\n\n  Read either side of reconciliation so that a sequence which actually moved\n  can be logged, which a bare setval would not reveal. In reconcile-sequences!'s\n  use of this, a nil `before` never actually reaches that comparison: a column\n  with no sequence makes `jdbc-util/reconcile-sequence-for-column!` throw, on\n  the very next line, instead of no-op'ing -- so the nil case here is only\n  ever observed on its own, never alongside an `after` to compare it to.", (Object)RT.keyword((String)null, (String)"line"), (Object)142, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        nextValueVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "next-value"));
        // Also private, taking one position argument. In PostgreSQL a sequence with last_value 41
        // and is_called true hands out 42 next, while is_called false hands out 41. So two
        // positions with equal last_value can still differ in their next id.
        nextValueMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"position")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"The id `position` (a sequence-position result) will hand out on its next\n  nextval.\n\n  last_value alone is not that value: is_called means last_value has already\n  been handed out, so the next id is one past it, while an is_called of false\n  means last_value itself is still unclaimed. Reconciliation flipping an\n  already-correct last_value's is_called from false to true is exactly the\n  case a bare last_value comparison would report as no change, even though the\n  next id handed out did move.", (Object)RT.keyword((String)null, (String)"line"), (Object)156, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        reconcileSequencesVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "reconcile-sequences!"));
        // Public, one argument, db. Unlike the two helpers above, it is not marked private.
        reconcileSequencesMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"db")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"Fast-forward every sequence in `db-sequences` past the largest value already\n  present in its column, so a newly promoted primary never reissues an id that\n  its replicated rows are using.\n\n  A no-op whenever the sequence is already ahead of the table, which is every\n  startup that isn't a promotion, and on a fresh install whose table is still\n  empty. A sequence that did move is logged: the alternative is that the\n  desync stays invisible until a deploy fails on a duplicate key.", (Object)RT.keyword((String)null, (String)"line"), (Object)170, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        replicationModeVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "replication-mode"));
        // Takes a config argument rather than db, unlike the database Vars above it.
        replicationModeMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"config")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"The node's HA role, read from the trapperkeeper config code-manager shares\n  with the rest of pe-puppetserver.\n\n  puppet_enterprise::master::puppetserver already passes replication_mode to\n  trapperkeeper::global_settings, which renders global.replication-mode into\n  puppetserver's global.conf, so this reads the same signal pe-rbac-service\n  does and needs no new configuration. The key is absent on a node that was\n  never part of an HA pair, which for sequence purposes is a primary.", (Object)RT.keyword((String)null, (String)"line"), (Object)188, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
        postMigrationInitVar = (Var)((IFn)RT.var("galvotor.code-manager.database", "post-migration-init"));
        // One argument, mode. Of the namespace's function Vars, only this one and replication-mode
        // take something other than a db map, a position or the pool builder's arguments.
        postMigrationInitMeta = (AFn)RT.map((Object)RT.keyword((String)null, (String)"arglists"), (Object)PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, (String)"mode")))), (Object)RT.keyword((String)null, (String)"doc"), (Object)"Build the callback the pool runs once migrations have finished.\n\n  Reconciliation is skipped on a replica, matching how PE treats a replica as a\n  passive standby of a database replicated from the primary. Nothing is lost by\n  waiting: the same Puppet change that makes the node a primary rewrites\n  global.replication-mode in puppetserver's global.conf, and that setting\n  notifies Service[pe-puppetserver], so the restart promotion already performs\n  is what runs this.\n\n  A failure here must not propagate: this callback is jdbc-util's `init-fn`,\n  and jdbc-util's delayed-init wrapper treats any exception it doesn't\n  recognize as transient as terminal -- it parks the pool in :error forever,\n  refusing every future connection, rather than retrying. Reconciliation\n  failing is far cheaper than that: it just leaves PE-46915's original\n  exposure in place (a duplicate-key error on the first insert after a\n  promotion, which self-heals as soon as one succeeds and nextval catches up).", (Object)RT.keyword((String)null, (String)"line"), (Object)200, (Object)RT.keyword((String)null, (String)"column"), (Object)1, (Object)RT.keyword((String)null, (String)"file"), (Object)"galvotor/code_manager/database.clj");
    }
}
