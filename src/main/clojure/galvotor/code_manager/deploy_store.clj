(ns galvotor.code-manager.deploy-store
  "The deploy store over the `deploys` table. `db` is a clojure.java.jdbc db spec (such as
  {:datasource pool}). Holds the members code-manager core calls: recording a deploy's result,
  errors, its end and its file-sync progress, and the reads those rest on."
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]
            [galvotor.code-manager.deploy-row :as row]
            [galvotor.code-manager.deploys :as deploys]))

(defn record-result!
  "Stores a deploy's result payload (ResultData: :deploy-output, :deploy-data, :file-sync) in its
  jsonb columns."
  [db id result]
  (let [cols (for [[k col] row/payload-columns :when (contains? (deploys/validate-result result) k)] [k col])]
    (when (seq cols)
      (jdbc/execute! db (into [(str "UPDATE deploys SET "
                                    (str/join ", " (for [[_ col] cols] (str (name col) " = ?::jsonb")))
                                    " WHERE id = ?")]
                              (concat (for [[k _] cols] (row/->jsonb (get result k))) [id]))))))

(defn add-error!
  "Appends `error` to the deploy's :errors."
  [db id error]
  (jdbc/execute! db ["UPDATE deploys SET errors = errors || jsonb_build_array(?::jsonb) WHERE id = ?"
                     (row/->jsonb error) id]))

(defn mark-done!
  "Ends the deploy with `status` (:complete or :failed), releasing its claim."
  [db id status]
  (jdbc/execute! db ["UPDATE deploys SET status = ?, done = true, claimed_by = NULL, lease_expires_at = NULL WHERE id = ?"
                     (name status) id]))

(defn unsynced-deploys
  "Complete deploys whose code has not reached every file-sync client yet, oldest first."
  [db]
  (map row/row->deploy (jdbc/query db ["SELECT * FROM deploys WHERE status = 'complete' AND NOT synced ORDER BY id"])))

(defn add-synced-client!
  "Adds `client` to the deploy's synced clients (a set union, so a repeat is a no-op) and returns
  the deploy as updated."
  [db id client]
  (row/row->deploy
   (first (jdbc/query db [(str "UPDATE deploys SET synced_clients = ARRAY(SELECT DISTINCT unnest(synced_clients || ?::text[]))"
                               " WHERE id = ? RETURNING *")
                          (row/->pg-text-array [client]) id]))))

(defn mark-synced!
  "Marks the deploy synced to every file-sync client."
  [db id]
  (jdbc/execute! db ["UPDATE deploys SET synced = true WHERE id = ?" id]))

(defn unfinished-deploys
  "Deploys not done yet (queued or deploying), oldest first."
  [db]
  (map row/row->deploy (jdbc/query db ["SELECT * FROM deploys WHERE NOT done ORDER BY id"])))

(defn get-deploy
  "The deploy with `id`, or nil."
  [db id]
  (row/row->deploy (first (jdbc/query db ["SELECT * FROM deploys WHERE id = ?" id]))))

(defn environment-deploys
  "Every retained deploy of the environment `corrected-name`, oldest first."
  [db corrected-name]
  (map row/row->deploy (jdbc/query db ["SELECT * FROM deploys WHERE type = 'environment' AND corrected_name = ? ORDER BY id"
                                       corrected-name])))

(def ^:private casts {:errors "::jsonb" :synced_clients "::text[]" :flags "::jsonb"})

(defn new-deploy!
  "Queues a deploy of `entity` of `deploy-type` with its persistable `flags` (a project's :ref and
  :remote also in their columns) and returns it. Only one queued row per entity may exist, so when
  one is already waiting the request joins it: that deploy is returned."
  [db entity deploy-type flags]
  (let [id (:id (first (jdbc/query db ["SELECT nextval('deploys_id_seq') AS id"])))
        deploy (cond-> (deploys/new-deploy id entity deploy-type)
                 (= :project deploy-type) (merge (select-keys flags [:ref :remote])))
        row (assoc (row/deploy->insert-row deploy) :flags (row/->jsonb (deploys/persistable-flags flags)))]
    (or (row/row->deploy
         (first (jdbc/query db (into [(str "INSERT INTO deploys (" (str/join ", " (map name (keys row))) ") VALUES ("
                                          (str/join ", " (for [k (keys row)] (str "?" (casts k ""))))
                                          ") ON CONFLICT (type, corrected_name) WHERE status = 'queued' DO NOTHING RETURNING *")]
                                     (vals row)))))
        (row/row->deploy
         (first (jdbc/query db ["SELECT * FROM deploys WHERE status = 'queued' AND type = ? AND corrected_name = ?"
                                (name deploy-type) (:corrected-name deploy)])))
        ;; the waiting deploy was claimed in between: queue this one after all
        (recur db entity deploy-type flags))))

