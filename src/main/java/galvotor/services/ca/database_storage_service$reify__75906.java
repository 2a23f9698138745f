/*
 * Implements the CA storage protocol as a service whose state lives entirely in the service
 * context map returned by init: the pool, several atoms and a read/write lock, all shared by
 * reference with the post-migration closure and the metrics code. Protocol methods fetch that
 * context on every call and pass the pool's db spec as the first argument to the matching
 * database-storage function. Key material follows a cache-then-lock pattern: cache hits need no
 * lock, misses decrypt under the read lock, and every write or rotation takes the write lock and
 * then clears the affected caches. Calls to init must come before any protocol method, and stop
 * ends the sequence.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;
import com.codahale.metrics.Timer;
import galvotor.services.protocols.ca_storage.CaStorageService;
import galvotor.trapperkeeper.services.ServiceDefinition;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * DatabaseStorageService: the ServiceDefinition of :CaStorageService on PostgreSQL. init checks
 * the config and replication mode, loads the passphrase and builds the pool, whose
 * post-migration step waits for CaMigrationService's migrations, reconciles sequences on HA
 * members, resolves the signer and finishes an interrupted rotation; then it registers the
 * metrics and the "ca-storage" status. stop closes the pool and forgets the passphrase and the
 * cached keys. The protocol methods run the SQL of galvotor.puppetserver.ca.database-storage on
 * the pool kept in the service context; the key methods take the signer-key lock and keep the
 * decrypted keys in the context's caches as the namespace doc lays out.
 */
public final class database_storage_service$reify__75906 implements CaStorageService, ServiceDefinition, IObj {
    static final String NS = "galvotor.services.ca.database-storage-service";
    static final String DS = "galvotor.puppetserver.ca.database-storage";
    static final Var SERVICE_CONTEXT = RT.var("galvotor.trapperkeeper.core", "service-context");
    static final Var GET_SERVICE = RT.var("galvotor.trapperkeeper.core", "get-service");
    static final Var GET_CONFIG = RT.var("galvotor.trapperkeeper.services.config", "get-config");
    static final Var GET_IN_CONFIG = RT.var("galvotor.trapperkeeper.services.config", "get-in-config");
    static final Var GET_REGISTRY = RT.var("galvotor.trapperkeeper.services.metrics", "get-metrics-registry");
    static final Var GET_SERVER_ID = RT.var("galvotor.trapperkeeper.services.metrics", "get-server-id");
    static final Var UPDATE_SETTINGS = RT.var("galvotor.trapperkeeper.services.metrics", "update-registry-settings");
    static final Var REGISTER_STATUS = RT.var("galvotor.trapperkeeper.services.status", "register-status");
    static final Var PROTOCOL = RT.var("galvotor.services.protocols.ca-storage", "CaStorageService");
    static final Var GET_CA_CHAIN = RT.var("galvotor.services.protocols.ca-storage", "get-ca-chain");
    static final Var CLOSE_POOL = RT.var("galvotor.jdbc-util.pool", "close-after-ready");
    static final Var MIGRATION_DB = RT.var("galvotor.jdbc-util.core", "spec->migration-db-spec");
    static final Var NO_PREFIX = RT.var("galvotor.services.ca.storage-metrics-common", "assert-no-metric-prefix-override!");
    /**
     * Context keys shared by init, stop and the methods; the ! prefix marks values that are atoms.
     */
    static final Keyword DB = kw("db"), SIGNER_SKI = kw("!signer-ski"), TIMEOUT = kw("db-timeout-ms");
    static final Keyword CA = kw("certificate-authority");

    /**
     * The only instance field; all mutable state is in the service context rather than on the
     * object.
     */
    final IPersistentMap meta;

    public database_storage_service$reify__75906(IPersistentMap meta) {
        this.meta = meta;
    }

    @Override
    public IPersistentMap meta() {
        return meta;
    }

    @Override
    public IObj withMeta(IPersistentMap m) {
        // Rebuilding with only the new metadata loses nothing, because the instance holds no other
        // fields.
        return new database_storage_service$reify__75906(m);
    }

    @Override
    public Object service_def_id() {
        return kw("CaStorageService");
    }

    @Override
    public Object service_map() {
        // init and stop are wrapped so that the framework's (self, ctx) calls reach the private
        // methods of this instance; the dependency list names the three services that init looks
        // up.
        return RT.map(kw("service-id"), kw("CaStorageService"), kw("service-protocol"), PROTOCOL.getRawRoot(),
                kw("dependencies"), RT.vector(kw("ConfigService"), kw("MetricsService"), kw("StatusService")),
                kw("init"), new AFunction() {
                    @Override
                    public Object invoke(Object self, Object ctx) {
                        return ((database_storage_service$reify__75906) self).init(ctx);
                    }
                },
                kw("stop"), new AFunction() {
                    @Override
                    public Object invoke(Object self, Object ctx) {
                        return ((database_storage_service$reify__75906) self).stop(ctx);
                    }
                },
                kw("service-fns"), PersistentArrayMap.EMPTY);
    }

