(ns galvotor.trapperkeeper.services.clustered-scheduler
  "Stands in for the clustered scheduler of the service framework's services library: durable
  interval jobs shared by every node of one cluster, on Quartz 2.3.2 with its JDBC job store
  (JobStoreTX, PostgreSQLDelegate, clustered) over a DataSource whose database holds the qrtz_
  tables.

  A handle is made with `clustered-scheduler`, naming the handler of each job key; a stored job
  fires on whichever node of the cluster takes its trigger, calling that node's handler with the
  job's data (jobs are stored under the do-nothing job class ClusteredJob, which the job factory
  replaces with the handler). `when-ready!` starts the scheduler on a background thread once the
  database answers and runs a registration fn in rounds until it returns true; `stop-scheduler`
  cancels that and shuts the scheduler down."
  (:require [clojure.tools.logging :as log]
            [schema.core :as s])
  (:import (galvotor.trapperkeeper.services ClusteredJob)
           (java.util Properties)
           (java.util.concurrent ExecutionException Future)
           (javax.sql DataSource)
           (org.quartz Job JobBuilder JobDataMap JobKey Scheduler SimpleScheduleBuilder TriggerBuilder)
           (org.quartz.impl StdSchedulerFactory)
           (org.quartz.spi JobFactory)
           (org.quartz.utils ConnectionProvider DBConnectionManager)))

(def job-group "clustered")

(def Misfire
  (s/enum :fire-now :ignore-misfires :next-with-existing-count :next-with-remaining-count
          :now-with-existing-count :now-with-remaining-count))

(def IntervalOpts
  "`:interval` in ms; `:data` is handed to the handler (string values in the store); `:misfire`
  defaults to :next-with-remaining-count."
  {:interval s/Int :data {s/Any s/Any} (s/optional-key :misfire) Misfire})

(defn ->job-key
  "The JobKey of the durable job `job-name`."
  ^JobKey [job-name]
  (JobKey/jobKey (str job-name) job-group))

(defn clustered-scheduler
  "A handle on the (not yet started) scheduler `instance-name`: its connections come from
  `datasource`; `handlers` maps JobKeys to fns of the job data."
  [{:keys [instance-name ^DataSource datasource thread-count misfire-threshold handlers]}]
  (.addConnectionProvider (DBConnectionManager/getInstance) instance-name
                          (reify ConnectionProvider
                            (getConnection [_] (.getConnection datasource))
                            (shutdown [_])
                            (initialize [_])))
  (let [props (doto (Properties.)
                (.putAll {"org.quartz.scheduler.instanceName" instance-name
                          "org.quartz.scheduler.instanceId" "AUTO"
                          "org.quartz.scheduler.skipUpdateCheck" "true"
                          "org.quartz.threadPool.class" "org.quartz.simpl.SimpleThreadPool"
                          "org.quartz.threadPool.threadCount" (str (or thread-count 2))
                          "org.quartz.jobStore.class" "org.quartz.impl.jdbcjobstore.JobStoreTX"
                          "org.quartz.jobStore.driverDelegateClass" "org.quartz.impl.jdbcjobstore.PostgreSQLDelegate"
                          "org.quartz.jobStore.dataSource" instance-name
                          "org.quartz.jobStore.tablePrefix" "qrtz_"
                          "org.quartz.jobStore.isClustered" "true"
                          "org.quartz.jobStore.misfireThreshold" (str (or misfire-threshold 60000))}))
        sched (.getScheduler (StdSchedulerFactory. props))]
    (.setJobFactory sched (reify JobFactory
                            (newJob [_ bundle _]
                              (let [k (.getKey (.getJobDetail bundle))]
                                (reify Job
                                  (execute [_ ctx]
                                    (if-let [f (get handlers k)]
                                      (f (into {} (.getMergedJobDataMap ctx)))
                                      (log/warn "No handler for clustered job" (str k)))))))))
    {:scheduler sched :registration (atom nil)}))

(defn- ready? [^DataSource ds timeout-ms]
  (let [f (future (with-open [c (.getConnection ds)] (.isValid c 5)))]
    (try (true? (deref f timeout-ms false))
         (catch ExecutionException _ false)
         (finally (future-cancel f)))))

(defn when-ready!
  "On a background thread: waits up to `timeout-ms` a round for `datasource` to answer, starts the
  scheduler, then calls `register-fn` (no args); a round that is not ready, or whose register-fn
  does not return true or throws, is retried after a second. An interrupt (see stop-scheduler)
  ends it quietly."
  [{:keys [^Scheduler scheduler registration]} datasource timeout-ms register-fn]
  (reset! registration
          (future
            (try
              (loop []
                (when-not (and (ready? datasource timeout-ms)
                               (do (.start scheduler) true)
                               (try (true? (register-fn))
                                    (catch InterruptedException e (throw e))
                                    (catch Exception e (log/warn e "Clustered job registration failed; retrying") false)))
                  (Thread/sleep 1000)
                  (recur)))
              (catch InterruptedException _ (log/debug "Clustered job registration stopped"))
              (catch Throwable t (log/error t "Clustered scheduler registration ended"))))))

(defn- misfire [^SimpleScheduleBuilder b m]
  (case (or m :next-with-remaining-count)
    :fire-now (.withMisfireHandlingInstructionFireNow b)
    :ignore-misfires (.withMisfireHandlingInstructionIgnoreMisfires b)
    :next-with-existing-count (.withMisfireHandlingInstructionNextWithExistingCount b)
    :next-with-remaining-count (.withMisfireHandlingInstructionNextWithRemainingCount b)
    :now-with-existing-count (.withMisfireHandlingInstructionNowWithExistingCount b)
    :now-with-remaining-count (.withMisfireHandlingInstructionNowWithRemainingCount b)))

(s/defn schedule-cluster-interval
  "Stores (replacing) the durable job `job-key`, fired every :interval ms from now on one node of
  the cluster. Returns `job-key`, or nil (logged) when the store could not be written."
  [{:keys [^Scheduler scheduler]} job-key :- JobKey {:keys [interval data] :as opts} :- IntervalOpts]
  (try
    (let [job (-> (JobBuilder/newJob ClusteredJob) (.withIdentity ^JobKey job-key) (.storeDurably)
                  (.usingJobData (JobDataMap. ^java.util.Map (into {} (for [[k v] data] [(name k) (str v)])))) (.build))
          trigger (-> (TriggerBuilder/newTrigger) (.withIdentity (.getName ^JobKey job-key) job-group) (.forJob ^JobKey job-key)
                      (.withSchedule (misfire (-> (SimpleScheduleBuilder/simpleSchedule) (.withIntervalInMilliseconds interval)
                                                  (.repeatForever))
                                              (:misfire opts)))
                      (.startNow) (.build))]
      (.scheduleJob scheduler job #{trigger} true)
      job-key)
    (catch Exception e
      (log/warn e "Could not schedule clustered job" (str job-key))
      nil)))

(defn unschedule-cluster
  "Removes the durable job `job-key` and its triggers; false when there was none or the store
  could not be written (logged)."
  [{:keys [^Scheduler scheduler]} ^JobKey job-key]
  (try (.deleteJob scheduler job-key)
       (catch Exception e
         (log/warn e "Could not unschedule clustered job" (str job-key))
         false)))

(defn stop-scheduler
  "Cancels the background registration (interrupting it, without waiting for it to end) and shuts
  the scheduler down, letting running jobs finish."
  [{:keys [^Scheduler scheduler registration]}]
  (some-> ^Future @registration (.cancel true))
  (.shutdown scheduler true))
