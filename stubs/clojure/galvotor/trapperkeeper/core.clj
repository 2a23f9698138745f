(ns galvotor.trapperkeeper.core
  "Stands in for the service framework's host: boots the services a bootstrap file lists.

  A service is a Var holding a ServiceDefinition; its `service_map` gives `:service-id`,
  `:service-protocol` (a protocol map or nil), `:dependencies` (service ids), `:init`, `:start`,
  `:stop` (fns of [this context] returning the context) and `:service-fns` ({:method-kw f}, each
  f taking `this` first).

  `this`: for each booted app every service gets its own instance, the Var's instance re-made
  with `withMeta` so that its metadata holds the app (::app, an atom), the service id (::id) and
  its bootstrap name \"ns/var\" (::name). That instance is what the lifecycle fns and protocol fns
  receive and what `get-service` returns; `service-context` reads the context the app keeps
  under ::id. Each `:service-protocol` is extended to the service's class with its
  `:service-fns`, unless the class implements the protocol's interface itself."
  (:require [clojure.java.io :as io]
            [clojure.string :as str]
            [clojure.tools.logging :as log])
  (:import (galvotor.trapperkeeper.services ServiceDefinition)))

(defmacro defservice
  "Defines `name` as a ServiceDefinition of its own class serving `smap`."
  [name smap]
  `(def ~name (let [m# ~smap]
                (reify ServiceDefinition
                  (service_def_id [_#] (:service-id m#))
                  (service_map [_#] m#)))))

(defn- app-of [x]
  (or (if (instance? clojure.lang.IAtom x) x (::app (meta x)))
      (throw (IllegalArgumentException. (str x " is not a service instance of a booted app")))))

(defn get-service
  "The instance of service `id` in the app of `this` (a service instance or an app)."
  [this id]
  (or (get-in @(app-of this) [:by-id id])
      (throw (IllegalArgumentException. (str "no service " id " in this app")))))

(defn service-context
  "The context the service `this` last returned from a lifecycle fn."
  [this]
  (get-in @(app-of this) [:contexts (::id (meta this))]))

(defn app-config
  "The configuration map the app of `this` was booted with."
  [this]
  (:config @(app-of this)))

(defn- order
  "Services in bootstrap order, each after its dependencies."
  [svcs]
  (let [ids (set (map :id svcs))]
    (doseq [{:keys [id deps]} svcs, d deps :when (not (ids d))]
      (throw (IllegalStateException. (str "service " id " needs " d ", which no bootstrap entry provides")))))
  (loop [done [] seen #{} todo svcs]
    (if (empty? todo)
      done
      (let [s (or (first (filter #(every? seen (:deps %)) todo))
                  (throw (IllegalStateException. (str "circular dependencies among " (mapv :id todo)))))]
        (recur (conj done s) (conj seen (:id s)) (remove #{s} todo))))))

(defn- run-phase [app svcs k]
  (doseq [{:keys [id this smap]} svcs]
    (log/info (name k) id)
    (when-let [f (get smap k)]
      (swap! app assoc-in [:contexts id] (f this (get-in @app [:contexts id]))))
    (when (= k :init) (swap! app update :inited conj id))))

(defn stop
  "Runs `stop` of every service whose init ran, in reverse order, logging failures."
  [app]
  (let [{:keys [inited by-id]} @app]
    (swap! app assoc :inited ())
    (doseq [id inited :let [^ServiceDefinition this (by-id id) f (:stop (.service_map this))]]
      (log/info "stop" id)
      (try (when f (swap! app assoc-in [:contexts id] (f this (get-in @app [:contexts id]))))
           (catch Throwable t (log/error t "stop of" id "failed"))))))

(defn boot
  "Boots the services `vars` (Vars or \"ns/var\" strings) with `config` (a keyword map): orders
  them by their dependencies, extends their protocols, runs every init and then every start.
  Returns the app (an atom). A failure stops what was initialised and is rethrown."
  [vars config]
  (let [app (atom {:config config :contexts {} :inited ()})
        svcs (order (for [v vars
                          :let [v (if (var? v) v (or (requiring-resolve (symbol v)) (throw (IllegalArgumentException. (str "no Var " v)))))
                                ^ServiceDefinition d @v
                                smap (.service_map d)
                                id (:service-id smap)]]
                      {:id id :deps (:dependencies smap) :smap smap
                       :this (with-meta d {::app app ::id id ::name (str (symbol v))})}))]
    (swap! app assoc :svcs svcs :by-id (into {} (map (juxt :id :this) svcs)))
    (doseq [{:keys [this smap]} svcs
            :let [p (:service-protocol smap)]
            :when (and p (not (instance? (:on-interface p) this)))]
      (extend (class this) p (:service-fns smap)))
    (try (run-phase app svcs :init)
         (run-phase app svcs :start)
         app
         (catch Throwable t (stop app) (throw t)))))

(defn read-bootstrap
  "The \"ns/var\" entries of a bootstrap file, one a line; blank lines and # comments skipped."
  [file]
  (->> (str/split-lines (slurp file))
       (map #(str/trim (str/replace % #"#.*" "")))
       (remove str/blank?)))

(defn -main
  "--bootstrap-config FILE --config DIR: boots the listed services and runs them until the JVM
  shuts down (SIGTERM, Ctrl-C), which stops them."
  [& args]
  (let [{b "--bootstrap-config" c "--config"} (apply hash-map args)]
    (when-not (and b c)
      (binding [*out* *err*] (println "usage: --bootstrap-config FILE --config DIR"))
      (System/exit 2))
    (let [app (try (boot (read-bootstrap b)
                         ((requiring-resolve 'galvotor.trapperkeeper.services.config/load-config) c))
                   (catch Throwable t (log/error t "boot failed") (System/exit 1)))]
      (.addShutdownHook (Runtime/getRuntime) (Thread. #(do (stop app) (log/info "stopped"))))
      (log/info "started" (count (:svcs @app)) "services")
      @(promise))))