    /**
     * The config and replication mode are checked before the passphrase is read or a pool is
     * built, so a bad configuration fails without opening any connection.
     */
    private Object init(Object ctx) {
        Object cfgSvc = GET_SERVICE.invoke(this, kw("ConfigService"));
        Object metrics = GET_SERVICE.invoke(this, kw("MetricsService"));
        Object status = GET_SERVICE.invoke(this, kw("StatusService"));
        // A closure over the config service, so helpers such as read-replication-mode and the
        // prefix check can read config paths without being given the service.
        IFn getIn = new AFunction() {
            @Override
            public Object invoke(Object ks) {
                return ((IFn) GET_IN_CONFIG.getRawRoot()).invoke(cfgSvc, ks);
            }
        };
        fn("validate-db-config!").invoke(((IFn) GET_CONFIG.getRawRoot()).invoke(cfgSvc));
        // The mode is normalised first and validated after, so a string value is checked as its
        // keyword form.
        Object mode = fn("read-replication-mode").invoke(getIn);
        fn("validate-replication-mode!").invoke(mode);
        ((IFn) NO_PREFIX.getRawRoot()).invoke(getIn);
        Object dbConfig = getIn.invoke(Tuple.create(CA, kw("database")));
        // A missing setting falls back to the root of the named Var; for example, no
        // connection-timeout-ms gives the value of default-connection-timeout-ms.
        Object dbTimeout = orDefault(RT.get(dbConfig, kw("connection-timeout-ms")), "default-connection-timeout-ms");
        Object waitTimeout = orDefault(RT.get(dbConfig, kw("migration-wait-timeout-ms")), "default-migration-wait-timeout-ms");
        // The passphrase is read before the pool exists; when a .new file is present, its
        // passphrase is the one used from this point on.
        Object info = fn("load-passphrase").invoke(getIn.invoke(Tuple.create(CA, kw("passphrase-file"))));
        // The atoms are created once and the same instances are handed to the post-migration
        // closure, the metrics setup and the context, so a reset made in one place is seen in all
        // the others.
        Atom passphrase = new Atom(RT.get(info, kw("passphrase"))), signerSki = new Atom(null);
        Atom complete = new Atom(Boolean.FALSE), hikariDs = new Atom(null), cachedSignerKey = new Atom(null);
        // One lock guards the passphrase, the cached signer key and the key cache for the whole
        // life of the service.
        ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
        Object migrationDb = ((IFn) MIGRATION_DB.getRawRoot()).invoke(fn("jdbc-spec").invoke(dbConfig));
        // Handed to make-db-pool, which calls it with the raw db map. Its order matters:
        // migrations must be present before sequences or the signer SKI are read, and complete is
        // set last, so any step that throws leaves migration-complete false.
        IFn postMigration = new AFunction() {
            @Override
            public Object invoke(Object rawDb) {
                // The datasource is recorded before the wait, so the metrics and status code,
                // which hold this atom, can reach the pool while migrations are still pending.
                hikariDs.reset(RT.get(rawDb, kw("datasource")));
                fn("await-migrations!").invoke(migrationDb, var("migration-dir").getRawRoot(), waitTimeout);
                fn("reconcile-on-ha-startup!").invoke(rawDb, mode);
                signerSki.reset(ds("signer-ski").invoke(rawDb));
                // Rotation recovery runs only when load-passphrase found a leftover .new file; it
                // gets its own map carrying the same atoms and lock that the context holds.
                if (RT.booleanCast(RT.get(info, kw("new-file-present?")))) {
                    fn("complete-rotation-recovery!").invoke(RT.mapUniqueKeys(DB, rawDb, TIMEOUT, dbTimeout,
                            SIGNER_SKI, signerSki, kw("!passphrase"), passphrase, kw("!cached-signer-key"), cachedSignerKey,
                            kw("signer-key-rwlock"), rwlock, kw("passphrase-info"), info));
                }
                complete.reset(Boolean.TRUE);
                return null;
            }
        };
        Object registry = ((IFn) GET_REGISTRY.getRawRoot()).invoke(metrics, kw("puppetserver"));
        Object serverId = ((IFn) GET_SERVER_ID.getRawRoot()).invoke(metrics);
        Object db = fn("make-db-pool").invoke(dbConfig, dbTimeout, registry, serverId, postMigration);
        // The metrics and status services reach the shared setup only through these two closures;
        // the result, including its :timers, is stored under :metrics for timed to read.
        Object metricsMap = ((IFn) RT.var("galvotor.services.ca.database-storage-common", "init-metrics-and-status!").getRawRoot())
                .invoke(RT.mapUniqueKeys(kw("server-id"), serverId, kw("registry"), registry,
                        kw("update-registry-settings"), new AFunction() {
                            @Override
                            public Object invoke(Object domain, Object settings) {
                                return ((IFn) UPDATE_SETTINGS.getRawRoot()).invoke(metrics, domain, settings);
                            }
                        },
                        kw("register-status"), new AFunction() {
                            @Override
                            public Object invoke(Object name, Object version, Object statusVersion, Object f) {
                                return ((IFn) REGISTER_STATUS.getRawRoot()).invoke(status, name, version, statusVersion, f);
                            }
                        },
                        kw("!migration-complete"), complete, kw("!hikari-ds"), hikariDs, SIGNER_SKI, signerSki, DB, db));
        // Flat key/value pairs; the loop below assocs them two at a time onto the incoming
        // context, replacing any keys it already had.
        Object[] kvs = {DB, db, TIMEOUT, dbTimeout, kw("replication-mode"), mode, kw("!passphrase"), passphrase,
            SIGNER_SKI, signerSki, kw("!migration-complete"), complete, kw("!hikari-ds"), hikariDs,
            kw("!cached-signer-key"), cachedSignerKey, kw("!key-cache"), new Atom(PersistentArrayMap.EMPTY),
            kw("signer-key-rwlock"), rwlock, kw("passphrase-info"), info, kw("metrics"), metricsMap};
        for (int i = 0; i < kvs.length; i += 2) {
            ctx = RT.assoc(ctx, kvs[i], kvs[i + 1]);
        }
        return ctx;
    }

