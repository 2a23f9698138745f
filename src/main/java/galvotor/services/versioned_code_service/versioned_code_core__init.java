/*
 * Loads a Clojure namespace for the versioned-code service. The static initializer first fills the
 * const__ fields with vars, keywords and metadata maps, then load switches into the namespace and
 * binds each var's root in a fixed order. The bound values are prismatic schemas for the service's
 * config (run consistency, retention, drain window and the whole settings map), a default cache
 * TTL, a default policy, a set of accepted policy strings, and function objects such as
 * parse-duration-seconds!, now-ns, next-epoch, effective-epoch and resolve-retention-entry. The
 * const__ fields are the only state the two phases share, so __init0 must run before load.
 */
package galvotor.services.versioned_code_service;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds every constant the namespace needs in public static fields, and binds the namespace's vars
 * when the class is first initialized.
 */
public class versioned_code_core__init
{

    // in-ns
    public static Var const__0;
    // this namespace's symbol
    public static AFn const__1;
    // clojure.core
    public static AFn const__2;
    // RunConsistencySetting
    public static Var const__3;
    /**
     * Metadata for RunConsistencySetting: source position, file and doc string, attached with
     * setMeta before the root is bound.
     */
    public static AFn const__10;
    // required-key
    public static Var const__11;
    // :default
    public static Keyword const__12;
    // Str
    public static Var const__13;
    // CodeVersionRetentionEntry
    public static Var const__14;
    /**
     * Metadata for CodeVersionRetentionEntry, in the same source-position-plus-doc shape as
     * const__10.
     */
    public static AFn const__16;
    // :versions
    public static Keyword const__17;
    // Int
    public static Var const__18;
    // :ttl
    public static Keyword const__19;
    // TTLDuration
    public static Var const__20;
    // CodeVersionRetentionSetting
    public static Var const__21;
    public static AFn const__23;
    // optional-key
    public static Var const__24;
    // :environments
    public static Keyword const__25;
    // DrainWindowSetting
    public static Var const__26;
    public static AFn const__28;
    // VersionedCodeServiceConfig
    public static Var const__29;
    public static AFn const__31;
    // :code-id-command
    public static Keyword const__32;
    // :code-content-command
    public static Keyword const__33;
    // :code-id-cache-ttl
    public static Keyword const__34;
    // :run-consistency
    public static Keyword const__35;
    // :code-version-retention
    public static Keyword const__36;
    // :drain-window
    public static Keyword const__37;
    // :require-pinned-agents
    public static Keyword const__38;
    // Bool
    public static Var const__39;
    // default-code-id-cache-ttl-seconds
    public static Var const__40;
    public static AFn const__42;
    /**
     * Root value for default-code-id-cache-ttl-seconds: a boxed Long, read as a number of seconds
     * when no cache TTL is configured.
     */
    public static Object const__43;
    // parse-duration-seconds!
    public static Var const__44;
    /**
     * Metadata for parse-duration-seconds!, which also carries :private true and an arglists
     * entry, so the var is marked private to this namespace.
     */
    public static AFn const__49;
    // now-ns
    public static Var const__50;
    public static AFn const__53;
    // CodeIdCacheAtom
    public static Var const__54;
    /**
     * Metadata for CodeIdCacheAtom, whose doc string describes the per-environment map and the two
     * epoch keys the atom holds.
     */
    public static AFn const__56;
    // pred
    public static Var const__57;
    // atom?
    public static AFn const__58;
    // next-epoch
    public static Var const__59;
    public static AFn const__62;
    // effective-epoch
    public static Var const__63;
    public static AFn const__66;
    // valid-run-consistency-policies
    public static Var const__67;
    public static AFn const__69;
    // into
    public static Var const__70;
    // map
    public static Var const__71;
    // name
    public static Var const__72;
    // :vs
    public static Keyword const__73;
    // CodeVersionPolicy
    public static Var const__74;
    // default-run-consistency-policy
    public static Var const__75;
    public static AFn const__77;
    // :reconverge
    public static Keyword const__78;
    // resolve-retention-entry
    public static Var const__79;
    public static AFn const__82;

