/*
 * Loads the galvotor.services.ca.database-storage-common namespace. It makes that namespace
 * current and gives it its docstring, runs its load-time setup, and then binds each public var's
 * root to a constant or a function object along with that var's metadata. The vars cover the
 * migration directory, four timeout constants, a bounded migration wait, a timeout validator, a
 * JDBC spec extractor, a pool builder and a metrics/status registrar. The static initializer is
 * the only entry point: it pushes namespace and class-loader thread bindings, calls load, and pops
 * them again. Until that initializer finishes, any var below that has not yet been reached in load
 * has no root value.
 */
package galvotor.services.ca;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds one Var handle or metadata constant per definition in the namespace. The Var fields are
 * interned while the class initializes, so the namespace and its vars exist before load gives them
 * values.
 */
public class database_storage_common__init {
/**
 * The in-ns var is resolved once here, and its root is invoked at the start of load to make this
 * namespace the current value of the bound namespace var.
 */
public static final Var const__0 = (Var)RT.var("clojure.core", "in-ns");
/**
 * The namespace symbol carries the namespace docstring as symbol metadata. It is passed to in-ns,
 * used to look up the Namespace object, and compared against clojure.core.
 */
public static final AFn const__1 = (AFn)((IObj)Symbol.intern((String)null, "galvotor.services.ca.database-storage-common")).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "doc"), "Construction shared by the two database-backed CaStorageService\n   implementations: DatabaseStorageService, which runs on the primary, and\n   ICADatabaseStorageService, which runs on a compiler promoted to an\n   Intermediate CA.\n\n   Sharing here is deliberately of the *construction*, not of the pool. Each\n   service builds its own HikariCP pool in its own process against the same\n   `pe-ca` database, and the two never run on the same node -- `master.pp`\n   binds exactly one storage backend per puppetserver. What must not diverge\n   is how that pool is configured, how its metrics are named and registered,\n   and how the migration gate is applied; two independently-maintained copies\n   of that against one database is the defect PE-46693 exists to avoid\n   repeating.\n\n   What is NOT shared, and why:\n\n   - The CA private-key passphrase (`load-passphrase`, the signer-key caches\n     and their read/write lock) stays in DatabaseStorageService. It encrypts\n     the root and signer keys, which exist only on the primary; a compiler's\n     own ICA key is encrypted under its own local passphrase, which the\n     primary cannot decrypt and vice versa.\n   - `certificate-authority.database` presence validation stays with each\n     service, because its error message names the service the operator has\n     to fix the config for. Only the migration-wait-timeout bound check,\n     whose messages name the setting rather than the service, is shared\n     below -- parameterised by the caller's own `:kind` so each service keeps\n     throwing under its own namespace.\n   - Replication mode and HA startup reconciliation stay in\n     DatabaseStorageService. A compiler is never an HA replica or source."));
/**
 * This is the same docstring as a bare map. load uses it to replace the Namespace object's own
 * metadata, so the docstring sits on the namespace itself and not only on the symbol.
 */
public static final AFn const__4 = (AFn)RT.map(RT.keyword((String)null, "doc"), "Construction shared by the two database-backed CaStorageService\n   implementations: DatabaseStorageService, which runs on the primary, and\n   ICADatabaseStorageService, which runs on a compiler promoted to an\n   Intermediate CA.\n\n   Sharing here is deliberately of the *construction*, not of the pool. Each\n   service builds its own HikariCP pool in its own process against the same\n   `pe-ca` database, and the two never run on the same node -- `master.pp`\n   binds exactly one storage backend per puppetserver. What must not diverge\n   is how that pool is configured, how its metrics are named and registered,\n   and how the migration gate is applied; two independently-maintained copies\n   of that against one database is the defect PE-46693 exists to avoid\n   repeating.\n\n   What is NOT shared, and why:\n\n   - The CA private-key passphrase (`load-passphrase`, the signer-key caches\n     and their read/write lock) stays in DatabaseStorageService. It encrypts\n     the root and signer keys, which exist only on the primary; a compiler's\n     own ICA key is encrypted under its own local passphrase, which the\n     primary cannot decrypt and vice versa.\n   - `certificate-authority.database` presence validation stays with each\n     service, because its error message names the service the operator has\n     to fix the config for. Only the migration-wait-timeout bound check,\n     whose messages name the setting rather than the service, is shared\n     below -- parameterised by the caller's own `:kind` so each service keeps\n     throwing under its own namespace.\n   - Replication mode and HA startup reconciliation stay in\n     DatabaseStorageService. A compiler is never an HA replica or source.");
/**
 * The transactional setup step in load runs only when the namespace symbol differs from this one,
 * and it does differ for this namespace.
 */
