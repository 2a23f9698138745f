/*
 * Loads a Clojure namespace into the runtime when this class is initialized. The static block
 * first has __init0 fill every static field with the vars, keywords, symbols and metadata maps the
 * namespace needs, then binds the current namespace and class loader and runs load. load makes the
 * namespace current, replaces its metadata and runs namespace setup. It then binds the
 * AutosignSettings var to a schema map over eleven settings and invokes a fixed sequence of
 * further function objects. The fields are shared between the two phases, so __init0 must run
 * before load, and the loading bindings are popped whether load succeeds or throws.
 */
package galvotor.services.ca;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.concurrent.Callable;

/**
 * Nothing here is instantiated; all work happens once, in the static initializer, the first time
 * the JVM initializes this class, and the public static fields are the state shared between
 * __init0 and load.
 */
public class intermediate_ca_handler__init
{
    /**
     * Resolved to clojure.core/in-ns; load invokes its root function to make the namespace
     * current, creating the namespace if it does not exist yet.
     */
    public static Var inNsVar;
    /**
     * load passes this to in-ns and casts it to Symbol for Namespace.find, which relies on __init0
     * having built it with Symbol.intern.
     */
    public static AFn nsSymbol;
    public static AFn nsMeta;
    /**
     * Compared against nsSymbol so the transaction step in load is skipped only when the namespace
     * being loaded is clojure.core itself.
     */
    public static AFn clojureCoreSymbol;
    /**
     * The var that load binds to the settings schema map, plus the metadata map it attaches to
     * that var beforehand.
     */
    public static Var autosignSettingsVar;
    public static AFn autosignSettingsMeta;
    /**
     * From here down the fields hold the keys and schema sources for the AutosignSettings map:
     * keyword fields become map keys, and var fields are read with getRawRoot at load time, with
     * strVar and boolVar each reused for several keys.
     */
    public static Keyword maxPendingCsrsKeyword;
    public static Var nonNegIntVar;
    public static Keyword gemPathKeyword;
    public static Var strVar;
    public static Keyword allowSubjectAltNamesKeyword;
    public static Var boolVar;
    public static Keyword autosignCommandTimeoutMsKeyword;
    public static Var posIntVar;
    public static Keyword autosignKeyword;
    public static Var autoSignInputVar;
    public static Keyword caTtlKeyword;
    public static Var intVar;
    public static Keyword rubyLoadPathKeyword;
    public static Keyword allowAuthorizationExtensionsKeyword;
    public static Keyword autosignModeKeyword;
    /**
     * load invokes this var's root with the AutoSignMode schema, so the :autosign-mode entry also
     * accepts nil as well as a valid mode.
     */
    public static Var maybeVar;
    public static Var autoSignModeVar;
    public static Keyword pendingCsrWarnStateKeyword;
    public static Object atomClass;
    public static Keyword allowDuplicateCertsKeyword;

    static {
        // __init0 has to come first because load dereferences every static field; in the other
        // order in-ns and Namespace.find would receive null.
        __init0();
        // Pushes thread bindings for the current namespace and the loader, taken from the loader
        // that defined this class, so class lookups during load resolve against that same loader.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.services.ca.intermediate_ca_handler__init").getClassLoader());
        // The finally pops exactly the bindings pushed on the line above even when load throws, so
        // a failed load still leaves the thread's binding stack balanced.
        try {load();}
        finally {Var.popThreadBindings();}
    }
    
