;; Stand-in for the pool namespace of the maker's jdbc-util library (outside code): HikariCP pools
;; with delayed init, the migration runner and pool status. Only the members this project calls.
(ns galvotor.jdbc-util.pool
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.tools.logging :as log])
  (:import (com.zaxxer.hikari HikariConfig HikariDataSource)
           (java.io Closeable File)
           (java.net JarURLConnection)
           (java.sql Connection SQLException SQLTransientConnectionException)
           (java.util.concurrent CountDownLatch ExecutionException Future TimeoutException TimeUnit)
           (javax.sql DataSource)))

(def ^:private setters
  {:connection-timeout #(.setConnectionTimeout ^HikariConfig %1 (long %2))
   :validation-timeout #(.setValidationTimeout ^HikariConfig %1 (long %2))
   :idle-timeout #(.setIdleTimeout ^HikariConfig %1 (long %2))
   :max-lifetime #(.setMaxLifetime ^HikariConfig %1 (long %2))
   :leak-detection-threshold #(.setLeakDetectionThreshold ^HikariConfig %1 (long %2))
   :maximum-pool-size #(.setMaximumPoolSize ^HikariConfig %1 (int %2))
   :minimum-idle #(.setMinimumIdle ^HikariConfig %1 (int %2))
   :pool-name #(.setPoolName ^HikariConfig %1 %2)
   :metric-registry #(.setMetricRegistry ^HikariConfig %1 %2)})

(def option-keys
  "Every key options->hikari-config accepts: connection settings and pool tuning."
  (into #{:subprotocol :subname :classname :user :password :migration-user :migration-password
          :connection-check-timeout}
        (keys setters)))

(defn select-pool-options
  "The entries of `m` that options->hikari-config accepts."
  [m]
  (select-keys m option-keys))

(defn options->hikari-config
  "A HikariConfig from a spec map; throws IllegalArgumentException on a key it does not know.
  The pool never fails construction for an unreachable database (see
  connection-pool-with-delayed-init); :connection-check-timeout bounds the status health check."
  ^HikariConfig [{:keys [subprotocol subname classname user password connection-check-timeout] :as opts}]
  (when-let [unknown (seq (remove option-keys (keys opts)))]
    (throw (IllegalArgumentException. (str "Unrecognized pool options: " (vec unknown)))))
  (let [c (doto (HikariConfig.)
            (.setJdbcUrl (str "jdbc:" subprotocol ":" subname))
            (.setUsername user)
            (.setPassword password)
            (.setInitializationFailTimeout -1))]
    (when classname (.setDriverClassName c classname))
    (doseq [[k f] setters :let [v (get opts k)] :when (some? v)] (f c v))
    (when connection-check-timeout
      (.addHealthCheckProperty c "connectivityCheckTimeoutMs" (str connection-check-timeout)))
    c))

(def migrations-table "schema_migrations")
(def ^:private migration-lock 7170415)

(defn- migration-names [dir]
  (let [url (or (io/resource dir) (throw (IllegalArgumentException. (str "No migration directory " dir))))
        names (if (= "jar" (.getProtocol url))
                (let [prefix (str dir "/")]
                  (for [e (enumeration-seq (.entries (.getJarFile ^JarURLConnection (.openConnection url))))
                        :let [n (.getName ^java.util.zip.ZipEntry e)]
                        :when (and (.startsWith n prefix) (not (.contains (subs n (count prefix)) "/")))]
                    (subs n (count prefix))))
                (map #(.getName ^File %) (.listFiles (io/file url))))]
    (sort (filter #(.endsWith ^String % ".sql") names))))

(defn- applied [db]
  (set (map :id (jdbc/query db [(str "SELECT id FROM " migrations-table)]))))

(defn- ensure-migrations-table! [db]
  (jdbc/execute! db [(str "CREATE TABLE IF NOT EXISTS " migrations-table
                          " (id text PRIMARY KEY, applied_at timestamptz NOT NULL DEFAULT now())")]))

(defn uncompleted-migrations
  "Names of the `.sql` files under class-path directory `dir` not yet recorded as applied."
  [db dir]
  (jdbc/with-db-connection [c db]
    (ensure-migrations-table! c)
    (vec (remove (applied c) (migration-names dir)))))

(defn migrate!
  "Applies each `.sql` file under class-path directory `dir` not yet recorded, in name order, each
  in its own transaction with its record, under an advisory lock so that concurrent callers apply
  each file once. Returns the names applied."
  [db dir]
  (jdbc/with-db-connection [c db]
    (jdbc/query c ["SELECT pg_advisory_lock(?)" migration-lock])
    (try
      (ensure-migrations-table! c)
      (let [done (applied c)]
        (vec (for [n (migration-names dir) :when (not (done n))]
               (do (jdbc/with-db-transaction [t c]
                     (with-open [s (.createStatement ^Connection (jdbc/db-connection t))]
                       (.execute s (slurp (io/resource (str dir "/" n)))))
                     (jdbc/insert! t (keyword migrations-table) {:id n}))
                   (log/info "Applied migration" n)
                   n))))
      (finally (jdbc/query c ["SELECT pg_advisory_unlock(?)" migration-lock])))))

(deftype PoolLifetime [^HikariDataSource datasource ^Future init ^CountDownLatch exited last-error timeout-ms]
  DataSource
  (getConnection [this]
    (try (.get init timeout-ms TimeUnit/MILLISECONDS)
         (catch TimeoutException _
           (throw (SQLTransientConnectionException. "Connection pool is not ready yet")))
         (catch ExecutionException e
           (throw (SQLException. "Connection pool failed to initialize" (.getCause e)))))
    (.getConnection datasource))
  (getConnection [this user password] (.getConnection this))
  (getLogWriter [_] (.getLogWriter datasource))
  (setLogWriter [_ w] (.setLogWriter datasource w))
  (setLoginTimeout [_ s] (.setLoginTimeout datasource s))
  (getLoginTimeout [_] (.getLoginTimeout datasource))
  (getParentLogger [_] (.getParentLogger datasource))
  (unwrap [_ c] (.unwrap datasource c))
  (isWrapperFor [_ c] (.isWrapperFor datasource c)))

(defn connection-pool-with-delayed-init
  "Builds the pool from `config` at once and initializes it on a background thread: it retries
  until the database answers, runs migrate! with `migration-db` on `migration-dir` (none: skipped),
  then calls `init-fn` with {:datasource <HikariDataSource>}. An exception from the migrations or
  init-fn is final: the pool stays in :error. A connection asked for before init ends waits up to
  `timeout` ms for it."
  [^HikariConfig config {:keys [migration-db migration-dir]} init-fn timeout]
  (let [ds (HikariDataSource. config)
        exited (CountDownLatch. 1)
        last-error (atom nil)
        init (future
               (try
                 (loop []
                   (when-not (try (with-open [_ (.getConnection ds)] true)
                                  (catch SQLException e
                                    (reset! last-error (.getMessage e))
                                    (log/warn "Database not reachable yet:" (.getMessage e))
                                    (Thread/sleep 1000)
                                    false))
                     (recur)))
                 (reset! last-error nil)
                 (when migration-dir (migrate! migration-db migration-dir))
                 (init-fn {:datasource ds})
                 nil
                 (catch Throwable t
                   (when-not (instance? InterruptedException t)
                     (log/error t "Connection pool initialization failed"))
                   (throw t))
                 (finally (.countDown exited))))]
    (PoolLifetime. ds init exited last-error (long timeout))))

(defn status
  "{:state :starting|:ready|:error, :messages [...]} for `pool`: :ready only once init has ended
  and a connection validates within the config's connectivity check timeout."
  [^PoolLifetime pool]
  (let [^Future init (.init pool)
        ^HikariDataSource ds (.datasource pool)]
    (cond
      (not (.isDone init)) {:state :starting :messages (vec (keep identity [@(.last-error pool)]))}
      (.isCancelled init) {:state :error :messages ["Connection pool initialization was cancelled"]}
      :else
      (try (.get init)
           (let [ms (Long/parseLong (.getProperty (.getHealthCheckProperties ds) "connectivityCheckTimeoutMs"
                                                  (str (.getConnectionTimeout ds))))
                 check (future (with-open [c (.getConnection ds)] (.isValid c (int (max 1 (quot ms 1000))))))]
             (if (deref check ms false)
               {:state :ready :messages []}
               (do (future-cancel check)
                   {:state :error :messages ["Database connectivity check failed or timed out"]})))
           (catch ExecutionException e
             {:state :error :messages [(str (.getMessage (.getCause e)))]})
           (catch Exception e
             {:state :error :messages [(str (.getMessage e))]})))))

(defn close-after-ready
  "Waits up to `timeout-ms` for init to end; if it has not, cancels it and waits as long again for
  it to exit; then closes the pool. Throws CancellationException once init was cancelled."
  [^PoolLifetime pool timeout-ms]
  (let [^Future init (.init pool)]
    (try (.get init timeout-ms TimeUnit/MILLISECONDS)
         (catch TimeoutException _
           (.cancel init true)
           (.await ^CountDownLatch (.exited pool) timeout-ms TimeUnit/MILLISECONDS))
         (catch ExecutionException _))
    (.close ^HikariDataSource (.datasource pool))))