public static final AFn const__5 = (AFn)Symbol.intern((String)null, "clojure.core");
/**
 * This Var field is not final, unlike the const fields. Each Var handle is paired with a metadata
 * map on the following line and bound in load.
 */
public static Var migrationDirVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "migration-dir");
/**
 * Carries the source position and doc for migration-dir; load binds its root to the string
 * "migrations/ca".
 */
public static final AFn const__6 = (AFn)RT.map(RT.keyword((String)null, "line"), 41, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj", RT.keyword((String)null, "doc"), "Classpath directory holding the CA schema migrations. Both backends gate on\n   the same set; neither applies them.");
/**
 * Holds the default connection timeout, bound in load to the 30000 ms constant below, which is 30
 * seconds.
 */
public static Var defaultConnectionTimeoutMsVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "default-connection-timeout-ms");
public static final AFn const__7 = (AFn)RT.map(RT.keyword((String)null, "line"), 46, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * Boxed once, so every reader of the var sees the same Long instance.
 */
public static final Object const__8 = Long.valueOf(30000L);
/**
 * The poll interval caps each sleep in await-migrations!, which according to its doc sleeps
 * min(interval, remaining).
 */
public static Var migrationWaitPollIntervalMsVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "migration-wait-poll-interval-ms");
public static final AFn const__9 = (AFn)RT.map(RT.keyword((String)null, "line"), 47, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * Worked example: with timeout-ms 200, the first sleep is min(1500, 200) = 200 ms, so the deadline
 * is not overshot by a full 1500 ms interval.
 */
public static final Object const__10 = Long.valueOf(1500L);
/**
 * Holds the wait applied by callers when migration-wait-timeout-ms is absent from config; the
 * validator treats absence as valid.
 */
public static Var defaultMigrationWaitTimeoutMsVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "default-migration-wait-timeout-ms");
public static final AFn const__11 = (AFn)RT.map(RT.keyword((String)null, "line"), 48, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * 300000 ms is 5 minutes, which lies below the maximum bound just after it.
 */
public static final Object const__12 = Long.valueOf(300000L);
/**
 * The upper bound that validate-migration-wait-timeout! checks against; it is computed during
 * load, not written as a literal.
 */
public static Var maxMigrationWaitTimeoutMsVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "max-migration-wait-timeout-ms");
public static final AFn const__13 = (AFn)RT.map(RT.keyword((String)null, "line"), 49, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * The min->ms var from galvotor.kitchensink.time must already have a root when load reaches the
 * bound maximum; otherwise invoking its root fails and the whole load aborts.
 */
public static final Var const__14 = (Var)RT.var("galvotor.kitchensink.time", "min->ms");
/**
 * The value 30 is passed through min->ms, giving the cap that the validator's doc describes as 30
 * minutes. Changing this constant moves the cap, but not the validator's message text.
 */
public static final Object const__15 = Long.valueOf(30L);
/**
 * Holds await-migrations!, the bounded poll that raises the caller's own error kind when the
 * deadline passes.
 */
public static Var awaitMigrationsVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "await-migrations!");
/**
 * The arglists show three positional arguments followed by a messages map, destructured for the
 * keys timeout-kind, timeout-msg and waiting-msg. A caller that omits a key gets nil for it.
 */
public static final AFn const__16 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList((new Object[]{Tuple.create(Symbol.intern((String)null, "migration-db"), Symbol.intern((String)null, "migration-dir"), Symbol.intern((String)null, "timeout-ms"), RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "timeout-kind"), Symbol.intern((String)null, "timeout-msg"), Symbol.intern((String)null, "waiting-msg"))))}))), RT.keyword((String)null, "doc"), "Polls `uncompleted-migrations` against `migration-db` until empty or the\n   deadline expires. Throws the caller's `:timeout-kind` on expiry so TK\n   bootstrap fails loudly instead of the pool sitting parked indefinitely.\n\n   The unbounded helper in jdbc-util's pool ns would hang forever if whatever\n   is responsible for applying the migrations is missing or itself failed --\n   a startup-time DoS that is indistinguishable from a slow but progressing\n   migration. Bound it here.\n\n   Cap each sleep at `(min poll-interval remaining-ms)` so a small configured\n   `timeout-ms` (e.g. 200ms in tests) cannot be overshot by a full poll\n   interval. Log at INFO on the first iteration that actually has to wait, so\n   an operator scanning logs sees that the service is gated rather than\n   silently stuck.\n\n   `messages` carries the caller's own already-interpolated strings and error\n   kind, because which component an operator should go and look at differs by\n   service: DatabaseStorageService is gated on CaMigrationService in the same\n   process, while ICADatabaseStorageService is gated on the primary, which is\n   a different machine. Keeping the literals in the calling namespace also\n   keeps each one independently extractable for translation.\n\n     :timeout-kind  keyword thrown as :kind on expiry\n     :timeout-msg   message for that error\n     :waiting-msg   INFO logged once, the first time the loop actually waits", RT.keyword((String)null, "line"), 51, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * Holds the timeout validator, which callers run before choosing between a configured value and
 * the default.
 */
public static Var validateMigrationWaitTimeoutVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "validate-migration-wait-timeout!");
/**
 * The validator takes the full config plus the caller's error kind. Positive integers up to the
 * maximum pass, and an absent setting passes too.
 */
public static final AFn const__17 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList((new Object[]{Tuple.create(Symbol.intern((String)null, "config"), Symbol.intern((String)null, "kind"))}))), RT.keyword((String)null, "doc"), "Throws `kind` when certificate-authority.database.migration-wait-timeout-ms\n   is present but is not a positive integer, or exceeds the 30-minute cap.\n   Absent is valid -- the caller applies `default-migration-wait-timeout-ms`.\n\n   `kind` is supplied by the caller so each service throws under its own\n   namespace and its existing structured-error contract is unchanged. The\n   messages name the setting rather than the service, so they are shared.", RT.keyword((String)null, "line"), 104, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * Holds jdbc-spec, which maps one database config map to JDBC connection keys.
 */
public static Var jdbcSpecVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "jdbc-spec");
/**
 * Per its doc, missing migration credentials come out as nil, so the migration spec falls back to
 * the runtime role.
 */
public static final AFn const__18 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList((new Object[]{Tuple.create(Symbol.intern((String)null, "db-config"))}))), RT.keyword((String)null, "doc"), "Extracts the JDBC connection keys from the HOCON database config map,\n   applying the postgresql default for :subprotocol when omitted. Passes\n   :migration-user and :migration-password through so that jdbc-util's\n   spec->migration-db-spec can swap them in for schema migrations -- schema\n   migrations require DDL privileges that the runtime read/write role\n   typically lacks.\n\n   Both backends read the same shape, so both pass through the same keys. A\n   compiler is not expected to be given migration credentials at all, since\n   it applies no migrations; when they are absent these two keys are simply\n   nil and the migration spec falls back to the runtime role, which is\n   sufficient for the read-only `uncompleted-migrations` poll the gate does.", RT.keyword((String)null, "line"), 123, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * Holds make-db-pool, which returns a map whose datasource wraps the pool.
 */
public static Var makeDbPoolVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "make-db-pool");
/**
 * Takes five positional arguments. post-migration-fn receives the raw inner datasource rather than
 * the wrapper, so callers must not expect the wrapper's lifetime handling inside it.
 */
public static final AFn const__19 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList((new Object[]{Tuple.create(Symbol.intern((String)null, "db-config"), Symbol.intern((String)null, "db-timeout-ms"), Symbol.intern((String)null, "registry"), Symbol.intern((String)null, "server-id"), Symbol.intern((String)null, "post-migration-fn"))}))), RT.keyword((String)null, "doc"), "Creates and returns a {:datasource <PoolLifetime>} map wrapping the\n   underlying HikariDataSource. `post-migration-fn` is called with\n   {:datasource <HikariDataSource>} (the raw inner datasource, not the\n   PoolLifetime wrapper) once the database is reachable; the caller is\n   responsible for any cross-service migration coordination. `registry`\n   is passed to HikariCP for automatic pool metric registration;\n   `server-id` qualifies the pool name so HikariCP-registered metrics land\n   under the same `galvotor.<server-id>.` namespace that\n   trapperkeeper-metrics' allowlist filter prepends to entries -- without\n   that prefix, every HikariCP metric would be silently dropped by\n   filtered reporters.", RT.keyword((String)null, "line"), 144, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");
/**
 * The Var field name is shortened, but it holds init-metrics-and-status!.
 */
public static Var initMetricsVar = (Var)RT.var("galvotor.services.ca.database-storage-common", "init-metrics-and-status!");
/**
 * Takes a single map destructured for eight keys. Keys that are not supplied bind to nil instead
 * of shifting the other arguments.
 */
public static final AFn const__20 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList((new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), RT.vector(new Object[]{Symbol.intern((String)null, "server-id"), Symbol.intern((String)null, "registry"), Symbol.intern((String)null, "update-registry-settings"), Symbol.intern((String)null, "register-status"), Symbol.intern((String)null, "!migration-complete"), Symbol.intern((String)null, "!hikari-ds"), Symbol.intern((String)null, "!signer-ski"), Symbol.intern((String)null, "db")})))}))), RT.keyword((String)null, "doc"), "Registers the CA-storage metric set and the `ca-storage` TK status callback,\n   returning the metrics map for the caller's service context.\n\n   Both backends register the identical metric names and the identical status\n   key. That is safe precisely because they are mutually exclusive in\n   bootstrap.cfg -- exactly one storage backend is ever loaded in a\n   puppetserver -- and it is what keeps an operator's dashboards and status\n   queries reading the same on a promoted compiler as on the primary. A\n   compiler leaves some of the shared timers (the signing timers in\n   particular) at zero, which is the honest reading: it never performs those\n   operations through this service.\n\n   Arguments are passed as a map because the three trapperkeeper functions\n   come from two different injected services and there is no useful\n   positional order for them.", RT.keyword((String)null, "line"), 174, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/services/ca/database_storage_common.clj");

