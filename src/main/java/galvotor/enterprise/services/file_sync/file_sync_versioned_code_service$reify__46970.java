/*
 * Defines the versioned-code service for a file-sync puppet-code repo. init validates
 * configuration, wires cache invalidation to the sync client's events and mounts the documentation
 * routes, and returns a context map. The service functions read everything they need from that
 * context through ctx and call namespace Vars by name through vcall. Code ids come from the
 * live-dir submodule commits. code-version-status checks a commit against the live dir, the drain
 * window and the client's reachability, and logs rollover diagnostics through diagnose, whose
 * per-environment state lives in the rollovers atom.
 */
package galvotor.enterprise.services.file_sync;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.ServiceDefinition;

import java.io.ByteArrayInputStream;
import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The file-sync versioned-code service: VersionedCodeService over the puppet-code repo of the
 * file-sync client. init checks the versioned-code settings, pe-puppetserver's drain-window cap
 * and stuck-rollover threshold and, with versioned-code configured, that the repo runs with
 * versioned-dirs and without external shas; it keeps a code-id cache that the client's sync
 * events invalidate, and mounts the documentation routes. A code id is
 * {@code <commit>;<environment>}, the commit being the environment's
 * submodule commit in the live dir.
 */
public final class file_sync_versioned_code_service$reify__46970 implements ServiceDefinition, IObj {
    static final String NS = "galvotor.enterprise.services.file-sync.file-sync-versioned-code-service";
    static final String VCC = "galvotor.services.versioned-code-service.versioned-code-core";
    static final String FSC = "galvotor.enterprise.services.protocols.file-sync-client";
    static final Logger LOG = LoggerFactory.getLogger(NS);
    static final Keyword SERVICE_ID = RT.keyword(null, "VersionedCodeService");
    static final Keyword CLIENT = RT.keyword(null, "FileSyncClientService");
    static final Keyword SUBMODULES = RT.keyword(null, "submodules");
    static final Keyword COMMIT = RT.keyword(null, "commit");
    static final Keyword SUPERSEDED_AT = RT.keyword(null, "superseded-at");

    /**
     * The only instance state is metadata; everything the service needs at run time lives in the
     * framework's service context.
     */
    final IPersistentMap meta;

    public file_sync_versioned_code_service$reify__46970(IPersistentMap meta) {
        this.meta = meta;
    }

    @Override
    public IPersistentMap meta() {
        return meta;
    }

    @Override
    public IObj withMeta(IPersistentMap meta) {
        // Returns a new instance with the new metadata; the service keeps no other state, so both
        // instances behave the same.
        return new file_sync_versioned_code_service$reify__46970(meta);
    }

    @Override
    public Object service_def_id() {
        return SERVICE_ID;
    }

    /**
     * The Var is looked up by name on every call, so a redefinition is seen at once; with no
     * arguments RT.seq gives nil and applyTo calls the zero-argument invoke.
     */
    static Object vcall(String ns, String name, Object... args) {
        return ((IFn) RT.var(ns, name).getRawRoot()).applyTo(RT.seq(args));
    }

    /**
     * Reads one keyword from the context map that INIT returned, for example ctx(self, "repo-id")
     * reads :repo-id.
     */
    static Object ctx(Object self, String k) {
        return RT.get(vcall("galvotor.trapperkeeper.core", "service-context", self), RT.keyword(null, k));
    }

    static Object client(Object self) {
        return vcall("galvotor.trapperkeeper.core", "get-service", self, CLIENT);
    }

    /** The code id of the environment's live submodule commit, or nil (logged) when it has none. */
    static Object fetchCodeId(Object self, Object environment) {
        // The live-dir commits map holds :submodules keyed by environment keyword, so environment
        // "production" is looked up as :production.
        Object live = vcall(FSC, "get-live-dir-commits", client(self), ctx(self, "repo-id"));
        Object commit = RT.get(RT.get(live, SUBMODULES), RT.keyword(null, String.valueOf(environment)));
        if (commit == null) {
            LOG.warn("Environment '{}' could not be found in the live dir of {}", vcall(NS, "sanitize-environment-for-log", environment),
                    ctx(self, "repo-id"));
            return null;
        }
        // Joins commit and environment with ";", so commit abc and environment production give
        // "abc;production".
        return commit + ";" + environment;
    }

    /**
     * Wraps fetchCodeId as a one-argument function that the code-id cache calls on a miss.
     */
    static IFn fetcher(Object self) {
        return new AFunction() {
            @Override
            public Object invoke(Object environment) {
                return fetchCodeId(self, environment);
            }
        };
    }

