(ns galvotor.trapperkeeper.services.scheduler
  "Stands in for the service framework's SchedulerService: node-local jobs on a scheduled thread
  pool. `interspaced` runs f at once and then n ms after each run ends; `after` runs f once
  after n ms; both return a job id. `stop-job` lets a running f finish and answers whether it
  cancelled anything. A job that throws is logged (an interspaced one runs again). Stop cancels
  every job."
  (:require [clojure.tools.logging :as log]
            [galvotor.trapperkeeper.core :as tk])
  (:import (java.util.concurrent Future ScheduledThreadPoolExecutor ThreadFactory TimeUnit)))

(defprotocol SchedulerService
  (interspaced [this n f])
  (after [this n f])
  (stop-job [this job]))

(defn- schedule
  "Schedules f through (sched pool runnable) as a new job, dropping finished ones; its id."
  [this f sched]
  (let [{:keys [pool jobs ids]} (tk/service-context this)
        id (swap! ids inc)
        fut (sched pool #(try (f) (catch Throwable t (log/error t "scheduled job" id "failed"))))]
    (swap! jobs #(assoc (into {} (remove (fn [[_ ^Future j]] (.isDone j)) %)) id fut))
    id))

(tk/defservice scheduler-service
  {:service-id :SchedulerService
   :service-protocol SchedulerService
   :dependencies []
   :init (fn [this ctx]
           (let [n (atom 0)]
             (assoc ctx :jobs (atom {}) :ids (atom 0)
                        :pool (doto (ScheduledThreadPoolExecutor.
                                     4 (reify ThreadFactory
                                         (newThread [_ r] (doto (Thread. r (str "scheduler-" (swap! n inc))) (.setDaemon true)))))
                                (.setExecuteExistingDelayedTasksAfterShutdownPolicy false)))))
   :stop (fn [this {:keys [^ScheduledThreadPoolExecutor pool] :as ctx}]
           (.shutdown pool)
           (.awaitTermination pool 10 TimeUnit/SECONDS)
           ctx)
   :service-fns {:interspaced (fn [this n f]
                                (schedule this f (fn [^ScheduledThreadPoolExecutor p ^Runnable r]
                                                   (.scheduleWithFixedDelay p r 0 (long n) TimeUnit/MILLISECONDS))))
                 :after (fn [this n f]
                          (schedule this f (fn [^ScheduledThreadPoolExecutor p ^Runnable r]
                                             (.schedule p r (long n) TimeUnit/MILLISECONDS))))
                 :stop-job (fn [this id]
                             (let [jobs (:jobs (tk/service-context this))]
                               (if-let [^Future fut (@jobs id)]
                                 (do (swap! jobs dissoc id) (.cancel fut false))
                                 false)))}})
