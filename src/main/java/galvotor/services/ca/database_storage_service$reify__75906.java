package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentHashSet;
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
 * the pool kept in the service context.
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
    static final Keyword DB = kw("db"), SIGNER_SKI = kw("!signer-ski"), TIMEOUT = kw("db-timeout-ms");
    static final Keyword CA = kw("certificate-authority");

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
        return new database_storage_service$reify__75906(m);
    }

    @Override
    public Object service_def_id() {
        return kw("CaStorageService");
    }

    @Override
    public Object service_map() {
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

    private Object init(Object ctx) {
        Object cfgSvc = GET_SERVICE.invoke(this, kw("ConfigService"));
        Object metrics = GET_SERVICE.invoke(this, kw("MetricsService"));
        Object status = GET_SERVICE.invoke(this, kw("StatusService"));
        IFn getIn = new AFunction() {
            @Override
            public Object invoke(Object ks) {
                return ((IFn) GET_IN_CONFIG.getRawRoot()).invoke(cfgSvc, ks);
            }
        };
        fn("validate-db-config!").invoke(((IFn) GET_CONFIG.getRawRoot()).invoke(cfgSvc));
        Object mode = fn("read-replication-mode").invoke(getIn);
        fn("validate-replication-mode!").invoke(mode);
        ((IFn) NO_PREFIX.getRawRoot()).invoke(getIn);
        Object dbConfig = getIn.invoke(Tuple.create(CA, kw("database")));
        Object dbTimeout = orDefault(RT.get(dbConfig, kw("connection-timeout-ms")), "default-connection-timeout-ms");
        Object waitTimeout = orDefault(RT.get(dbConfig, kw("migration-wait-timeout-ms")), "default-migration-wait-timeout-ms");
        Object info = fn("load-passphrase").invoke(getIn.invoke(Tuple.create(CA, kw("passphrase-file"))));
        Atom passphrase = new Atom(RT.get(info, kw("passphrase"))), signerSki = new Atom(null);
        Atom complete = new Atom(Boolean.FALSE), hikariDs = new Atom(null), cachedSignerKey = new Atom(null);
        ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
        Object migrationDb = ((IFn) MIGRATION_DB.getRawRoot()).invoke(fn("jdbc-spec").invoke(dbConfig));
        IFn postMigration = new AFunction() {
            @Override
            public Object invoke(Object rawDb) {
                hikariDs.reset(RT.get(rawDb, kw("datasource")));
                fn("await-migrations!").invoke(migrationDb, var("migration-dir").getRawRoot(), waitTimeout);
                fn("reconcile-on-ha-startup!").invoke(rawDb, mode);
                signerSki.reset(ds("signer-ski").invoke(rawDb));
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
        Object[] kvs = {DB, db, TIMEOUT, dbTimeout, kw("replication-mode"), mode, kw("!passphrase"), passphrase,
            SIGNER_SKI, signerSki, kw("!migration-complete"), complete, kw("!hikari-ds"), hikariDs,
            kw("!cached-signer-key"), cachedSignerKey, kw("!key-cache"), new Atom(PersistentArrayMap.EMPTY),
            kw("signer-key-rwlock"), rwlock, kw("passphrase-info"), info, kw("metrics"), metricsMap};
        for (int i = 0; i < kvs.length; i += 2) {
            ctx = RT.assoc(ctx, kvs[i], kvs[i + 1]);
        }
        return ctx;
    }

    private Object stop(Object ctx) {
        Object db = RT.get(ctx, DB);
        if (db != null) {
            ((IFn) CLOSE_POOL.getRawRoot()).invoke(RT.get(db, kw("datasource")), RT.get(ctx, TIMEOUT));
        }
        ReentrantReadWriteLock rwlock = (ReentrantReadWriteLock) RT.get(ctx, kw("signer-key-rwlock"));
        if (rwlock != null) {
            Lock lock = rwlock.writeLock();
            try {
                if (!lock.tryLock(RT.longCast(RT.get(ctx, TIMEOUT)), TimeUnit.MILLISECONDS)) {
                    throw new ExceptionInfo("Timed out acquiring the signer-key write lock",
                            RT.map(kw("kind"), kw("lock-timeout")));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
            try {
                ((Atom) RT.get(ctx, kw("!passphrase"))).reset(null);
                ((Atom) RT.get(ctx, kw("!cached-signer-key"))).reset(null);
                ((Atom) RT.get(ctx, kw("!key-cache"))).reset(PersistentArrayMap.EMPTY);
            } finally {
                lock.unlock();
            }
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

    private Object ctx() {
        return SERVICE_CONTEXT.invoke(this);
    }

    /** Calls database-storage's {@code name} with this service's db spec and {@code args}. */
    private Object sql(String name, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = RT.get(ctx(), DB);
        System.arraycopy(args, 0, all, 1, args.length);
        return ds(name).applyTo(RT.seq(all));
    }

    /** Runs {@code body} under the metrics timer {@code name}. */
    private Object timed(String name, Callable<Object> body) {
        Timer t = (Timer) RT.get(RT.get(RT.get(ctx(), kw("metrics")), kw("timers")), kw(name));
        try {
            return t == null ? body.call() : t.time(body);
        } catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e);
        }
    }

    /** The signer's SKI, resolved again from the database after invalidate-caches! cleared it. */
    private Object signerSki() {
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
        return store_certificate_BANG_(certname, ds("parse-certificate").invoke(certPem), certPem, serial, authorityKeyId);
    }

    @Override
    public Object store_certificate_BANG_(Object certname, Object cert, Object certPem, Object serial, Object authorityKeyId) {
        return timed("store-certificate", () -> sql("store-certificate!", certname, cert, certPem, serial, authorityKeyId));
    }

    @Override
    public Object get_certificate(Object certname) {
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
        return RT.get(get_crl_with_metadata(crlName), kw("pem"));
    }

    @Override
    public Object get_crl_with_metadata(Object crlName) {
        return sql("crl-with-metadata", signerSki(), crlName);
    }

    @Override
    public Object store_crl_BANG_(Object subjectKeyId, Object scope, Object crlPem) {
        return sql("store-crl!", subjectKeyId, scope, crlPem);
    }

    @Override
    public Object update_crl_BANG_(Object subjectKeyId, Object scope, Object updateFn) {
        return update_crl_BANG_(subjectKeyId, scope, updateFn, PersistentArrayMap.EMPTY);
    }

    @Override
    public Object update_crl_BANG_(Object subjectKeyId, Object scope, Object updateFn, Object opts) {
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
        return sql("pending-revocations-detail", signerSki, fn("published-full-crl-serials").invoke(this));
    }

    @Override
    public Object pending_revoked_serials(Object signerSki) {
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

    // ---- CA3: entities, keys, signing, rotation, autosign, infra nodes, ICA requests and ICAs ----
    // Each throws until CA3 replaces this block.

    private static Object ca3() {
        throw new UnsupportedOperationException("CA3");
    }

    @Override public Object get_autosign_rules() { return ca3(); }
    @Override public Object add_autosign_rule_BANG_(Object rule) { return ca3(); }
    @Override public Object remove_autosign_rule_BANG_(Object rule) { return ca3(); }
    @Override public Object replace_autosign_rules_BANG_(Object rules) { return ca3(); }
    @Override public Object list_infra_nodes() { return ca3(); }
    @Override public Object add_infra_node_BANG_(Object certname) { return ca3(); }
    @Override public Object remove_infra_node_BANG_(Object certname) { return ca3(); }
    @Override public Object replace_infra_nodes_BANG_(Object certnames) { return ca3(); }
    @Override public Object get_ca_chain() { return ca3(); }
    @Override public Object get_ca_chain(Object ski) { return ca3(); }
    @Override public Object store_ca_entity_BANG_(Object ski, Object certPem, Object publicKeyPem) { return ca3(); }
    @Override public Object store_ca_entity_BANG_(Object ski, Object certPem, Object publicKeyPem, Object privateKeyPem,
            Object issuerKeyId) { return ca3(); }
    @Override public Object delete_ca_entity_BANG_(Object ski) { return ca3(); }
    @Override public Object set_entity_alias_BANG_(Object ski, Object alias) { return ca3(); }
    @Override public Object resolve_alias(Object alias) { return ca3(); }
    @Override public Object ca_init_state(Object enableInfraCrl) { return ca3(); }
    @Override public Object invalidate_caches_BANG_() { return ca3(); }
    @Override public Object get_private_key(Object ski) { return ca3(); }
    @Override public Object get_public_key(Object ski) { return ca3(); }
    @Override public Object import_private_key_BANG_(Object ski, Object privateKeyPem) { return ca3(); }
    @Override public Object delete_private_key_BANG_(Object ski) { return ca3(); }
    @Override public Object key_present_QMARK_(Object ski) { return ca3(); }
    @Override public Object sign_with_ca_key(Object data, Object algorithm) { return ca3(); }
    @Override public Object sign_with_ca_key(Object data, Object algorithm, Object subjectKeyId) { return ca3(); }
    @Override public Object rotate_private_key_passphrase_BANG_(Object newPassphrase) { return ca3(); }
    @Override public Object submit_ica_csr_BANG_(Object compilerFqdn, Object csrPem, Object initialCrlPem,
            Object encryptedKeyPem, Object keyAlgorithm) { return ca3(); }
    @Override public Object list_ica_requests() { return ca3(); }
    @Override public Object list_ica_requests_by_state(Object state) { return ca3(); }
    @Override public Object get_ica_request(Object requestId) { return ca3(); }
    @Override public Object approve_ica_request_BANG_(Object requestId, Object ski, Object reviewedBy) { return ca3(); }
    @Override public Object reject_ica_request_BANG_(Object requestId, Object reviewedBy, Object reason) { return ca3(); }
    @Override public Object pending_ica_request_exists_QMARK_(Object compilerFqdn) { return ca3(); }
    @Override public Object provision_intermediate_ca_BANG_(Object ski, Object certPem, Object encryptedKeyPem,
            Object compilerFqdn) { return ca3(); }
    @Override public Object get_intermediate_ca(Object compilerFqdn) { return ca3(); }
    @Override public Object get_intermediate_ca_by_ski(Object ski) { return ca3(); }
    @Override public Object get_intermediate_ca_private_key(Object compilerFqdn) { return ca3(); }
    @Override public Object intermediate_ca_exists_QMARK_(Object compilerFqdn) { return ca3(); }
    @Override public Object list_intermediate_cas() { return ca3(); }
    @Override public Object update_ica_cert_BANG_(Object ski, Object certPem) { return ca3(); }
    @Override public Object drain_intermediate_ca_BANG_(Object compilerFqdn) { return ca3(); }
    @Override public Object revoke_intermediate_ca_BANG_(Object compilerFqdn) { return ca3(); }
    @Override public Object decommission_intermediate_ca_BANG_(Object ski) { return ca3(); }
    @Override public Object record_autosign_fingerprint_BANG_(Object ski, Object fingerprintOrNil) { return ca3(); }
}
