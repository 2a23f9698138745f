;; Stand-in for the maker's file-sync storage service, on JGit: one bare repository per repo id
;; under :data-dir. Deployed code is committed into it; clients report which commits they hold.
;; `file-sync-storage-service` serves a handle on the host stand-in, its repositories under the
;; config's file-sync-storage.data-dir.
(ns galvotor.enterprise.file-sync-storage
  (:require [clojure.java.io :as io]
            [galvotor.trapperkeeper.core :as tk])
  (:import (java.io File)
           (java.util.concurrent BlockingQueue)
           (org.eclipse.jgit.api Git)
           (org.eclipse.jgit.lib Constants Repository)
           (org.eclipse.jgit.revwalk RevWalk)
           (org.eclipse.jgit.storage.file FileRepositoryBuilder)
           (org.eclipse.jgit.treewalk TreeWalk)))

(defn storage
  "A storage handle keeping its repositories under `data-dir`."
  [data-dir]
  {:data-dir (str data-dir) :clients (atom {}) :listeners (atom [])})

(defn- git-dir ^File [h repo-id] (io/file (:data-dir h) (str repo-id ".git")))

(defn- open ^Repository [h repo-id]
  (let [d (git-dir h repo-id)]
    (when-not (.exists d)
      (.close (.call (doto (Git/init) (.setBare true) (.setGitDir d) (.setDirectory d)))))
    (.build (doto (FileRepositoryBuilder.) (.setGitDir d)))))

(defn publish!
  "Commits the contents of `dir` as the new state of `repo-id`. Returns {:commit sha}."
  [h repo-id dir message]
  (locking (.intern (str (:data-dir h) "/" repo-id))
    (open h repo-id)
    (with-open [repo (.build (doto (FileRepositoryBuilder.) (.setGitDir (git-dir h repo-id))
                               (.setWorkTree (io/file dir))))
                git (Git. repo)]
      (.call (doto (.add git) (.addFilepattern ".")))
      (.call (doto (.add git) (.addFilepattern ".") (.setUpdate true)))
      (let [c (.call (doto (.commit git) (.setMessage (str message))
                       (.setAuthor "code-manager" "code-manager@localhost")
                       (.setCommitter "code-manager" "code-manager@localhost")))]
        {:commit (.getName c)}))))

(defn- repo-status [h repo-id rev]
  (with-open [repo (open h repo-id)]
    (if-let [head (.resolve repo (str rev))]
      (with-open [rw (RevWalk. repo) tw (TreeWalk. repo)]
        (let [c (.parseCommit rw head)]
          (.addTree tw (.getTree c))
          {:latest-commit {:commit (.getName c) :message (.getFullMessage c)
                           :date (str (.toInstant (.getWhen (.getAuthorIdent c))))}
           :submodules (loop [m (sorted-map)]
                         (if (.next tw)
                           (recur (if (.isSubtree tw)
                                    (assoc m (.getNameString tw) {:signature (.getName (.getObjectId tw 0))})
                                    m))
                           m))}))
      {:latest-commit nil :submodules {}})))

(defn status
  "{:repos {repo-id {:latest-commit {:commit :message :date} :submodules {dir {:signature}}}}
   :clients {client state}} over every repository under the data dir; each repo of a client state
   also gets the :submodules of the commit the client holds."
  [h]
  {:repos (into (sorted-map)
                (for [^File f (sort (.listFiles (io/file (:data-dir h))))
                      :let [n (.getName f)]
                      :when (.endsWith n ".git")]
                  (let [id (subs n 0 (- (count n) 4))] [id (repo-status h id Constants/HEAD)])))
   :clients (into {} (for [[client state] @(:clients h)]
                       [client (update state :repos #(into {} (for [[id r] % :let [c (get-in r [:latest-commit :commit])]]
                                                                [id (cond-> r c (assoc :submodules (try (:submodules (repo-status h id c)) (catch Exception _ {}))))])))]))})

(defn reachable?
  "True when commit `ancestor` of `repo-id` is `commit` or one of its ancestors."
  [h repo-id ancestor commit]
  (with-open [repo (open h repo-id) rw (RevWalk. repo)]
    (try (.isMergedInto rw (.parseCommit rw (.resolve repo (str ancestor)))
                        (.parseCommit rw (.resolve repo (str commit))))
         (catch Exception _ false))))

(defn add-status-listener!
  "Client status events {:client name :state state} are offered to `queue` from now on."
  [h ^BlockingQueue queue]
  (swap! (:listeners h) conj queue))

(defn report-client-status!
  "Records a client's state ({:repos {repo-id {:latest-commit {:commit sha}}}}) and hands it to
   every listener."
  [h client state]
  (swap! (:clients h) assoc client state)
  (doseq [^BlockingQueue q @(:listeners h)] (.offer q {:client client :state state})))

(defprotocol FileSyncStorageService
  (storage-handle [this] "The storage handle the functions above take."))

(tk/defservice file-sync-storage-service
  {:service-id :FileSyncStorageService
   :service-protocol FileSyncStorageService
   :dependencies []
   :init (fn [this ctx]
           (assoc ctx :storage (storage (get-in (tk/app-config this) [:file-sync-storage :data-dir]
                                                "target/dev/file-sync-storage"))))
   :service-fns {:storage-handle (fn [this] (:storage (tk/service-context this)))}})