    /**
     * All validation runs before the callback is added and the route is mounted, so bad
     * configuration fails init without leaving either one registered.
     */
    static final IFn INIT = new AFunction() {
        @Override
        public Object invoke(Object self, Object context) {
            Object config = vcall("galvotor.trapperkeeper.services.config", "get-config",
                    vcall("galvotor.trapperkeeper.core", "get-service", self, RT.keyword(null, "ConfigService")));
            Object settings = vcall(VCC, "versioned-code-settings", config);
            Object pe = RT.get(config, RT.keyword(null, "pe-puppetserver"));
            // The default is used both when the pe-puppetserver section is missing and when it
            // lacks the key, since RT.get on a nil map returns the default.
            Object maxVersions = RT.get(pe, RT.keyword(null, "drain-window-max-versions"), RT.var(NS, "default-drain-window-max-versions").getRawRoot());
            vcall(NS, "assert-drain-window-max-versions-valid!", maxVersions);
            Object threshold = RT.get(pe, RT.keyword(null, "lone-stuck-rollover-threshold-minutes"),
                    RT.var(NS, "default-lone-stuck-rollover-threshold-minutes").getRawRoot());
            vcall(NS, "assert-lone-stuck-rollover-threshold-valid!", threshold);
            Object repoId = vcall("galvotor.enterprise.services.file-sync.puppet-code-utils", "puppet-code-repo-id", config);
            // The repo entry is looked up by the repo id as a keyword, so repoId must be a String
            // here or the cast fails.
            Object repo = RT.get(RT.get(RT.get(config, RT.keyword(null, "file-sync")), RT.keyword(null, "repos")), RT.keyword(null, (String) repoId));
            // Only the presence of a versioned-code key enables the feature; an empty section
            // still counts as enabled.
            boolean enabled = RT.get(config, RT.keyword(null, "versioned-code")) != null;
            // Kept as a Boolean because assert-comparable-code-ids! receives it both here and on
            // every code-version-status call.
            Object externalSha = RT.booleanCast(RT.get(repo, RT.keyword(null, "use-external-sha")));
            if (enabled) {
                vcall(NS, "assert-versioned-dirs-required!", repoId, true, RT.booleanCast(RT.get(repo, RT.keyword(null, "versioned-dirs"))));
                vcall(NS, "assert-comparable-code-ids!", repoId, externalSha);
            }
            // A new cache per init, so a restarted service starts with nothing cached.
            Object cache = vcall(VCC, "create-code-id-cache");
            vcall(FSC, "add-event-callback", client(self), new AFunction() {
                @Override
                public Object invoke(Object clientStatus, Object event, Object repos) {
                    // Events cover every repo; a status for another repo, or none for this one,
                    // changes nothing.
                    Object status = RT.get(repos, repoId);
                    if (status == null) {
                        return null;
                    }
                    // With no changed list every cached id is dropped; otherwise only the named
                    // environments are, with each keyword's name as the key, so :production
                    // invalidates "production".
                    ISeq changed = RT.seq(RT.get(status, RT.keyword(null, "changed")));
                    if (changed == null) {
                        return vcall(VCC, "invalidate-code-id-cache!", cache);
                    }
                    for (; changed != null; changed = changed.next()) {
                        vcall(VCC, "invalidate-code-id-cache!", cache, ((Keyword) changed.first()).getName());
                    }
                    return null;
                }
            });
            vcall("galvotor.trapperkeeper.services.webrouting", "add-ring-handler",
                    vcall("galvotor.trapperkeeper.core", "get-service", self, RT.keyword(null, "WebroutingService")), self,
                    vcall(NS, "documentation-route"));
            // These keys are the context that ctx reads later, and the rollovers atom starts as an
            // empty map keyed by environment.
            return RT.assoc(RT.assoc(RT.assoc(RT.assoc(RT.assoc(RT.assoc(RT.assoc(RT.assoc(context,
                    RT.keyword(null, "settings"), settings), RT.keyword(null, "enabled?"), enabled),
                    RT.keyword(null, "repo-id"), repoId), RT.keyword(null, "use-external-sha?"), externalSha),
                    RT.keyword(null, "max-versions"), maxVersions), RT.keyword(null, "threshold-minutes"), threshold),
                    RT.keyword(null, "cache"), cache), RT.keyword(null, "rollovers"), new Atom(RT.map()));
        }
    };

