(ns galvotor.enterprise.services.rbac
  "Stands in for the maker's role-based access service: the RbacService protocol code-manager
  calls, served from the `rbac` config section instead of a directory of users and roles.

  `rbac.users` is a list of {login, token, permissions}; a permission is
  \"object-type:action:instance\" (e.g. \"environment:deploy_code:production\"), where `*` in a
  user's permission matches any value. A request's token is its X-Authentication header or its
  `token` query parameter; its subject is {:login name}."
  (:require [clojure.data.json :as json]
            [clojure.string :as str]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config]))

(defprotocol RbacService
  (permitted? [this subject permission]
    "True when the subject ({:login name}) holds a permission matching `permission`.")
  (wrap-token-only-access [this handler]
    "Ring middleware: refuses a request without a known token (401), else calls `handler` with
    the request's :subject."))

(defn- matches? [held wanted]
  (let [h (str/split held #":") w (str/split wanted #":")]
    (and (= (count h) (count w)) (every? true? (map #(or (= %1 "*") (= %1 %2)) h w)))))

(defn- users [this] (:users (tk/service-context this)))

(defn- token-of [{:keys [headers query-string]}]
  (or (get headers "x-authentication")
      (some->> query-string (re-find #"(?:^|&)token=([^&]*)") second java.net.URLDecoder/decode)))

(defn- unauthenticated [msg]
  {:status 401 :headers {"Content-Type" "application/json"}
   :body (json/write-str {:kind "unauthenticated" :msg msg})})

(tk/defservice rbac-service
  {:service-id :RbacService
   :service-protocol RbacService
   :dependencies [:ConfigService]
   :init (fn [this ctx]
           (assoc ctx :users (config/get-in-config (tk/get-service this :ConfigService) [:rbac :users] [])))
   :service-fns
   {:permitted? (fn [this subject permission]
                  (boolean (some (fn [u] (and (= (:login u) (:login subject))
                                              (some #(matches? % permission) (:permissions u))))
                                 (users this))))
    :wrap-token-only-access
    (fn [this handler]
      (fn [req]
        (if-let [token (token-of req)]
          (if-let [u (first (filter #(= token (:token %)) (users this)))]
            (handler (assoc req :subject {:login (:login u)}))
            (unauthenticated "The token is not valid."))
          (unauthenticated "Route requires authentication: no token given."))))}})