    /**
     * Each step checks its key first, so it tolerates a context in which init never stored that
     * key.
     */
    private Object stop(Object ctx) {
        Object db = RT.get(ctx, DB);
        if (db != null) {
            ((IFn) CLOSE_POOL.getRawRoot()).invoke(RT.get(db, kw("datasource")), RT.get(ctx, TIMEOUT));
        }
        if (RT.get(ctx, kw("signer-key-rwlock")) != null) {
            // The clearing happens under the write lock, so no reader can see the passphrase
            // cleared but old keys still cached; if the lock times out, a lock-timeout error is
            // thrown and nothing is cleared.
            locked(ctx, true, () -> {
                ((Atom) RT.get(ctx, kw("!passphrase"))).reset(null);
                ((Atom) RT.get(ctx, kw("!cached-signer-key"))).reset(null);
                return ((Atom) RT.get(ctx, kw("!key-cache"))).reset(PersistentArrayMap.EMPTY);
            });
        }
        return ctx;
    }

    // ---- helpers ----

    static Keyword kw(String name) {
        return RT.keyword(null, name);
    }

    static Var var(String name) {
        return RT.var(NS, name);
    }

    static IFn fn(String name) {
        return (IFn) RT.var(NS, name).getRawRoot();
    }

    static IFn ds(String name) {
        return (IFn) RT.var(DS, name).getRawRoot();
    }

    static Object orDefault(Object v, String defaultVar) {
        return v != null ? v : var(defaultVar).getRawRoot();
    }

    /**
     * Fetched on every call rather than held, so methods always see the map that init returned.
     */
    private Object ctx() {
        return SERVICE_CONTEXT.invoke(this);
    }

    /** Calls database-storage's {@code name} with this service's db spec and {@code args}. */
    private Object sql(String name, Object... args) {
        // For example, sql("get-certificate", "node1") calls get-certificate with the db spec and
        // "node1".
        Object[] all = new Object[args.length + 1];
        all[0] = RT.get(ctx(), DB);
        System.arraycopy(args, 0, all, 1, args.length);
        return ds(name).applyTo(RT.seq(all));
    }

