;; Stand-in for the maker's file-sync client service, on JGit. It serves the FileSyncClientService
;; protocol (only the members the versioned-code service calls) over the bare repositories
;; <storage-dir>/<repo-id>.git that the file-sync storage stand-in publishes to. Each poll reads a
;; repo's storage HEAD, fetches it into a local bare repo under the client's data-dir, checks every
;; top-level directory (a "submodule": an environment) out at the last commit that changed it,
;; into <data-dir>/versioned-dirs/<repo-id>/<dir>/<commit> with versioned-dirs (the live dir's
;; <dir> then a symlink to it, the version it replaces marked superseded) or straight into the
;; live dir without, and calls the event callbacks; every poll reports the repos' commits to the
;; storage service when the app has one, as a client does to its storage. Config:
;;   file-sync: {storage-dir, client: {data-dir, poll-interval (seconds, 0: none), name},
;;               repos: {<repo-id>: {live-dir, versioned-dirs, use-external-sha}}}
(ns galvotor.enterprise.file-sync-client
  (:require [clojure.java.io :as io]
            [clojure.tools.logging :as log]
            [galvotor.enterprise.file-sync-storage :as storage]
            [galvotor.enterprise.services.protocols.file-sync-client :as fsc]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config])
  (:import (java.io File)
           (java.nio.file CopyOption Files LinkOption StandardCopyOption)
           (java.nio.file.attribute FileAttribute)
           (java.time Instant)
           (java.util.concurrent Executors ScheduledExecutorService TimeUnit)
           (org.eclipse.jgit.api Git)
           (org.eclipse.jgit.lib Constants ObjectId Repository)
           (org.eclipse.jgit.revwalk RevCommit RevWalk)
           (org.eclipse.jgit.storage.file FileRepositoryBuilder)
           (org.eclipse.jgit.transport RefSpec)
           (org.eclipse.jgit.treewalk TreeWalk)))

(def ^:private live-ref "refs/file-sync/live")

(defn- ctx [this] (tk/service-context this))
(defn- repo-cfg [this repo-id] (get-in (ctx this) [:cfg :repos (keyword repo-id)]))
(defn- data-dir ^File [this] (io/file (get-in (ctx this) [:cfg :client :data-dir])))

(defn- open ^Repository [^File dir]
  (when-not (.exists dir)
    (.close (.call (doto (Git/init) (.setBare true) (.setGitDir dir) (.setDirectory dir)))))
  (.build (doto (FileRepositoryBuilder.) (.setGitDir dir))))

(defn- local-repo ^Repository [this repo-id]
  (let [d (io/file (data-dir this) (str (name repo-id) ".git"))]
    (when (.exists d) (open d))))

(defn- versions-dir ^File [this repo-id dir]
  (io/file (data-dir this) "versioned-dirs" (name repo-id) (name dir)))

