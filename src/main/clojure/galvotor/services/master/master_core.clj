(ns galvotor.services.master.master-core
  "The master's routes: its mount, its v3 route tree and the middleware in front of it."
  (:require [clojure.data.json :as json]
            [clojure.string :as str]
            [galvotor.puppetserver.ringutils :as ringutils]
            [ring.util.codec :as codec]))

(def puppet-API-version
  "The API version segment of the master's routes, right under its mount."
  "v3")

(defn get-master-mount
  "The master's mount: the master service's entry in `route-config`, the
  `web-router-service` config section (a path, or a map holding it under
  :master-routes), taken as it is."
  [route-config]
  (let [r (get route-config :galvotor.services.master.master-service/master-service)]
    (or (if (map? r) (:master-routes r) r)
        (throw (IllegalArgumentException. "web-router-service names no route for the master service")))))

(defn v3-route
  "[route-segment rest] of `uri` under `master-mount`'s v3 tree, or nil."
  [master-mount uri]
  (let [prefix (str master-mount "/" puppet-API-version "/")]
    (when (str/starts-with? uri prefix)
      (str/split (subs uri (count prefix)) #"/" 2))))

(defn query-params
  "The query parameters of a Ring request as a map of strings."
  [{:keys [query-string]}]
  (let [p (some-> query-string codec/form-decode)] (if (map? p) p {})))

(defn not-found
  "The 404 answer to a request for `uri`."
  [uri]
  {:status 404 :headers {"Content-Type" "text/plain"} :body (str "Not found: " uri)})

(defn root-routes
  "The master's v3 routes under `master-mount`, as one Ring handler. catalog,
  node, file_metadata, file_metadatas and file_content go to `handle-request`.
  code_version answers JSON of the `environment` query parameter, its
  current code id `(current-code-id-fn environment)` (also in the
  X-Puppet-Code-Id header when there is one) and the default policy
  `(code-version-default-policy-fn)`. static_file_content/<path> answers
  `(get-code-content-fn environment code_id path)`, 404 when that is nil.
  Anything else is answered 404."
  [master-mount handle-request current-code-id-fn code-version-default-policy-fn get-code-content-fn]
  (fn [{:keys [uri] :as req}]
    (let [[route path] (v3-route master-mount uri)
          params (query-params req)
          environment (get params "environment")]
      (case route
        ("catalog" "node" "file_metadata" "file_metadatas" "file_content") (handle-request req)
        "code_version" (let [id (current-code-id-fn environment)]
                         {:status 200
                          :headers (cond-> {"Content-Type" "application/json"} id (assoc "X-Puppet-Code-Id" id))
                          :body (json/write-str {:environment environment :code_id id
                                                 :default_policy (some-> (code-version-default-policy-fn) name)})})
        "static_file_content" (if-let [content (and path (get-code-content-fn environment (get params "code_id")
                                                                              (codec/url-decode path)))]
                                {:status 200 :headers {"Content-Type" "application/octet-stream"} :body content}
                                (not-found uri))
        (not-found uri)))))

(defn wrap-middleware
  "`handler` behind the master routes' middleware: ringutils' code-version
  middleware under `master-mount`, with the given fns (see
  wrap-with-code-version) and no fresh recheck of a :current serve."
  [handler master-mount code-version-status-fn current-code-id-fn increment-unpinned-requests!
   require-pinned-agents? increment-strict-mode-rejections!]
  (ringutils/wrap-with-code-version handler master-mount code-version-status-fn current-code-id-fn
                                    increment-unpinned-requests! require-pinned-agents?
                                    increment-strict-mode-rejections! nil))
