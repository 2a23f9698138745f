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