    /**
     * Runs the namespace's top-level steps in a fixed order; because it is public and static,
     * calling it again repeats every step, including rebinding AutosignSettings to a newly built
     * map.
     */
    public static void load(){
        try {
        ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
        (((AReference)Namespace.find((Symbol)nsSymbol))).resetMeta((IPersistentMap)nsMeta);
        (((IFn)new intermediate_ca_handler$loading__6814__auto____77704())).invoke();
        // Symbol.equals compares only namespace and name, not metadata, so the doc map on nsSymbol
        // does not affect this test; for this namespace the comparison is false and the
        // transaction runs.
        if(!(((Symbol)nsSymbol).equals(clojureCoreSymbol))){
            // Runs the function object inside an STM transaction, so any ref changes it makes
            // commit together or are retried together.
            LockingTransaction.runInTransaction((java.util.concurrent.Callable)new intermediate_ca_handler$fn__77706());
        }
        // The var was interned by RT.var in __init0 and stays unbound until bindRoot below; its
        // metadata is set first, and both happen before any of the later function objects run.
        Var settingsVar = (Var)autosignSettingsVar;
        (((Var)settingsVar)).setMeta((IPersistentMap)autosignSettingsMeta);
        ((Var)settingsVar).bindRoot(RT.mapUniqueKeys(maxPendingCsrsKeyword, ((Var)nonNegIntVar).getRawRoot(), gemPathKeyword, ((Var)strVar).getRawRoot(), allowSubjectAltNamesKeyword, ((Var)boolVar).getRawRoot(), autosignCommandTimeoutMsKeyword, ((Var)posIntVar).getRawRoot(), autosignKeyword, ((Var)autoSignInputVar).getRawRoot(), caTtlKeyword, ((Var)intVar).getRawRoot(), rubyLoadPathKeyword, Tuple.create(((Var)strVar).getRawRoot()), allowAuthorizationExtensionsKeyword, ((Var)boolVar).getRawRoot(), autosignModeKeyword, ((IFn)maybeVar.getRawRoot()).invoke(autoSignModeVar.getRawRoot()), pendingCsrWarnStateKeyword, atomClass, allowDuplicateCertsKeyword, ((Var)boolVar).getRawRoot()));
        (((IFn)new intermediate_ca_handler$fn__77713())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77743())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77771())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77815())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77896())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77923())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77952())).invoke();
        (((IFn)new intermediate_ca_handler$fn__77984())).invoke();
        (((IFn)new intermediate_ca_handler$fn__78009())).invoke();
        }

         catch(java.lang.Throwable undeclared) {
            // Catches every Throwable and rethrows the same object, so callers see its original
            // type and stack, checked exceptions included; when reached from the static block, the
            // JVM then wraps a non-Error throwable in ExceptionInInitializerError.
            throw rethrow(undeclared);
        }
    }
    
    /**
     * RT.var interns a var that does not exist yet, so this step succeeds even before the
     * namespaces owning those vars are loaded; only their values, read later in load, depend on
     * that loading.
     */
    public static void __init0() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        // withMeta returns a new symbol carrying the doc map; symbol equality ignores metadata, so
        // the later comparison and lookup treat it like the bare name.
        nsSymbol = (AFn)(((IObj)Symbol.intern(null, "galvotor.services.ca.intermediate-ca-handler")).withMeta((IPersistentMap)(RT.map(RT.keyword(null, "doc"), "HTTP handler for agent CSR submission on ICA-promoted compilers (PE-44777,\n   Phase 3 plan ticket 5.3): `PUT .../certificate_request/:subject` (submit a\n   CSR for signing/queueing), `GET .../certificate/:subject` (serve a signed\n   certificate), and `DELETE .../certificate_request/:subject` (admin removal\n   of a pending CSR).\n\n   Mirrors certificate-authority-core's equivalent handlers/routes as closely\n   as this compiler-local, DB-backed context allows -- same route\n   verbs/paths, same guard ordering and guard set (validate-duplicate-cert-policy!,\n   validate-subject!, reject-ca-csr! before any autosign decision per\n   PE-44766/SPEC.md sec4a, then ensure-subject-alt-names-allowed!,\n   ensure-no-authorization-extensions!, validate-extensions!, and\n   validate-csr-signature! before an autosign-approved CSR is actually\n   signed -- matching certificate-authority/process-csr-submission!'s order\n   of operations exactly), same status-code contract (200/400/404/204/503/500),\n   same slingshot catch-and-map-to-response pattern.\n   `handle-delete-certificate-request!` and `handle-get-certificate` delegate\n   to the same CaStorageService-backed helpers\n   (`certificate-authority/delete-certificate-request!`, `get-certificate`)\n   the primary CA uses, since neither is CA-entity-specific.\n\n   Four differences from the primary's flow:\n     1. An autosign-approved CSR is signed via `sign-agent-csr-fn` (expected\n        to be `intermediate-ca-service/sign-agent-csr!`, ticket 5.2) with\n        this compiler's own in-memory ICA key/cert (from `get-ica-context`),\n        not the primary's `CaStorageService/sign-with-ca-key`. This\n        namespace takes both as plain function arguments rather than\n        `require`-ing intermediate-ca-service directly, because that\n        namespace's `start` needs to build this namespace's routes --\n        a direct two-way require would be circular. Dependency injection\n        breaks the cycle. `sign-agent-csr!` throws IllegalStateException in\n        two cases -- the service's in-memory ICA key has already been\n        cleared (a shutdown race), or its ICA certificate record in storage\n        is corrupt/unparseable (see `ica-cert-record->x509`'s docstring) --\n        both map to HTTP 500 here rather than 503, since both are\n        coding/lifecycle/data-integrity defects, not normal capacity-limit\n        conditions.\n     2. Uses `galvotor.services.ca.autosign/autosign-allows?` (ticket 5.10,\n        PE-44784) -- the shared resolver spanning all four autosign modes\n        uniformly across the CA and ICA, exactly as ticket 5.3's own\n        description originally called for. Before 5.10 landed, this handler\n        called `certificate-authority/autosign-csr?` directly as a\n        zero-new-dependency stand-in; that call site is now retargeted to\n        the shared resolver namespace, so script-exec logic lives in exactly\n        one place for both signers rather than being duplicated.\n     3. No If-Modified-Since/mtime caching on `GET certificate` -- the\n        primary's cache check derives from a local `cadir` file's mtime,\n        which has no equivalent for DB-backed ICA storage. Every GET reads\n        fresh from storage; the OpenAPI-documented 304 response is a primary\n        CA/filesystem-backend-only affordance, still valid there, simply\n        unreachable on this path.\n     4. `validate-duplicate-cert-policy!` is reimplemented locally below\n        rather than called via `certificate-authority/validate-duplicate-cert-policy!`\n        directly, because that function's schema requires a full CaSettings\n        map (a strict, closed schema -- extra or missing keys both fail\n        validation) even though it only ever reads `:allow-duplicate-certs`\n        from it. `AutosignSettings` is deliberately narrower than CaSettings\n        (see its own docstring), so this namespace's local\n        `validate-duplicate-cert-policy!` takes just the one boolean setting\n        it needs and otherwise reproduces the shared function's logic\n        against the same CaStorageService primitives.\n\n   Agent cert signing is reported to the PE activity service (PE-44783):\n   an autosign-approved CSR that `sign-agent-csr-fn` successfully signs\n   fires a \"signed\" activity event via `certificate-authority/report-cert-event`,\n   naming both the signing operator (or \"CA\" for a non-interactive\n   autosign) and this ICA's own `compiler-fqdn` in the event message --\n   mirroring `autosign-certificate-request!`'s `report-activity` callback\n   on the primary, with the compiler FQDN appended so an ICA-signed\n   record is distinguishable from a primary-signed one. `web-routes` and\n   `handle-put-certificate-request!` both gained a `report-activity`\n   parameter for this; `handle-put-certificate-request!` also keeps a\n   legacy 5-arg arity (report-activity defaults to a no-op) so callers\n   that don't care about activity reporting need no changes. The\n   reporting call is wrapped in its own try/catch (log and swallow) at\n   the call site, in addition to the broad catch the production\n   `report-activity` closure already applies -- so a delivery failure,\n   whatever exception type it surfaces as, can never turn an\n   already-successful signing request into a failed HTTP response.\n\n   This handler does NOT yet report a *CSR-submitted/queued* event the\n   way `process-csr-submission!` does via `common/record-action` --\n   that is a different, non-activity-service audit channel and is not\n   one of PE-44783's six named lifecycle events (all of which live on\n   the primary's ICA-provisioning handler, in pe-puppet-server-extensions);\n   the TODO comment below is left as a marker for whichever future\n   ticket takes that on, not a PE-44783 scope gap.\n\n   Agent-certificate *renewal* authorization is explicitly out of scope --\n   see `handle-cert-renewal` (ticket 4.5) for the shared DB-validity path\n   that already gives the ICA interface parity with the CA and proxy\n   interfaces on that axis (SPEC.md Q-C). This handler covers only new-CSR\n   signing and signer *selection* (signing with the ICA's own local key)."))));
        // A separate copy of the doc text that load installs on the Namespace object with
        // resetMeta, replacing whatever metadata the namespace already had.
        nsMeta = (AFn)(RT.map(RT.keyword(null, "doc"), "HTTP handler for agent CSR submission on ICA-promoted compilers (PE-44777,\n   Phase 3 plan ticket 5.3): `PUT .../certificate_request/:subject` (submit a\n   CSR for signing/queueing), `GET .../certificate/:subject` (serve a signed\n   certificate), and `DELETE .../certificate_request/:subject` (admin removal\n   of a pending CSR).\n\n   Mirrors certificate-authority-core's equivalent handlers/routes as closely\n   as this compiler-local, DB-backed context allows -- same route\n   verbs/paths, same guard ordering and guard set (validate-duplicate-cert-policy!,\n   validate-subject!, reject-ca-csr! before any autosign decision per\n   PE-44766/SPEC.md sec4a, then ensure-subject-alt-names-allowed!,\n   ensure-no-authorization-extensions!, validate-extensions!, and\n   validate-csr-signature! before an autosign-approved CSR is actually\n   signed -- matching certificate-authority/process-csr-submission!'s order\n   of operations exactly), same status-code contract (200/400/404/204/503/500),\n   same slingshot catch-and-map-to-response pattern.\n   `handle-delete-certificate-request!` and `handle-get-certificate` delegate\n   to the same CaStorageService-backed helpers\n   (`certificate-authority/delete-certificate-request!`, `get-certificate`)\n   the primary CA uses, since neither is CA-entity-specific.\n\n   Four differences from the primary's flow:\n     1. An autosign-approved CSR is signed via `sign-agent-csr-fn` (expected\n        to be `intermediate-ca-service/sign-agent-csr!`, ticket 5.2) with\n        this compiler's own in-memory ICA key/cert (from `get-ica-context`),\n        not the primary's `CaStorageService/sign-with-ca-key`. This\n        namespace takes both as plain function arguments rather than\n        `require`-ing intermediate-ca-service directly, because that\n        namespace's `start` needs to build this namespace's routes --\n        a direct two-way require would be circular. Dependency injection\n        breaks the cycle. `sign-agent-csr!` throws IllegalStateException in\n        two cases -- the service's in-memory ICA key has already been\n        cleared (a shutdown race), or its ICA certificate record in storage\n        is corrupt/unparseable (see `ica-cert-record->x509`'s docstring) --\n        both map to HTTP 500 here rather than 503, since both are\n        coding/lifecycle/data-integrity defects, not normal capacity-limit\n        conditions.\n     2. Uses `galvotor.services.ca.autosign/autosign-allows?` (ticket 5.10,\n        PE-44784) -- the shared resolver spanning all four autosign modes\n        uniformly across the CA and ICA, exactly as ticket 5.3's own\n        description originally called for. Before 5.10 landed, this handler\n        called `certificate-authority/autosign-csr?` directly as a\n        zero-new-dependency stand-in; that call site is now retargeted to\n        the shared resolver namespace, so script-exec logic lives in exactly\n        one place for both signers rather than being duplicated.\n     3. No If-Modified-Since/mtime caching on `GET certificate` -- the\n        primary's cache check derives from a local `cadir` file's mtime,\n        which has no equivalent for DB-backed ICA storage. Every GET reads\n        fresh from storage; the OpenAPI-documented 304 response is a primary\n        CA/filesystem-backend-only affordance, still valid there, simply\n        unreachable on this path.\n     4. `validate-duplicate-cert-policy!` is reimplemented locally below\n        rather than called via `certificate-authority/validate-duplicate-cert-policy!`\n        directly, because that function's schema requires a full CaSettings\n        map (a strict, closed schema -- extra or missing keys both fail\n        validation) even though it only ever reads `:allow-duplicate-certs`\n        from it. `AutosignSettings` is deliberately narrower than CaSettings\n        (see its own docstring), so this namespace's local\n        `validate-duplicate-cert-policy!` takes just the one boolean setting\n        it needs and otherwise reproduces the shared function's logic\n        against the same CaStorageService primitives.\n\n   Agent cert signing is reported to the PE activity service (PE-44783):\n   an autosign-approved CSR that `sign-agent-csr-fn` successfully signs\n   fires a \"signed\" activity event via `certificate-authority/report-cert-event`,\n   naming both the signing operator (or \"CA\" for a non-interactive\n   autosign) and this ICA's own `compiler-fqdn` in the event message --\n   mirroring `autosign-certificate-request!`'s `report-activity` callback\n   on the primary, with the compiler FQDN appended so an ICA-signed\n   record is distinguishable from a primary-signed one. `web-routes` and\n   `handle-put-certificate-request!` both gained a `report-activity`\n   parameter for this; `handle-put-certificate-request!` also keeps a\n   legacy 5-arg arity (report-activity defaults to a no-op) so callers\n   that don't care about activity reporting need no changes. The\n   reporting call is wrapped in its own try/catch (log and swallow) at\n   the call site, in addition to the broad catch the production\n   `report-activity` closure already applies -- so a delivery failure,\n   whatever exception type it surfaces as, can never turn an\n   already-successful signing request into a failed HTTP response.\n\n   This handler does NOT yet report a *CSR-submitted/queued* event the\n   way `process-csr-submission!` does via `common/record-action` --\n   that is a different, non-activity-service audit channel and is not\n   one of PE-44783's six named lifecycle events (all of which live on\n   the primary's ICA-provisioning handler, in pe-puppet-server-extensions);\n   the TODO comment below is left as a marker for whichever future\n   ticket takes that on, not a PE-44783 scope gap.\n\n   Agent-certificate *renewal* authorization is explicitly out of scope --\n   see `handle-cert-renewal` (ticket 4.5) for the shared DB-validity path\n   that already gives the ICA interface parity with the CA and proxy\n   interfaces on that axis (SPEC.md Q-C). This handler covers only new-CSR\n   signing and signer *selection* (signing with the ICA's own local key)."));
        clojureCoreSymbol = (AFn)(Symbol.intern(null, "clojure.core"));
        // The namespace string passed here must match the one in nsSymbol, or load would bind a
        // var in a different namespace from the one it makes current.
        autosignSettingsVar = (Var)RT.var("galvotor.services.ca.intermediate-ca-handler", "AutosignSettings");
        // Recorded as the var's source location and doc string alongside the value bound in load.
        autosignSettingsMeta = (AFn)(RT.map(RT.keyword(null, "line"), Integer.valueOf(117), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/services/ca/intermediate_ca_handler.clj", RT.keyword(null, "doc"), "The subset of certificate-authority/CaSettings this handler's autosign\n   decision, post-autosign guard, and signing-TTL logic need. Deliberately\n   not the full CaSettings map -- CaSettings also requires filesystem-CA-specific\n   keys (:cadir, :cacert, :cakey, ...) that config->ca-settings validates/defaults\n   for a primary CA and that have no meaning for a DB-backed ICA compiler."));
        maxPendingCsrsKeyword = (Keyword)RT.keyword(null, "max-pending-csrs");
        // Schema vars come from two other namespaces; only their Var handles are taken here, and
        // their roots are not read until load builds the map.
        nonNegIntVar = (Var)RT.var("galvotor.puppetserver.certificate-authority", "NonNegInt");
        gemPathKeyword = (Keyword)RT.keyword(null, "gem-path");
        strVar = (Var)RT.var("schema.core", "Str");
        allowSubjectAltNamesKeyword = (Keyword)RT.keyword(null, "allow-subject-alt-names");
        boolVar = (Var)RT.var("schema.core", "Bool");
        autosignCommandTimeoutMsKeyword = (Keyword)RT.keyword(null, "autosign-command-timeout-ms");
        posIntVar = (Var)RT.var("galvotor.puppetserver.certificate-authority", "PosInt");
        autosignKeyword = (Keyword)RT.keyword(null, "autosign");
        autoSignInputVar = (Var)RT.var("galvotor.puppetserver.certificate-authority", "AutoSignInput");
        caTtlKeyword = (Keyword)RT.keyword(null, "ca-ttl");
        intVar = (Var)RT.var("schema.core", "Int");
        rubyLoadPathKeyword = (Keyword)RT.keyword(null, "ruby-load-path");
        allowAuthorizationExtensionsKeyword = (Keyword)RT.keyword(null, "allow-authorization-extensions");
        autosignModeKeyword = (Keyword)RT.keyword(null, "autosign-mode");
        maybeVar = (Var)RT.var("schema.core", "maybe");
        autoSignModeVar = (Var)RT.var("galvotor.puppetserver.certificate-authority", "AutoSignMode");
        pendingCsrWarnStateKeyword = (Keyword)RT.keyword(null, "pending-csr-warn-state");
        // Held as a Class object rather than a var, so the schema for :pending-csr-warn-state is
        // an instance check against clojure.lang.Atom.
        atomClass = RT.classForName("clojure.lang.Atom");
        allowDuplicateCertsKeyword = (Keyword)RT.keyword(null, "allow-duplicate-certs");
    }

    // Rethrows any throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped; the
        // declared RuntimeException return is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) throwable;
    }
}
