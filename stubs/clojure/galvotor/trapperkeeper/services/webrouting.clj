(ns galvotor.trapperkeeper.services.webrouting
  "Stands in for the service framework's WebroutingService: mounts a service's Ring handler at
  the path the `web-router-service` config section gives under the service's \"ns/var\" name,
  either a path or a map of route ids to paths (`get-route` without an id reads :default)."
  (:require [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config]
            [galvotor.trapperkeeper.services.webserver :as webserver]))

(defprotocol WebroutingService
  (get-route [this svc] [this svc route-id])
  (add-ring-handler [this svc handler] [this svc handler options]))

(defn route
  "The path configured for service instance `svc` and `route-id` (nil: its only or :default
  route), or nil."
  [this svc route-id]
  (let [r (config/get-in-config (tk/get-service this :ConfigService)
                                [:web-router-service (keyword (::tk/name (meta svc)))])]
    (if (map? r) (get r (or route-id :default)) r)))

(defn- get-route* [this svc & [route-id]]
  (or (route this svc route-id)
      (throw (IllegalArgumentException. (str "no web-router-service route for " (::tk/name (meta svc))
                                             (when route-id (str " " route-id)))))))

(tk/defservice webrouting-service
  {:service-id :WebroutingService
   :service-protocol WebroutingService
   :dependencies [:ConfigService :WebserverService]
   :service-fns {:get-route get-route*
                 :add-ring-handler (fn [this svc handler & [options]]
                                     (webserver/add-ring-handler (tk/get-service this :WebserverService) handler
                                                                 (get-route* this svc (:route-id options))))}})
