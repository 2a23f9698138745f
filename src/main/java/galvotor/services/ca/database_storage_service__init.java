/*
 * Sets up the Clojure namespace galvotor.services.ca.database-storage-service when the class is
 * initialised. The static block fills the const__ fields through __init0 and then __init1, pushes
 * thread bindings for the namespace and class loader, runs load(), and pops those bindings in a
 * finally. load() enters the namespace, attaches its docstring, runs its loading function and an
 * STM transaction, then walks the vars in a fixed order, giving each one its metadata and then its
 * root. Roots come from three sources: function objects of the namespace's own classes, values
 * read once from vars of two other namespaces, and literal sets or nil built in the init methods.
 * Any throwable from load() leaves through rethrow$ unchanged.
 */
package galvotor.services.ca;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loads the Clojure namespace galvotor.services.ca.database-storage-service when this class is
 * initialised. __init0 and __init1 fill every field below once, and load() then reads them.
 * Nothing in this class writes the fields again, so assigning one later would not change any var
 * that is already bound.
 */
public class database_storage_service__init {
    /**
     * Var for clojure.core/in-ns, the first function load() calls. RT.var interns the var if it is
     * absent, so this field is non-null once __init0 has run.
     */
    public static Var const__0;
    /**
     * Namespace symbol with a doc map attached as metadata. load() passes it to in-ns, looks the
     * namespace up by it and compares it with const__4. Symbol equality ignores metadata, so only
     * the name decides that comparison.
     */
    public static AFn const__1;
    /**
     * The same doc map without the symbol. load() installs it on the Namespace object with
     * resetMeta, which replaces the namespace's whole metadata map.
     */
    public static AFn const__3;
    /**
     * Symbol clojure.core, used only in the equality test that guards the transaction step in
     * load().
     */
    public static AFn const__4;
    /**
     * From here on, most Var fields come in pairs: a var of this namespace, followed by the map
     * that load() installs as that var's metadata before binding its root.
     */
    public static Var const__5;
    public static AFn const__12;
    /**
     * const__13, const__17, const__21, const__109 and const__129 name vars of other namespaces.
     * load() only reads their roots, once, and never rebinds them.
     */
    public static Var const__13;
    public static Var const__14;
    public static AFn const__16;
    public static Var const__17;
    public static Var const__18;
    public static AFn const__20;
    public static Var const__21;
    public static Var const__22;
    public static AFn const__26;
    public static Var const__27;
    public static AFn const__30;
    public static Var const__31;
    public static AFn const__34;
    public static Var const__35;
    public static AFn const__38;
    public static Var const__39;
    public static AFn const__42;
    public static Var const__43;
    public static AFn const__46;
    public static Var const__47;
    public static AFn const__50;
    public static Var const__51;
    public static AFn const__54;
    public static Var const__55;
    public static AFn const__58;
    public static Var const__59;
    public static AFn const__62;
    public static Var const__63;
    public static AFn const__66;
    public static Var const__67;
    public static AFn const__70;
    public static Var const__71;
    public static AFn const__74;
    public static Var const__75;
    public static AFn const__78;
    public static Var const__79;
    public static AFn const__82;
    public static Var const__83;
    public static AFn const__86;
    public static Var const__87;
    public static AFn const__89;
    /**
     * Literal set bound directly as the root of valid-replication-modes. Its only members are the
     * three keywords built in __init0.
     */
    public static AFn const__93;
    public static Var const__94;
    public static AFn const__97;
    public static Var const__98;
    public static AFn const__101;
    public static Var const__102;
    public static AFn const__105;
    public static Var const__106;
    public static AFn const__108;
    public static Var const__109;
    public static Var const__110;
    public static AFn const__112;
    /**
     * Literal set bound as the root of valid-ica-request-states. Its members are strings, not
     * keywords.
     */
    public static AFn const__113;
    public static Var const__114;
    public static AFn const__117;
    public static Var const__118;
    public static AFn const__121;
    public static Var const__122;
    public static AFn const__125;
    public static Var const__126;
    public static AFn const__128;
    public static Var const__129;
    public static Var const__130;
    public static AFn const__133;
    public static Var const__134;
    public static AFn const__137;
    public static Var const__138;
    public static AFn const__141;
    public static Var const__142;
    public static AFn const__144;
    public static Var const__145;
    public static AFn const__148;
    public static Var const__149;
    public static AFn const__152;
    public static Var const__153;
    public static AFn const__156;
    /**
     * Var for the service value itself. load() binds it last, after every other var in this class
     * has its root.
     */
    public static Var const__157;
    public static AFn const__160;
    public static Var const__161;
    /**
     * Metadata of the service var. It holds source-position keys only, with no :private flag and
     * no docstring, so the var is public.
     */
    public static AFn const__163;

