(ns galvotor.trapperkeeper.services.config
  "Stands in for the service framework's ConfigService: serves the configuration the app was
  booted with; `load-config` reads it from the `.conf` files (HOCON) of a directory."
  (:require [clojure.java.io :as io]
            [galvotor.trapperkeeper.core :as tk])
  (:import (com.typesafe.config Config ConfigFactory)))

(defprotocol ConfigService
  (get-config [this])
  (get-in-config [this ks] [this ks default]))

(defn- clj [x]
  (cond (instance? java.util.Map x) (into {} (for [[k v] x] [(keyword k) (clj v)]))
        (instance? java.util.List x) (mapv clj x)
        (instance? Integer x) (long x)
        :else x))

(defn load-config
  "Every `.conf` file of `dir` (or the one file `dir`), merged and resolved, as a keyword map."
  [dir]
  (let [f (io/file dir)
        files (if (.isDirectory f) (sort (filter #(.endsWith (.getName ^java.io.File %) ".conf") (.listFiles f))) [f])]
    (when (empty? files) (throw (IllegalArgumentException. (str "no .conf file in " dir))))
    (clj (.unwrapped (.root (.resolve ^Config (reduce #(.withFallback ^Config %1 (ConfigFactory/parseFile %2))
                                                      (ConfigFactory/empty) files)))))))

(tk/defservice config-service
  {:service-id :ConfigService
   :service-protocol ConfigService
   :dependencies []
   :service-fns {:get-config (fn [this] (tk/app-config this))
                 :get-in-config (fn ([this ks] (get-in (tk/app-config this) ks))
                                  ([this ks default] (get-in (tk/app-config this) ks default)))}})
