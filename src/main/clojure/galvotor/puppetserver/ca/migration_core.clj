(ns galvotor.puppetserver.ca.migration-core
  "The CA's migration step: CaMigrationService applies the schema migrations of migrations/ca to
  certificate-authority.database before the storage service starts, and makes the CA private-key
  passphrase file (certificate-authority.passphrase-file) when there is none yet and the database
  holds no key encrypted under another."
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]
            [clojure.tools.logging :as log]
            [galvotor.jdbc-util.core :as jdbc-util]
            [galvotor.jdbc-util.pool :as pool]
            [galvotor.services.ca.database-storage-common :as common]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config])
  (:import (java.nio.file CopyOption Files LinkOption StandardCopyOption)
           (java.nio.file.attribute FileAttribute PosixFilePermissions)
           (java.security SecureRandom)
           (java.util Base64)))

(defn read-passphrase-file
  "The trimmed content of the passphrase file at `path`; throws ::missing-passphrase-file when it
  does not exist."
  [path]
  (let [f (some-> path io/file)]
    (when-not (and f (.isFile f))
      (throw (ex-info (str "The CA private-key passphrase file " path " does not exist; restore it or set "
                           "certificate-authority.passphrase-file to its path")
                      {:kind ::missing-passphrase-file :path path})))
    (str/trim (slurp f))))

(defn write-passphrase!
  "Writes `passphrase` to `path` (mode 0600) through a temp file renamed into place."
  [path passphrase]
  (let [target (.toPath (io/file path))
        _ (Files/createDirectories (.toAbsolutePath (.getParent (.toAbsolutePath target))) (make-array FileAttribute 0))
        tmp (Files/createTempFile (.getParent (.toAbsolutePath target)) ".passphrase" ".tmp"
                                  (into-array FileAttribute [(PosixFilePermissions/asFileAttribute
                                                               (PosixFilePermissions/fromString "rw-------"))]))]
    (spit (.toFile tmp) (str passphrase "\n"))
    (Files/move tmp target (into-array CopyOption [StandardCopyOption/ATOMIC_MOVE StandardCopyOption/REPLACE_EXISTING]))
    nil))

(tk/defservice ca-migration-service
  {:service-id :CaMigrationService
   :dependencies [:ConfigService]
   :init (fn [this ctx]
           (let [cfg (config/get-config (tk/get-service this :ConfigService))
                 path (get-in cfg [:certificate-authority :passphrase-file])
                 db (some-> (get-in cfg [:certificate-authority :database]) common/jdbc-spec
                            jdbc-util/spec->migration-db-spec)]
             (when db
               (pool/migrate! db common/migration-dir))
             ;; keys already stored were encrypted under a passphrase: only their own file may serve
             (when (and path (not (Files/exists (.toPath (io/file path)) (make-array LinkOption 0)))
                        (not (and db (seq (jdbc/query db [(str "SELECT 1 FROM ca_entities WHERE private_key_pkcs8_pem IS NOT NULL"
                                                                " AND subject_key_id NOT IN (SELECT subject_key_id FROM ca_intermediate_cas)"
                                                                " LIMIT 1")])))))
               (let [b (byte-array 32)]
                 (.nextBytes (SecureRandom.) b)
                 (write-passphrase! path (.encodeToString (Base64/getUrlEncoder) b))
                 (log/info "Wrote a new CA private-key passphrase to" path)))
             ctx))})
