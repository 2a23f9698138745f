(ns galvotor.services.legacy-routes.legacy-routes-core
  "The legacy agent routes, /<environment>/<route>/<rest>, served as the
  master's v3 routes."
  (:require [galvotor.services.master.master-core :as master-core]
            [ring.util.codec :as codec]))

(def legacy-route-names
  "The route segments the legacy mount serves: none of the versioned-code
  routes (code_version, static_file_content)."
  #{"catalog" "node" "file_metadata" "file_metadatas" "file_content"})

(defn request-compatibility-wrapper
  "Middleware turning a legacy request into the master's shape for `handler`:
  from its :route-params (environment, route, rest) its :uri becomes
  <master-mount>/v3/<route>/<rest> and environment is put first in its
  query string."
  [handler master-mount]
  (fn [{{:keys [environment route rest]} :route-params :keys [query-string] :as req}]
    (handler (assoc req
                    :uri (str master-mount "/" master-core/puppet-API-version "/" route "/" rest)
                    :query-string (str (codec/form-encode {"environment" (codec/url-decode environment)})
                                       (when (seq query-string) (str "&" query-string)))))))

(defn legacy-master-routes
  "Ring handler for the legacy master routes: a request to
  /<environment>/<route>/<rest>, route being one of legacy-route-names, goes
  through request-compatibility-wrapper to `handler`; any other is answered
  404."
  [handler master-mount]
  (let [wrapped (request-compatibility-wrapper handler master-mount)]
    (fn [{:keys [uri] :as req}]
      (let [[_ environment route rest] (re-matches #"/([^/]+)/([^/]+)/(.+)" uri)]
        (if (legacy-route-names route)
          (wrapped (assoc req :route-params {:environment environment :route route :rest rest}))
          (master-core/not-found uri))))))