    static final IFn CURRENT_CODE_ID = new AFunction() {
        @Override
        public Object invoke(Object self, Object environment) {
            // The TTL comes from settings, and a miss calls fetchCodeId through fetcher.
            return vcall(VCC, "cached-code-id", ctx(self, "cache"),
                    RT.get(ctx(self, "settings"), RT.keyword(null, "code-id-cache-ttl-seconds")), environment, fetcher(self));
        }
    };

    static final IFn CURRENT_CODE_ID_FRESH = new AFunction() {
        @Override
        public Object invoke(Object self, Object environment) {
            // Unlike current-code-id, no TTL is passed.
            return vcall(VCC, "fresh-code-id", ctx(self, "cache"), environment, fetcher(self));
        }
    };

    static final IFn GET_CODE_CONTENT = new AFunction() {
        @Override
        public Object invoke(Object self, Object environment, Object codeId, Object filePath) {
            // The environment check runs before any read, and its parsed result supplies the
            // commit, so a code id for another environment throws instead of returning another
            // environment's content.
            Object parsed = vcall(NS, "assert-environment-matches-code-id!", environment, codeId, "get-code-content");
            Object bytes = vcall(FSC, "get-file-content", client(self), ctx(self, "repo-id"), filePath, RT.get(parsed, COMMIT),
                    RT.keyword(null, (String) environment));
            // A missing file gives nil; otherwise the byte array is wrapped as an InputStream.
            return bytes == null ? null : new ByteArrayInputStream((byte[]) bytes);
        }
    };

    /**
     * :current for the live commit; :available for a commit the drain window still holds; :gone for
     * one the client holds but the drain window does not, or that the client cannot reach although
     * it holds storage's latest commit; :not-yet for one it cannot reach before catching up;
     * :unsupported when versioned-code is not configured.
     */
    static final IFn CODE_VERSION_STATUS = new AFunction() {
        @Override
        public Object invoke(Object self, Object environment, Object codeId) {
            Object repoId = ctx(self, "repo-id");
            // Both assertions run before the enabled check, so a mismatched or non-comparable id
            // throws even when the answer would be :unsupported.
            vcall(NS, "assert-comparable-code-ids!", repoId, ctx(self, "use-external-sha?"));
            Object parsed = vcall(NS, "assert-environment-matches-code-id!", environment, codeId, "code-version-status");
            if (!RT.booleanCast(ctx(self, "enabled?"))) {
                return RT.keyword(null, "unsupported");
            }
            Object commit = RT.get(parsed, COMMIT);
            Keyword sub = RT.keyword(null, (String) environment);
            Object client = client(self);
            Object live = vcall(FSC, "get-live-dir-commits", client, repoId);
            Object current = RT.get(RT.get(live, SUBMODULES), sub);
            // commit is called first, so a nil live commit for an unknown environment simply fails
            // the match.
            if (commit.equals(current)) {
                return RT.keyword(null, "current");
            }
            Object retained = vcall(FSC, "get-retained-versions", client, repoId, sub);
            Object settings = ctx(self, "settings");
            Object window = vcall(VCC, "drain-window-seconds", RT.get(settings, RT.keyword(null, "drain-window")), environment);
            // With no drain window configured the window is 0 seconds.
            long windowSeconds = window == null ? 0 : ((Number) window).longValue();
            // The cap is the smaller of the global max-versions and the environment's retention
            // count, so max-versions 5 and retention 3 give 3.
            long cap = ((Number) ctx(self, "max-versions")).longValue();
            Object retention = vcall(VCC, "retention-for-environment", RT.get(settings, RT.keyword(null, "code-version-retention")), environment);
            if (retention != null) {
                cap = Math.min(cap, ((Number) RT.get(retention, RT.keyword(null, "versions"))).longValue());
            }
            Instant now = (Instant) vcall(NS, "now-instant");
            // Diagnostics run on every call that gets past :current, whatever status is returned.
            diagnose(self, environment, retained, windowSeconds, cap, now);
            // An empty or nil retained list is passed as an empty vector.
            IPersistentSet eligible = (IPersistentSet) vcall("galvotor.enterprise.services.file-sync.file-sync-versioned-code-core",
                    "drain-window-retained-commits", RT.seq(retained) == null ? PersistentVector.EMPTY : retained, current,
                    windowSeconds, cap, now);
            if (eligible.contains(commit)) {
                return RT.keyword(null, "available");
            }
            boolean reachable;
            try {
                reachable = RT.booleanCast(vcall(FSC, "code-reachable?", client, repoId, sub, commit));
            } catch (IllegalArgumentException e) {
                return RT.keyword(null, "gone");
            }
            if (reachable) {
                return RT.keyword(null, "gone");
            }
            // If storage's latest commit equals the live commit, the client is caught up and the
            // commit will not arrive, so :gone; otherwise, or with no poll result, :not-yet.
            Object polled = RT.get(vcall(FSC, "get-latest-commits-poll", client, repoId), COMMIT);
            return RT.keyword(null, polled != null && polled.equals(RT.get(live, COMMIT)) ? "gone" : "not-yet");
        }
    };