(defn- safe-segment? [k]
  (and (keyword? k) (not (#{"." ".."} (name k))) (some? (re-matches #"[^/\\\x00]+" (name k)))))

(defn- check-submodule! [k]
  (when-not (safe-segment? k)
    (throw (IllegalArgumentException. (str "submodule-id must be a keyword naming one path segment: " k)))))

(defn- top-dirs
  "The top-level directories of commit `c`."
  [^Repository repo ^RevCommit c]
  (with-open [tw (TreeWalk. repo)]
    (.addTree tw (.getTree c))
    (loop [ds []] (if (.next tw) (recur (if (.isSubtree tw) (conj ds (.getNameString tw)) ds)) ds))))

(defn- dir-commit
  "The last commit at or before `c` that changed directory `dir`."
  [^Repository repo ^ObjectId c dir]
  (with-open [git (Git. repo)]
    (.getName ^RevCommit (first (.call (doto (.log git) (.add c) (.addPath dir) (.setMaxCount 1)))))))

(defn- commits-of [^Repository repo ^ObjectId c]
  (with-open [rw (RevWalk. repo)]
    (let [rc (.parseCommit rw c)]
      {:commit (.getName rc)
       :submodules (into (sorted-map) (for [d (top-dirs repo rc)] [(keyword d) (dir-commit repo rc d)]))})))

(defn- write-tree!
  "Writes directory `dir` of commit `commit` into `target`."
  [^Repository repo commit dir ^File target]
  (with-open [rw (RevWalk. repo) tw (TreeWalk. repo)]
    (.addTree tw (.getTree (.parseCommit rw (.resolve repo (str commit)))))
    (.setRecursive tw true)
    (let [prefix (str dir "/")]
      (while (.next tw)
        (let [p (.getPathString tw)]
          (when (.startsWith p prefix)
            (let [f (io/file target (subs p (count prefix)))]
              (io/make-parents f)
              (with-open [out (io/output-stream f)] (.copyTo (.open repo (.getObjectId tw 0)) out)))))))))

(defn- delete-tree! [^File f]
  (when (or (.exists f) (Files/isSymbolicLink (.toPath f)))
    (when (and (.isDirectory f) (not (Files/isSymbolicLink (.toPath f))))
      (run! delete-tree! (.listFiles f)))
    (.delete f)))

(defn- superseded-file ^File [^File vdir commit] (io/file vdir (str "." commit ".superseded-at")))

(defn- sync-dir!
  "Puts `dir` at submodule commit `commit` into the live dir of `repo-id`."
  [this ^Repository repo repo-id dir commit]
  (let [{:keys [live-dir versioned-dirs]} (repo-cfg this repo-id)
        live (io/file live-dir dir)]
    (.mkdirs (io/file live-dir))
    (if versioned-dirs
      (let [vdir (versions-dir this repo-id dir)
            target (io/file vdir commit)
            tmp (io/file vdir (str "." commit ".tmp"))
            link (io/file live-dir (str "." dir ".link"))
            old (for [^File f (.listFiles vdir)
                      :let [n (.getName f)]
                      :when (and (.isDirectory f) (not (.startsWith n ".")) (not= n commit)
                                 (not (.exists (superseded-file vdir n))))]
                  n)]
        (when-not (.exists target)
          (delete-tree! tmp)
          (write-tree! repo commit dir tmp)
          (Files/move (.toPath tmp) (.toPath target) (into-array CopyOption [StandardCopyOption/ATOMIC_MOVE])))
        (when (and (.exists live) (not (Files/isSymbolicLink (.toPath live)))) (delete-tree! live))
        (.delete link)
        (Files/createSymbolicLink (.toPath link) (.toPath (.getAbsoluteFile target)) (make-array FileAttribute 0))
        (Files/move (.toPath link) (.toPath live) (into-array CopyOption [StandardCopyOption/ATOMIC_MOVE StandardCopyOption/REPLACE_EXISTING]))
        (doseq [n (doall old)] (spit (superseded-file vdir n) (str (Instant/now)))))
      (do (delete-tree! live) (write-tree! repo commit dir live)))))

(defn- sync-repo!
  "Fetches storage's HEAD of `repo-id` into the local bare repo and syncs the live dir to it.
  Returns the repo's status {:commit :submodules :changed}."
  [this repo-id ^Repository storage]
  (let [local-dir (io/file (data-dir this) (str (name repo-id) ".git"))
        head (.getTarget (.exactRef storage Constants/HEAD))]
    (with-open [repo (open local-dir) git (Git. repo)]
      (.call (doto (.fetch git) (.setRemote (.getAbsolutePath (.getDirectory storage)))
               (.setRefSpecs [(RefSpec. "+refs/heads/*:refs/heads/*")])))
      (.link (.updateRef repo Constants/HEAD) (.getName head))
      (let [c (.resolve repo Constants/HEAD)
            before (get-in @(:live (ctx this)) [repo-id :submodules])
            {:keys [submodules] :as now} (commits-of repo c)]
        (doseq [[d sha] submodules :when (not= sha (get before d))]
          (sync-dir! this repo repo-id (name d) sha))
        (doseq [d (keys before) :when (not (contains? submodules d))]
          (delete-tree! (io/file (:live-dir (repo-cfg this repo-id)) (name d))))
        (doto (.updateRef repo live-ref) (.setNewObjectId c) (.forceUpdate))
        (swap! (:live (ctx this)) assoc repo-id now)
        (assoc now :changed (into (set (remove (set (keys submodules)) (keys before)))
                                  (for [[d sha] submodules :when (not= sha (get before d))] d)))))))

(defn poll!
  "Polls storage once for every configured repo, syncing those with new commits, then calls the
  event callbacks with :synced and the statuses of the repos that changed."
  [this]
  (let [{:keys [cfg polls live callbacks]} (ctx this)
        synced (into {}
                     (for [repo-id (map name (keys (:repos cfg)))
                           :let [f (io/file (:storage-dir cfg) (str repo-id ".git"))]]
                       (try
                         (if-not (.exists f)
                           (do (swap! polls assoc repo-id {:timestamp (Instant/now) :error (str "no repository " f)}) nil)
                           (with-open [storage (open f)]
                             (let [head (.resolve storage Constants/HEAD)]
                               (swap! polls assoc repo-id
                                      (if head
                                        (assoc (with-open [rw (RevWalk. storage)]
                                                 {:commit (.getName head)
                                                  :submodules (into {} (for [d (top-dirs storage (.parseCommit rw head))] [(keyword d) nil]))})
                                               :timestamp (Instant/now))
                                        {:timestamp (Instant/now) :commit nil :submodules {}}))
                               (when (and head (not= (.getName head) (get-in @live [repo-id :commit])))
                                 [repo-id (sync-repo! this repo-id storage)]))))
                         (catch Exception e
                           (log/warn e "file-sync client: sync of" repo-id "failed")
                           (swap! polls assoc repo-id {:timestamp (Instant/now) :error (str e)})
                           nil))))]
    (when-let [svc (try (tk/get-service this :FileSyncStorageService) (catch IllegalArgumentException _))]
      (storage/report-client-status! (storage/storage-handle svc) (get-in cfg [:client :name] "localhost")
                                     {:repos (into {} (for [[repo-id {:keys [commit]}] @live]
                                                        [repo-id {:latest-commit {:commit commit}}]))}))
    (when (seq synced)
      (doseq [cb @callbacks]
        (try (cb {:state :running} :synced synced)
             (catch Exception e (log/warn e "file-sync client: event callback failed")))))
    synced))

(defn- get-retained-versions [this repo-id submodule-id]
  (when (nil? repo-id) (throw (IllegalArgumentException. "repo-id must not be nil")))
  (check-submodule! submodule-id)
  (let [vdir (versions-dir this repo-id submodule-id)]
    (->> (.listFiles vdir)
         (filter #(and (.isDirectory ^File %) (not (.startsWith (.getName ^File %) "."))))
         (map (fn [^File f]
                (let [m (superseded-file vdir (.getName f))]
                  {:commit (.getName f) :superseded-at (when (.exists m) (Instant/parse (.trim (slurp m))))})))
         (sort-by :commit))))

(defn- code-reachable? [this repo-id submodule-id commit]
  (when (or (nil? repo-id) (nil? commit)) (throw (IllegalArgumentException. "repo-id and commit must not be nil")))
  (when-not (re-matches #"[0-9a-fA-F]{4,40}" (str commit))
    (throw (IllegalArgumentException. (str "not a hex sha: " commit))))
  (when (some? submodule-id) (check-submodule! submodule-id))
  (boolean
   (when (repo-cfg this repo-id)
     (when-let [repo (local-repo this repo-id)]
       (with-open [repo repo rw (RevWalk. repo)]
         (let [head (.resolve repo Constants/HEAD)
               c (try (.resolve repo (str commit)) (catch Exception _ nil))]
           (when-let [rc (and head c (try (.parseCommit rw c) (catch Exception _ nil)))]
             (and (.isMergedInto rw rc (.parseCommit rw head))
                  (or (nil? submodule-id) (some #{(name submodule-id)} (top-dirs repo rc)))))))))))

(defn- get-file-content
  ([this repo-id path revision] (get-file-content this repo-id path revision nil))
  ([this repo-id path revision submodule-id]
   (when (some? submodule-id) (check-submodule! submodule-id))
   (when (some #{"" "." ".."} (.split (str path) "/" -1))
     (throw (IllegalArgumentException. (str "not a relative file path: " path))))
   (when-let [repo (local-repo this repo-id)]
     (with-open [repo repo rw (RevWalk. repo)]
       (when-let [c (.resolve repo (str revision "^{commit}"))]
         (when-let [tw (TreeWalk/forPath repo (str (some-> submodule-id name (str "/")) path) (.getTree (.parseCommit rw c)))]
           (with-open [tw tw]
             (when-not (.isSubtree tw)
               (.getBytes (.open repo (.getObjectId tw 0)))))))))))

(tk/defservice file-sync-client-service
  {:service-id :FileSyncClientService
   :service-protocol fsc/FileSyncClientService
   :dependencies [:ConfigService]
   :init (fn [this context]
           (let [cfg (config/get-in-config (tk/get-service this :ConfigService) [:file-sync])]
             (assoc context :cfg cfg :polls (atom {}) :live (atom {}) :callbacks (atom []))))
   :start (fn [this context]
            (doseq [repo-id (map name (keys (get-in context [:cfg :repos])))
                    :let [repo (local-repo this repo-id)]
                    :when repo]
              (with-open [repo repo]
                (when-let [c (.resolve repo live-ref)]
                  (swap! (:live context) assoc repo-id (commits-of repo c)))))
            (let [n (get-in context [:cfg :client :poll-interval] 5)]
              (if (pos? n)
                (let [ex (Executors/newSingleThreadScheduledExecutor)]
                  (.scheduleWithFixedDelay ex #(poll! this) 0 n TimeUnit/SECONDS)
                  (assoc context :executor ex))
                context)))
   :stop (fn [this context]
           (some-> ^ScheduledExecutorService (:executor context) .shutdownNow)
           context)
   :service-fns {:get-latest-commits-poll (fn [this repo-id]
                                            (when (nil? repo-id) (throw (IllegalArgumentException. "repo-id must not be nil")))
                                            (get @(:polls (ctx this)) (name repo-id)))
                 :get-live-dir-commits (fn [this repo-id] (get @(:live (ctx this)) (name repo-id)))
                 :get-retained-versions get-retained-versions
                 :code-reachable? code-reachable?
                 :get-file-content get-file-content
                 :add-event-callback (fn [this cb] (swap! (:callbacks (ctx this)) conj cb) nil)}})
