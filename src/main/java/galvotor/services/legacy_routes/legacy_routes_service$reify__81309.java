/*
 * Defines the legacy routes service as a ServiceDefinition. Its service_map gives an id, three
 * dependencies and an init fn, with no protocol and no service fns. init reads the
 * web-router-service config, derives the master mount, and builds root routes over a closure that
 * forwards to the request handler service. It wraps those routes in master middleware fed the
 * no-op fns of this namespace, wraps the result in legacy-master-routes, and registers it with the
 * webrouting service. Every external call goes through a Var's current root via callVar, and init
 * returns the context unchanged.
 */
package galvotor.services.legacy_routes;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.ServiceDefinition;

/**
 * legacy-routes-service: the ServiceDefinition mounting the legacy agent routes. Its init reads
 * the master's mount from the web-router-service config, builds the master's root routes over the
 * request handler, puts them behind the master middleware fed this namespace's no-op fns, and
 * adds legacy-master-routes over that as its Ring handler, at its own web-router-service route.
 */
public final class legacy_routes_service$reify__81309 implements ServiceDefinition, IObj {
    static final String NS = "galvotor.services.legacy-routes.legacy-routes-service";
    static final Var GET_SERVICE = RT.var("galvotor.trapperkeeper.core", "get-service");
    static final Var GET_IN_CONFIG = RT.var("galvotor.trapperkeeper.services.config", "get-in-config");
    static final Var ADD_RING_HANDLER = RT.var("galvotor.trapperkeeper.services.webrouting", "add-ring-handler");
    static final Var HANDLE_REQUEST = RT.var("galvotor.services.request-handler.request-handler-service", "handle-request");
    static final Var GET_MASTER_MOUNT = RT.var("galvotor.services.master.master-core", "get-master-mount");
    static final Var ROOT_ROUTES = RT.var("galvotor.services.master.master-core", "root-routes");
    static final Var WRAP_MIDDLEWARE = RT.var("galvotor.services.master.master-core", "wrap-middleware");
    static final Var LEGACY_MASTER_ROUTES = RT.var("galvotor.services.legacy-routes.legacy-routes-core", "legacy-master-routes");
    static final Keyword ID = RT.keyword(null, "LegacyRoutesService");
    static final Keyword CONFIG = RT.keyword(null, "ConfigService");
    static final Keyword WEBROUTING = RT.keyword(null, "WebroutingService");
    static final Keyword REQUEST_HANDLER = RT.keyword(null, "RequestHandlerService");

    /**
     * Metadata is the only state held; everything init builds is handed to the webrouting service,
     * not kept here.
     */
    final IPersistentMap meta;

    public legacy_routes_service$reify__81309(IPersistentMap meta) {
        this.meta = meta;
    }

    @Override
    public IPersistentMap meta() {
        return meta;
    }

    @Override
    public IObj withMeta(IPersistentMap m) {
        // Returns a fresh instance carrying the new metadata; this instance is never changed.
        return new legacy_routes_service$reify__81309(m);
    }

    @Override
    public Object service_def_id() {
        return ID;
    }

    @Override
    public Object service_map() {
        // A nil service-protocol and empty service-fns mean the service offers nothing to others
        // and matters only through init's side effects.
        return RT.mapUniqueKeys(RT.keyword(null, "service-id"), ID, RT.keyword(null, "service-protocol"), null,
                RT.keyword(null, "dependencies"), RT.vector(CONFIG, WEBROUTING, REQUEST_HANDLER),
                RT.keyword(null, "init"), new AFunction() {
                    @Override
                    public Object invoke(Object self, Object ctx) {
                        // The lifecycle passes the service itself as self, and it is cast back to
                        // reach the private init. Any other object would cause a
                        // ClassCastException.
                        return ((legacy_routes_service$reify__81309) self).init(ctx);
                    }
                },
                RT.keyword(null, "service-fns"), PersistentArrayMap.EMPTY);
    }

    /**
     * One helper serves every arity: the varargs become a seq for applyTo, and the Var's root is
     * read at each call.
     */
    static Object callVar(Var v, Object... args) {
        return ((IFn) v.getRawRoot()).applyTo(RT.seq(args));
    }

    /**
     * Reads the current root of the Var of that name in this namespace at init time, not at class
     * load.
     */
    static Object stub(String name) {
        return RT.var(NS, name).getRawRoot();
    }

    private Object init(Object ctx) {
        // The whole :web-router-service config map is read and handed to get-master-mount.
        Object routeConfig = callVar(GET_IN_CONFIG, callVar(GET_SERVICE, this, CONFIG), RT.vector(RT.keyword(null, "web-router-service")));
        Object masterMount = callVar(GET_MASTER_MOUNT, routeConfig);
        // The request handler service is looked up once. The closure below captures it and passes
        // it to handle-request for every request.
        Object requestHandler = callVar(GET_SERVICE, this, REQUEST_HANDLER);
        IFn handleRequest = new AFunction() {
            @Override
            public Object invoke(Object request) {
                return callVar(HANDLE_REQUEST, requestHandler, request);
            }
        };
        // The legacy route table has no code_version or static_file_content entry, so these two
        // are never called.
        IFn defaultPolicy = new AFunction() {
            @Override
            public Object invoke() {
                throw new UnsupportedOperationException("the legacy routes serve no code_version");
            }
        };
        IFn codeContent = new AFunction() {
            @Override
            public Object invoke(Object environment, Object codeId, Object filePath) {
                throw new UnsupportedOperationException("the legacy routes serve no static_file_content");
            }
        };
        // root-routes takes its arguments by position: mount, request fn, current-code-id fn,
        // default policy fn, code content fn.
        Object routes = callVar(ROOT_ROUTES, masterMount, handleRequest, stub("no-op-current-code-id-fn"), defaultPolicy,
                codeContent);
        // The five no-op fns go to wrap-middleware by position: code-version status, current code
        // id, unpinned counter, require-pinned-agents? and strict-mode counter.
        Object wrapped = callVar(WRAP_MIDDLEWARE, routes, masterMount, stub("no-op-code-version-status-fn"),
                stub("no-op-current-code-id-fn"), stub("no-op-unpinned-counter"), stub("no-op-require-pinned-agents?"),
                stub("no-op-strict-mode-counter"));
        // The webrouting service is resolved at init, and this service is passed along with the
        // handler, which is legacy-master-routes applied to the wrapped routes and the mount.
        callVar(ADD_RING_HANDLER, callVar(GET_SERVICE, this, WEBROUTING), this, callVar(LEGACY_MASTER_ROUTES, wrapped, masterMount));
        // Returns ctx unchanged; init stores nothing in it for later lifecycle steps.
        return ctx;
    }
}
