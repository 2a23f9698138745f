(ns galvotor.trapperkeeper.services.metrics
  "Stands in for the service framework's MetricsService: one Dropwizard MetricRegistry a domain
  (keyword; :default without one), the server id (`metrics.server-id`, else the host name), and
  each domain's settings as updated by the services (kept in the context under :settings)."
  (:require [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config])
  (:import (com.codahale.metrics MetricRegistry)
           (java.net InetAddress)))

(defprotocol MetricsService
  (get-metrics-registry [this] [this domain])
  (get-server-id [this])
  (update-registry-settings [this domain settings]))

(tk/defservice metrics-service
  {:service-id :MetricsService
   :service-protocol MetricsService
   :dependencies [:ConfigService]
   :init (fn [this ctx]
           (assoc ctx :registries (atom {}) :settings (atom {})
                      :server-id (or (config/get-in-config (tk/get-service this :ConfigService) [:metrics :server-id])
                                     (.getHostName (InetAddress/getLocalHost)))))
   :service-fns {:get-metrics-registry
                 (fn [this & [domain]]
                   (let [k (keyword (or domain :default))]
                     (get (swap! (:registries (tk/service-context this)) #(cond-> % (not (% k)) (assoc k (MetricRegistry.)))) k)))
                 :get-server-id (fn [this] (:server-id (tk/service-context this)))
                 :update-registry-settings (fn [this domain settings]
                                             (swap! (:settings (tk/service-context this)) update (keyword domain) merge settings)
                                             nil)}})