/**
 * Has no body, but the static initializer still calls it before load, so it is part of the
 * initialization order.
 */
public static void __init0() {
}

/**
 * The order is fixed: switch namespace, reset its metadata, run the setup function, run the
 * transactional step, then bind the vars from top to bottom. The bound maximum depends on min->ms
 * being available by then.
 */
public static void load() {
    // Any Throwable raised here is rethrown unchanged, including checked exceptions, so a failed
    // load surfaces from the static initializer and is not swallowed.
    try {
        ((IFn)const__0.getRawRoot()).invoke(const__1);
        ((AReference)Namespace.find((Symbol)const__1)).resetMeta((IPersistentMap)const__4);
        ((IFn)new database_storage_common$loading__6814__auto____75740()).invoke();
        // The condition is false only for the clojure.core namespace itself, so here the function
        // runs inside a LockingTransaction for its ref updates.
        if(!const__1.equals(const__5))
            LockingTransaction.runInTransaction(new database_storage_common$fn__75770());
        // One local is reused for every var. Each var gets its metadata first and then its root,
        // so the doc and arglists are present as soon as the value is.
        Var v;
        v = (Var)migrationDirVar;
        v.setMeta((IPersistentMap)const__6);
        // The root is a relative classpath directory string, not a resolved file path.
        v.bindRoot("migrations/ca");
        v = (Var)defaultConnectionTimeoutMsVar;
        v.setMeta((IPersistentMap)const__7);
        // After this line the var holds the boxed constant, not a copy of it.
        v.bindRoot(const__8);
        v = (Var)migrationWaitPollIntervalMsVar;
        v.setMeta((IPersistentMap)const__9);
        v.bindRoot(const__10);
        v = (Var)defaultMigrationWaitTimeoutMsVar;
        v.setMeta((IPersistentMap)const__11);
        // The default of 300000 lies inside the bound set on the next lines, so the default passes
        // the validator's range check.
        v.bindRoot(const__12);
        v = (Var)maxMigrationWaitTimeoutMsVar;
        v.setMeta((IPersistentMap)const__13);
        // The root is the result of the min->ms call at load time. A later change to min->ms does
        // not affect this var until the namespace is loaded again.
        v.bindRoot(((IFn)const__14.getRawRoot()).invoke(const__15));
        v = (Var)awaitMigrationsVar;
        v.setMeta((IPersistentMap)const__16);
        // Each function var gets a fresh function instance as its root. Reloading the namespace
        // swaps roots, and callers that dereference the var pick up the new instance.
        v.bindRoot(new database_storage_common$await_migrations_BANG_());
        v = (Var)validateMigrationWaitTimeoutVar;
        v.setMeta((IPersistentMap)const__17);
        v.bindRoot(new database_storage_common$validate_migration_wait_timeout_BANG_());
        v = (Var)jdbcSpecVar;
        v.setMeta((IPersistentMap)const__18);
        // jdbc-spec is bound before make-db-pool, but both are only function objects, so their
        // binding order does not matter to each other.
        v.bindRoot(new database_storage_common$jdbc_spec());
        v = (Var)makeDbPoolVar;
        v.setMeta((IPersistentMap)const__19);
        v.bindRoot(new database_storage_common$make_db_pool());
        v = (Var)initMetricsVar;
        v.setMeta((IPersistentMap)const__20);
        // This is the last binding; after it, every var declared above has a root.
        v.bindRoot(new database_storage_common$init_metrics_and_status_BANG_());
    }
    catch(Throwable e) {
        // sneakyThrow lets a checked exception escape without being declared. The JVM then reports
        // it from class initialization, wrapped in ExceptionInInitializerError when it is not an
        // Error.
        throw Util.sneakyThrow(e);
    }
}

static {
		// Runs first, even though it does nothing, so that the initialization steps keep their
		// sequence.
		__init0();
		// Pushes thread bindings for the current namespace and the class loader. in-ns sets the
		// namespace var with set!, which fails unless a thread binding is in place.
		Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.database_storage_common__init").getClassLoader());
		try
		{
			// Static fields are all initialized by this point, because field initializers run
			// before this static block.
			load();
		}
		finally
		{
			// Pops the bindings in finally even when load throws, so the namespace switch made by
			// in-ns does not leak into the initializing thread.
			Var.popThreadBindings();
		}
}
}