(defn claim!
  "Claims the oldest queued deploy for `owner` under a lease of `lease-ms`, counting the attempt,
  and returns it with its stored :flags, or nil when nothing is queued. SKIP LOCKED lets
  concurrent workers claim different rows."
  [db owner lease-ms]
  (when-let [r (first (jdbc/query db ["UPDATE deploys SET status = 'deploying', claimed_by = ?, attempts = attempts + 1,
                                         lease_expires_at = now() + ? * interval '1 millisecond'
                                       WHERE id = (SELECT id FROM deploys WHERE status = 'queued' ORDER BY id
                                                   LIMIT 1 FOR UPDATE SKIP LOCKED)
                                       RETURNING *" owner lease-ms]))]
    (assoc (row/row->deploy r) :flags (row/jsonb-> (:flags r)))))

(defn renew!
  "Extends the lease of every deploy `owner` holds to `lease-ms` from now; the count renewed."
  [db owner lease-ms]
  (first (jdbc/execute! db ["UPDATE deploys SET lease_expires_at = now() + ? * interval '1 millisecond'
                             WHERE status = 'deploying' AND claimed_by = ?" lease-ms owner])))

(defn holds-claims?
  "Whether `owner` holds any deploy."
  [db owner]
  (:held (first (jdbc/query db ["SELECT EXISTS (SELECT 1 FROM deploys WHERE status = 'deploying' AND claimed_by = ?) AS held"
                                owner]))))

(defn- hand-back!
  "Hands the deploying rows `where` selects back to the queue, adding the error `requeued`. A row
  whose entity already has a newer queued request, or that has been claimed `max-attempts`
  times, is failed instead, with `superseded` or `abandoned`. Returns {id status}."
  [db where params max-attempts {:keys [requeued superseded abandoned]}]
  (jdbc/with-db-transaction [t db]
    (into {} (for [{:keys [id type corrected_name attempts]}
                   (jdbc/query t (into [(str "SELECT id, type, corrected_name, attempts FROM deploys WHERE status = 'deploying' AND "
                                             where " ORDER BY id FOR UPDATE SKIP LOCKED")] params))
                   :let [newer? (seq (jdbc/query t ["SELECT 1 FROM deploys WHERE status = 'queued' AND type = ? AND corrected_name = ?"
                                                    type corrected_name]))
                         [status error] (cond newer? [:failed superseded]
                                              (>= attempts max-attempts) [:failed abandoned]
                                              :else [:queued requeued])]]
               (do (jdbc/execute! t ["UPDATE deploys SET status = ?, done = ?, claimed_by = NULL, lease_expires_at = NULL,
                                        errors = errors || jsonb_build_array(?::jsonb) WHERE id = ?"
                                     (name status) (= :failed status) (row/->jsonb error) id])
                   [id status])))))

(defn reclaim!
  "Hands back every deploy whose lease has expired, whoever held it (see hand-back!)."
  [db max-attempts errors]
  (hand-back! db "lease_expires_at < now()" [] max-attempts errors))

(defn release-claims!
  "Hands back every deploy `owner` holds, or only the one with `id` (see hand-back!)."
  ([db owner max-attempts errors]
   (hand-back! db "claimed_by = ?" [owner] max-attempts errors))
  ([db owner max-attempts errors id]
   (hand-back! db "claimed_by = ? AND id = ?" [owner id] max-attempts errors)))

(defn delete-expired!
  "Deletes the finished deploys queued more than `ttl-ms` ago; the count deleted."
  [db ttl-ms]
  (first (jdbc/execute! db ["DELETE FROM deploys WHERE done AND queued_at < now() - ? * interval '1 millisecond'" ttl-ms])))