    static {
        // __init0 must run before __init1, and both must run before load(). The split falls inside
        // one var/metadata pair: reconcile-bigserial-sequences! is set in __init0 (const__98) and
        // its map in __init1 (const__101). load() reads fields from both methods.
        __init0();
        __init1();
        // Pushes thread-local bindings for the current namespace and for the class loader for the
        // duration of load(). The loader is this class's own, found by looking the class up by its
        // name.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.database_storage_service__init")
                .getClassLoader());
        // The try/finally pairs the push above with exactly one pop, whether load() returns or
        // throws.
        try {
            load();
        } finally {
            // Without this pop, a failed load would leave the pushed bindings on the initialising
            // thread. The throwable still propagates afterwards; if it is not an Error, the JVM
            // wraps it in ExceptionInInitializerError and the class cannot be used.
            Var.popThreadBindings();
        }
    }

    /**
     * Steps run in a fixed order: namespace setup first (in-ns, namespace metadata, loading
     * function, transaction), then each var in turn. For every var the order is setMeta, then
     * bindRoot, then setMacro where present. Calling setMeta after setMacro would lose the macro
     * flag, because setMeta replaces the whole metadata map.
     */
    public static void load() {
        // Every throwable, checked or not, is caught at the end and rethrown unchanged, which is
        // why load() needs no throws clause.
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((AReference) Namespace.find((Symbol) const__1)).resetMeta((IPersistentMap) const__3);
            ((IFn) new database_storage_service$loading__6814__auto____75738()).invoke();
            // The namespace symbol is galvotor.services.ca.database-storage-service, which never
            // equals clojure.core, so this branch is always taken for this class.
            if (!((Symbol) const__1).equals(const__4)) {
                // runInTransaction runs the callable inside an STM transaction and retries it on
                // conflict, so its ref changes commit together or not at all.
                LockingTransaction.runInTransaction((Callable) new database_storage_service$fn__75789());
            }
            // migration-dir takes the root that database-storage-common/migration-dir holds at
            // this moment. The two vars stay separate objects, so rebinding one later does not
            // rebind the other.
            Var const__5 = database_storage_service__init.const__5;
            const__5.setMeta((IPersistentMap) const__12);
            const__5.bindRoot(const__13.getRawRoot());
            // The same one-time root copy as migration-dir, here for the default connection
            // timeout.
            Var const__14 = database_storage_service__init.const__14;
            const__14.setMeta((IPersistentMap) const__16);
            const__14.bindRoot(const__17.getRawRoot());
            // The same one-time root copy, here for the default migration-wait timeout.
            Var const__18 = database_storage_service__init.const__18;
            const__18.setMeta((IPersistentMap) const__20);
            const__18.bindRoot(const__21.getRawRoot());
            // await-migrations! is bound to a function object of this namespace's own class. Its
            // behaviour is fixed by that class rather than by any var root in
            // database-storage-common.
            Var const__22 = database_storage_service__init.const__22;
            const__22.setMeta((IPersistentMap) const__26);
            const__22.bindRoot(new database_storage_service$await_migrations_BANG_());
            // with-signer-key-write-lock starts out as an ordinary function value. Only the
            // setMacro call below turns the var into a macro.
            Var const__27 = database_storage_service__init.const__27;
            const__27.setMeta((IPersistentMap) const__30);
            const__27.bindRoot(new database_storage_service$with_signer_key_write_lock());
            ((Var) database_storage_service__init.const__27).setMacro();
            Var writeLockMacro = database_storage_service__init.const__27;
            // The read-lock counterpart goes through the same three steps, setMeta, bindRoot,
            // setMacro, in the same order and for the same reason.
            Var const__31 = database_storage_service__init.const__31;
            const__31.setMeta((IPersistentMap) const__34);
            const__31.bindRoot(new database_storage_service$with_signer_key_read_lock());
            ((Var) database_storage_service__init.const__31).setMacro();
            Var readLockMacro = database_storage_service__init.const__31;
            // validate-db-config! is public: const__38 carries arglists and a docstring but no
            // :private key, unlike the map used for await-migrations!.
            Var const__35 = database_storage_service__init.const__35;
            const__35.setMeta((IPersistentMap) const__38);
            const__35.bindRoot(new database_storage_service$validate_db_config_BANG_());
            // decrypt-pkcs8-or-throw! is private, since const__42 has :private true. Its arglists
            // give three parameters: the PEM text, the passphrase and an error map.
            Var const__39 = database_storage_service__init.const__39;
            const__39.setMeta((IPersistentMap) const__42);
            const__39.bindRoot(new database_storage_service$decrypt_pkcs8_or_throw_BANG_());
            // read-passphrase-file, and load-passphrase after it, are public; neither metadata map
            // has a :private key.
            Var const__43 = database_storage_service__init.const__43;
            const__43.setMeta((IPersistentMap) const__46);
            const__43.bindRoot(new database_storage_service$read_passphrase_file());
            Var const__47 = database_storage_service__init.const__47;
            const__47.setMeta((IPersistentMap) const__50);
            const__47.bindRoot(new database_storage_service$load_passphrase());
            // jdbc-spec and make-db-pool get function objects of this namespace's own classes.
            // They are not copies of database-storage-common's roots, unlike migration-dir and the
            // two timeouts above.
            Var const__51 = database_storage_service__init.const__51;
            const__51.setMeta((IPersistentMap) const__54);
            const__51.bindRoot(new database_storage_service$jdbc_spec());
            Var const__55 = database_storage_service__init.const__55;
            const__55.setMeta((IPersistentMap) const__58);
            const__55.bindRoot(new database_storage_service$make_db_pool());
            // Per its arglists, require-passphrase! takes the passphrase, an ski and the error
            // kind to throw.
            Var const__59 = database_storage_service__init.const__59;
            const__59.setMeta((IPersistentMap) const__62);
            const__59.bindRoot(new database_storage_service$require_passphrase_BANG_());
            Var const__63 = database_storage_service__init.const__63;
            const__63.setMeta((IPersistentMap) const__66);
            const__63.bindRoot(new database_storage_service$sign_data());
            Var const__67 = database_storage_service__init.const__67;
            const__67.setMeta((IPersistentMap) const__70);
            const__67.bindRoot(new database_storage_service$atomic_move_BANG_());
            Var const__71 = database_storage_service__init.const__71;
            const__71.setMeta((IPersistentMap) const__74);
            const__71.bindRoot(new database_storage_service$published_full_crl_serials());
            Var const__75 = database_storage_service__init.const__75;
            const__75.setMeta((IPersistentMap) const__78);
            const__75.bindRoot(new database_storage_service$can_decrypt_with_QMARK_());
            // complete-rotation-recovery! is public. Its arglists show a single map argument
            // destructured with :keys, so callers pass one map holding db, the timeout, the atoms,
            // the rwlock and passphrase-info, not positional arguments.
            Var const__79 = database_storage_service__init.const__79;
            const__79.setMeta((IPersistentMap) const__82);
            const__79.bindRoot(new database_storage_service$complete_rotation_recovery_BANG_());
            Var const__83 = database_storage_service__init.const__83;
            const__83.setMeta((IPersistentMap) const__86);
            const__83.bindRoot(new database_storage_service$read_replication_mode());
            // valid-replication-modes takes the literal keyword set from const__93 directly, with
            // no function call. Membership of :replica, :source or :none is true, while a string
            // such as "replica" is not a member.
            Var const__87 = database_storage_service__init.const__87;
            const__87.setMeta((IPersistentMap) const__89);
            const__87.bindRoot(const__93);
            // validate-replication-mode! is public; its metadata map has no :private key.
            Var const__94 = database_storage_service__init.const__94;
            const__94.setMeta((IPersistentMap) const__97);
            const__94.bindRoot(new database_storage_service$validate_replication_mode_BANG_());
            // reconcile-bigserial-sequences! gets its metadata from const__101, which is filled in
            // __init1 even though the var itself comes from __init0. Both init methods must
            // therefore have run before this line.
            Var const__98 = database_storage_service__init.const__98;
            const__98.setMeta((IPersistentMap) const__101);
            const__98.bindRoot(new database_storage_service$reconcile_bigserial_sequences_BANG_());
            Var const__102 = database_storage_service__init.const__102;
            const__102.setMeta((IPersistentMap) const__105);
            const__102.bindRoot(new database_storage_service$reconcile_on_ha_startup_BANG_());
            // This var's metadata carries a docstring but no :arglists key, unlike the function
            // vars defined in this namespace.
            Var const__106 = database_storage_service__init.const__106;
            const__106.setMeta((IPersistentMap) const__108);
            // live-intermediate-ca-states and row->intermediate-ca-map (below) are one-time copies
            // of the roots in galvotor.puppetserver.ca.database-storage. They keep the value
            // from load time, so both namespaces agree only as long as the shared var is not
            // redefined afterwards.
            const__106.bindRoot(const__109.getRawRoot());
            // valid-ica-request-states gets the literal string set from const__113. Because the
            // members are strings, (contains? s "pending") is true and (contains? s :pending) is
            // false, so a state must be compared as a string.
            Var const__110 = database_storage_service__init.const__110;
            const__110.setMeta((IPersistentMap) const__112);
            const__110.bindRoot(const__113);
            // unique-violation?, foreign-key-violation? and violated-constraint-name each take a
            // single argument. In the arglists metadata, that argument's symbol carries a :tag of
            // java.sql.SQLException.
            Var const__114 = database_storage_service__init.const__114;
            const__114.setMeta((IPersistentMap) const__117);
            const__114.bindRoot(new database_storage_service$unique_violation_QMARK_());
            Var const__118 = database_storage_service__init.const__118;
            const__118.setMeta((IPersistentMap) const__121);
            const__118.bindRoot(new database_storage_service$foreign_key_violation_QMARK_());
            Var const__122 = database_storage_service__init.const__122;
            const__122.setMeta((IPersistentMap) const__125);
            const__122.bindRoot(new database_storage_service$violated_constraint_name());
            Var const__126 = database_storage_service__init.const__126;
            const__126.setMeta((IPersistentMap) const__128);
            const__126.bindRoot(const__129.getRawRoot());
            ((IFn) new database_storage_service$fn__75861()).invoke();
            // row->key-algorithm's arglists destructure a single row map by its three
            // key_algorithm_* column keys.
            Var const__130 = database_storage_service__init.const__130;
            const__130.setMeta((IPersistentMap) const__133);
            const__130.bindRoot(new database_storage_service$row__GT_key_algorithm());
            // row->ica-request-summary destructures eight row columns with :keys and also keeps
            // the whole map under :as row.
            Var const__134 = database_storage_service__init.const__134;
            const__134.setMeta((IPersistentMap) const__137);
            const__134.bindRoot(new database_storage_service$row__GT_ica_request_summary());
            // row->ica-request-full names only the three PEM column keys in its arglists, plus the
            // whole map as row.
            Var const__138 = database_storage_service__init.const__138;
            const__138.setMeta((IPersistentMap) const__141);
            const__138.bindRoot(new database_storage_service$row__GT_ica_request_full());
            // cleared-ica-request-field-value is bound to null. The var is then bound with a nil
            // root, which is different from an unbound var: reading it yields nil, not an unbound
            // placeholder.
            Var const__142 = database_storage_service__init.const__142;
            const__142.setMeta((IPersistentMap) const__144);
            const__142.bindRoot(null);
            // Per its arglists, throw-ica-request-not-found-or-not-pending! takes a transaction
            // value and a request id.
            Var const__145 = database_storage_service__init.const__145;
            const__145.setMeta((IPersistentMap) const__148);
            const__145.bindRoot(new database_storage_service$throw_ica_request_not_found_or_not_pending_BANG_());
            // revoke-, drain- and decommission-intermediate-ca-impl! all take this as their first
            // argument. revoke and drain then take a compiler-fqdn, while decommission takes an
            // ski.
            Var const__149 = database_storage_service__init.const__149;
            const__149.setMeta((IPersistentMap) const__152);
            const__149.bindRoot(new database_storage_service$revoke_intermediate_ca_impl_BANG_());
            Var const__153 = database_storage_service__init.const__153;
            const__153.setMeta((IPersistentMap) const__156);
            const__153.bindRoot(new database_storage_service$drain_intermediate_ca_impl_BANG_());
            Var const__157 = database_storage_service__init.const__157;
            const__157.setMeta((IPersistentMap) const__160);
            const__157.bindRoot(new database_storage_service$decommission_intermediate_ca_impl_BANG_());
            // The service var is bound last, to an object built from its reify class with a null
            // constructor argument. Every helper var above already has its root by the time the
            // object is created.
            Var const__161 = database_storage_service__init.const__161;
            const__161.setMeta((IPersistentMap) const__163);
            const__161.bindRoot(new database_storage_service$reify__75906(null));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills the namespace fields, both doc maps and the first run of var/metadata pairs. It stops
     * at the reconcile-bigserial-sequences! var, whose metadata map is left to __init1.
     */
    public static void __init0() {
        // RT.var interns the var in clojure.core if it is absent and returns the existing Var
        // otherwise, so repeated calls yield the same Var object.
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        // The symbol is interned without metadata, and withMeta then returns a symbol that carries
        // the doc map; the symbol passed to withMeta stays without metadata.
        const__1 = (AFn) ((IObj) Symbol.intern(null, "galvotor.services.ca.database-storage-service"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"),
                "Trapperkeeper service implementing CaStorageService backed by PostgreSQL.\n\n   In `init`: reads certificate-authority.database config, creates a HikariCP\n   connection pool with migratus migrations, reads and caches the CA private-key\n   passphrase (checking for a .new file from an interrupted rotation), and\n   resolves the signer entity's SKI via a post-migration callback.\n\n   In `stop`: closes the pool, clears the cached passphrase, and clears the\n   cached signer PrivateKey.\n\n   Signer key caching and reader/writer coordination: the service holds an\n   in-memory cache of the signer entity's decrypted PrivateKey in\n   :!cached-signer-key (an atom), guarded by :signer-key-rwlock (a\n   ReentrantReadWriteLock).\n\n   Writers (rotate-private-key-passphrase!, import-private-key!,\n   delete-private-key!, delete-ca-entity!, both store-ca-entity! arities,\n   set-entity-alias!, the cache-populate phase of 2-arg sign-with-ca-key, and\n   stop) acquire the WRITE lock so their mutation of !passphrase and/or\n   !cached-signer-key is exclusive against all readers and other writers.\n\n   Readers that need a consistent view of !passphrase and the DB-stored\n   ciphertext (get-private-key, the non-signer branch of 3-arg sign-with-ca-key)\n   acquire the READ lock around the !passphrase deref + DB read + decrypt so\n   they cannot observe a torn state during a rotation in flight.\n\n   The 2-arg sign-with-ca-key cache-hit fast path is intentionally lock-free:\n   it deref's !cached-signer-key once into a local. The captured PrivateKey\n   reference remains valid even if a concurrent rotation `reset!`s the atom\n   to nil \u2014 rotation invalidates the cache pointer but does NOT mutate the\n   underlying PrivateKey object, which carries the same key material before\n   and after a passphrase change (only the at-rest encryption changes).\n   Cache-MISS still goes through the WRITE lock so a freshly-decrypted key\n   is always populated against a consistent !passphrase + DB state.\n\n   General-purpose key caching: :!key-cache (an atom of map from SKI to\n   `{:private-key PrivateKey :public-key PublicKey}`) memoizes the decrypted\n   JCA key objects produced by get-private-key and get-public-key. This\n   avoids paying PBKDF2 on every CRL regenerate (the writer thread calls\n   get-private-key once per revoke batch). Cache hits are lock-free for the\n   same reason as the 2-arg sign fast path: the underlying asymmetric key\n   material is invariant across passphrase rotation. Cache misses go through\n   the READ lock so a populate sees a consistent !passphrase + DB row, and\n   so the populate is serialised against the writers below. Writers that\n   change key material (import-private-key!, both store-ca-entity! arities,\n   delete-private-key!, delete-ca-entity!) hold the WRITE lock across their\n   DB write AND cache dissoc, so a concurrent reader cache-miss cannot\n   interleave the writer's commit and re-populate the cache with a stale\n   key. rotate-private-key-passphrase! clears the entire cache after the\n   rotation transaction commits.\n\n   All lock acquisitions use tryLock with a timeout (db-timeout-ms) to\n   prevent indefinite blocking."));
        // The same docstring a second time, as a standalone map for the Namespace object. Changing
        // one copy without the other would leave the symbol's doc and the namespace's doc
        // different.
        const__3 = (AFn) RT.map(RT.keyword(null, "doc"),
                "Trapperkeeper service implementing CaStorageService backed by PostgreSQL.\n\n   In `init`: reads certificate-authority.database config, creates a HikariCP\n   connection pool with migratus migrations, reads and caches the CA private-key\n   passphrase (checking for a .new file from an interrupted rotation), and\n   resolves the signer entity's SKI via a post-migration callback.\n\n   In `stop`: closes the pool, clears the cached passphrase, and clears the\n   cached signer PrivateKey.\n\n   Signer key caching and reader/writer coordination: the service holds an\n   in-memory cache of the signer entity's decrypted PrivateKey in\n   :!cached-signer-key (an atom), guarded by :signer-key-rwlock (a\n   ReentrantReadWriteLock).\n\n   Writers (rotate-private-key-passphrase!, import-private-key!,\n   delete-private-key!, delete-ca-entity!, both store-ca-entity! arities,\n   set-entity-alias!, the cache-populate phase of 2-arg sign-with-ca-key, and\n   stop) acquire the WRITE lock so their mutation of !passphrase and/or\n   !cached-signer-key is exclusive against all readers and other writers.\n\n   Readers that need a consistent view of !passphrase and the DB-stored\n   ciphertext (get-private-key, the non-signer branch of 3-arg sign-with-ca-key)\n   acquire the READ lock around the !passphrase deref + DB read + decrypt so\n   they cannot observe a torn state during a rotation in flight.\n\n   The 2-arg sign-with-ca-key cache-hit fast path is intentionally lock-free:\n   it deref's !cached-signer-key once into a local. The captured PrivateKey\n   reference remains valid even if a concurrent rotation `reset!`s the atom\n   to nil \u2014 rotation invalidates the cache pointer but does NOT mutate the\n   underlying PrivateKey object, which carries the same key material before\n   and after a passphrase change (only the at-rest encryption changes).\n   Cache-MISS still goes through the WRITE lock so a freshly-decrypted key\n   is always populated against a consistent !passphrase + DB state.\n\n   General-purpose key caching: :!key-cache (an atom of map from SKI to\n   `{:private-key PrivateKey :public-key PublicKey}`) memoizes the decrypted\n   JCA key objects produced by get-private-key and get-public-key. This\n   avoids paying PBKDF2 on every CRL regenerate (the writer thread calls\n   get-private-key once per revoke batch). Cache hits are lock-free for the\n   same reason as the 2-arg sign fast path: the underlying asymmetric key\n   material is invariant across passphrase rotation. Cache misses go through\n   the READ lock so a populate sees a consistent !passphrase + DB row, and\n   so the populate is serialised against the writers below. Writers that\n   change key material (import-private-key!, both store-ca-entity! arities,\n   delete-private-key!, delete-ca-entity!) hold the WRITE lock across their\n   DB write AND cache dissoc, so a concurrent reader cache-miss cannot\n   interleave the writer's commit and re-populate the cache with a stale\n   key. rotate-private-key-passphrase! clears the entire cache after the\n   rotation transaction commits.\n\n   All lock acquisitions use tryLock with a timeout (db-timeout-ms) to\n   prevent indefinite blocking.");
        // A plain clojure.core symbol with no metadata.
        const__4 = (AFn) Symbol.intern(null, "clojure.core");
        // migration-dir and the two timeout vars after it are interned in this namespace. Their
        // metadata maps hold :private true and source-position keys, with no docstring or
        // arglists.
        const__5 = (Var) RT.var("galvotor.services.ca.database-storage-service", "migration-dir");
        const__12 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 91,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // Source var in database-storage-common; load() copies its root into migration-dir.
        const__13 = (Var) RT.var("galvotor.services.ca.database-storage-common", "migration-dir");
        const__14 = (Var) RT.var("galvotor.services.ca.database-storage-service", "default-connection-timeout-ms");
        const__16 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 92,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__17 = (Var) RT.var("galvotor.services.ca.database-storage-common", "default-connection-timeout-ms");
        const__18 = (Var) RT.var("galvotor.services.ca.database-storage-service", "default-migration-wait-timeout-ms");
        const__20 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 93,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__21 = (Var) RT.var("galvotor.services.ca.database-storage-common", "default-migration-wait-timeout-ms");
        const__22 = (Var) RT.var("galvotor.services.ca.database-storage-service", "await-migrations!");
        // Metadata of await-migrations!: :private, an arglists list holding one three-symbol
        // argument vector, the docstring, and source-position keys. Tuple.create builds that
        // argument vector.
        const__26 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "migration-db"),
                Symbol.intern(null, "migration-dir"), Symbol.intern(null, "timeout-ms"))})), RT.keyword(null, "doc"),
                "Blocks until CaMigrationService has applied every migration in\n   `migration-dir`, or `timeout-ms` expires. Delegates the poll loop to\n   database-storage-common; the messages stay here because they name\n   CaMigrationService, which is this backend's gate and not the compiler\n   backend's -- see that namespace's own await-migrations! docstring.",
                RT.keyword(null, "line"), 95, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__27 = (Var) RT.var("galvotor.services.ca.database-storage-service", "with-signer-key-write-lock");
        // The lock macros' arglists end in & body, which marks every argument after the timeout as
        // the variadic body. The read-lock map below has the same shape.
        const__30 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "rwlock"),
                Symbol.intern(null, "timeout-ms"), Symbol.intern(null, "&"), Symbol.intern(null, "body"))})),
                RT.keyword(null, "doc"),
                "Acquires the WRITE lock of `rwlock` within `timeout-ms` milliseconds,\n   executes body, then releases. Throws `:lock-timeout` if the lock cannot\n   be acquired in time. Use for any mutation of !passphrase, !cached-signer-key,\n   or any DB write whose ciphertext / passphrase invariant must exclude\n   concurrent decrypt readers.",
                RT.keyword(null, "line"), 110, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__31 = (Var) RT.var("galvotor.services.ca.database-storage-service", "with-signer-key-read-lock");
        const__34 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "rwlock"),
                Symbol.intern(null, "timeout-ms"), Symbol.intern(null, "&"), Symbol.intern(null, "body"))})),
                RT.keyword(null, "doc"),
                "Acquires the READ lock of `rwlock` within `timeout-ms` milliseconds,\n   executes body, then releases. Throws `:lock-timeout` on timeout. Use to\n   read !passphrase + DB ciphertext + decrypt as one atomic unit against\n   passphrase rotation; multiple readers may proceed concurrently.",
                RT.keyword(null, "line"), 124, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__35 = (Var) RT.var("galvotor.services.ca.database-storage-service", "validate-db-config!");
        // This map has no :private key, unlike its neighbours, and that is what makes
        // validate-db-config! public.
        const__38 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "config"))})),
                RT.keyword(null, "doc"),
                "Throws a structured error when certificate-authority.database is absent, or\n   when migration-wait-timeout-ms is present but not a positive integer, or when\n   it exceeds the 30-minute (1800000ms) cap. Exposed for unit testing.\n\n   The presence check stays here because its message names this service; the\n   bound check is shared with ICADatabaseStorageService, parameterised by the\n   kind thrown so this namespace's structured-error contract is unchanged.",
                RT.keyword(null, "line"), 141, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__39 = (Var) RT.var("galvotor.services.ca.database-storage-service", "decrypt-pkcs8-or-throw!");
        const__42 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "pkcs8-pem"),
                Symbol.intern(null, "passphrase"), Symbol.intern(null, "error-map"))})), RT.keyword(null, "doc"),
                "Decrypt `pkcs8-pem` with `passphrase` via\n   `galvotor.ssl-utils.core/pkcs8-pem-str->private-key`, returning the\n   decrypted `PrivateKey`. On failure, throws a slingshot map built by\n   assoc'ing `:cause` onto `error-map`. Only the exception types\n   raised by the PKCS#8 decrypt path for wrong passphrase or malformed\n   PEM (`PKCSException`, `IOException`, `IllegalArgumentException`) are\n   wrapped; anything else is left to propagate so genuine programming\n   bugs and JCE provider faults are not silently masked as decrypt\n   errors.",
                RT.keyword(null, "line"), 156, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__43 = (Var) RT.var("galvotor.services.ca.database-storage-service", "read-passphrase-file");
        const__46 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "path"))})),
                RT.keyword(null, "doc"),
                "Reads and returns the trimmed string content of the file at `path`.\n   Throws a structured ::missing-passphrase-file error with an actionable\n   message when the file is absent. Delegates to migration-core but re-throws\n   under this namespace's ::missing-passphrase-file kind to preserve the\n   public API for existing callers.",
                RT.keyword(null, "line"), 176, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__47 = (Var) RT.var("galvotor.services.ca.database-storage-service", "load-passphrase");
        const__50 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,
                "passphrase-file-path"))})), RT.keyword(null, "doc"),
                "Loads the CA private-key passphrase from `passphrase-file-path`, handling\n   the crash-recovery case where an interrupted rotation left a .new file.\n\n   When a .new file is present the service uses it as the active passphrase\n   and records :new-file-present? true so that a follow-on step can complete\n   the rename after verifying the key decrypts successfully.\n\n   Returns a map:\n     :passphrase        - the active passphrase string (trailing newline stripped)\n     :new-file-present? - true when the .new file was used\n     :passphrase-file   - canonical passphrase file path\n     :new-file-path     - .new passphrase file path\n\n   Exposed for unit testing.",
                RT.keyword(null, "line"), 188, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__51 = (Var) RT.var("galvotor.services.ca.database-storage-service", "jdbc-spec");
        const__54 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db-config"))})),
                RT.keyword(null, "doc"),
                "See database-storage-common/jdbc-spec. Re-bound under this namespace's\n   original private name so existing callers and tests are unaffected.",
                RT.keyword(null, "line"), 217, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__55 = (Var) RT.var("galvotor.services.ca.database-storage-service", "make-db-pool");
        // make-db-pool's arglists list five positional parameters, and its map keeps only a short
        // docstring.
        const__58 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db-config"),
                Symbol.intern(null, "db-timeout-ms"), Symbol.intern(null, "registry"), Symbol.intern(null, "server-id"),
                Symbol.intern(null, "post-migration-fn"))})), RT.keyword(null, "doc"),
                "See database-storage-common/make-db-pool.", RT.keyword(null, "line"), 223, RT.keyword(null, "column"),
                1, RT.keyword(null, "file"), "galvotor/services/ca/database_storage_service.clj");
        const__59 = (Var) RT.var("galvotor.services.ca.database-storage-service", "require-passphrase!");
        const__62 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "passphrase"),
                Symbol.intern(null, "ski"), Symbol.intern(null, "kind"))})), RT.keyword(null, "doc"),
                "Throws `kind` when the service passphrase atom holds nil.\n   Guards encrypt/decrypt operations against races with service stop.\n   Use :decryption-error for read/sign paths, :encryption-error for write paths.",
                RT.keyword(null, "line"), 228, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__63 = (Var) RT.var("galvotor.services.ca.database-storage-service", "sign-data");
        const__66 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "private-key"),
                Symbol.intern(null, "algorithm"), Symbol.intern(null, "data"))})), RT.keyword(null, "doc"),
                "Signs `data` (a byte array) with `private-key` using `algorithm`.\n   Returns the signature as a byte array.",
                RT.keyword(null, "line"), 238, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__67 = (Var) RT.var("galvotor.services.ca.database-storage-service", "atomic-move!");
        const__70 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "from"),
                Symbol.intern(null, "to"))})), RT.keyword(null, "doc"),
                "Renames `from` -> `to` atomically, replacing any existing target.", RT.keyword(null, "line"), 247,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__71 = (Var) RT.var("galvotor.services.ca.database-storage-service", "published-full-crl-serials");
        const__74 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "storage"))})),
                RT.keyword(null, "doc"),
                "Returns the Set of BigInteger serials currently materialised in the\n   published full-CRL PEM. Used by both `pending-revoked-serials` and\n   `pending-revocations-detail` as the published-side input of the\n   set-diff that yields the writer's pending work \u2014 extracted into a\n   single helper so the two service methods cannot drift on\n   missing-CRL handling or PEM parsing.\n\n   Returns the empty set when no CRL PEM exists (the DSS contract for\n   `cert-revoked?`/`revoked-serials` on a freshly-initialised CA).\n   Reads via the protocol-level `get-crl`, which has its own read-only\n   transaction; callers do not need to thread a tx through.",
                RT.keyword(null, "line"), 255, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__75 = (Var) RT.var("galvotor.services.ca.database-storage-service", "can-decrypt-with?");
        const__78 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "pkcs8-pem"),
                Symbol.intern(null, "passphrase"))})), RT.keyword(null, "doc"),
                "Returns true if `pkcs8-pem` decrypts cleanly with `passphrase`. Used by\n   rotation crash recovery to choose between the canonical and .new\n   passphrase files. Returns false on any decryption failure (wrong\n   passphrase, corrupt PEM).",
                RT.keyword(null, "line"), 279, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__79 = (Var) RT.var("galvotor.services.ca.database-storage-service", "complete-rotation-recovery!");
        // complete-rotation-recovery!'s single argument appears as a map with :keys and a vector
        // of seven symbols, which is how a destructured map parameter is written in arglists.
        const__82 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "db"), Symbol.intern(null, "db-timeout-ms"),
                Symbol.intern(null, "!signer-ski"), Symbol.intern(null, "!passphrase"),
                Symbol.intern(null, "!cached-signer-key"), Symbol.intern(null, "signer-key-rwlock"),
                Symbol.intern(null, "passphrase-info"))))})), RT.keyword(null, "doc"),
                "Called from post-migration-fn when load-passphrase returned\n   :new-file-present? true. Probes the signer's PKCS#8 row with the .new\n   passphrase. On a successful decrypt the in-DB rotation committed but the\n   final rename did not complete; this function finishes the rename\n   (canonical -> .bak, .new -> canonical) so the service remains in a\n   consistent state across restarts. On a decrypt failure the rotation\n   crashed before commit; the .new file is stale and must be removed.\n\n   Returns a keyword indicating the action taken:\n     :completed-rename  - rotation finished cleanly. `load-passphrase` had\n                          already populated `!passphrase` from `.new`, which\n                          is the same value this branch promotes onto the\n                          canonical path, so no atom swap is needed\n     :discarded-new     - .new was stale; deleted, canonical retained;\n                          `!passphrase` reset to the canonical-file value\n     :no-signer         - no signer entity exists yet, OR the signer entity\n                          has no stored private key; nothing to verify, both\n                          files are left in place for operator review",
                RT.keyword(null, "line"), 290, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__83 = (Var) RT.var("galvotor.services.ca.database-storage-service", "read-replication-mode");
        // read-replication-mode takes a single get-in-config-fn argument, a function rather than
        // the config map itself.
        const__86 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "get-in-config-fn"))})),
                RT.keyword(null, "doc"),
                "Reads [:global :replication-mode] from the TK config service and coerces\n   HOCON string values to a keyword. Returns :none when the key is absent.\n   Non-string, non-keyword values are passed through unchanged so that\n   validate-replication-mode! can surface a structured ::invalid-replication-mode\n   error rather than a ClassCastException from keyword coercion.",
                RT.keyword(null, "line"), 396, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__87 = (Var) RT.var("galvotor.services.ca.database-storage-service", "valid-replication-modes");
        // valid-replication-modes has no arglists, only :private and source-position keys; its
        // root is the set built on the next line.
        const__89 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 406,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // PersistentHashSet.create builds an unordered set, so the iteration order of the three
        // keywords is not fixed; only membership matters.
        const__93 = (AFn) PersistentHashSet.create(RT.keyword(null, "replica"), RT.keyword(null, "source"),
                RT.keyword(null, "none"));
        const__94 = (Var) RT.var("galvotor.services.ca.database-storage-service", "validate-replication-mode!");
        const__97 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "mode"))})),
                RT.keyword(null, "doc"),
                "Throws ::invalid-replication-mode when mode is not one of :none, :replica,\n   or :source. Returns nil on valid input. Called from DatabaseStorageService\n   init so operator typos surface at startup with a clear error. Public so\n   unit tests can call it directly without @#' indirection, following the\n   same convention as validate-db-config!.",
                RT.keyword(null, "line"), 408, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // Only the var for reconcile-bigserial-sequences! is interned here. Its metadata map is
        // the first field that __init1 sets.
        const__98 = (Var) RT.var("galvotor.services.ca.database-storage-service", "reconcile-bigserial-sequences!");
    }

    /**
     * Second half of the field setup, run after __init0. It completes the pair begun there, then
     * covers the intermediate-CA and ICA-request vars up to the service var itself.
     */
    public static void __init1() {
        // Metadata of reconcile-bigserial-sequences!: private, with a single db argument.
        const__101 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db"))})),
                RT.keyword(null, "doc"),
                "Reconciles the PostgreSQL sequences backing BIGSERIAL primary-key columns in\n   the pe-ca schema. pglogical replicates row data but does NOT advance SEQUENCE\n   objects; after an HA replica is promoted to primary those sequences are stale\n   and will produce duplicate-key violations on the first INSERT.\n\n   Only ca_signed_certificates.id and ca_migration_metadata.id are listed:\n   these are the tables where DSS initiates INSERTs after HA promotion.\n   Other schema tables (ca_entities, ca_crls, etc.) are written exclusively\n   by CaMigrationService before DSS starts and are not subject to stale-\n   sequence races post-promotion.\n\n   Acquires an EXCLUSIVE TABLE LOCK on each table during reconciliation.\n   Called only on HA-member startups (replication-mode != :none) via\n   reconcile-on-ha-startup!.",
                RT.keyword(null, "line"), 420, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__102 = (Var) RT.var("galvotor.services.ca.database-storage-service", "reconcile-on-ha-startup!");
        const__105 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db"),
                Symbol.intern(null, "replication-mode"))})), RT.keyword(null, "doc"),
                "Guards and executes BIGSERIAL sequence reconciliation for HA deployments.\n   Does nothing when replication-mode is :none (standalone primary). When\n   replication-mode is not :none (i.e., :replica or :source), logs at INFO,\n   calls reconcile-bigserial-sequences!, logs success at INFO, or on failure\n   logs at ERROR and re-throws so that an operator sees the failure context\n   in addition to the pool's generic migration-error message.",
                RT.keyword(null, "line"), 440, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // live-intermediate-ca-states is interned in this namespace. load() takes its root from
        // const__109, not from a value built here.
        const__106 = (Var) RT.var("galvotor.services.ca.database-storage-service", "live-intermediate-ca-states");
        const__108 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 470,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj", RT.keyword(null, "doc"),
                "See database-storage/live-intermediate-ca-states. Re-bound here under this\n   namespace's original private name; shared with ICADatabaseStorageService so\n   a compiler and its primary cannot disagree about which lifecycle states\n   count as live (PE-46693).");
        // Var in galvotor.puppetserver.ca.database-storage whose root load() reads exactly once.
        const__109 = (Var) RT.var("galvotor.puppetserver.ca.database-storage", "live-intermediate-ca-states");
        const__110 = (Var) RT.var("galvotor.services.ca.database-storage-service", "valid-ica-request-states");
        const__112 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 477,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj", RT.keyword(null, "doc"),
                "The full set of ca_ica_requests.state values accepted by the CHECK\n   constraint in the ca_ica_requests migration. Used by\n   list-ica-requests-by-state to validate its `state` argument up front,\n   matching the established convention of every other enum-valued parameter\n   in this file (e.g. get-crl/store-crl!/update-crl!'s crl-name and scope).");
        // Three string members, matching a state column's text values rather than keywords. Any
        // other string fails a membership test against this set.
        const__113 = (AFn) PersistentHashSet.create("approved", "rejected", "pending");
        const__114 = (Var) RT.var("galvotor.services.ca.database-storage-service", "unique-violation?");
        // The argument symbol e carries {:tag java.sql.SQLException} as metadata, which is the
        // form a type hint takes inside arglists.
        const__117 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "e"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.SQLException"))))})),
                RT.keyword(null, "doc"),
                "Returns true if `e` is a PostgreSQL unique-constraint violation (SQL state\n   23505). Mirrors the SQL-state check already used by delete-ca-entity! for\n   foreign-key violations (23503); see foreign-key-violation? below.",
                RT.keyword(null, "line"), 485, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__118 = (Var) RT.var("galvotor.services.ca.database-storage-service", "foreign-key-violation?");
        const__121 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "e"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.SQLException"))))})),
                RT.keyword(null, "doc"),
                "Returns true if `e` is a PostgreSQL foreign-key-constraint violation (SQL\n   state 23503). Same pattern as unique-violation?, mirroring the check\n   delete-ca-entity! already performs inline for its own FK violation case.",
                RT.keyword(null, "line"), 492, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__122 = (Var) RT.var("galvotor.services.ca.database-storage-service", "violated-constraint-name");
        const__125 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj) Symbol.intern(null, "e"))
                .withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.SQLException"))))})),
                RT.keyword(null, "doc"),
                "Returns the name of the PostgreSQL constraint that raised `e`, or nil if\n   no PSQLException with constraint information is found anywhere in `e`'s\n   exception chain. Used by provision-intermediate-ca! to distinguish which\n   of two distinct unique constraints on ca_intermediate_cas (its own\n   subject_key_id PRIMARY KEY vs the partial idx_ca_intermediate_cas_active_fqdn\n   index) raised a given 23505 -- unique-violation? alone cannot tell them\n   apart, and conflating them would misreport a stale-SKI PK collision as an\n   active-FQDN conflict.\n\n   `jdbc/execute!` issues its INSERT via a batched PreparedStatement, so the\n   exception actually caught here is a `java.sql.BatchUpdateException`\n   wrapping the real `org.postgresql.util.PSQLException`. Both `.getCause`\n   and `.getNextException` (SQLException chaining) are walked defensively to\n   find it, since which one the driver populates is an implementation detail\n   this code does not want to depend on. `.getSQLState` happens to be copied\n   onto the wrapper by the driver (which is why unique-violation?/\n   foreign-key-violation? work directly on `e` without needing this walk),\n   but `.getServerErrorMessage` is not.",
                RT.keyword(null, "line"), 499, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // row->intermediate-ca-map is interned in this namespace; load() copies its root from
        // const__129.
        const__126 = (Var) RT.var("galvotor.services.ca.database-storage-service", "row->intermediate-ca-map");
        const__128 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 532,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj", RT.keyword(null, "doc"),
                "See database-storage/row->intermediate-ca-map (PE-46693).");
        const__129 = (Var) RT.var("galvotor.puppetserver.ca.database-storage", "row->intermediate-ca-map");
        const__130 = (Var) RT.var("galvotor.services.ca.database-storage-service", "row->key-algorithm");
        const__133 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"),
                Tuple.create(Symbol.intern(null, "key_algorithm_type"), Symbol.intern(null, "key_algorithm_bits"),
                Symbol.intern(null, "key_algorithm_curve"))))})), RT.keyword(null, "doc"),
                "Converts a ca_ica_requests row's three key_algorithm_* columns into the\n   protocol's {:type :bits :curve} map, or nil if the row predates the\n   migration adding these columns (no backfill -- ticket 1.11 / PE-46397) or\n   the columns were never populated. key_algorithm_type is the presence\n   sentinel: when it is nil the other two must not be projected as a\n   partially-populated map, which is an explicit acceptance criterion.",
                RT.keyword(null, "line"), 554, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__134 = (Var) RT.var("galvotor.services.ca.database-storage-service", "row->ica-request-summary");
        // The summary's destructuring lists eight row columns and keeps the whole row under :as
        // row.
        const__137 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "id"), Symbol.intern(null, "compiler_fqdn"), Symbol.intern(null, "state"),
                Symbol.intern(null, "submitted_at"), Symbol.intern(null, "reviewed_at"),
                Symbol.intern(null, "reviewed_by"), Symbol.intern(null, "rejection_reason"),
                Symbol.intern(null, "subject_key_id")), RT.keyword(null, "as"), Symbol.intern(null, "row")))})),
                RT.keyword(null, "doc"),
                "Converts a ca_ica_requests row to the summary map shape used by\n   list-ica-requests / list-ica-requests-by-state, excluding the large/\n   sensitive csr-pem, initial-crl-pem, and encrypted-key-pem fields.\n\n   Includes :key-algorithm (see row->key-algorithm) -- persisted at submit\n   time (ticket 1.11 / PE-46397, Decision AB) precisely because this summary\n   projection omits csr-pem, so the value must survive independently of the\n   CSR being cleared on approval/rejection.",
                RT.keyword(null, "line"), 567, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__138 = (Var) RT.var("galvotor.services.ca.database-storage-service", "row->ica-request-full");
        const__141 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"),
                Tuple.create(Symbol.intern(null, "csr_pem"), Symbol.intern(null, "initial_crl_pem"),
                Symbol.intern(null, "encrypted_key_pem")), RT.keyword(null, "as"), Symbol.intern(null, "row")))})),
                RT.keyword(null, "doc"),
                "Extends row->ica-request-summary with csr-pem, initial-crl-pem, and\n   encrypted-key-pem \u2014 the full shape returned by get-ica-request, which the\n   approval handler (spec \u00a73.4) needs in order to pass encrypted-key-pem\n   through to provision-intermediate-ca!.",
                RT.keyword(null, "line"), 588, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // cleared-ica-request-field-value is interned here and bound to nil in load(). Its
        // metadata has a docstring but no arglists.
        const__142 = (Var) RT.var("galvotor.services.ca.database-storage-service", "cleared-ica-request-field-value");
        const__144 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 599,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj", RT.keyword(null, "doc"),
                "Value written to csr_pem / initial_crl_pem / encrypted_key_pem by\n   approve-ica-request! and reject-ica-request! to 'clear' them once a\n   request leaves the 'pending' state.\n\n   All three columns were declared TEXT NOT NULL in the original\n   ca_ica_requests migration (ticket 1.3), so this used to write an empty\n   string -- the only value that could satisfy NOT NULL while still purging\n   the actual sensitive/large payload from the row. Ticket 1.8 (PE-45397)\n   made the three columns nullable (see\n   20260803131007-nullable-ca-ica-requests-cleared-fields.up.sql) precisely so\n   this could write real SQL NULL instead: an empty-string tombstone defeats\n   IS NULL/truthiness checks on these columns and risks a downstream consumer\n   parsing \"\" as an actual (empty) CSR or key rather than recognising it as\n   cleared. nil here compiles to a SQL NULL parameter via honeysql's\n   sql/format + clojure.java.jdbc, matching the \"clears\" language in the\n   protocol docstrings and spec \u00a71.2 literally rather than approximately.");
        const__145 = (Var) RT.var("galvotor.services.ca.database-storage-service",
                "throw-ica-request-not-found-or-not-pending!");
        const__148 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "tx"),
                Symbol.intern(null, "request-id"))})), RT.keyword(null, "doc"),
                "Called by approve-ica-request!/reject-ica-request! when their state='pending'-\n   gated UPDATE affects zero rows. Distinguishes two different failure modes\n   that a bare not-found error would conflate: `:id` may not exist at all, or\n   it may exist but already be reviewed (a re-approval/re-rejection attempt,\n   or a race against a concurrent reviewer). Always throws; return type is\n   Void for callers' benefit.",
                RT.keyword(null, "line"), 618, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__149 = (Var) RT.var("galvotor.services.ca.database-storage-service", "revoke-intermediate-ca-impl!");
        const__152 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})), RT.keyword(null, "doc"),
                "Implementation of the protocol's revoke-intermediate-ca! \u2014 see its\n   docstring in protocols/ca_storage.clj. Transitions the live (active or\n   draining) ICA row for `compiler-fqdn` to 'revoked', stamping `revoked_at`,\n   and returns {:revoked-serial :revoked-cert-pem}. ca_entities carries no\n   serial column of its own, so the serial is parsed from the entity's own\n   stored cert_pem. Throws `{:kind :no-live-intermediate-ca}` when no\n   active/draining ICA exists for `compiler-fqdn`. Does NOT update the root\n   CRL itself \u2014 the HTTP handler layer is responsible for that follow-on\n   step.\n\n   Previously shared with decommission-intermediate-ca! under\n   revoke-or-decommission-intermediate-ca! (\"identical except for the target\n   state\"). Ticket 3.13 (PE-46544) split the two apart: after that change\n   they are identical in no respect \u2014 different parameter (FQDN vs SKI),\n   different accepted states, different return shape \u2014 so the shared\n   function, and the docstring describing them as interchangeable, are both\n   gone.",
                RT.keyword(null, "line"), 637, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__153 = (Var) RT.var("galvotor.services.ca.database-storage-service", "drain-intermediate-ca-impl!");
        const__156 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "compiler-fqdn"))})), RT.keyword(null, "doc"),
                "Implementation of the protocol's drain-intermediate-ca! \u2014 see its\n   docstring in protocols/ca_storage.clj. Keyed by\n   compiler_fqdn like revoke-intermediate-ca-impl!, not by SKI: unlike\n   decommission, this transition neither wipes key material nor needs a\n   SKI-keyed compare-and-set to guard against a reprovisioning race \u2014 its\n   own UPDATE is already constrained to state = 'active', so it cannot\n   affect a row some other caller has already moved off 'active' between\n   the caller's own pre-check (if any) and this call.",
                RT.keyword(null, "line"), 677, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        const__157 = (Var) RT.var("galvotor.services.ca.database-storage-service",
                "decommission-intermediate-ca-impl!");
        const__160 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"),
                Symbol.intern(null, "ski"))})), RT.keyword(null, "doc"),
                "Implementation of the protocol's decommission-intermediate-ca! \u2014 see its\n   docstring in protocols/ca_storage.clj (ticket 3.13, PE-46544).\n\n   Compare-and-set: the UPDATE is constrained by both `ski` AND\n   `state = 'draining'` in the same statement, so it cannot affect any row\n   other than the exact one the caller observed, in the exact state it\n   observed it in. This closes the race this ticket exists to close: without\n   it, an interleaved terminalize-and-reprovision on the same compiler-fqdn\n   (permitted by the partial unique index \u2014 see the ca_intermediate_cas\n   migration's own comment) could let a handler's pre-check observe a\n   draining ICA A, and then have the old FQDN-keyed, state-permissive mutation\n   affect a freshly-provisioned 'active' ICA B on the same FQDN instead \u2014\n   decommissioning, and wiping the key of, an ICA that was never drained and\n   is in active service. Keyed by SKI, the mutation can only ever match A's\n   own row: if A has since been terminalized (by this call or any other), its\n   state is no longer 'draining' and the CAS simply fails, distinctly from\n   'no such row'.\n\n   Distinguishes :no-such-intermediate-ca (no row at all for this SKI) from\n   :ica-not-draining (a row exists but is not draining) with a follow-up\n   read, so the HTTP handler can map them to 404 and 409 respectively without\n   needing a pre-check of its own to tell them apart.\n\n   Wipes the ICA's key material with a direct UPDATE rather than via the\n   public delete-private-key! protocol method: that method unconditionally\n   refuses to de-key any SKI that has ever had a ca_intermediate_cas row, in\n   ANY state (see database_storage.clj's intermediate-ca-ski? and\n   delete-private-key! docstrings) \u2014 a guard that exists to stop the primary\n   from de-keying a LIVE compiler-owned ICA out from under the compiler that\n   still owns it. That guard does not apply here: this method has just\n   transitioned the row to the terminal 'decommissioned' state itself, in the\n   same transaction, and wiping the key on that path is exactly this\n   method's job.",
                RT.keyword(null, "line"), 701, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/services/ca/database_storage_service.clj");
        // The service var's metadata, built on the next line, has source-position keys only.
        const__161 = (Var) RT.var("galvotor.services.ca.database-storage-service", "database-storage-service");
        const__163 = (AFn) RT.map(RT.keyword(null, "line"), 767, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"), "galvotor/services/ca/database_storage_service.clj");
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked: T is inferred at the call site as RuntimeException, and the
        // erased cast does nothing at run time. The original throwable, checked or not, is thrown
        // as it is.
        throw (T) thrown;
    }
}