    /**
     * Binds every var in dependency order. Several schemas embed the roots of vars bound earlier
     * in this method, so moving a binding below its first reader would embed an unbound
     * placeholder instead of the schema.
     */
    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            // Runs the namespace's loading function right after the switch, so it executes with
            // this namespace current and before any var here is bound.
            new versioned_code_core$loading__6814__auto____73767().invoke();
            // Compares this namespace's symbol with clojure.core; for every namespace other than
            // clojure.core the else branch runs.
            if (((Symbol)const__1).equals(const__2)) {}
            else {
                // Runs fn__73769 inside a LockingTransaction, so any ref changes it makes commit
                // together or not at all.
                LockingTransaction.runInTransaction((Callable)new versioned_code_core$fn__73769());
            }
            // RunConsistencySetting becomes a schema map with one required :default key whose
            // value must be a string. Under schema's closed-map rule, an :environments key, or any
            // other extra key, fails validation.
            final Var runConsistencySetting = const__3;
            ((Var)runConsistencySetting).setMeta((IPersistentMap)const__10);
            ((Var)runConsistencySetting).bindRoot(RT.mapUniqueKeys(new Object[] { ((IFn)const__11.getRawRoot()).invoke(const__12), const__13.getRawRoot() }));
            // CodeVersionRetentionEntry requires both :versions (an integer) and :ttl (a
            // TTLDuration). Whether the values are in range is not checked by this schema.
            final Var retentionEntry = const__14;
            ((Var)retentionEntry).setMeta((IPersistentMap)const__16);
            ((Var)retentionEntry).bindRoot(RT.map(new Object[] { ((IFn)const__11.getRawRoot()).invoke(const__17), const__18.getRawRoot(), ((IFn)const__11.getRawRoot()).invoke(const__19), const__20.getRawRoot() }));
            // CodeVersionRetentionSetting takes an optional :default entry and an optional
            // :environments map. An empty map therefore validates, as do maps with either key or
            // both.
            final Var retentionSetting = const__21;
            ((Var)retentionSetting).setMeta((IPersistentMap)const__23);
            ((Var)retentionSetting).bindRoot(RT.map(new Object[] { ((IFn)const__24.getRawRoot()).invoke(const__12), const__14.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__25), RT.mapUniqueKeys(new Object[] { const__13.getRawRoot(), const__14.getRawRoot() }) }));
            // DrainWindowSetting has the same optional :default / :environments shape as
            // retention, but each value is a bare TTLDuration instead of a versions-and-ttl entry.
            final Var drainWindowSetting = const__26;
            ((Var)drainWindowSetting).setMeta((IPersistentMap)const__28);
            ((Var)drainWindowSetting).bindRoot(RT.map(new Object[] { ((IFn)const__24.getRawRoot()).invoke(const__12), const__20.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__25), RT.mapUniqueKeys(new Object[] { const__13.getRawRoot(), const__20.getRawRoot() }) }));
            // VersionedCodeServiceConfig wraps every setting in optional-key, so an empty config
            // map validates and each missing setting falls back to whatever default the consuming
            // code applies.
            final Var serviceConfig = const__29;
            ((Var)serviceConfig).setMeta((IPersistentMap)const__31);
            ((Var)serviceConfig).bindRoot(RT.map(new Object[] { ((IFn)const__24.getRawRoot()).invoke(const__32), const__13.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__33), const__13.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__34), const__20.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__35), const__3.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__36), const__21.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__37), const__26.getRawRoot(), ((IFn)const__24.getRawRoot()).invoke(const__38), const__39.getRawRoot() }));
            final Var defaultCacheTtl = const__40;
            ((Var)defaultCacheTtl).setMeta((IPersistentMap)const__42);
            ((Var)defaultCacheTtl).bindRoot(const__43);
            final Var parseDurationSeconds = const__44;
            ((Var)parseDurationSeconds).setMeta((IPersistentMap)const__49);
            ((Var)parseDurationSeconds).bindRoot((Object)new versioned_code_core$parse_duration_seconds_BANG_());
            // Runs six further top-level forms in turn; each sees only the vars bound above this
            // point.
            new versioned_code_core$fn__73778().invoke();
            new versioned_code_core$fn__73802().invoke();
            new versioned_code_core$fn__73828().invoke();
            new versioned_code_core$fn__73852().invoke();
            new versioned_code_core$fn__73876().invoke();
            new versioned_code_core$fn__73902().invoke();
            // now-ns is bound as a private function taking no arguments, according to its arglists
            // metadata.
            final Var nowNs = const__50;
            ((Var)nowNs).setMeta((IPersistentMap)const__53);
            ((Var)nowNs).bindRoot((Object)new versioned_code_core$now_ns());
            final Var codeIdCacheAtom = const__54;
            ((Var)codeIdCacheAtom).setMeta((IPersistentMap)const__56);
            ((Var)codeIdCacheAtom).bindRoot(((IFn)const__57.getRawRoot()).invoke(new versioned_code_core$fn__73922(), const__58));
            final Var nextEpoch = const__59;
            ((Var)nextEpoch).setMeta((IPersistentMap)const__62);
            ((Var)nextEpoch).bindRoot((Object)new versioned_code_core$next_epoch());
            final Var effectiveEpoch = const__63;
            ((Var)effectiveEpoch).setMeta((IPersistentMap)const__66);
            ((Var)effectiveEpoch).bindRoot((Object)new versioned_code_core$effective_epoch());
            // Four more top-level forms run here, after both epoch functions are bound.
            new versioned_code_core$fn__73943().invoke();
            new versioned_code_core$fn__73991().invoke();
            new versioned_code_core$fn__74017().invoke();
            new versioned_code_core$fn__74043().invoke();
            // Builds the accepted policy strings as (into #{} (map name) (:vs CodeVersionPolicy)).
            // The keyword :vs reads the enum's value collection, and name turns each keyword into
            // its string, so :reconverge becomes "reconverge"; the set also collapses duplicates.
            final Var validPolicies = const__67;
            ((Var)validPolicies).setMeta((IPersistentMap)const__69);
            ((Var)validPolicies).bindRoot(((IFn)const__70.getRawRoot()).invoke(PersistentHashSet.EMPTY, ((IFn)const__71.getRawRoot()).invoke(const__72.getRawRoot()), ((IFn)const__73).invoke(const__74.getRawRoot())));
            // The default policy is bound to the keyword :reconverge, whereas the set above holds
            // strings.
            final Var defaultPolicy = const__75;
            ((Var)defaultPolicy).setMeta((IPersistentMap)const__77);
            ((Var)defaultPolicy).bindRoot((Object)const__78);
            // Runs one more top-level form between the policy bindings and
            // resolve-retention-entry.
            new versioned_code_core$fn__74071().invoke();
            // resolve-retention-entry is a private function whose second argument is destructured
            // with {:keys [versions ttl]}. Its doc metadata says it returns {:versions ..
            // :ttl-seconds ..} and rejects non-positive versions or negative TTLs.
            final Var resolveRetentionEntry = const__79;
            ((Var)resolveRetentionEntry).setMeta((IPersistentMap)const__82);
            ((Var)resolveRetentionEntry).bindRoot((Object)new versioned_code_core$resolve_retention_entry());
            // The last four top-level forms run after every var above is bound, so any of them may
            // use these vars.
            new versioned_code_core$fn__74099().invoke();
            new versioned_code_core$fn__74129().invoke();
            new versioned_code_core$fn__74159().invoke();
            new versioned_code_core$fn__74182().invoke();
        }
        catch (Throwable t) {
            // sneakyThrow rethrows the original Throwable, including checked exceptions, without
            // wrapping it. Because load runs from the static initializer, the class's first user
            // sees the error as an ExceptionInInitializerError.
            throw Util.sneakyThrow(t);
        }
    }
    
    /**
     * Fills every const__ field. RT.var interns a var under the given namespace name and creates
     * the namespace if it is missing, so this can run before any var has a root.
     */
    public static void __init0() {
        // Dashed namespace name, shared by every RT.var call for this namespace's own vars.
        final String namespaceName = "galvotor.services.versioned-code-service.versioned-code-core";
        // Source path recorded under :file in each metadata map.
        final String sourceFile = "galvotor/services/versioned_code_service/versioned_code_core.clj";
        const__0 = (Var)RT.var("clojure.core", "in-ns");
        // Symbols are interned with a null namespace, so these are plain unqualified symbols used
        // for the in-ns call and the clojure.core comparison.
        const__1 = (AFn)Symbol.intern((String)null, namespaceName);
        const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
        const__3 = (Var)RT.var(namespaceName, "RunConsistencySetting");
        const__10 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(15), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Schema for versioned-code.run-consistency. Policy is a *node* setting\n  (decisions.md D16) -- this map has a single :default only, never a\n  per-environment map. This map schema is closed by default (prismatic/schema\n  semantics), so an :environments key here structurally fails validation\n  without needing bespoke rejection logic; run-consistency-default-policy\n  below is left to validate that :default names one of the three actual\n  policy values, since that's a semantic check schema/Str can't express.");
        const__11 = (Var)RT.var("schema.core", "required-key");
        const__12 = (Keyword)RT.keyword((String)null, "default");
        const__13 = (Var)RT.var("schema.core", "Str");
        const__14 = (Var)RT.var(namespaceName, "CodeVersionRetentionEntry");
        const__16 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(25), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Schema for a single {:versions .. :ttl ..} entry under\n  versioned-code.code-version-retention, before resolution -- :versions and\n  :ttl are structurally required and typed here; whether :versions is\n  positive and :ttl is a parseable, non-negative duration are semantic checks\n  left to code-version-retention below.");
        const__17 = (Keyword)RT.keyword((String)null, "versions");
        const__18 = (Var)RT.var("schema.core", "Int");
        const__19 = (Keyword)RT.keyword((String)null, "ttl");
        // TTLDuration lives in another namespace. Interning its var here does not require that
        // namespace to be loaded yet, but its root must be bound by the time load reads it.
        const__20 = (Var)RT.var("galvotor.puppetserver.certificate-authority", "TTLDuration");
        const__21 = (Var)RT.var(namespaceName, "CodeVersionRetentionSetting");
        const__23 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(34), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Schema for versioned-code.code-version-retention: an optional :default\n  entry applying everywhere, an optional :environments map of per-environment\n  overrides, or both (architecture.md section 11). Unlike run-consistency,\n  retention legitimately varies per environment -- it isn't a node setting.");
        const__24 = (Var)RT.var("schema.core", "optional-key");
        const__25 = (Keyword)RT.keyword((String)null, "environments");
        const__26 = (Var)RT.var(namespaceName, "DrainWindowSetting");
        const__28 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(42), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Schema for versioned-code.drain-window: an optional :default duration\n  applying everywhere, an optional :environments map of per-environment\n  duration overrides, or both (architecture.md sections 3.7 and 11,\n  pe-developer-docs plans/code-consistency). Like code-version-retention and\n  unlike run-consistency, this legitimately varies per environment -- section\n  3.7 requires per-environment sizing (2x the p99.9 agent run duration for\n  that environment), so a single global value is not implementable against\n  the guidance.");
        const__29 = (Var)RT.var(namespaceName, "VersionedCodeServiceConfig");
        const__31 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(54), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Schema describing the versioned-code-service config settings");
        const__32 = (Keyword)RT.keyword((String)null, "code-id-command");
        const__33 = (Keyword)RT.keyword((String)null, "code-content-command");
        const__34 = (Keyword)RT.keyword((String)null, "code-id-cache-ttl");
        const__35 = (Keyword)RT.keyword((String)null, "run-consistency");
        const__36 = (Keyword)RT.keyword((String)null, "code-version-retention");
        const__37 = (Keyword)RT.keyword((String)null, "drain-window");
        const__38 = (Keyword)RT.keyword((String)null, "require-pinned-agents");
        const__39 = (Var)RT.var("schema.core", "Bool");
        const__40 = (Var)RT.var(namespaceName, "default-code-id-cache-ttl-seconds");
        const__42 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(64), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Default TTL, in seconds, for the current-code-id cache when\n  versioned-code.code-id-cache-ttl is not configured. Matches file-sync's\n  poll interval (architecture.md \u00a77.1) -- there is no point resolving a\n  fresher code-id than file-sync itself can observe.");
        // Boxed as a Long, so callers see an integer seconds value.
        const__43 = (Object)(5L);
        const__44 = (Var)RT.var(namespaceName, "parse-duration-seconds!");
        // The arglists value is a list holding one vector of the symbols label and value, which
        // tools read as the function's signature.
        const__49 = (AFn)RT.map((Object)RT.keyword((String)null, "private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, "arglists"), (Object)PersistentList.create(Arrays.asList(new Object[] { Tuple.create((Object)Symbol.intern((String)null, "label"), (Object)Symbol.intern((String)null, "value")) })), (Object)RT.keyword((String)null, "doc"), (Object)"Parses value (an integer number of seconds, or a duration string per\n  ca/duration-str->sec) down to a non-negative integer number of seconds,\n  throwing IllegalArgumentException naming label on an unparseable or\n  negative value. label is a fully-formed setting path (e.g.\n  \"versioned-code.code-id-cache-ttl\", or\n  \"versioned-code.drain-window.environments.production\") -- this function\n  has no notion of environments itself; callers with a default/per-environment\n  shape are responsible for building the correct, fully-qualified label\n  before calling in, since :default and :environments entries live at\n  different nesting depths.", (Object)RT.keyword((String)null, "line"), (Object)(71), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile);
        const__50 = (Var)RT.var(namespaceName, "now-ns");
        // An empty Tuple in arglists records that now-ns takes no arguments.
        const__53 = (AFn)RT.map((Object)RT.keyword((String)null, "private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, "arglists"), (Object)PersistentList.create(Arrays.asList(new Object[] { Tuple.create() })), (Object)RT.keyword((String)null, "line"), (Object)(181), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile);
        const__54 = (Var)RT.var(namespaceName, "CodeIdCacheAtom");
        const__56 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(183), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"An atom holding a map of {environment {:code-id .. :fetched-at-ns ..\n  :epoch ..}}, plus two top-level keys: :epoch-counter (a single shared\n  monotonic source that both invalidate paths draw new epoch values from --\n  see next-epoch) and :epoch (the all-environments invalidation floor, set\n  from :epoch-counter only by an invalidate-all). Not a deeper schema than\n  schema/pred can express -- the atom's contents are only ever read/written\n  by the functions in this namespace.");
        const__57 = (Var)RT.var("schema.core", "pred");
        // A symbol, not a function: s/pred uses it only as a display name.
        const__58 = (AFn)Symbol.intern((String)null, "atom?");
        const__59 = (Var)RT.var(namespaceName, "next-epoch");
        const__62 = (AFn)RT.map((Object)RT.keyword((String)null, "private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, "arglists"), (Object)PersistentList.create(Arrays.asList(new Object[] { Tuple.create((Object)Symbol.intern((String)null, "state")) })), (Object)RT.keyword((String)null, "doc"), (Object)"The next value to draw from state's shared :epoch-counter. Both\n  invalidate-code-id-cache! paths (single-environment and invalidate-all)\n  call this to get the epoch value they stamp -- drawing from one shared,\n  never-reset counter (rather than each path incrementing its own\n  independent counter) is what makes effective-epoch's max() comparison\n  always correct. If a per-environment :epoch and the all-environments\n  :epoch were independently-incrementing counters, they could coincidentally\n  reach the same numeric value despite representing unrelated invalidations\n  -- e.g. a single-environment invalidate bumps that environment's counter\n  to 1, then an unrelated invalidate-all separately bumps ITS OWN counter\n  from 0 to 1, and a fetch racing the invalidate-all could wrongly see its\n  captured epoch (1, from the environment's now-cleared entry) as still\n  matching the post-invalidate-all state (also 1) and write back a stale\n  result. Drawing every epoch from one shared sequence makes that collision\n  structurally impossible: any value handed out later is strictly greater\n  than every value handed out earlier, regardless of which invalidation path\n  requested it.", (Object)RT.keyword((String)null, "line"), (Object)(193), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile);
        const__63 = (Var)RT.var(namespaceName, "effective-epoch");
        const__66 = (AFn)RT.map((Object)RT.keyword((String)null, "private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, "arglists"), (Object)PersistentList.create(Arrays.asList(new Object[] { Tuple.create((Object)Symbol.intern((String)null, "state"), (Object)Symbol.intern((String)null, "environment")) })), (Object)RT.keyword((String)null, "doc"), (Object)"The epoch a fetch for environment must still match at write-back time for\n  its result to be considered current: the higher of state's two epoch\n  fields (see CodeIdCacheAtom) -- the top-level, all-environments floor and\n  environment's own per-environment value. Taking the max means invalidating\n  one environment can never discard an in-flight fetch for an unrelated\n  environment, while an invalidate-all still discards every in-flight fetch\n  regardless of environment. See next-epoch for why comparing these two\n  independently-stamped fields this way is safe.", (Object)RT.keyword((String)null, "line"), (Object)(214), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile);
        const__67 = (Var)RT.var(namespaceName, "valid-run-consistency-policies");
        const__69 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(378), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"The string forms accepted for versioned-code.run-consistency.default, as\n  they arrive from HOCON. Derived from vc/CodeVersionPolicy's own enum values\n  (rather than a separately hand-maintained set) so the two can never drift\n  apart -- CodeVersionPolicy's docstring notes it has already lost one value\n  (:pin) since it was introduced.");
        const__70 = (Var)RT.var("clojure.core", "into");
        const__71 = (Var)RT.var("clojure.core", "map");
        const__72 = (Var)RT.var("clojure.core", "name");
        const__73 = (Keyword)RT.keyword((String)null, "vs");
        // The enum schema is read from the protocols namespace, so the accepted policy strings
        // follow whatever values that enum holds.
        const__74 = (Var)RT.var("galvotor.services.protocols.versioned-code", "CodeVersionPolicy");
        const__75 = (Var)RT.var(namespaceName, "default-run-consistency-policy");
        const__77 = (AFn)RT.map((Object)RT.keyword((String)null, "line"), (Object)(386), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile, (Object)RT.keyword((String)null, "doc"), (Object)"Default versioned-code.run-consistency.default when not configured.");
        // Keyword bound as the default policy when run-consistency.default is not configured.
        const__78 = (Keyword)RT.keyword((String)null, "reconverge");
        const__79 = (Var)RT.var(namespaceName, "resolve-retention-entry");
        // The arglists entry includes a map with :keys [versions ttl], which records the
        // destructuring of the entry argument.
        const__82 = (AFn)RT.map((Object)RT.keyword((String)null, "private"), (Object)Boolean.TRUE, (Object)RT.keyword((String)null, "arglists"), (Object)PersistentList.create(Arrays.asList(new Object[] { Tuple.create((Object)Symbol.intern((String)null, "entry-label"), (Object)RT.map((Object)RT.keyword((String)null, "keys"), (Object)Tuple.create((Object)Symbol.intern((String)null, "versions"), (Object)Symbol.intern((String)null, "ttl")))) })), (Object)RT.keyword((String)null, "doc"), (Object)"Resolves a single {:versions .. :ttl ..} CodeVersionRetentionEntry to\n  {:versions .. :ttl-seconds ..}, validating that :versions is positive and\n  :ttl parses to a non-negative number of seconds. entry-label is the\n  fully-qualified versioned-code.code-version-retention setting path up to\n  but not including the trailing .versions/.ttl segment (e.g.\n  \"versioned-code.code-version-retention.default\" or\n  \"versioned-code.code-version-retention.environments.<environment>\"),\n  built by the caller since :default and :environments entries live at\n  different nesting depths -- mirrors drain-window's label convention.", (Object)RT.keyword((String)null, "line"), (Object)(408), (Object)RT.keyword((String)null, "column"), (Object)(1), (Object)RT.keyword((String)null, "file"), (Object)sourceFile);
    }
    
    static {
        // Constants must exist before load runs, since load reads every const__ field.
        __init0();
        // Looks this class up by name to obtain its class loader for the bindings pushed next.
        Class clazz = RT.classForName("galvotor.services.versioned_code_service.versioned_code_core__init");
        // Pushes thread bindings for the current namespace and the loader, so the in-ns call
        // inside load changes only this thread's binding.
        clojure.lang.Compiler.pushNSandLoader(clazz.getClassLoader());
        try
        {
        	load();
        }
        finally
        {
            // Pops those bindings in finally, so the thread's namespace is restored even when load
            // throws.
            Var.popThreadBindings();
        }
    }
}
