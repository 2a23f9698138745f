;; Stand-in for the core namespace of the maker's jdbc-util library (outside code): the migration
;; credentials swap and sequence reconciliation. Only the members this project calls.
(ns galvotor.jdbc-util.core
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]))

(defn spec->migration-db-spec
  "The db spec migrations run under: :migration-user and :migration-password in place of :user
  and :password when given, which they otherwise fall back to."
  [{:keys [migration-user migration-password] :as spec}]
  (-> spec
      (cond-> migration-user (assoc :user migration-user)
              migration-password (assoc :password migration-password))
      (dissoc :migration-user :migration-password)))

(defn- quote-id [s] (str \" (str/replace s "\"" "\"\"") \"))

(defn reconcile-sequence-for-column!
  "Moves the sequence behind `table`.`column` so its next value is past the column's largest
  value; leaves it alone when it is already ahead or the table is empty. Throws when the column
  has no sequence."
  [db table column]
  (let [sq (:sq (first (jdbc/query db ["SELECT pg_get_serial_sequence(?, ?) AS sq" table column])))]
    (when-not sq
      (throw (ex-info (str "No sequence backs " table "." column)
                      {:kind ::no-sequence :table table :column column})))
    (jdbc/query db [(str "SELECT setval(?::regclass, m) FROM (SELECT max(" (quote-id column) ") AS m FROM "
                         (quote-id table) ") t WHERE m >= (SELECT CASE WHEN is_called THEN last_value + 1"
                         " ELSE last_value END FROM " sq ")")
                    sq])
    nil))