    /**
     * The stuck-rollover (more than two active versions), lone-stuck-rollover (the same two active
     * versions for the threshold) and count-cap-vs-TTL (more superseded versions inside the drain
     * window than the cap keeps) warnings.
     */
    static void diagnose(Object self, Object environment, Object retained, long windowSeconds, long cap, Instant now) {
        // Entries with no superseded-at are active; a superseded one counts as in the window when
        // it falls after now minus the window, so with a 300-second window one superseded 100
        // seconds ago counts and one 400 seconds ago does not.
        PersistentVector active = PersistentVector.EMPTY;
        int inWindow = 0;
        for (ISeq s = RT.seq(retained); s != null; s = s.next()) {
            Object at = RT.get(s.first(), SUPERSEDED_AT);
            if (at == null) {
                active = active.cons(RT.get(s.first(), COMMIT));
            } else if (((Instant) at).isAfter(now.minusSeconds(windowSeconds))) {
                inWindow++;
            }
        }
        Object env = vcall(NS, "sanitize-environment-for-log", environment);
        // Only the count is checked here; two active versions are the lone case handled through
        // the atom below.
        if (active.count() > 2) {
            LOG.warn("Stuck rollover in environment '{}': {} active versions {}", env, active.count(), active);
        }
        Atom rollovers = (Atom) ctx(self, "rollovers");
        Object threshold = ctx(self, "threshold-minutes");
        // active is reassigned in the loop, so the closure needs this final copy.
        PersistentVector pair = active;
        // swap may run the function more than once under contention, so it only computes the next
        // state and logs nothing; the warning is decided from the value swap returns.
        Object state = rollovers.swap(new AFunction() {
            @Override
            public Object invoke(Object all) {
                return RT.assoc(all, environment, vcall("galvotor.enterprise.services.file-sync.file-sync-versioned-code-core",
                        "next-lone-stuck-rollover-state", RT.get(all, environment), pair, now, threshold));
            }
        });
        // warn? is read from the state just stored for this environment.
        if (RT.booleanCast(RT.get(RT.get(state, environment), RT.keyword(null, "warn?")))) {
            LOG.warn("Lone stuck rollover in environment '{}': versions {} both active for {} minutes or more", env, pair, threshold);
        }
        // With a cap of 3 and five superseded versions inside the window, two are still in the
        // window but cannot be returned as :available.
        if (inWindow > cap) {
            LOG.warn("Environment '{}' has {} superseded versions inside its drain window of {}s but only {} are kept :available",
                    env, inWindow, windowSeconds, cap);
        }
    }

    @Override
    public Object service_map() {
        // The service needs config, the sync client and web routing, and the service functions are
        // keyed by the protocol's function names.
        return RT.map(RT.keyword(null, "service-id"), SERVICE_ID,
                RT.keyword(null, "service-protocol"), RT.var("galvotor.services.protocols.versioned-code", "VersionedCodeService").getRawRoot(),
                RT.keyword(null, "dependencies"), RT.vector(RT.keyword(null, "ConfigService"), CLIENT, RT.keyword(null, "WebroutingService")),
                RT.keyword(null, "init"), INIT,
                RT.keyword(null, "service-fns"), RT.map(
                        RT.keyword(null, "current-code-id"), CURRENT_CODE_ID,
                        RT.keyword(null, "current-code-id-fresh"), CURRENT_CODE_ID_FRESH,
                        RT.keyword(null, "get-code-content"), GET_CODE_CONTENT,
                        RT.keyword(null, "code-version-status"), CODE_VERSION_STATUS,
                        RT.keyword(null, "code-version-default-policy"), new AFunction() {
                            @Override
                            public Object invoke(Object self) {
                                // Comes from settings, so it reflects configuration as read at
                                // init.
                                return RT.get(ctx(self, "settings"), RT.keyword(null, "run-consistency"));
                            }
                        },
                        RT.keyword(null, "require-pinned-agents?"), new AFunction() {
                            @Override
                            public Object invoke(Object self) {
                                return RT.get(ctx(self, "settings"), RT.keyword(null, "require-pinned-agents?"));
                            }
                        }));
    }
}