    /** Runs {@code body} under the metrics timer {@code name}. */
    private Object timed(String name, Callable<Object> body) {
        // The timer is found under [:metrics :timers name]; when it is absent, the body still
        // runs, just untimed, and checked exceptions are rethrown without being wrapped.
        Timer t = (Timer) RT.get(RT.get(RT.get(ctx(), kw("metrics")), kw("timers")), kw(name));
        try {
            return t == null ? body.call() : t.time(body);
        } catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e);
        }
    }

    /** The signer's SKI, resolved again from the database after invalidate-caches! cleared it. */
    private Object signerSki() {
        // A nil atom value triggers a database read; when the database also has no signer, nil is
        // stored and the next call queries again.
        Atom a = (Atom) RT.get(ctx(), SIGNER_SKI);
        Object ski = a.deref();
        return ski != null ? ski : a.reset(sql("signer-ski"));
    }

    // ---- serials ----

    @Override
    public Object claim_new_serial_number_BANG_() {
        return timed("claim-serial", () -> sql("claim-new-serial-number!"));
    }

    @Override
    public Object get_serial_number() {
        return sql("get-serial-number");
    }

    @Override
    public Object fast_forward_serial_BANG_(Object margin) {
        return sql("fast-forward-serial!", margin);
    }

    // ---- certificates ----

    @Override
    public Object store_certificate_BANG_(Object certname, Object certPem, Object serial, Object authorityKeyId) {
        // The PEM is parsed here so that the five-argument overload, which does the timed insert,
        // receives both the certificate and its text.
        return store_certificate_BANG_(certname, ds("parse-certificate").invoke(certPem), certPem, serial, authorityKeyId);
    }

    @Override
    public Object store_certificate_BANG_(Object certname, Object cert, Object certPem, Object serial, Object authorityKeyId) {
        return timed("store-certificate", () -> sql("store-certificate!", certname, cert, certPem, serial, authorityKeyId));
    }

    @Override
    public Object get_certificate(Object certname) {
        // The name "ca" is answered with the signer's chain through the protocol function, so it
        // throws ca-not-initialized when there is no signer rather than returning nil.
        return "ca".equals(certname) ? RT.get(GET_CA_CHAIN.invoke(this), kw("ca-cert-chain-pem"))
                : sql("get-certificate", certname);
    }

    @Override
    public Object get_certificate_pem(Object certname) {
        return sql("get-certificate-pem", certname);
    }

    @Override
    public Object get_certificate_by_serial(Object serial) {
        return sql("get-certificate-by-serial", serial);
    }

    @Override
    public Object certificate_exists_QMARK_(Object certname) {
        return sql("certificate-exists?", certname);
    }

    @Override
    public Object delete_certificate_BANG_(Object certname) {
        // The single name is sent through the batch delete as a one-element vector.
        return sql("delete-certificates!", RT.vector(certname));
    }

    @Override
    public Object delete_certificates_BANG_(Object certnames) {
        return sql("delete-certificates!", certnames);
    }

    @Override
    public Object list_certificates() {
        return sql("list-certificates");
    }

    @Override
    public Object list_certificates_by_state(Object state) {
        return sql("list-certificates-by-state", state);
    }

    @Override
    public Object certificates_by_issuer(Object ski) {
        return sql("certificates-by-issuer", ski);
    }

    @Override
    public Object find_valid_serial_numbers(Object certname) {
        return sql("find-valid-serial-numbers", certname);
    }

    @Override
    public Object find_valid_serial_numbers_batch(Object certnames) {
        return sql("find-valid-serial-numbers-batch", certnames);
    }

    @Override
    public Object get_expired_serials() {
        return sql("get-expired-serials");
    }

    @Override
    public Object get_infra_serials() {
        return sql("get-infra-serials");
    }

    @Override
    public Object mark_revoked_BANG_(Object certname, Object serial) {
        return sql("mark-revoked!", certname, serial);
    }

    @Override
    public Object cert_revoked_QMARK_(Object crlName, Object cert) {
        return sql("cert-revoked?", crlName, cert);
    }

    @Override
    public Object revoked_serials(Object crlName) {
        return sql("revoked-serials", crlName);
    }

    // ---- CSRs ----

    @Override
    public Object get_csr(Object certname) {
        return sql("get-csr", certname);
    }

    @Override
    public Object store_csr_BANG_(Object certname, Object csrPem) {
        return sql("store-csr!", certname, csrPem);
    }

    @Override
    public Object store_pending_csr_BANG_(Object certname, Object csrPem, Object maxPendingCsrs) {
        return sql("store-pending-csr!", certname, csrPem, maxPendingCsrs);
    }

    @Override
    public Object delete_csr_BANG_(Object certname) {
        return sql("delete-csr!", certname);
    }

    @Override
    public Object list_csrs() {
        return sql("list-csrs");
    }

    @Override
    public Object count_pending_csrs() {
        return sql("count-pending-csrs");
    }

    @Override
    public Object reconcile_pending_csr_count_BANG_() {
        return null; // the count is read from the table each time; there is nothing cached to correct
    }

    // ---- CRLs ----

    @Override
    public Object get_crl(Object crlName) {
        // Returns nil when no CRL row exists, because get on a nil map yields nil.
        return RT.get(get_crl_with_metadata(crlName), kw("pem"));
    }

    @Override
    public Object get_crl_with_metadata(Object crlName) {
        // CRLs are looked up under the current signer's SKI, which is resolved again after
        // invalidate-caches!.
        return sql("crl-with-metadata", signerSki(), crlName);
    }

    @Override
    public Object store_crl_BANG_(Object subjectKeyId, Object scope, Object crlPem) {
        return sql("store-crl!", subjectKeyId, scope, crlPem);
    }

    @Override
    public Object update_crl_BANG_(Object subjectKeyId, Object scope, Object updateFn) {
        // The three-argument form uses empty options, and the four-argument form below is the one
        // that does the work.
        return update_crl_BANG_(subjectKeyId, scope, updateFn, PersistentArrayMap.EMPTY);
    }

    @Override
    public Object update_crl_BANG_(Object subjectKeyId, Object scope, Object updateFn, Object opts) {
        // Both update forms share the update-crl timer; this form also passes the signer SKI and
        // the db timeout to the SQL.
        return timed("update-crl", () -> sql("update-crl!", signerSki(), subjectKeyId, scope, updateFn, opts,
                RT.get(ctx(), TIMEOUT)));
    }

    @Override
    public Object update_entity_crl_BANG_(Object subjectKeyId, Object scope, Object updateFn) {
        return update_entity_crl_BANG_(subjectKeyId, scope, updateFn, PersistentArrayMap.EMPTY);
    }

    @Override
    public Object update_entity_crl_BANG_(Object subjectKeyId, Object scope, Object updateFn, Object opts) {
        return timed("update-crl", () -> sql("update-entity-crl!", subjectKeyId, scope, updateFn, opts,
                RT.get(ctx(), TIMEOUT)));
    }

    @Override
    public Object try_with_crl_writer_lock(Object f) {
        return sql("try-with-crl-writer-lock", f);
    }

    // ---- pending revocations ----

    @Override
    public Object record_pending_revocations_BANG_(Object revocations) {
        return sql("record-pending-revocations!", revocations);
    }

    @Override
    public Object pending_revocations_detail(Object signerSki) {
        // The published serials are read through this service's own get-crl, so the SQL can leave
        // out serials that already appear in the published full CRL.
        return sql("pending-revocations-detail", signerSki, fn("published-full-crl-serials").invoke(this));
    }

    @Override
    public Object pending_revoked_serials(Object signerSki) {
        // Rows are reduced to their :serial values in a set, so duplicates collapse; when there
        // are no rows, the result is an empty set.
        Object serials = PersistentHashSet.EMPTY;
        for (ISeq s = RT.seq(pending_revocations_detail(signerSki)); s != null; s = s.next()) {
            serials = RT.conj((clojure.lang.IPersistentCollection) serials, RT.get(s.first(), kw("serial")));
        }
        return serials;
    }

    @Override
    public Object serial_pending_revoked_QMARK_(Object serial) {
        return Boolean.FALSE; // a committed revocation is already seen by is-revoked? on revoked_at
    }

    @Override
    public Object mark_pending_revocations_published_BANG_(Object serials) {
        return null; // pending work is a set-diff against the published CRL row; nothing to compact
    }

    @Override
    public Object backend_type() {
        return kw("database");
    }

    // ---- entities, chains, aliases and keys ----

    static final String SSL = "galvotor.ssl-utils.core";
    static final Keyword KIND = kw("kind"), KEY_CACHE = kw("!key-cache"), CACHED_SIGNER = kw("!cached-signer-key");
    static final Keyword PRIVATE = kw("private-key"), PUBLIC = kw("public-key"), PASSPHRASE = kw("!passphrase");

    static IFn ssl(String name) {
        return (IFn) RT.var(SSL, name).getRawRoot();
    }

    /**
     * The kvs alternate key and value and are added to the data after :kind.
     */
    static ExceptionInfo error(String kind, String msg, Object... kvs) {
        Object m = RT.map(KIND, kw(kind));
        for (int i = 0; i < kvs.length; i += 2) {
            m = RT.assoc(m, kvs[i], kvs[i + 1]);
        }
        return new ExceptionInfo(msg, (IPersistentMap) m);
    }

    private Atom atom(Keyword k) {
        return (Atom) RT.get(ctx(), k);
    }

    /** Runs {@code body} holding the signer-key write (or read) lock of {@code ctx}, waiting db-timeout-ms at most. */
    static Object locked(Object ctx, boolean write, Callable<Object> body) {
        // The wait is bounded by db-timeout-ms, and a timeout throws lock-timeout. The lock is
        // released in finally only after it was acquired, and a thread holding the write lock may
        // also take the read lock, which get_private_key needs when called under the write lock.
        ReentrantReadWriteLock rw = (ReentrantReadWriteLock) RT.get(ctx, kw("signer-key-rwlock"));
        Lock lock = write ? rw.writeLock() : rw.readLock();
        try {
            if (!lock.tryLock(RT.longCast(RT.get(ctx, TIMEOUT)), TimeUnit.MILLISECONDS)) {
                throw error("lock-timeout", "Timed out acquiring the signer-key " + (write ? "write" : "read") + " lock");
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored before wrapping, so callers further up can still see
            // the interrupt.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        try {
            return body.call();
        } catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e);
        } finally {
            lock.unlock();
        }
    }

    private Object locked(boolean write, Callable<Object> body) {
        return locked(ctx(), write, body);
    }

    /**
     * The cache maps an SKI to a map of :private-key and :public-key; reads take no lock.
     */
    private Object cached(Object ski, Keyword k) {
        return RT.get(RT.get(atom(KEY_CACHE).deref(), ski), k);
    }

    private Object cache(Object ski, Keyword k, Object v) {
        // swap merges into whatever the map holds at that moment, so concurrent caching of
        // different SKIs or key kinds does not drop entries.
        atom(KEY_CACHE).swap(new AFunction() {
            @Override
            public Object invoke(Object m) {
                return RT.assoc(m, ski, RT.assoc(RT.get(m, ski), k, v));
            }
        });
        return v;
    }

    /** Forgets the cached keys of {@code ski} (and the cached signer key when it is the signer's); write lock held. */
    private void forgetKeys(Object ski) {
        atom(KEY_CACHE).swap(new AFunction() {
            @Override
            public Object invoke(Object m) {
                return RT.dissoc(m, ski);
            }
        });
        // The cached signer key is a separate atom, so it must be cleared here as well, or signing
        // would keep using the old key.
        if (ski != null && ski.equals(atom(SIGNER_SKI).deref())) {
            atom(CACHED_SIGNER).reset(null);
        }
    }

    /** {@code privateKeyPem} (plain PEM) encrypted as PKCS#8 under the service passphrase. */
    private Object encrypt(Object ski, Object privateKeyPem) {
        // Fails with the encryption-error kind when no passphrase is loaded; the PEM is parsed
        // first, so a malformed key throws before anything is written.
        Object passphrase = fn("require-passphrase!").invoke(atom(PASSPHRASE), ski, kw("encryption-error"));
        return ssl("private-key->pkcs8-pem-str").invoke(ssl("pem-str->private-key").invoke(privateKeyPem), passphrase);
    }

    @Override
    public Object get_ca_chain() {
        Object ski = signerSki();
        // Without a signer, the failure is reported as ca-not-initialized rather than as an
        // unknown entity.
        if (ski == null) {
            throw error("ca-not-initialized", "No signer CA entity is registered yet");
        }
        return get_ca_chain(ski);
    }

    @Override
    public Object get_ca_chain(Object ski) {
        // An empty result means the SKI is unknown, because a known entity yields at least its own
        // certificate.
        ISeq pems = RT.seq(sql("ca-chain", ski));
        if (pems == null) {
            throw error("ca-entity-not-found", "No CA entity " + ski, kw("subject-key-id"), ski);
        }
        StringBuilder chain = new StringBuilder();
        for (ISeq s = pems; s != null; s = s.next()) {
            String pem = (String) s.first();
            // A missing final newline is added between PEMs; for example, "A" and "B\n" join as
            // "A\nB\n".
            chain.append(pem).append(pem.endsWith("\n") ? "" : "\n");
        }
        // The CA name is the CN of the first certificate in the sequence that ca-chain returned.
        return RT.map(kw("ca-cert-chain-pem"), chain.toString(), kw("ca-name"),
                ssl("get-cn-from-x509-certificate").invoke(ds("parse-certificate").invoke(pems.first())));
    }

    @Override
    public Object store_ca_entity_BANG_(Object ski, Object certPem, Object publicKeyPem) {
        return store_ca_entity_BANG_(ski, certPem, publicKeyPem, null, null);
    }

    @Override
    public Object store_ca_entity_BANG_(Object ski, Object certPem, Object publicKeyPem, Object privateKeyPem,
            Object issuerKeyId) {
        return locked(true, () -> {
            // The key is encrypted only when one is given; the insert and the cache reset share
            // the write lock, so no reader sees an old cached key paired with a new row.
            sql("store-ca-entity!", ski, certPem, publicKeyPem, privateKeyPem == null ? null : encrypt(ski, privateKeyPem),
                    issuerKeyId);
            forgetKeys(ski);
            return null;
        });
    }

    @Override
    public Object delete_ca_entity_BANG_(Object ski) {
        return locked(true, () -> {
            sql("delete-ca-entity!", ski);
            forgetKeys(ski);
            return null;
        });
    }

    @Override
    public Object set_entity_alias_BANG_(Object ski, Object alias) {
        return locked(true, () -> {
            sql("set-entity-alias!", ski, alias);
            // Only the "signer" alias changes the in-memory signer SKI and drops its cached key;
            // any other alias changes only the database.
            if ("signer".equals(alias)) {
                atom(SIGNER_SKI).reset(ski);
                atom(CACHED_SIGNER).reset(null);
            }
            return null;
        });
    }

    @Override
    public Object resolve_alias(Object alias) {
        return sql("resolve-alias", alias);
    }

    @Override
    public Object ca_init_state(Object enableInfraCrl) {
        // For example, missing empty gives :initialized, found empty gives :uninitialized, and
        // otherwise the parts map is returned with :kind :partial.
        Object parts = sql("init-parts", signerSki(), RT.booleanCast(enableInfraCrl));
        if (RT.count(RT.get(parts, kw("missing"))) == 0) {
            return kw("initialized");
        }
        return RT.count(RT.get(parts, kw("found"))) == 0 ? kw("uninitialized") : RT.assoc(parts, KIND, kw("partial"));
    }

    @Override
    public Object invalidate_caches_BANG_() {
        // Clears all three caches at once, so the next signer lookup, key read or signing
        // operation goes to the database.
        return locked(true, () -> {
            atom(SIGNER_SKI).reset(null);
            atom(CACHED_SIGNER).reset(null);
            atom(KEY_CACHE).reset(PersistentArrayMap.EMPTY);
            return null;
        });
    }

    @Override
    public Object get_private_key(Object ski) {
        // A cache hit returns without locking; a miss reads and decrypts under the read lock. A
        // nil PEM is not cached, so later calls query again, and the passphrase is required only
        // when a PEM exists.
        Object hit = cached(ski, PRIVATE);
        return hit != null ? hit : locked(false, () -> {
            Object pem = sql("private-key-pem", ski);
            if (pem == null) {
                return null;
            }
            Object passphrase = fn("require-passphrase!").invoke(atom(PASSPHRASE), ski, kw("decryption-error"));
            return cache(ski, PRIVATE, fn("decrypt-pkcs8-or-throw!").invoke(pem, passphrase,
                    RT.map(KIND, kw("decryption-error"), kw("subject-key-id"), ski)));
        });
    }

    @Override
    public Object get_public_key(Object ski) {
        Object hit = cached(ski, PUBLIC);
        // Public keys need no passphrase; they are parsed from PEM and cached the same way as
        // private keys.
        return hit != null ? hit : locked(false, () -> {
            Object pem = sql("public-key-pem", ski);
            return pem == null ? null : cache(ski, PUBLIC, ssl("pem-str->public-key").invoke(pem));
        });
    }

    @Override
    public Object import_private_key_BANG_(Object ski, Object privateKeyPem) {
        return locked(true, () -> {
            // The key is re-encrypted under the current passphrase before it is stored, and the
            // cached copies are dropped under the same write lock.
            sql("set-private-key!", ski, encrypt(ski, privateKeyPem));
            forgetKeys(ski);
            return null;
        });
    }

    @Override
    public Object delete_private_key_BANG_(Object ski) {
        return locked(true, () -> {
            sql("delete-private-key!", ski);
            forgetKeys(ski);
            return null;
        });
    }

    @Override
    public Object key_present_QMARK_(Object ski) {
        // Checks only that a PEM exists, so it needs neither the passphrase nor the lock.
        return sql("private-key-pem", ski) != null;
    }

    // ---- signing and passphrase rotation ----

    /** The PrivateKey of {@code ski} for signing; throws when it has none. */
    private Object signingKey(Object ski) {
        // Goes through get_private_key, so the key cache is filled as a side effect.
        Object k = get_private_key(ski);
        if (k == null) {
            throw error("private-key-not-found", "CA entity " + ski + " has no stored private key", kw("subject-key-id"), ski);
        }
        return k;
    }

    @Override
    public Object sign_with_ca_key(Object data, Object algorithm) {
        return timed("sign-with-ca-key", () -> {
            // The first, unlocked read serves the common case. On a miss, the value is checked
            // again under the write lock, so only one thread decrypts, and none decrypts while a
            // rotation or invalidation holds the lock.
            Object key = atom(CACHED_SIGNER).deref();
            if (key == null) {
                key = locked(true, () -> {
                    Object k = atom(CACHED_SIGNER).deref();
                    if (k == null) {
                        Object ski = signerSki();
                        if (ski == null) {
                            throw error("ca-not-initialized", "No signer CA entity is registered yet");
                        }
                        k = atom(CACHED_SIGNER).reset(signingKey(ski));
                    }
                    return k;
                });
            }
            return fn("sign-data").invoke(key, algorithm, data);
        });
    }

    @Override
    public Object sign_with_ca_key(Object data, Object algorithm, Object subjectKeyId) {
        // The signer's own SKI is routed through the cached signer path; any other SKI, including
        // when there is no signer at all, signs with a per-SKI key taken from the key cache.
        if (subjectKeyId != null && subjectKeyId.equals(signerSki())) {
            return sign_with_ca_key(data, algorithm);
        }
        return timed("sign-with-ca-key", () -> fn("sign-data").invoke(signingKey(subjectKeyId), algorithm, data));
    }

    @Override
    public Object rotate_private_key_passphrase_BANG_(Object newPassphrase) {
        // The value is checked before the lock is taken, so a blank or non-string passphrase fails
        // without waiting and without touching any file.
        if (!(newPassphrase instanceof String) || ((String) newPassphrase).isBlank()) {
            throw error("invalid-passphrase", "The new passphrase must be a non-blank string");
        }
        return locked(true, () -> {
            // The old passphrase is needed to decrypt every stored key during rotate-keys!.
            Object old = fn("require-passphrase!").invoke(atom(PASSPHRASE), null, kw("encryption-error"));
            String path = (String) RT.get(RT.get(ctx(), kw("passphrase-info")), kw("passphrase-file"));
            // For example, a file "p" gives "p.new" and "p.bak".
            String newPath = path + ".new", bak = path + ".bak";
            ((IFn) RT.var("galvotor.puppetserver.ca.migration-core", "write-passphrase!").getRawRoot()).invoke(newPath,
                    newPassphrase);
            Object n;
            try {
                // rotate-keys! calls this function with each SKI and its PEM: it decrypts with the
                // old passphrase and re-encrypts with the new one, and its result is reported as
                // keys-rotated.
                n = sql("rotate-keys!", new AFunction() {
                    @Override
                    public Object invoke(Object ski, Object pem) {
                        Object k = fn("decrypt-pkcs8-or-throw!").invoke(pem, old,
                                RT.map(KIND, kw("decryption-error"), kw("subject-key-id"), ski));
                        return ssl("private-key->pkcs8-pem-str").invoke(k, newPassphrase);
                    }
                });
            } catch (Exception e) {
                // A failed rotation removes .new, so the next start does not read a passphrase
                // under which the keys were never encrypted.
                new java.io.File(newPath).delete();
                throw e;
            }
            // The current file is moved to .bak first, and .new is moved into its place second.
            fn("atomic-move!").invoke(path, bak);
            fn("atomic-move!").invoke(newPath, path);
            // Memory is updated only after both moves, and the caches are dropped because they
            // hold keys decrypted under the old passphrase.
            atom(PASSPHRASE).reset(newPassphrase);
            atom(CACHED_SIGNER).reset(null);
            atom(KEY_CACHE).reset(PersistentArrayMap.EMPTY);
            return RT.map(kw("keys-rotated"), n, kw("passphrase-file"), path, kw("backup-file"), bak);
        });
    }

    // ---- autosign rules and infrastructure nodes ----

    @Override
    public Object get_autosign_rules() {
        return sql("get-autosign-rules");
    }

    @Override
    public Object add_autosign_rule_BANG_(Object rule) {
        return sql("add-autosign-rule!", rule);
    }

    @Override
    public Object remove_autosign_rule_BANG_(Object rule) {
        return sql("remove-autosign-rule!", rule);
    }

    @Override
    public Object replace_autosign_rules_BANG_(Object rules) {
        return sql("replace-autosign-rules!", rules);
    }

    @Override
    public Object list_infra_nodes() {
        return sql("list-infra-nodes");
    }

    @Override
    public Object add_infra_node_BANG_(Object certname) {
        return sql("add-infra-node!", certname);
    }

    @Override
    public Object remove_infra_node_BANG_(Object certname) {
        return sql("remove-infra-node!", certname);
    }

    @Override
    public Object replace_infra_nodes_BANG_(Object certnames) {
        return sql("replace-infra-nodes!", certnames);
    }

    // ---- ICA requests ----

    /** {@code id} as a UUID, or null when it is not one (no request can have it). */
    static java.util.UUID uuid(Object id) {
        // Null and UUID values pass through as they are; text that does not parse gives null, so
        // the query finds no row rather than throwing.
        if (id instanceof java.util.UUID || id == null) {
            return (java.util.UUID) id;
        }
        try {
            return java.util.UUID.fromString(id.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** True when {@code e} is an SQLException that the service's predicate {@code name} accepts. */
    static boolean sqlError(String name, Exception e) {
        // The named predicate is looked up in this namespace and is applied only to SQLExceptions.
        return e instanceof java.sql.SQLException && RT.booleanCast(fn(name).invoke(e));
    }

    /**
     * Each row is mapped through the named function into a vector; no rows gives an empty vector.
     */
    private Object summaries(Object rows, String mapper) {
        Object out = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(rows); s != null; s = s.next()) {
            out = RT.conj((IPersistentCollection) out, fn(mapper).invoke(s.first()));
        }
        return out;
    }

    @Override
    public Object submit_ica_csr_BANG_(Object compilerFqdn, Object csrPem, Object initialCrlPem,
            Object encryptedKeyPem, Object keyAlgorithm) {
        try {
            // The insert returns the new id, and every new request is reported with the state
            // "pending".
            return RT.map(kw("id"), sql("insert-ica-request!", compilerFqdn, csrPem, initialCrlPem, encryptedKeyPem,
                    keyAlgorithm), kw("state"), "pending");
        } catch (Exception e) {
            // A unique violation here means a pending request already exists for this FQDN; any
            // other error is rethrown unchanged.
            if (sqlError("unique-violation?", e)) {
                throw error("duplicate-pending-request", "A pending ICA request already exists for " + compilerFqdn,
                        kw("compiler-fqdn"), compilerFqdn);
            }
            throw clojure.lang.Util.sneakyThrow(e);
        }
    }

    @Override
    public Object list_ica_requests() {
        // A null state lists the requests of every state.
        return summaries(sql("ica-request-rows", (Object) null), "row->ica-request-summary");
    }

    @Override
    public Object list_ica_requests_by_state(Object state) {
        // The state is checked against valid-ica-request-states before any query, so an unknown
        // state fails with its own kind.
        if (!((IPersistentSet) var("valid-ica-request-states").getRawRoot()).contains(state)) {
            throw error("unknown-ica-request-state", "Unknown ICA request state " + RT.printString(state), kw("state"), state);
        }
        return summaries(sql("ica-request-rows", state), "row->ica-request-summary");
    }

    @Override
    public Object get_ica_request(Object requestId) {
        // An id that is not a UUID becomes null and reads as no row, so the method returns nil.
        Object row = sql("ica-request-row", uuid(requestId));
        return row == null ? null : fn("row->ica-request-full").invoke(row);
    }

    private Object review(Object requestId, String state, Object reviewedBy, Object ski, Object reason) {
        // The SQL receives the cleared-field value and the function that throws when the request
        // is absent or not pending.
        return sql("review-ica-request!", uuid(requestId), state, reviewedBy, ski, reason,
                var("cleared-ica-request-field-value").getRawRoot(), fn("throw-ica-request-not-found-or-not-pending!"));
    }

    @Override
    public Object approve_ica_request_BANG_(Object requestId, Object ski, Object reviewedBy) {
        try {
            return review(requestId, "approved", reviewedBy, ski, null);
        } catch (Exception e) {
            // A foreign-key violation means the SKI names no CA entity, so the error tells the
            // caller to provision the intermediate CA first.
            if (sqlError("foreign-key-violation?", e)) {
                throw error("intermediate-ca-entity-not-found", "No CA entity " + ski + "; provision the intermediate CA first",
                        kw("subject-key-id"), ski);
            }
            throw clojure.lang.Util.sneakyThrow(e);
        }
    }

    @Override
    public Object reject_ica_request_BANG_(Object requestId, Object reviewedBy, Object reason) {
        // A rejection carries no SKI, only the reviewer and the reason.
        return review(requestId, "rejected", reviewedBy, null, reason);
    }

    @Override
    public Object pending_ica_request_exists_QMARK_(Object compilerFqdn) {
        return sql("pending-ica-request-exists?", compilerFqdn);
    }

    // ---- intermediate CAs ----

    @Override
    public Object provision_intermediate_ca_BANG_(Object ski, Object certPem, Object encryptedKeyPem, Object compilerFqdn) {
        // The public key is taken from the certificate itself rather than supplied by the caller,
        // so the two always match.
        Object publicKeyPem = ssl("obj->pem-str").invoke(
                ((java.security.cert.X509Certificate) ds("parse-certificate").invoke(certPem)).getPublicKey());
        try {
            return sql("provision-intermediate-ca!", ski, certPem, publicKeyPem, encryptedKeyPem, compilerFqdn);
        } catch (Exception e) {
            if (!sqlError("unique-violation?", e)) {
                throw clojure.lang.Util.sneakyThrow(e);
            }
            // The constraint name separates the case of one live intermediate CA per FQDN from
            // every other unique violation, which is reported as the SKI having been provisioned
            // before.
            if ("idx_ca_intermediate_cas_active_fqdn".equals(fn("violated-constraint-name").invoke(e))) {
                throw error("active-intermediate-ca-exists", "An intermediate CA is already live for " + compilerFqdn,
                        kw("compiler-fqdn"), compilerFqdn);
            }
            throw error("intermediate-ca-ski-already-provisioned", "Intermediate CA " + ski + " was provisioned before",
                    kw("subject-key-id"), ski);
        }
    }

    private Object icaMap(Object row) {
        return row == null ? null : fn("row->intermediate-ca-map").invoke(row);
    }

    @Override
    public Object get_intermediate_ca(Object compilerFqdn) {
        return icaMap(sql("live-intermediate-ca-row", compilerFqdn));
    }

    @Override
    public Object get_intermediate_ca_by_ski(Object ski) {
        return icaMap(sql("intermediate-ca-row-by-ski", ski));
    }

    @Override
    public Object get_intermediate_ca_private_key(Object compilerFqdn) {
        Object row = sql("live-intermediate-ca-row", compilerFqdn);
        // Only the encrypted PEM and the SKI of the live row are returned; the key is not
        // decrypted here.
        return row == null ? null : RT.map(kw("encrypted-key-pem"), RT.get(row, kw("private_key_pkcs8_pem")),
                kw("subject-key-id"), RT.get(row, kw("subject_key_id")));
    }

    @Override
    public Object intermediate_ca_exists_QMARK_(Object compilerFqdn) {
        return sql("live-intermediate-ca-row", compilerFqdn) != null;
    }

    @Override
    public Object list_intermediate_cas() {
        return summaries(sql("intermediate-ca-rows"), "row->intermediate-ca-summary");
    }

    @Override
    public Object update_ica_cert_BANG_(Object ski, Object certPem) {
        return sql("update-ica-cert!", ski, certPem);
    }

    @Override
    public Object drain_intermediate_ca_BANG_(Object compilerFqdn) {
        // The impl functions receive this service, so they do their work through its protocol
        // methods.
        return fn("drain-intermediate-ca-impl!").invoke(this, compilerFqdn);
    }

    @Override
    public Object revoke_intermediate_ca_BANG_(Object compilerFqdn) {
        return fn("revoke-intermediate-ca-impl!").invoke(this, compilerFqdn);
    }

    @Override
    public Object decommission_intermediate_ca_BANG_(Object ski) {
        return fn("decommission-intermediate-ca-impl!").invoke(this, ski);
    }

    @Override
    public Object record_autosign_fingerprint_BANG_(Object ski, Object fingerprintOrNil) {
        return sql("record-autosign-fingerprint!", ski, fingerprintOrNil);
    }
}
