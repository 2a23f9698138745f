(ns galvotor.trapperkeeper.services.status
  "Stands in for the service framework's StatusService: services register a status fn (called
  with the level :critical, :info or :debug, returning {:state kw :status any, :alerts opt}),
  served as JSON at GET <route>/v1/services and <route>/v1/services/NAME, `?level=` (default
  info). The route is this service's web-router-service entry, else /status. The answer is 200
  when every state asked for is running, 503 otherwise, 404 for an unknown NAME."
  (:require [clojure.data.json :as json]
            [clojure.tools.logging :as log]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.webrouting :as webrouting]
            [galvotor.trapperkeeper.services.webserver :as webserver]))

(defprotocol StatusService
  (register-status [this service-name service-version status-version status-fn]))

(defn- entry [[_ {:keys [version status-version f]}] level]
  (let [r (try (f level) (catch Throwable t (log/warn t "status fn failed") {:state :unknown :status (str t)}))]
    {:service_version version :service_status_version status-version :detail_level level
     :state (:state r) :status (:status r) :active_alerts (or (:alerts r) [])}))

(defn- handler [fns route]
  (fn [{:keys [uri query-string]}]
    (let [level (keyword (or (second (re-find #"(?:^|&)level=([^&]*)" (or query-string ""))) "info"))
          n (second (re-matches (re-pattern (str "\\Q" route "\\E/v1/services(?:/([^/]+))?/?")) uri))
          sel (if n (filter #(= n (key %)) @fns) @fns)
          reply (fn [st body] {:status st :headers {"Content-Type" "application/json"}
                               :body (json/write-str body :default-write-fn (fn [x out _] (json/write (str x) out)))})]
      (cond (not (#{:critical :info :debug} level)) (reply 400 {:error (str "invalid level " (name level))})
            (not (re-find #"/v1/services" uri)) (reply 404 {:error "not found"})
            (and n (empty? sel)) (reply 404 {:error (str "no service " n)})
            :else (let [m (into (sorted-map) (map (juxt key #(entry % level)) sel))
                        st (if (every? #(= :running (keyword (:state %))) (vals m)) 200 503)]
                    (reply st (if n (val (first m)) m)))))))

(tk/defservice status-service
  {:service-id :StatusService
   :service-protocol StatusService
   :dependencies [:WebroutingService :WebserverService]
   :init (fn [this ctx]
           (let [fns (atom {})
                 route (or (webrouting/route (tk/get-service this :WebroutingService) this nil) "/status")]
             (webserver/add-ring-handler (tk/get-service this :WebserverService) (handler fns route) route)
             (assoc ctx :fns fns)))
   :service-fns {:register-status (fn [this service-name service-version status-version status-fn]
                                    (swap! (:fns (tk/service-context this)) assoc service-name
                                           {:version service-version :status-version status-version :f status-fn})
                                    nil)}})
